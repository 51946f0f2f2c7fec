/*
 * Adapts a ResultCallback to a FlagCallback. It passes only the success flag to onToggled, on the
 * calling thread, and drops any extra data.
 */
package app.listeners2;

import androidx.annotation.Nullable;

import app.checkout.FlagCallback;

public class BooleanDelegateCallback implements ResultCallback {
    public final FlagCallback callback;

    public BooleanDelegateCallback(FlagCallback flagCallback) {
        this.callback = flagCallback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        this.callback.onToggled(success);
    }
}
