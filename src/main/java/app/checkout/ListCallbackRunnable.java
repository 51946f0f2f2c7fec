/*
 * Writes the list through CacheWriter.writeItems and then passes the same list to the callback
 * with true, with the cache write first.
 */
package app.checkout;

import app.listeners2.ResultCallback;

import java.util.List;

public class ListCallbackRunnable implements Runnable {
    public final ResultCallback callback;
    public final List items;

    public ListCallbackRunnable(List items, ResultCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        CacheWriter.writeItems(items);

        callback.onResult(true, items);
    }
}
