package app.callbacks4;

import android.app.AlertDialog;

import com.belrito.base.activity.BelritoBaseActivity;

import app.checkout.AppConfig;
import app.checkout.DeepLinkRouter;
import app.model.CartItem;
import io.realm.m0_2;

/**
 * A linked product's load on the UI thread: the loading dialog closes, then the product found by
 * its handle opens when the load succeeded.
 */
public final class AlertResultRunnable implements Runnable {
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;
    public final boolean success;
    public final String handle;

    public AlertResultRunnable(BelritoBaseActivity activity, AlertDialog dialog, boolean success, String handle) {
        this.activity = activity;
        this.dialog = dialog;
        this.success = success;
        this.handle = handle;
    }

    @Override
    public void run() {
        if (dialog != null) {
            dialog.dismiss();
        }
        CartItem product = success ? AppConfig.getProductByHandle(m0_2.V(), handle) : null;
        if (product != null) {
            DeepLinkRouter.Navigator.startProductDetail(activity, product);
        }
    }
}
