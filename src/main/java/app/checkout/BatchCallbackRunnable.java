/*
 * Runs on the main thread after MainThreadListCallback posts it, writing a list through
 * CacheWriter and handing the same list to the callback. On success the list is the first result;
 * otherwise it is the list captured at construction.
 */
package app.checkout;

import app.listeners2.ResultCallback;

import java.util.List;

public final class BatchCallbackRunnable implements Runnable {

    public final boolean success;
    public final Object[] results;
    public final ResultCallback callback;
    public final List items;

    public BatchCallbackRunnable(boolean success, Object[] results, ResultCallback callback, List items) {
        this.success = success;
        this.results = results;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void run() {
        if (success) {
            // results must hold at least one element, and that element must be a List, or the
            // index or the cast throws before anything is cached.
            CacheWriter.writeList((List) results[0]);
            callback.onResult(true, results[0]);
        } else {
            CacheWriter.writeList(items);
            callback.onResult(true, items);
        }
    }
}
