package app.callbacks4;

import java.util.List;

import app.checkout.CacheWriter;
import app.listeners2.ResultCallback;

/**
 * On success, saves and returns results[0], which must be a List. On failure, saves and returns
 * the original items instead. The callback always gets true.
 */
public class ResultRunnable implements Runnable {
    public final boolean success;
    public final Object[] results;
    public final ResultCallback callback;
    public final List items;

    public ResultRunnable(boolean success, Object[] results, ResultCallback callback, List items) {
        this.success = success;
        this.results = results;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void run() {
        if (success) {
            CacheWriter.writeList((List) results[0]);
            callback.onResult(true, results[0]);
            return;
        }
        CacheWriter.writeList(items);
        callback.onResult(true, items);
    }
}
