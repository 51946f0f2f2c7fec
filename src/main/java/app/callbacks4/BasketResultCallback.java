package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import app.listeners2.ResultCallback2;

/**
 * Moves a result from a callback that may run off the UI thread onto the basket activity's UI
 * thread, along with the clearCart flag set at construction.
 */
public final class BasketResultCallback implements ResultCallback2 {
    public final CommonBasketActivity activity;
    public final boolean clearCart;

    @Override
    public final void onResult(boolean success, Object[] array) {
        CommonBasketActivity commonBasketActivity = this.activity;
        boolean booleanValue = this.clearCart;
        commonBasketActivity.runOnUiThread(new CheckoutCreateRunnable(commonBasketActivity, success, booleanValue, array));
    }

    public BasketResultCallback(CommonBasketActivity commonBasketActivity, boolean clearCart) {
        this.activity = commonBasketActivity;
        this.clearCart = clearCart;
    }
}
