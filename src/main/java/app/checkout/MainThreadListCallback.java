/*
 * Adapts a ResultCallback so that results arriving on any thread are re-delivered on the main
 * thread through a BatchCallbackRunnable, which also carries items as the fallback list.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.listeners2.ResultCallback;

import java.util.List;

public class MainThreadListCallback implements ResultCallback {

    public final ResultCallback callback;
    public final List items;

    public MainThreadListCallback(ResultCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onResult(final boolean doesPersist, @Nullable final Object... results) {
        // A new main-looper Handler is created on each call, and the flag and results are passed
        // on unchanged.
        new Handler(Looper.getMainLooper()).post(new BatchCallbackRunnable(doesPersist, results, callback, items));
    }
}
