package app.listeners2;

import com.belrito.BelritoApplication;

import app.checkout.BooleanCallback;

/**
 * Posted to the main thread by MainThreadBooleanCallback. A success sets the app-wide dataReady
 * flag before the callback sees the result.
 */
public final class BooleanResultRunnable implements Runnable {
    public final boolean success;
    public final BooleanCallback callback;
    public BooleanResultRunnable(boolean z, BooleanCallback flagCallback) {
        this.success = z;
        this.callback = flagCallback;
    }

    @Override
    public final void run() {
        boolean z = this.success;
        BooleanCallback flagCallback = this.callback;
        // A failure leaves dataReady as it was. It is never reset here.
        if (z) {
            BelritoApplication.instance.dataReady = true;
        }
        flagCallback.onFinished(z);
    }
}
