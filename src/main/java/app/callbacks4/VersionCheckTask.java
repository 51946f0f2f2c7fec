package app.callbacks4;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.ScanActivity;

import app.checkout.AlertDialogHelper;
import app.listeners2.ResultCallback;

import io.swagger.client.model.PreviewApplicationPropertiesDTO;

import res.StringRes;

import java.util.List;

/** Single {@link Runnable} for two unrelated deferred tasks, picked by {@link #mode}. */
public final class VersionCheckTask implements Runnable {

	public final int mode;
	public final Object owner;
	public final Object data;

	public VersionCheckTask(Object owner, Object data, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.data = data;
	}

	@Override
	public final void run() {
		// Mode 0 needs owner to be a ScanActivity.PropertiesCallback and data a
		// PreviewApplicationPropertiesDTO. Any other mode needs a ResultCallback and a List.
		switch (mode) {
			case 0: {
				// Shows a force-update prompt when the properties ask for it,
				// otherwise continues in the scan screen.
				ScanActivity.PropertiesCallback holder = (ScanActivity.PropertiesCallback) owner;
				PreviewApplicationPropertiesDTO dto = (PreviewApplicationPropertiesDTO) data;
				if (dto.a()) {
					// The dialog's only action opens the store page, so the scan flow does not
					// continue from here.
					new AlertDialogHelper(holder.scanActivity.getActivityContext()).showAlert(
							BelritoApplication.instance.getResources()
									.getString(StringRes
											.application_alert_message_current_version),
									BelritoApplication.instance
									.getResources().getString(
							StringRes.application_alert_button_title_force_update),
							new OpenStoreLinkTask(holder,
									"https://play.google.com/store/apps/details?id=com.example.preview"),
							false);
				} else {
					ScanActivity.startPreview(holder.scanActivity);
				}
				return;
			}
			default: {
				// Forwards the list as a successful result.
				((ResultCallback) owner).onResult(true, (List) data);
				return;
			}
		}
	}
}
