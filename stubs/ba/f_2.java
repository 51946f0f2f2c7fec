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

    /** Enqueues with a handler the SDK would answer on; here the answer comes as with enqueue. */
    public void enqueueWith(android.os.Handler handler, Function1 callback) {
        e(callback);
    }

    /**
     * Enqueues and sends the call again while the policy's condition says so for the answer, up to
     * its attempts, waiting its delay (growing by its factor) between them.
     */
    public void enqueueWith(android.os.Handler handler, graph.RetryPolicy policy, Function1 callback) {
        send(policy, 1, policy.delayMillis, callback);
    }

    private void send(graph.RetryPolicy policy, int attempt, long delay, Function1 callback) {
        e(answer -> {
            if (attempt < policy.maxAttempts && Boolean.TRUE.equals(policy.condition.invoke(answer))) {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                }
                send(policy, attempt + 1, (long) (delay * policy.factor), callback);
            } else {
                callback.invoke(answer);
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
