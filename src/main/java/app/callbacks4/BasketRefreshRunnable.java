/*
 * Continues after a basket refresh request. A signed-in customer whose checkout has no email is
 * first linked through BasketLoginCallback. Otherwise the basket is checked for validity, and
 * either one invalid variant is shown or totals and basket are refreshed. A failed request
 * recreates the checkout and reports a warning.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import java.util.Set;

import app.callbacks3.ActivityCallback;
import app.listeners2.CheckoutErrorReporterKt;
import app.listeners2.ShopifyCheckoutApi;
import app.util.builder.LineItemFields;

public final class BasketRefreshRunnable implements Runnable {

    public final CommonBasketActivity activity;
    public final Object[] args;
    public final boolean success;

    public BasketRefreshRunnable(
        CommonBasketActivity activity,
        boolean success,
        Object[] args
    ) {
        this.activity = activity;
        this.success = success;
        this.args = args;
    }

    @Override
    public void run() {
        // Checked for null here before it is hidden.
        if (activity.progressLayout != null) {
            activity.progressLayout.setVisibility(View.GONE);
        }

        if (success) {
            if (BelritoApplication.instance.customerLoggedIn) {
                LineItemFields checkout =
                    BelritoApplication.instance.checkout;
                // Only a checkout without an "email" field triggers the link. The return leaves
                // any refreshing to BasketLoginCallback.
                if (checkout != null &&
                    checkout.getField("email") == null) {
                    ShopifyCheckoutApi.associateCustomer(
                        new BasketLoginCallback(activity));
                    return;
                }
            }
            if (!BelritoApplication.instance.isBasketValid()) {
                Set<String> ids = BelritoApplication.instance.getInvalidVariantIds();
                if (ids != null) {
                    // Only one invalid variant is shown: whichever id the set's stream yields
                    // first.
                    activity.showInvalidVariant(ids.stream().findFirst().get(),
                        true);
                }
            } else {
                // Totals are refreshed before the basket here, the reverse of BasketErrorRunnable.
                activity.refreshTotals();
                activity.refreshBasket();
            }
        } else {
            // The checkout is recreated with an ActivityCallback built from the original args and
            // the constant 1. The warning is reported right after, with empty first two arguments
            // and no final value.
            activity.recreateCheckout(new ActivityCallback(activity,
                args, 1));
            CheckoutErrorReporterKt.reportInvalidResponse("",
                "", "WARNING",
                "checkout null reCreateCheckout",
                null);
        }
    }
}
