package app.callbacks4;

import android.app.AlertDialog;

/**
 * The answer to a sent review on the UI thread: the sending dialog closes and the form learns how
 * it went.
 */
public final class ReviewDialogRunnable implements Runnable {
    public final ReviewDialogCallback callback;
    public final AlertDialog dialog;
    public final boolean success;

    public ReviewDialogRunnable(ReviewDialogCallback callback, AlertDialog dialog, boolean success) {
        this.callback = callback;
        this.dialog = dialog;
        this.success = success;
    }

    @Override
    public void run() {
        dialog.dismiss();
        callback.activity.onReviewSent(success);
    }
}
