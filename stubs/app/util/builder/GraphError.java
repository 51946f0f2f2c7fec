// Stands in for the storefront SDK's GraphQL error under a readable name (see da.d_2).
package app.util.builder;

public class GraphError extends da.d_2 {
    public final String message;

    public GraphError(String message) {
        super(message);
        this.message = message;
    }
}
