package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.AlertDialogHelper;
import app.res.StringRes;

/**
 * Runs on the basket's UI thread. kind 0: the discount code row is open with nothing typed, so the
 * customer is asked for a code.
 */
public class BasketActionRunnable implements Runnable {

    public final CommonBasketActivity activity;
    public final int kind;

    public BasketActionRunnable(CommonBasketActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        new AlertDialogHelper(activity).showMessage(
            activity.getString(StringRes.basket_enter_discount_code),
            activity.getString(StringRes.button_title_ok),
            null, false
        );
    }
}
