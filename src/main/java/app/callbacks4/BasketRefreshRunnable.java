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
    public final boolean isFromCache;

    public BasketRefreshRunnable(
        CommonBasketActivity activity,
        boolean isFromCache,
        Object[] args
    ) {
        this.activity = activity;
        this.isFromCache = isFromCache;
        this.args = args;
    }

    @Override
    public void run() {
        CommonBasketActivity act = this.activity;
        boolean isFromCache = this.isFromCache;

        Object[] args = this.args;

        // progressLayout may be null here, unlike in the other basket runnables.
        if (act.progressLayout != null) {
            act.progressLayout.setVisibility(View.GONE);
        }

        if (isFromCache) {
            // A logged-in customer whose checkout has no email is associated first. The rest of
            // this method waits for that callback.
            if (BelritoApplication.instance.customerLoggedIn) {
                LineItemFields checkout =
                    BelritoApplication.instance.checkout;
                if (checkout != null &&
                    checkout.getField("email") == null) {
                    ShopifyCheckoutApi.associateCustomer(
                        new BasketLoginCallback(act));
                    return;
                }
            }
            if (!BelritoApplication.instance.isBasketValid()) {
                Set<String> ids = BelritoApplication.instance.getInvalidVariantIds();
                // Only the first invalid id is shown. get() throws if the set is empty.
                if (ids != null) {
                    act.showInvalidVariant(ids.stream().findFirst().get(),
                        true);
                }
            } else {
                act.refreshTotals();
                act.refreshBasket();
            }
        } else {
            // Otherwise the checkout is recreated and a warning is reported.
            act.recreateCheckout(new ActivityCallback(act,
                args, 1));
            CheckoutErrorReporterKt.reportInvalidResponse("",
                "", "WARNING",
                "checkout null reCreateCheckout",
                null);
        }
    }
}
