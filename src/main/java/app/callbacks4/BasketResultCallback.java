package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import app.listeners2.ResultCallback2;

/**
 * Moves a result from a callback that may run off the UI thread onto the basket activity's UI
 * thread, along with the web-checkout flag set at construction.
 */
public final class BasketResultCallback implements ResultCallback2 {
    public final CommonBasketActivity activity;
    public final boolean webCheckout;

    @Override
    public final void onResult(boolean success, Object[] array) {
        activity.runOnUiThread(new CheckoutCreateRunnable(activity, success, webCheckout, array));
    }

    public BasketResultCallback(CommonBasketActivity activity, boolean webCheckout) {
        this.activity = activity;
        this.webCheckout = webCheckout;
    }
}
