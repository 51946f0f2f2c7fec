package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import app.listeners2.ResultCallback;

/**
 * Moves the customer-association result onto the UI thread. BasketCheckoutRunnable passes its
 * web-checkout flag as reloadOnFailure.
 */
public final class BasketResultCallback2 implements ResultCallback {

    public final CommonBasketActivity.CheckoutCallback host;

    public final boolean reloadOnFailure;

    public BasketResultCallback2(
        CommonBasketActivity.CheckoutCallback ahost,
        boolean areloadOnFailure
    ) {
        this.host = ahost;
        this.reloadOnFailure = areloadOnFailure;
    }

    @Override
    public void onCallback(boolean success, Object[] data) {
        this.host.outer.runOnUiThread(
            new CustomerAssociationRunnable(
                this.host, success, this.reloadOnFailure,
                data
            )
        );
    }
}
