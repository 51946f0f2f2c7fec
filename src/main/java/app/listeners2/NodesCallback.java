/*
 * Handles the getNodes answer of one batch query. On data it posts ResolveAndNotifyRunnable to the
 * main thread with the batch answer, the shared results list and the callback. On failure it posts
 * a false result to the main thread instead.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.checkout.BooleanCallback;
import app.util.builder.LineItemFields;

/**
 * A node query in one batch: its nodes are stored on the main thread, then the callback hears.
 */
public final class NodesCallback extends GraphAnswerCallback {
    public final BooleanCallback callback;
    public final ArrayList<Object> results;

    public NodesCallback(graph.Order.Query query, BooleanCallback callback, ArrayList<Object> results) {
        super(query, "getNodes");
        this.callback = callback;
        this.results = results;
    }

    @Override
    protected void onData(Object answer, LineItemFields data) {
        new Handler(Looper.getMainLooper()).post(new ShopifyCheckoutApi.ResolveAndNotifyRunnable((graph.Batch) answer, results, callback));
    }

    @Override
    protected void onFailure(String message) {
        // This is posted like the success path, so the callback hears on the main thread either
        // way.
        new Handler(Looper.getMainLooper()).post(() -> callback.onFinished(false));
    }
}
