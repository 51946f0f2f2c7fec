package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * Delivers the result on the main thread through SessionClearRunnable. Extra data is dropped.
 */
public class MainThreadResultCallback implements ResultCallback {

    public final app.checkout.FlagCallback callback;

    public MainThreadResultCallback(app.checkout.FlagCallback flagCallback) {
        this.callback = flagCallback;
    }

    @Override
    public void onResult(boolean z, @Nullable Object... objArr) {
        new Handler(Looper.getMainLooper()).post(new SessionClearRunnable(z, callback));
    }
}
