package tasks;

import android.app.AlertDialog;

import com.belrito.base.activity.BelritoBaseActivity;

/**
 * A request's outcome on the main thread, for a screen that waited on it behind a dialog: the
 * dialog closes. (DialogCallback and BitmapCallback post it; no screen builds either with this pair
 * yet, so nothing more is known of what the screen does with the results.)
 */
public final class DialogResultTask implements Runnable {
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;
    public final boolean success;
    public final Object[] results;

    public DialogResultTask(BelritoBaseActivity activity, AlertDialog dialog, boolean success, Object[] results) {
        this.activity = activity;
        this.dialog = dialog;
        this.success = success;
        this.results = results;
    }

    @Override
    public void run() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
