/*
 * Receives the translation response for cart items and reposts it to the main looper as a
 * ResultPostRunnable. The runnable carries the sent fields, the items and the wrapped callback, so
 * the results are applied on the UI thread.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.listeners2.ResultCallback;

public class ResultCollector implements ResultCallback {

    public final List items;
    public final ArrayList results;
    public final ResultCallback callback;

    public ResultCollector(ArrayList results, List items, ResultCallback callback) {
        this.results = results;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        new Handler(Looper.getMainLooper())
                .post(new ResultPostRunnable(success, args, results, items, callback));
    }
}
