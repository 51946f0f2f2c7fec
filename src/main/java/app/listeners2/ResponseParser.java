package app.listeners2;

import android.app.Activity;

import java.util.List;

import app.api.QueryResult;
import app.api.QueryResult.Success;
import app.checkout.AppConfig;
import app.checkout.JsonMapper;
import app.checkout.ResultListener;
import app.model.CartItem;
import app.model.ProductQuery;
import app.util.builder.LineItemFields;
import io.realm.RealmList;

/**
 * Reads a page of the product search (searchWithFilters) on the UI thread: the found products are
 * kept in the local store and handed to the listener after the ones already shown, with the last
 * result's cursor, whether more pages exist and the filters the results allow.
 */
public final class ResponseParser implements Runnable {
    public final RealmList cachedProducts;
    public final QueryResult response;
    public final Activity activity;
    public final String searchTerm;
    public final String sortKey;
    public final List filters;
    public final ProductQuery productQuery;
    public final ResultListener listener;

    public ResponseParser(RealmList cachedProducts, QueryResult response, Activity activity, String searchTerm, String sortKey,
                          List filters, ProductQuery productQuery, ResultListener listener) {
        this.cachedProducts = cachedProducts;
        this.response = response;
        this.activity = activity;
        this.searchTerm = searchTerm;
        this.sortKey = sortKey;
        this.filters = filters;
        this.productQuery = productQuery;
        this.listener = listener;
    }

    @Override
    public void run() {
        LineItemFields search = (LineItemFields) ((Success) response).body.data.get("search");
        List edges = search.getItems();
        RealmList<CartItem> all = new RealmList<>();
        if (cachedProducts != null) {
            all.addAll(cachedProducts);
        }
        RealmList<CartItem> products = JsonMapper.mapProducts(edges);
        all.addAll(products);
        String cursor = edges.isEmpty() ? null : ((LineItemFields) edges.get(edges.size() - 1)).getCursor();
        boolean hasMore = search.getPaging().hasMore();
        List resultFilters = (List) search.get("productFilters");
        // The search's count of all its results goes last, as the result labels show it.
        int total = ((Number) search.get("totalCount")).intValue();
        AppConfig.saveProducts(products, (success, rest) -> listener.onLoaded(all, cursor, all.size(), hasMore, resultFilters, total));
    }
}
