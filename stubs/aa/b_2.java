// Stands in for the storefront SDK's call result (readable names: app.graph.GraphResult,
// app.graphql.Result, app.api.QueryResult): b_3 when the storefront answered, a_2 when the call failed.
package aa;

public abstract class b_2<T> extends app.graph.GraphResult {
    public static class b_3 extends app.graph.GraphResult.Success {
        public final g_2 a;

        public b_3(app.graphql.Payload response) {
            super(response);
            this.a = response;
        }
    }

    public static class a_2 extends app.api.QueryResult {
        public final Exception a;

        public a_2(Exception error) {
            this.a = error;
        }
    }
}
