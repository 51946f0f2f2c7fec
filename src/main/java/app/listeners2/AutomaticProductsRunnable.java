/*
 * Processes one page of an automatic collection's products on the main thread and merges it with
 * the products already gathered. It then either asks AppBootstrap.fetchProductVariants for another
 * page or publishes the result. Publishing appends the merged products to the shared list, stores
 * one ContentItem per product in the shared map under the section's collection, and calls
 * onFinished(true). Error and failure results set the shared finished flag first. Every path that
 * does not request another page calls onFinished with true.
 */
package app.listeners2;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.api.Order;
import app.api.QueryResult;
import app.api.QueryResult.Success;
import app.checkout.BooleanCallback;
import app.checkout.JsonMapper;
import app.model.CartItem;
import app.model.ContentItem;
import app.model.ProductSection;
import io.realm.RealmList;

public class AutomaticProductsRunnable implements Runnable {
    public final QueryResult response;
    public final Order.QueryRequest request;
    public final AtomicBoolean finished;
    public final BooleanCallback callback;
    public final RealmList cachedProducts;
    public final ProductSection productQuery;
    public final List products;
    public final HashMap productsByCollection;

    public AutomaticProductsRunnable(QueryResult result, Order.QueryRequest queryRequest, AtomicBoolean atomicBoolean, BooleanCallback booleanCallback, RealmList cachedProducts, ProductSection productSection, List list, HashMap hashMap) {
        this.response = result;
        this.request = queryRequest;
        this.finished = atomicBoolean;
        this.callback = booleanCallback;
        this.cachedProducts = cachedProducts;
        this.productQuery = productSection;
        this.products = list;
        this.productsByCollection = hashMap;
    }

    @Override
    public void run() {
        QueryResult result = this.response;
        if (result instanceof Success) {
            // Access-denied errors skip the report and are processed as data, like a clean
            // response.
            if (((Success) result).body.hasErrors && !AppBootstrap.isAccessDenied(result)) {
                CheckoutErrorReporterKt.reportInvalidResponse(this.request, result, "Shopify", "loadAutomaticProducts", null);
                this.finished.set(true);
                this.callback.onFinished(true);
            } else {
                Order.CollectionData collection = (Order.CollectionData) ((Order.QueryData) ((Success) result).body.data).getNode();
                if (collection != null && collection.getProducts() != null && collection.getProducts().getItems() != null && collection.getProducts().getItems().size() > 0) {
                    // The last item's cursor is kept so it can be passed to fetchProductVariants
                    // if another page is needed.
                    String cursor = ((Order.ProductItem) collection.getProducts().getItems().get(collection.getProducts().getItems().size() - 1)).getCursor();
                    io.realm.w0_2<CartItem> list = new io.realm.w0_2<>();
                    RealmList<CartItem> fetched = JsonMapper.mapProducts(collection.getProducts().getItems());
                    RealmList<CartItem> cached = this.cachedProducts;
                    if (cached != null) {
                        list.addAll(cached);
                        // Cap the merged list at the section's limit
                        if (this.cachedProducts.size() + fetched.size() > this.productQuery.limit.intValue()) {
                            // Example: with limit 10, 4 cached and 8 fetched, 12 exceeds 10. Only
                            // fetched.subList(0, 6) is added, so the merged list holds exactly 10.
                            list.addAll(fetched.subList(0, this.productQuery.limit.intValue() - this.cachedProducts.size()));
                        } else {
                            list.addAll(fetched);
                        }
                    } else {
                        list.addAll(fetched);
                    }
                    // Request the next page while the section is not full and more products exist
                    if (list.size() < this.productQuery.limit.intValue() && collection.getProducts().getPaging().hasMore()) {
                        // On this path the merged list and cursor go to fetchProductVariants
                        // instead of being published. Nothing is added to the shared list or map,
                        // and the callback is not called here.
                        AppBootstrap.fetchProductVariants(this.finished, this.products, this.productsByCollection, this.callback, this.productQuery, list, cursor);
                    } else {
                        this.products.addAll(list);
                        RealmList items = new RealmList();
                        if (list.size() > 0) {
                            for (CartItem product : list) {
                                ContentItem item = new ContentItem();
                                // The id is built from the collection id, the product id and
                                // System.currentTimeMillis(), all taken at the moment each item is
                                // created.
                                item.id = this.productQuery.collection.getId() + product.getProductId() + System.currentTimeMillis();
                                item.productId = product.getProductId();
                                item.type = "PRODUCT";
                                items.add(item);
                            }
                        }
                        // put replaces any earlier entry for the same collection. An empty merged
                        // list still stores an empty RealmList.
                        this.productsByCollection.put(this.productQuery.collection, items);
                        this.callback.onFinished(true);
                    }
                } else {
                    // An empty or missing product page finishes without touching the shared list,
                    // the map or the finished flag.
                    this.callback.onFinished(true);
                }
            }
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(this.request, result, "Shopify", "loadAutomaticProducts", null);
            this.finished.set(true);
            this.callback.onFinished(true);
        }
    }
}
