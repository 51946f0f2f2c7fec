package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.ScanActivity;

/** Tap handler for the "Push Notifications" row in {@code ScanActivity}. */
public class PushNotificationClickListener implements View.OnClickListener {

	public final ScanActivity scanner;

	public PushNotificationClickListener(ScanActivity scanner) {
		this.scanner = scanner;
	}

	@Override
	public void onClick(View v) {
		// Same pattern as the profile and message rows, with only the topic key differing.
		ScanActivity.openTopic(scanner,
				"push_notification");
	}
}
