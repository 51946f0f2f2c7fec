/*
 * Posts each result to the main thread as a SessionClearRunnable built from the success flag and
 * the FlagCallback. The data arguments are ignored, and nothing else runs on the calling thread.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

public class MainThreadResultCallback implements ResultCallback {

    public final app.checkout.FlagCallback callback;

    public MainThreadResultCallback(app.checkout.FlagCallback flagCallback) {
        this.callback = flagCallback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        new Handler(Looper.getMainLooper()).post(new SessionClearRunnable(success, callback));
    }
}
