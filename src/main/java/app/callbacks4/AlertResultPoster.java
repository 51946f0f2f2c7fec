/*
 * Defers a dialog result: onToggled wraps activity, dialog, flag and handle in an
 * AlertResultRunnable and posts it to the calling thread's looper, so it runs after the current
 * message instead of inline.
 */
package app.callbacks4;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.checkout.FlagCallback;

import com.belrito.base.activity.BelritoBaseActivity;

/** Posts the dialog result to a {@link Handler} on the current thread's looper. */
public final class AlertResultPoster implements FlagCallback {

	public final BelritoBaseActivity activity;
	public final AlertDialog dialog;
	public final String handle;

	public AlertResultPoster(BelritoBaseActivity activity,
			AlertDialog dialog, String handle) {
		this.activity = activity;
		this.dialog = dialog;
		this.handle = handle;
	}

	@Override
	public final void onToggled(boolean success) {
		// Looper.myLooper() returns null on a thread without a looper, and a Handler cannot be
		// built from that, so onToggled must be called on a looper thread.
		new Handler(Looper.myLooper()).post(
				new AlertResultRunnable(activity, dialog, success, handle));
	}
}
