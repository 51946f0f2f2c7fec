/*
 * Continues after a checkout has been created. A signed-in customer is linked first through
 * BasketFlagCallback, which receives the webCheckout flag. A guest basket is checked for invalid
 * variants, then either goes straight on with the default address or takes the runOnUiThread
 * branch, and the checkout state is updated. A failed creation is logged and shown as a warning
 * alert.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import java.util.Set;

import app.checkout.AlertDialogHelper;
import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.listeners2.ShopifyCheckoutApi;
import app.res.StringRes;

public final class CheckoutCreateRunnable implements Runnable {

    public final CommonBasketActivity activity;
    public final Object[] args;

    public final boolean success;

    public final boolean webCheckout;

    public CheckoutCreateRunnable(
        CommonBasketActivity activity,
        boolean success, boolean webCheckout,
        Object[] args
    ) {
        this.activity = activity;
        this.success = success;
        this.webCheckout = webCheckout;
        this.args = args;
    }

    @Override
    public void run() {

        if (success) {
            if (BelritoApplication.instance.customerLoggedIn) {
                // The signed-in branch does nothing else in this run. The validity check and
                // updateCheckoutState are left to the callback chain.
                ShopifyCheckoutApi.associateCustomer(
                    new BasketFlagCallback(activity, webCheckout));
            } else {
                if (!BelritoApplication.instance.isBasketValid()) {
                    Set<String> ids = BelritoApplication.instance.getInvalidVariantIds();
                    if (ids
                        != null) {
                        activity.showInvalidVariant(ids.stream().findFirst().get(),
                            true);
                    }
                } else {
                    // The default address is used directly only when address selection is not
                    // required and a default exists. getDefaultAddress is read once for the check
                    // and again for the call.
                    if (!BelritoApplication.instance.isAddressSelectionRequired()
                        && AppConfig.getDefaultAddress() != null) {
                        activity.continueWithAddress(AppConfig.getDefaultAddress(), webCheckout);
                    } else {
                        // Every other case, including a missing default address, goes through
                        // runOnUiThread instead.
                        activity.runOnUiThread(new androidx.core.widget.d_2(activity, 2));
                    }
                }
                // Runs after each guest branch, including the one that shows an invalid variant.
                activity.updateCheckoutState();
            }
        } else {
            AppUtils.logFailure("createCheckout");
            activity.progressLayout.setVisibility(View.GONE);
            // The title is the uppercased warning text. The body is args[0] through
            // String.valueOf, or the generic error text when args is null, empty or holds null
            // first.
            new AlertDialogHelper(activity).showAlert(
                BelritoApplication.instance.getResources()
                    .getString(StringRes.alert_title_warning)
                    .toUpperCase(),
                args != null && args.length > 0 && args[0] != null
                    ? String.valueOf(args[0])
                    : activity.getString(StringRes.ann_error_has_occured),
                activity.getString(StringRes.button_title_ok), null, false);
        }
    }
}
