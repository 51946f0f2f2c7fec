package app.listeners2;

import android.app.Activity;

import java.util.List;

import app.checkout.ResultListener;
import app.graphql.Order;
import app.graphql.Result;
import app.model.SortOptions;

/**
 * A page of a search's or collection's products, kept in the local store, handed to the listener
 * on the main thread: all the products so far under the list's title, their count and whether the
 * page has more.
 */
public final class ProductsResultRunnable implements Runnable {
    public final boolean success;
    public final Object[] results;
    public final io.realm.w0_2 products;
    public final Order.ProductQuery page;
    public final Activity activity;
    public final String title;
    public final String handle;
    public final List pageProducts;
    public final List variants;
    public final SortOptions sort;
    public final ResultListener listener;
    public final Result result;

    public ProductsResultRunnable(boolean success, Object[] results, io.realm.w0_2 products, Order.ProductQuery page, Activity activity,
                                  String title, String handle, List pageProducts, List variants, SortOptions sort,
                                  ResultListener listener, Result result) {
        this.success = success;
        this.results = results;
        this.products = products;
        this.page = page;
        this.activity = activity;
        this.title = title;
        this.handle = handle;
        this.pageProducts = pageProducts;
        this.variants = variants;
        this.sort = sort;
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        listener.onLoaded(products, title, products.size(), page.getPaging().n(), null, 0);
    }
}
