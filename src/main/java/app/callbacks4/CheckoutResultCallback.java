/*
 * Captures order id, flag and source when the request starts, then hands them with the result flag
 * and payload to a CheckoutResultRunnable on the activity's UI thread, so the runnable sees the
 * values from request time.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import app.listeners2.ResultCallback;

/** Passes the result, together with the captured values, on to the
 *  {@link CommonBasketActivity} UI thread. */
public final class CheckoutResultCallback implements ResultCallback {

	public final CommonBasketActivity activity;
	public final String orderId;
	public final boolean flag;
	public final String source;

	public CheckoutResultCallback(CommonBasketActivity activity, String orderId,
			boolean flag, String source) {
		this.activity = activity;
		this.orderId = orderId;
		this.flag = flag;
		this.source = source;
	}

	@Override
	public final void onResult(boolean success, Object[] rest) {
		activity.runOnUiThread(
				new CheckoutResultRunnable(activity, success, orderId, flag,
						source, rest));
	}
}
