package app.listeners2;

import androidx.annotation.Nullable;

import app.checkout.FlagCallback;

/**
 * Same behaviour as BooleanDelegateCallback: forwards the flag on the calling thread and ignores
 * extra data.
 */
public class BooleanDelegateCallbackCopy implements ResultCallback {
    public final FlagCallback callback;

    public BooleanDelegateCallbackCopy(FlagCallback flagCallback) {
        this.callback = flagCallback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        this.callback.onToggled(success);
    }
}
