/*
 * Handles the response of the all-products query. A Success with no errors, or one whose errors
 * AppBootstrap.isAccessDenied accepts, is handed to a ProductsLoadRunnable on the activity's UI
 * thread, together with the cached products and the query. Any other result is reported through
 * CheckoutErrorReporterKt.reportInvalidResponse, and a task built from the listener is run on the
 * UI thread instead. Error bodies get a ListenerTask, and non-Success results get a c_2 task.
 */
package app.listeners2;

import android.app.Activity;

import app.api.Order;
import app.api.QueryResult;
import app.api.QueryResult.Success;
import app.checkout.ResultListener;
import app.model.ProductQuery;
import app.tasks.ListenerTask;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AllProductsCallback implements Function1 {
    public final Order.QueryRequest request;
    public final Activity activity;
    public final ResultListener listener;
    public final RealmList cachedProducts;
    public final ProductQuery productQuery;

    public AllProductsCallback(Order.QueryRequest queryRequest, Activity activity, ResultListener resultListener, RealmList cachedProducts, ProductQuery productQuery) {
        this.request = queryRequest;
        this.activity = activity;
        this.listener = resultListener;
        this.cachedProducts = cachedProducts;
        this.productQuery = productQuery;
    }

    @Override
    public final Object invoke(Object obj) {
        Order.QueryRequest queryRequest = this.request;
        Activity activity = this.activity;
        ResultListener resultListener = this.listener;
        RealmList cachedProducts = this.cachedProducts;
        ProductQuery productQuery = this.productQuery;
        QueryResult response = (QueryResult) obj;
        if (response instanceof Success) {
            // Access-denied errors are not treated as failures here. Such a response falls through
            // to the normal load path, so ProductsLoadRunnable can receive a Success whose
            // body.hasErrors is true.
            if (((Success) response).body.hasErrors && !AppBootstrap.isAccessDenied(response)) {
                CheckoutErrorReporterKt.reportInvalidResponse(queryRequest, response, "Shopify", "getAllShopifyProducts", null);
                activity.runOnUiThread(new ListenerTask(resultListener, 1));
            } else {
                // ProductsLoadRunnable casts the result to Success without checking, so it must
                // only be created in this branch.
                activity.runOnUiThread(new ProductsLoadRunnable(cachedProducts, response, activity, productQuery, resultListener));
            }
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(queryRequest, response, "Shopify", "getAllShopifyProducts", null);
            activity.runOnUiThread(new com.appsflyer.internal.c_2(resultListener, 3));
        }
        return Unit.INSTANCE;
    }
}
