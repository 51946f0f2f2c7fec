package app.listeners2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.api.QueryResult;
import app.api.QueryResult.Success;
import app.checkout.AppConfig;
import app.checkout.JsonMapper;
import app.checkout.ResultListener;
import app.filter.FilterValue;
import app.model.CartItem;
import app.model.SortOption;
import app.util.builder.LineItemFields;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles a page of a collection's products, filtered and sorted (filterProducts). The page's
 * products are kept in the local store and handed to the listener after the cached ones, with the
 * last product's cursor, whether more pages exist and the filters the collection offers; every
 * branch answers on the activity's UI thread.
 */
public final class CollectionProductsCallback implements Function1 {
    public final aa.o_2.fa_2 query;
    public final ResultListener listener;
    public final Activity activity;
    public final List<CartItem> cachedProducts;
    public final String categoryId;
    public final SortOption sort;
    public final ArrayList<FilterValue> filters;

    public CollectionProductsCallback(aa.o_2.fa_2 query, ResultListener listener, Activity activity, List<CartItem> cachedProducts,
                                      String categoryId, SortOption sort, ArrayList<FilterValue> filters) {
        this.query = query;
        this.listener = listener;
        this.activity = activity;
        this.cachedProducts = cachedProducts;
        this.categoryId = categoryId;
        this.sort = sort;
        this.filters = filters;
    }

    @Override
    public final Object invoke(Object obj) {
        QueryResult response = (QueryResult) obj;
        // As for the other product lists, errors that isAccessDenied accepts still load the page.
        if (response instanceof Success && (!((Success) response).body.hasErrors || AppBootstrap.isAccessDenied(response))) {
            activity.runOnUiThread(() -> deliver(((Success) response).body.data));
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(query, response, "Shopify", "filterProducts", null);
            activity.runOnUiThread(() -> listener.onLoaded(null, null, 0, false, null, 0));
        }
        return Unit.INSTANCE;
    }

    private void deliver(LineItemFields data) {
        // An id that is no collection answers no node: an empty page without more to come.
        LineItemFields collection = data.getNode();
        if (collection == null) {
            listener.onLoaded(new RealmList<>(), null, 0, false, null, 0);
            return;
        }
        LineItemFields page = collection.getProducts();
        List edges = page.getItems();
        RealmList<CartItem> all = new RealmList<>();
        if (cachedProducts != null) {
            all.addAll(cachedProducts);
        }
        RealmList<CartItem> products = JsonMapper.mapProducts(edges);
        all.addAll(products);
        String cursor = edges.isEmpty() ? null : ((LineItemFields) edges.get(edges.size() - 1)).getCursor();
        boolean hasMore = page.getPaging().hasMore();
        List pageFilters = (List) page.get("filters");
        AppConfig.saveProducts(products, (success, rest) -> listener.onLoaded(all, cursor, all.size(), hasMore, pageFilters, 0));
    }
}
