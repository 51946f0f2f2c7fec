// Stands in for the storefront SDK's call implementation under a readable name (see ba.f_2).
package shopgraphimpl;

public class MutationCallImpl extends app.client.QueryCallImpl {
    public MutationCallImpl(graphcall.GraphClient client, String query) {
        super(client, query);
    }
}
