// Stands in for the storefront SDK's call implementation under a readable name (see ba.f_2).
package app.client;

public class QueryCallImpl extends ba.f_2 {
    public QueryCallImpl(graphcall.GraphClient client, String query) {
        super(client, query);
    }
}
