package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.ScanActivity;

/** Tap handler for the "Your Profile" row in {@code ScanActivity}. */
public class YourProfileClickListener implements View.OnClickListener {

	public final ScanActivity scanner;

	public YourProfileClickListener(ScanActivity scanner) {
		this.scanner = scanner;
	}

	@Override
	public void onClick(View v) {
		// Same pattern as the push and message rows, with only the topic key differing.
		ScanActivity.openTopic(scanner,
				"your_profile");
	}
}
