// Stands in for the storefront SDK's call result under a readable name (see aa.b_2).
package app.graph;

public abstract class GraphResult extends graph.Batch {
    public static class Success extends graph.Batch.Success {
        public final app.graphql.Payload payload;

        public Success(app.graphql.Payload payload) {
            super(payload);
            this.payload = payload;
        }
    }
}
