/*
 * Handles a successful single-collection query. It takes the collection out of the result,
 * converts it against the known categories, appends it to the given list, and saves the whole
 * list. Saving runs with the callback wrapped as its completion. A missing collection finishes the
 * callback with false and saves nothing.
 */
package app.listeners2;

import app.checkout.AppConfig;
import app.checkout.BooleanCallback;
import app.checkout.JsonMapper;
import app.graph.GraphResult;
import app.graph.Order;
import app.listeners2.ShopifyCheckoutApi.BooleanCallbackAdapter;

import com.belrito.BelritoApplication;

import io.realm.RealmList;
import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

public final class CollectionLoadRunnable implements Runnable {
  public final GraphResult result;
  public final BooleanCallback callback;
  public final ArrayList collections;

  public CollectionLoadRunnable(
      GraphResult result, BooleanCallback callback, ArrayList collections) {
    this.result = result;
    this.callback = callback;
    this.collections = collections;
  }

  @Override
  public final void run() {
    GraphResult request = this.result;
    BooleanCallback callback = this.callback;
    ArrayList collections = this.collections;
    // The result is cast to Success without a check, so this runnable may only be built for
    // successful results; anything else throws ClassCastException.
    Order.OrderNode rdata =
        (Order.OrderNode) ((GraphResult.Success) request).payload.data;
    Order.Collection collection = (Order.Collection) rdata.get("collection");
    if (collection == null) {
      callback.onFinished(false);
      return;
    }
    List<CategoryDto> allCollections = BelritoApplication.instance.categories;
    RealmList cols = new RealmList<>();
    cols.add(JsonMapper.parseCollection(collection, allCollections));
    // The list passed in is changed in place, so the caller's list also gains the new collection.
    collections.addAll(cols);
    io.realm.m0_2.V();
    // On this path the callback is never called here directly; the outcome reaches it only through
    // the adapter passed to the save.
    AppConfig.saveCollections(collections, new BooleanCallbackAdapter(callback));
  }
}
