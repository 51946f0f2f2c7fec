/*
 * Turns the getCollectionByHandle answer into a stored category. A found collection is mapped and
 * appended to the caller's items list. That list is then stored on the main thread through
 * AppConfig.storeNodes, and the callback hears storeNodes' success flag. A missing collection goes
 * to onFailure, which posts false on the main thread.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.checkout.AppConfig;
import app.checkout.BooleanCallback;
import app.checkout.JsonMapper;
import app.util.builder.LineItemFields;

/**
 * The collection queried by handle is kept as a category; the callback hears on the main thread
 * whether the store has it.
 */
public final class PagedItemsCallback extends GraphAnswerCallback {
    public final BooleanCallback callback;
    public final ArrayList<Object> items;

    public PagedItemsCallback(graph.Order.Query query, BooleanCallback callback, ArrayList<Object> items) {
        super(query, "getCollectionByHandle");
        this.callback = callback;
        this.items = items;
    }

    @Override
    protected void onData(Object answer, LineItemFields data) {
        Object collection = data.get("collection");
        // A null collection means the store has no collection of that handle. The return keeps
        // items unchanged and posts nothing else.
        if (collection == null) {
            onFailure(null);
            return;
        }
        // Items is appended to, not replaced, so anything the caller already put in the list is
        // passed to storeNodes along with this collection.
        items.addAll(JsonMapper.mapNodes(List.of(collection), null));
        new Handler(Looper.getMainLooper()).post(() -> AppConfig.storeNodes(items, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... rest) {
                callback.onFinished(success);
            }
        }));
    }

    @Override
    protected void onFailure(String message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFinished(false));
    }
}
