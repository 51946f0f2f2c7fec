// Stands in for the storefront SDK's GraphQL error (readable names: GraphError, app.response.Entry).
package da;

public class d_2 {
    public final String a;

    public d_2(String message) {
        this.a = message;
    }

    @Override
    public String toString() {
        return a;
    }
}
