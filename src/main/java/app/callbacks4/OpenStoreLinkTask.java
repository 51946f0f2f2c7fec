/*
 * Opens a fixed store page through AppUtils.openUrl, using the context of the scan activity held
 * by the properties callback.
 */
package app.callbacks4;

import com.belrito.base.activity.ScanActivity;

import app.checkout.AppUtils;

/** Opens the Play Store page of the preview app. */
public final class OpenStoreLinkTask implements Runnable {
	public final ScanActivity.PropertiesCallback holder;

	public OpenStoreLinkTask(
			ScanActivity.PropertiesCallback holder, String url) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		AppUtils.openUrl(holder.scanActivity.getActivityContext(),
				"https://play.google.com/store/apps/details?id=com.example.preview");
	}
}
