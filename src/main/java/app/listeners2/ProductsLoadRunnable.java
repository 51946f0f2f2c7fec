/*
 * Runs on the UI thread with a Success result of the all-products query. It maps the page's items
 * to CartItems and saves them with AppConfig.saveProducts. A CollectionResultPoster then receives
 * the save's outcome along with the cached products, the page, the raw items, the activity, the
 * query and the listener. An empty page skips the save and reports an empty RealmList with the
 * page's hasMore flag.
 */
package app.listeners2;

import android.app.Activity;

import java.util.List;

import app.api.Order;
import app.api.QueryResult;
import app.api.QueryResult.Success;
import app.checkout.AppConfig;
import app.checkout.JsonMapper;
import app.checkout.ResultListener;
import app.model.CartItem;
import app.model.ProductQuery;
import io.realm.RealmList;

public final class ProductsLoadRunnable implements Runnable {
    public final ResultListener callback;
    public final RealmList cachedProducts;
    public final QueryResult result;
    public final Activity activity;
    public final ProductQuery productQuery;
    public ProductsLoadRunnable(RealmList cachedProducts, QueryResult result, Activity activity, ProductQuery productRequest, ResultListener resultListener) {
        this.cachedProducts = cachedProducts;
        this.result = result;
        this.activity = activity;
        this.productQuery = productRequest;
        this.callback = resultListener;
    }

    @Override
    public final void run() {
        io.realm.w0_2 allProducts = new io.realm.w0_2();
        // allProducts starts with the cached products, or empty when the cache is null, and is
        // handed to CollectionResultPoster.
        if (this.cachedProducts != null) {
            allProducts.addAll(this.cachedProducts);
        }
        // The unchecked cast to Success holds only because AllProductsCallback creates this
        // runnable in its Success branch.
        Order.ProductPage productPage = (Order.ProductPage) ((Order.QueryData) ((Success) this.result).body.data).get("products");
        List<Order.ProductItem> items = productPage.getItems();
        if (items.size() > 0) {
            RealmList<CartItem> list = JsonMapper.mapProducts(items);
            io.realm.m0_2.V();
            AppConfig.saveProducts(list, new CollectionResultPoster(allProducts, productPage, this.activity, items, this.productQuery, this.callback));
        } else {
            // In the empty case, the two null arguments and the two zeros are passed as fixed
            // values.
            this.callback.onLoaded(new RealmList(), null, 0, productPage.getPaging().hasMore(), null, 0);
        }
    }
}
