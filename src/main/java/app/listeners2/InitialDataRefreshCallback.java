/*
 * Forwards every result to the main thread by posting an InitialDataRefreshRunnable for the
 * wrapped callback. The success flag and the results are ignored.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class InitialDataRefreshCallback implements ResultCallback {
    public final InitialDataConfigCallback callback;

    public InitialDataRefreshCallback(InitialDataConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        InitialDataConfigCallback callback = this.callback;
        // requireNonNull makes a null callback fail here, on the calling thread, rather than later
        // inside the posted runnable.
        Objects.requireNonNull(callback);
        new Handler(Looper.getMainLooper()).post(new InitialDataRefreshRunnable(callback));
    }
}
