package app.listeners2;

import android.app.Activity;

import java.util.List;

import app.checkout.AppConfig;
import app.checkout.ResultListener;
import app.graphql.Order;
import app.model.SortOptions;
import app.util.builder.LineItemFields;

/**
 * Hands a kept page of products to the listener on the main thread: the products already shown,
 * then the page's products as the local store keeps them, with the page's last cursor, whether
 * more pages exist and the filters the page offers. A failed save tells the listener the page
 * could not be loaded.
 */
public final class CollectionResultRunnable implements Runnable {
    public final boolean success;
    public final Object[] results;
    public final io.realm.w0_2 products;
    public final Order.CollectionQuery page;
    public final Activity activity;
    public final List edges;
    public final SortOptions sortOrder;
    public final ResultListener listener;

    public CollectionResultRunnable(boolean success, Object[] results, io.realm.w0_2 products, Order.CollectionQuery page,
                                    Activity activity, List edges, SortOptions sortOrder, ResultListener listener) {
        this.success = success;
        this.results = results;
        this.products = products;
        this.page = page;
        this.activity = activity;
        this.edges = edges;
        this.sortOrder = sortOrder;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!success) {
            listener.onLoaded(null, null, 0, false, null, 0);
            return;
        }
        for (Object edge : edges) {
            products.add(AppConfig.findProduct(((LineItemFields) edge).getNode().getId().value));
        }
        String cursor = ((LineItemFields) edges.get(edges.size() - 1)).getCursor();
        listener.onLoaded(products, cursor, products.size(), page.getPaging().hasMore(), (List) page.get("filters"), 0);
    }
}
