/*
 * Moves a result onto the main thread. onResult posts a ResultRunnable holding the outcome, the
 * arguments, the wrapped callback and the item list to the main looper.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.callbacks4.ResultRunnable;
import app.listeners2.ResultCallback;

public final class ResultForwarder implements ResultCallback {
    public final ResultCallback callback;
    public final List items;

    @Override
    public final void onResult(boolean success, Object[] args) {
        new Handler(Looper.getMainLooper()).post(new ResultRunnable(success, args, callback, items));
    }

    public ResultForwarder(ResultCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }
}
