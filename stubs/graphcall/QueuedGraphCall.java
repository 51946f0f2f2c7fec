// Stands in for the storefront SDK's call implementation under a readable name (see ba.f_2); the
// client hands out these.
package graphcall;

public class QueuedGraphCall extends shopgraphimpl.MutationCallImpl {
    public QueuedGraphCall(GraphClient client, String query) {
        super(client, query);
    }
}
