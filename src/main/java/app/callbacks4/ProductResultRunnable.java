/*
 * Has two modes, chosen by constructor. In load-result mode, success opens the product with its
 * variant and 0, and failure shows an OK dialog whose button uses DialogOnClickListener with the
 * constant 3. In completion mode, run only passes the success flag to next.onFinished.
 */
package app.callbacks4;

import android.app.Activity;

import com.belrito.base.activity.CustomizeProductDetailActivity;

import app.checkout.AlertDialogHelper;
import app.dialogs.DialogOnClickListener;
import app.res.StringRes;

public final class ProductResultRunnable implements Runnable {

    /**
     * Set only in load-result mode; the completion-mode constructor leaves it null.
     */
    public final CustomizeProductDetailActivity.ProductActionHandler.LoadCallback callbackHost;
    public final boolean succeeded;
    public final long productId;
    public final long variantId;

    public ProductResultRunnable(
        CustomizeProductDetailActivity.ProductActionHandler.LoadCallback host,
        boolean success,
        long productId,
        long variantId
    ) {
        this.callbackHost = host;
        this.succeeded = success;
        this.productId = productId;
        this.variantId = variantId;
        // A null next selects load-result mode in run.
        this.next = null;
    }

    /** The customisation screen's completion, handed on to next on the UI thread (AddressSaveCallback). */
    public final app.checkout.BooleanCallback next;

    public ProductResultRunnable(CustomizeProductDetailActivity activity, boolean success, app.checkout.BooleanCallback next) {
        // With callbackHost null, this instance only works when next is non-null. The activity
        // argument is not stored.
        this.callbackHost = null;
        this.succeeded = success;
        this.productId = 0;
        this.variantId = 0;
        this.next = next;
    }

    @Override
    public void run() {
        // next is checked first, so completion-mode instances never reach callbackHost.
        if (next != null) {
            next.onFinished(succeeded);
            return;
        }
        if (this.succeeded) {
            CustomizeProductDetailActivity activity = this.callbackHost.handler.outer;
            // The trailing 0 is passed to openProduct as it stands.
            activity.openProduct(this.productId, this.variantId, 0);
        } else {
            Activity activity = this.callbackHost.handler.outer;
            AlertDialogHelper helper = new AlertDialogHelper(activity);
            String message = activity.getString(StringRes.ann_error_has_occured);
            String buttonTitle = this.callbackHost.handler.outer
                .getString(StringRes.button_title_ok);
            CustomizeProductDetailActivity detailActivity = this.callbackHost.handler.outer;
            helper.showMessage(
                message,
                buttonTitle,
                new DialogOnClickListener(detailActivity, 3),
                false
            );
        }
    }
}
