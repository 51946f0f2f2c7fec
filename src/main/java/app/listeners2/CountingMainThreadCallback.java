/*
 * Forwards each result to the main thread by posting a CountdownCompletion. The task carries the
 * shared AtomicInteger, the success flag, this callback's index and the FlagCallback. Several
 * instances can share one counter, each with its own index. The extra data arguments are not
 * passed on.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

import app.checkout.FlagCallback;

public class CountingMainThreadCallback implements ResultCallback {
    public final AtomicInteger pendingCount;
    public final int index;
    public final FlagCallback callback;
    public CountingMainThreadCallback(AtomicInteger pendingCount, int index, FlagCallback flagCallback) {
        this.pendingCount = pendingCount;
        this.index = index;
        this.callback = flagCallback;
    }
    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        new Handler(Looper.getMainLooper()).post(new CountdownCompletion(this.pendingCount, success, this.index, this.callback));
    }
}
