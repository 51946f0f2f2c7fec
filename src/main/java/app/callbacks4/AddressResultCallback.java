/*
 * Forwards the success flag and payload unchanged to an AddressOrNotificationRunnable on the
 * activity's UI thread, doing no work of its own.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonChooseAdressActivity;

import app.listeners2.ResultCallback;

/** Passes the result on to the {@link CommonChooseAdressActivity} UI thread. */
public final class AddressResultCallback implements ResultCallback {

	public final CommonChooseAdressActivity activity;

	public AddressResultCallback(CommonChooseAdressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean success, Object[] rest) {
		activity.runOnUiThread(
				new AddressOrNotificationRunnable(activity,
				success, rest));
	}
}
