package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

/**
 * The new checkout was associated with the signed-in customer (or could not be, and goes on as a
 * guest's): the checkout screens open, the web one when webCheckout is set.
 */
public final class BasketFlagRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean webCheckout;

    public BasketFlagRunnable(CommonBasketActivity activity, boolean webCheckout) {
        this.activity = activity;
        this.webCheckout = webCheckout;
    }

    @Override
    public void run() {
        activity.openCheckout(webCheckout);
    }
}
