package app.listeners2;

import android.app.Activity;

import java.util.ArrayList;

import app.checkout.ResultListener;
import app.graphql.Order;
import app.model.SortOptions;

/**
 * A page of products, kept in the local store, handed to the listener on the main thread: all the
 * products so far, the page's last cursor, their count, whether the page has more and the filters.
 */
public final class ActivityResultRunnable implements Runnable {
    public final boolean success;
    public final Object[] results;
    public final io.realm.w0_2 products;
    public final Order.Request page;
    public final Activity activity;
    public final String cursor;
    public final ResultListener listener;
    public final SortOptions sort;
    public final ArrayList filters;

    public ActivityResultRunnable(boolean success, Object[] results, io.realm.w0_2 products, Order.Request page, Activity activity,
                                  String cursor, ResultListener listener, SortOptions sort, ArrayList filters) {
        this.success = success;
        this.results = results;
        this.products = products;
        this.page = page;
        this.activity = activity;
        this.cursor = cursor;
        this.listener = listener;
        this.sort = sort;
        this.filters = filters;
    }

    @Override
    public void run() {
        listener.onLoaded(products, cursor, products.size(), page.getPaging().n(), filters, 0);
    }
}
