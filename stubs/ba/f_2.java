// Stands in for the storefront SDK's call implementation (readable names: app.client.QueryCallImpl,
// shopgraphimpl.MutationCallImpl, graphcall.QueuedGraphCall): enqueue sends the query text and
// answers the callback off the main thread.
package ba;

import kotlin.jvm.functions.Function1;

public class f_2 implements aa.l_2, app.graphql.QueryCall, shopgraph.MutationCall {
    private final graphcall.GraphClient client;
    private final String query;

    public f_2(graphcall.GraphClient client, String query) {
        this.client = client;
        this.query = query;
    }

    public void e(Function1 callback) {
        client.send(query, callback);
    }

    public void enqueue(Function1 callback) {
        e(callback);
    }
}
