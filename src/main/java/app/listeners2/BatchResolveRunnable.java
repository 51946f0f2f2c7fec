package app.listeners2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.checkout.BooleanCallback;

/**
 * One answered request of several sharing a counter (the collections asked by their ids, a node
 * query's batches): counts it, then keeps its nodes as {@link ShopifyCheckoutApi.BatchResolveRunnable}
 * does with the count it reached, so that only the last one counted tells the callback.
 */
public final class BatchResolveRunnable implements Runnable {
    public final graph.Batch result;
    public final ArrayList results;
    public final AtomicInteger counter;
    public final int total;
    public final BooleanCallback callback;

    public BatchResolveRunnable(graph.Batch result, ArrayList results, AtomicInteger counter, int total, BooleanCallback callback) {
        this.result = result;
        this.results = results;
        this.counter = counter;
        this.total = total;
        this.callback = callback;
    }

    @Override
    public void run() {
        new ShopifyCheckoutApi.BatchResolveRunnable(result, results, new AtomicInteger(counter.incrementAndGet()), total, callback).run();
    }
}
