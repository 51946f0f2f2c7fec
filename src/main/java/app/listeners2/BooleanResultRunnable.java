/*
 * Delivers a boolean outcome to a BooleanCallback when run. On success it first sets the
 * application instance's dataReady flag, so the flag is already true when onFinished(true) runs. A
 * false outcome leaves the flag as it was.
 */
package app.listeners2;

import com.belrito.BelritoApplication;

import app.checkout.BooleanCallback;

public final class BooleanResultRunnable implements Runnable {
    public final boolean success;
    public final BooleanCallback callback;
    public BooleanResultRunnable(boolean success, BooleanCallback flagCallback) {
        this.success = success;
        this.callback = flagCallback;
    }

    @Override
    public final void run() {
        boolean success = this.success;
        BooleanCallback flagCallback = this.callback;
        if (success) {
            BelritoApplication.instance.dataReady = true;
        }
        flagCallback.onFinished(success);
    }
}
