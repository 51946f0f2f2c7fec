/*
 * Holds everything a product listing request needs, including an earlier Result, so that the next
 * ResultCallback answer can be finished on the main thread.
 */
package app.listeners2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.checkout.ResultListener;
import app.graphql.Order;
import app.graphql.Result;
import app.model.SortOptions;

public final class ProductsResultPoster implements ResultCallback {
    public final io.realm.w0_2 realm;
    public final Order.ProductQuery productQuery;
    public final Activity activity;
    public final String title;
    public final String handle;
    public final List products;
    public final List variants;
    public final SortOptions filters;
    public final ResultListener listener;
    public final Result result;

    public ProductsResultPoster(
            io.realm.w0_2 realm, Order.ProductQuery productQuery, Activity activity, String title, String handle,
            List products, List variants, SortOptions filters, ResultListener listener, Result result
    ) {
        this.realm = realm;
        this.productQuery = productQuery;
        this.activity = activity;
        this.title = title;
        this.handle = handle;
        this.products = products;
        this.variants = variants;
        this.filters = filters;
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        // Each call posts one ProductsResultRunnable on the main looper, carrying the new success
        // flag and results plus all ten stored fields in constructor order. Nothing is processed
        // on the calling thread.
        new Handler(Looper.getMainLooper()).post(new ProductsResultRunnable(success, results, realm, productQuery, activity, title, handle, products, variants, filters, listener, result));
    }
}
