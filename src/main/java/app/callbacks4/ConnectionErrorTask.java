/*
 * Shows one of three alerts on the preview config screen, chosen by mode and by the shop settings,
 * with buttons whose actions wrap the given FragmentCallbacks.
 */
package app.callbacks4;

import android.text.TextUtils;

import app.checkout.AlertDialogHelper;
import app.checkout.AppConfig;
import app.listeners.FragmentCallbacks;

import com.belrito.base.activity.PreviewConfigActivity;

import res.StringRes;
import retrytasks.RetryAction;

/** Shows the error or "connection problem / retry?" dialog, offering the
 *  shop web option when a shop web URL is configured. */
public class ConnectionErrorTask implements Runnable {

	public final PreviewConfigActivity activity;
	public final int mode;
	public final FragmentCallbacks callback;

	public ConnectionErrorTask(PreviewConfigActivity activity, int mode,
			FragmentCallbacks callback) {
		this.activity = activity;
		this.mode = mode;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Mode 0 shows the generic error text with a try-again button.
		if (mode == 0) {
			new AlertDialogHelper(activity.dialogContext).showAlert(
					activity
							.getString(StringRes.ann_error_has_occured),
					activity.getString(
							StringRes.application_alert_button_title_try_again),
							new com.google.android.exoplayer2.ui.f0_2(callback,
							1),
					false);
		} else if (AppConfig.findShopSettings(
				io.realm.m0_2.V()) == null
				|| TextUtils.isEmpty(
						AppConfig.getShopSettings(
								io.realm.m0_2.V()).getShopWebUrl())) {
			// Any other mode falls back to the no-connection alert with a RetryAction when shop
			// settings are absent or the shop web URL is null or empty. findShopSettings is
			// checked first, so getShopSettings is only read when settings exist.
			new AlertDialogHelper(activity.dialogContext).showAlert(
					activity
							.getString(
									StringRes.no_connection_500_pop_up),
					activity.getString(
							StringRes.application_alert_button_title_try_again),
							new RetryAction(callback,
							4),
					false);
		} else {
			// With a shop web URL present, the alert adds a second shop-web button that runs a
			// DeferredAction on this task, alongside the retry button.
			new AlertDialogHelper(activity.dialogContext).showAlertWithAction(
					activity
							.getString(
									StringRes.no_connection_500_pop_up),
					activity.getString(
							StringRes.application_alert_button_title_try_again),
							new UiActionRunnable(callback, 1),
					true,
					activity
							.getString(
									StringRes.no_connection_shop_web),
							new DeferredAction(this, 2));
		}
	}
}
