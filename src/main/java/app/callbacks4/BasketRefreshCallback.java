/*
 * Forwards the basket result flag and payload to a BasketRefreshRunnable on the activity's UI
 * thread, adding nothing of its own.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import app.listeners2.ResultCallback;

/** Passes the basket result on to the activity's UI thread. */
public final class BasketRefreshCallback implements ResultCallback {

	public final CommonBasketActivity activity;

	public BasketRefreshCallback(CommonBasketActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean success, Object[] rest) {
		activity.runOnUiThread(
				new BasketRefreshRunnable(activity, success, rest));
	}
}
