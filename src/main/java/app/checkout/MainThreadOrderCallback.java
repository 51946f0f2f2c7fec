/*
 * Moves a cart-item result onto the main thread by posting a MainThreadResultRunnable, which
 * caches and forwards either the returned item or the stored fallback order, so the delegate
 * always receives true.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.listeners2.ResultCallback;
import model.CartItem;

public class MainThreadOrderCallback implements ResultCallback {
    public final ResultCallback delegate;
    public final CartItem order;

    public MainThreadOrderCallback(ResultCallback delegate, CartItem order) {
        this.delegate = delegate;
        this.order = order;
    }

    @Override
    public void onResult(boolean result, @Nullable Object... objects) {
        new Handler(Looper.getMainLooper()).post(new MainThreadResultRunnable(result, objects, delegate, order));
    }
}
