/*
 * Moves a completion flag from a boolean callback onto the basket activity's UI thread, passing it
 * to BasketCompletionTask together with the clearCart flag set at construction.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.BooleanCallback;

public final class BasketCompletionCallback implements BooleanCallback {
    public final CommonBasketActivity activity;
    public final boolean clearCart;

    @Override
    public final void onFinished(boolean success) {
        activity.runOnUiThread(new BasketCompletionTask(activity, success, clearCart));
    }

    public BasketCompletionCallback(CommonBasketActivity commonBasketActivity, boolean clearCart) {
        this.activity = commonBasketActivity;
        this.clearCart = clearCart;
    }
}
