package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;

/**
 * The signed-in customer's association with the basket's checkout, on the UI thread: once the
 * checkout is theirs the checkout screens open; without one (or when the storefront refused it) a
 * new checkout is made from the basket, which is associated in turn.
 */
public final class CustomerAssociationRunnable implements Runnable {
    public final CommonBasketActivity.CheckoutCallback host;
    public final boolean success;
    public final boolean webCheckout;
    public final Object[] data;

    public CustomerAssociationRunnable(CommonBasketActivity.CheckoutCallback host, boolean success, boolean webCheckout,
                                       Object[] data) {
        this.host = host;
        this.success = success;
        this.webCheckout = webCheckout;
        this.data = data;
    }

    @Override
    public void run() {
        host.outer.progressLayout.setVisibility(View.GONE);
        if (success) {
            host.outer.openCheckout(webCheckout);
        } else {
            CommonBasketActivity.startCheckout(host.outer, webCheckout);
        }
    }
}
