// Stands in for the storefront SDK's GraphQL error under a readable name (see da.d_2); the client
// reports errors as these.
package app.response;

public class Entry extends app.util.builder.GraphError {
    public Entry(String message) {
        super(message);
    }
}
