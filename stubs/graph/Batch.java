// Stands in for the storefront SDK's call result under a readable name (see aa.b_2): Success when
// the storefront answered, with the answer as response.
package graph;

public abstract class Batch {
    public abstract static class Success extends app.api.QueryResult {
        public final app.graphql.Payload response;

        protected Success(app.graphql.Payload response) {
            this.response = response;
        }
    }
}
