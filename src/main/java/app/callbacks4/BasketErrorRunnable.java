/*
 * Handles the result of a basket request on the activity. It hides the progress view, then either
 * reloads the basket and totals on success or shows a one-button message on failure.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.AlertDialogHelper;
import app.res.StringRes;

public class BasketErrorRunnable implements Runnable {

    public final CommonBasketActivity activity;

    public final Object[] results;
    public final boolean succeeded;

    public BasketErrorRunnable(
        CommonBasketActivity activity,
        boolean succeeded,
        Object[] results
    ) {
        this.activity = activity;
        this.succeeded = succeeded;
        this.results = results;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.GONE);

        if (succeeded) {
            // The basket list is refreshed before the totals.
            activity.refreshBasket();
            activity.refreshTotals();
        } else {
            AlertDialogHelper helper = new AlertDialogHelper(activity);

            // The message is results[0] through String.valueOf when it exists and is non-null; in
            // every other case it is the generic error text. No button listener is passed.
            helper.showMessage(
                results != null && results.length > 0 && results[0] != null
                    ? String.valueOf(results[0])
                    : activity.getString(StringRes.ann_error_has_occured),
                activity.getString(StringRes.button_title_ok),
                null, false
            );
        }
    }
}
