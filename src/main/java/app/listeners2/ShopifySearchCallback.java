/*
 * Handles a product search response. A Success with no errors, or with errors that
 * AppBootstrap.isAccessDenied accepts, is parsed by a ResponseParser on the activity's UI thread.
 * The parser receives the cached products, search term, sort key, filters, query and listener. Any
 * other outcome is reported under the "getShopifySearchProducts" label, and a task built from the
 * listener is run on the UI thread instead. Error bodies get a d_2 task, and non-Success results
 * get an a_2 task.
 */
package app.listeners2;

import android.app.Activity;

import java.util.List;

import app.api.Order;
import app.api.QueryResult;
import app.api.QueryResult.Success;
import app.checkout.ResultListener;
import app.model.ProductQuery;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShopifySearchCallback implements Function1 {
    public final Order.QueryRequest request;
    public final Activity activity;
    public final ResultListener listener;
    public final RealmList cachedProducts;
    public final String searchTerm;
    public final String sortKey;
    public final List filters;
    public final ProductQuery productQuery;

    public ShopifySearchCallback(Order.QueryRequest queryRequest, Activity activity, ResultListener resultListener, RealmList cachedProducts, String searchTerm, String sortKey, List filters, ProductQuery productQuery) {
        this.request = queryRequest;
        this.activity = activity;
        this.listener = resultListener;
        this.cachedProducts = cachedProducts;
        this.searchTerm = searchTerm;
        this.sortKey = sortKey;
        this.filters = filters;
        this.productQuery = productQuery;
    }

    @Override
    public final Object invoke(Object obj) {
        Order.QueryRequest queryRequest = this.request;
        Activity activity = this.activity;
        ResultListener resultListener = this.listener;
        RealmList cachedProducts = this.cachedProducts;
        String searchTerm = this.searchTerm;
        String sortKey = this.sortKey;
        List filters = this.filters;
        ProductQuery productQuery = this.productQuery;
        QueryResult response = (QueryResult) obj;
        if (response instanceof Success) {
            // Errors are reported only when they are not access-denied errors. An access-denied
            // response is parsed like a normal one.
            if (((Success) response).body.hasErrors && !AppBootstrap.isAccessDenied(response)) {
                CheckoutErrorReporterKt.reportInvalidResponse(queryRequest, response, "Shopify", "getShopifySearchProducts", null);
                activity.runOnUiThread(new com.appsflyer.internal.d_2(resultListener, 1));
            } else {
                // Every captured value is handed on unchanged. This class keeps no state beyond
                // its constructor arguments.
                activity.runOnUiThread(new ResponseParser(cachedProducts, response, activity, searchTerm, sortKey, filters, productQuery, resultListener));
            }
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(queryRequest, response, "Shopify", "getShopifySearchProducts", null);
            activity.runOnUiThread(new androidx.appcompat.widget.a_2(resultListener, 5));
        }
        return Unit.INSTANCE;
    }
}
