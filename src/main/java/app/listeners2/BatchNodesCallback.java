package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.checkout.BooleanCallback;
import app.util.builder.LineItemFields;

/**
 * One batch of a node query split into batches: on the main thread the batch is counted as
 * answered, then its nodes are stored, and the last batch tells the callback.
 */
public final class BatchNodesCallback extends GraphAnswerCallback {
    public final AtomicInteger counter;
    public final int batches;
    public final BooleanCallback callback;
    public final ArrayList<Object> results;

    public BatchNodesCallback(graph.Order.Query query, AtomicInteger counter, int batches, BooleanCallback callback, ArrayList<Object> results) {
        super(query, "getNodes");
        this.counter = counter;
        this.batches = batches;
        this.callback = callback;
        this.results = results;
    }

    @Override
    protected void onData(Object answer, LineItemFields data) {
        new Handler(Looper.getMainLooper()).post(new BatchResolveRunnable((graph.Batch) answer, results, counter, batches, callback));
    }

    @Override
    protected void onFailure(String message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFinished(false));
    }
}
