package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.ScanActivity;

/** Tap handler for the "Messages" row in {@code ScanActivity}. */
public class MessageClickListener implements View.OnClickListener {

	public final ScanActivity scanner;

	public MessageClickListener(ScanActivity scanner) {
		this.scanner = scanner;
	}

	@Override
	public void onClick(View v) {
		// Same pattern as the profile and push rows, with only the topic key differing.
		ScanActivity.openTopic(scanner,
				"message");
	}
}
