/*
 * One runnable with two uses, chosen by resultType. Type 0 finishes an order-note request: it
 * hides the progress view, then either closes the screen with RESULT_OK or shows an error message.
 * Every other type records a failed bootstrap request and then continues the bootstrap.
 */
package app.callbacks4;

import android.app.Activity;
import android.view.View;

import com.belrito.base.activity.CommonOrderNoteActivity;

import app.checkout.AlertDialogHelper;
import app.listeners2.AppBootstrap;
import app.model.FeatureFlags;
import app.res.StringRes;

public final class OrderNoteResultRunnable implements Runnable {

    public final int resultType;
    public final Object activity;
    public final boolean success;
    /**
     * An Object[] for type 0, and a String for any other type.
     */
    public final Object payload;

    public OrderNoteResultRunnable(
        Object activity, boolean success, Object payload, int resultType
    ) {
        this.resultType = resultType;
        this.activity = activity;
        this.success = success;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (this.resultType) {
            case 0: {
                CommonOrderNoteActivity act = (CommonOrderNoteActivity) this.activity;
                Object[] data = (Object[]) this.payload;
                act.progressLayout.setVisibility(View.GONE);
                if (success) {
                    // RESULT_OK is set before finish() so the calling screen receives it.
                    act.setResult(Activity.RESULT_OK);
                    act.finish();
                } else {
                    // data[0] is cast to String, so a non-String first element would throw here.
                    // Null or missing data falls back to the generic error text.
                    String message = data != null && data.length > 0 && data[0] != null
                        ? (String) data[0]
                        : act.getString(StringRes.ann_error_has_occured);
                    new AlertDialogHelper(act).showMessage(
                        message,
                        act.getString(StringRes.button_title_ok).toUpperCase(),
                        null, false
                    );
                }
                return;
            }
            default: {
                AppBootstrap bootstrap = (AppBootstrap) this.activity;
                String value = (String) this.payload;
                if (!success) {
                    // The value is stored only on failure, but continueBootstrap runs in both
                    // cases.
                    FeatureFlags.storeFailedRequest(value);
                }
                bootstrap.continueBootstrap();
                return;
            }
        }
    }
}
