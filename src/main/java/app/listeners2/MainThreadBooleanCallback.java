/*
 * Moves a ResultCallback result onto the main thread by posting a BooleanResultRunnable. Both the
 * application's dataReady update and the BooleanCallback therefore run there. Extra data is
 * ignored.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.checkout.BooleanCallback;

public class MainThreadBooleanCallback implements ResultCallback {

    public final BooleanCallback callback;

    public MainThreadBooleanCallback(BooleanCallback booleanCallback) {
        this.callback = booleanCallback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        new Handler(Looper.getMainLooper()).post(new BooleanResultRunnable(success, callback));
    }
}
