// Stands in for the storefront SDK's call result under a readable name (see aa.b_2).
package app.graph;

public abstract class GraphResult {
    public static class Success extends app.api.QueryResult {
        public final app.graphql.Payload payload;

        public Success(app.graphql.Payload payload) {
            this.payload = payload;
        }
    }
}
