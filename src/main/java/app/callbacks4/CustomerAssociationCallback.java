/*
 * Carries the association result and its data, with the stored web-checkout flag, to a
 * CustomerAssociationRunnable on the basket activity's UI thread. That runnable opens checkout on
 * success and otherwise calls the basket's startCheckout.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import app.listeners2.ResultCallback;

/**
 * Moves the customer-association result onto the UI thread. BasketCheckoutRunnable passes its
 * web-checkout flag.
 */
public final class CustomerAssociationCallback implements ResultCallback {

    public final CommonBasketActivity.CheckoutCallback host;

    /**
     * Chooses the web checkout screens over the native ones once checkout opens.
     */
    public final boolean webCheckout;

    public CustomerAssociationCallback(
        CommonBasketActivity.CheckoutCallback host,
        boolean webCheckout
    ) {
        this.host = host;
        this.webCheckout = webCheckout;
    }

    @Override
    public void onCallback(boolean success, Object[] data) {
        this.host.outer.runOnUiThread(
            new CustomerAssociationRunnable(
                this.host, success, this.webCheckout,
                data
            )
        );
    }
}
