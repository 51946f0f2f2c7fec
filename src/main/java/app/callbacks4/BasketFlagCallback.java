package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import app.listeners2.ResultCallback;

/** Runs the captured flag on the {@link CommonBasketActivity} UI thread
 *  once the result arrives. */
public final class BasketFlagCallback implements ResultCallback {

	public final CommonBasketActivity activity;
	public final boolean enabled;

	public BasketFlagCallback(CommonBasketActivity activity,
			boolean enabled) {
		this.activity = activity;
		this.enabled = enabled;
	}

	@Override
	public final void onResult(boolean success, Object[] rest) {
		// Only the value captured at construction is forwarded. The success flag and rest are not
		// read.
		activity.runOnUiThread(
				new BasketFlagRunnable(activity, this.enabled));
	}
}
