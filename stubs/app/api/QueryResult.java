// Stands in for the storefront SDK's call result under a readable name (see aa.b_2); the client
// answers with these.
package app.api;

public abstract class QueryResult extends app.graphql.Result {
    public static class Success extends app.graphql.Result.Success {
        public final app.graphql.Payload body;

        public Success(app.graphql.Payload body) {
            super(body);
            this.body = body;
        }
    }

    public static class Failure extends app.graphql.Result.Failure {
        public Failure(Exception error) {
            super(error);
        }
    }
}
