package app.callbacks4;

import android.app.AlertDialog;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonReviewListActivity;

import app.checkout.AppConfig;
import app.checkout.DeepLinkRouter;
import io.swagger.client.model.CategoryDto;
import io.realm.m0_2;

import io.swagger.client.model.ProductReviewResponseWrapper;

/**
 * Hands a finished request's answer to its screen on the UI thread; kind 0 is the address screen's
 * refused address (the storefront's message, else the generic error), kind 1 is a page of the
 * reviews list, kind 2 a linked collection's load (CollectionLoadCallback).
 */
public final class ActivityResultRunnable implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public ActivityResultRunnable(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    /** Kind 2: the loading dialog closes, then the collection opens when its load succeeded. */
    public ActivityResultRunnable(BelritoBaseActivity activity, AlertDialog dialog, boolean success, String categoryId) {
        this(activity, new Object[]{dialog, success, categoryId}, 2);
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((CommonChooseAdressActivity) target).progressView.setVisibility(android.view.View.GONE);
            ((CommonChooseAdressActivity) target).showError(results);
        } else if (kind == 1) {
            ((CommonReviewListActivity) target).showReviews((ProductReviewResponseWrapper) results[0]);
        } else if (kind == 2) {
            if (results[0] != null) {
                ((AlertDialog) results[0]).dismiss();
            }
            CategoryDto category = (Boolean) results[1] ? AppConfig.getCategory(m0_2.V(), (String) results[2]) : null;
            if (category != null) {
                DeepLinkRouter.Navigator.startCategory((BelritoBaseActivity) target, category.getCategoryID());
            }
        }
    }
}
