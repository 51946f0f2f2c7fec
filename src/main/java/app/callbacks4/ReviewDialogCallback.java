package app.callbacks4;

import android.app.AlertDialog;

import androidx.annotation.Nullable;

import com.belrito.base.activity.CommonCreateReviewListActivity;

import app.listeners2.ResultCallback;

/** Passes a {@link CommonCreateReviewListActivity} result together with its
 *  {@link AlertDialog} on to the activity's UI thread. */
public class ReviewDialogCallback implements ResultCallback {

	public final CommonCreateReviewListActivity activity;
	public final AlertDialog dialog;

	public ReviewDialogCallback(CommonCreateReviewListActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onResult(boolean success, @Nullable Object... rest) {
		// The runnable receives this callback rather than the activity, and reaches the activity
		// through the activity field.
		activity.runOnUiThread(new ReviewDialogRunnable(this, dialog, success));
	}
}
