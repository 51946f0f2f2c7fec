/*
 * Runnable that caches a list and passes it to the callback: the fetched first result on success,
 * otherwise the fallback list.
 */
package app.checkout;

import java.util.List;

import app.listeners2.ResultCallback;

public final class MenuTranslationRunnable implements Runnable {

    public final boolean success;
    public final Object[] results;
    public final ResultCallback callback;
    public final List list;

    public final void run() {
        if (success) {
            // When success is true, results must hold a List at index 0, or the index or cast
            // throws.
            CacheWriter.cacheItems((List) results[0]);
            callback.onResult(true, results[0]);
        } else {
            CacheWriter.cacheItems(list);
            callback.onResult(true, list);
        }
    }

    public MenuTranslationRunnable(boolean success, Object[] results, ResultCallback callback, List list) {
        this.success = success;
        this.results = results;
        this.callback = callback;
        this.list = list;
    }
}
