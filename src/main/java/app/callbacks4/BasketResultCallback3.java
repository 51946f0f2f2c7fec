package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import app.listeners2.ResultCallback;

/** Passes the basket result on to the activity's UI thread. */
public final class BasketResultCallback3 implements ResultCallback {

	public final CommonBasketActivity activity;

	public BasketResultCallback3(CommonBasketActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean success, Object[] rest) {
		// runOnUiThread runs at once when already on the UI thread, otherwise it posts.
		activity.runOnUiThread(
				new BasketRefreshRunnable(activity, success, rest));
	}
}
