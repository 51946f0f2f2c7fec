package app.callbacks4;

import android.content.Intent;
import android.view.View;

import app.checkout.AnalyticsManager;
import app.checkout.AppUtils;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.BelritoBaseActivity;

/** Click handlers for {@code CommonChooseAdressActivity} and
 *  {@code CommonLoginActivity}. */
public final class AddressClickHandler implements View.OnClickListener {

	public final int actionId;
	public final Object target;

	/**
	 * Any BelritoBaseActivity is accepted, but id 0 needs a CommonChooseAdressActivity and any
	 * other id a CommonLoginActivity.
	 */
	public AddressClickHandler(BelritoBaseActivity activity, int actionId) {
		this.actionId = actionId;
		this.target = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (actionId) {
			case 0: {
				// CommonChooseAdressActivity — "New address": open the address creation screen
				CommonChooseAdressActivity activity = (CommonChooseAdressActivity) target;
				Intent intent = new Intent(activity, AppUtils.getActivityClass(
						"checkout",
						false))
						.putExtra("from", "addressCreate");
				// Only when opened from the account screen: logs address_create and marks the
				// intent. A null from skips both.
				if (activity.from != null && activity.from.equals("MY_ACCOUNT")) {
					AnalyticsManager
							.getInstance().logEvent("address_create",
									null);
					intent.putExtra("fromAccount", true);
				}
				activity.startActivity(intent);
				return;
			}
			default: {
				// CommonLoginActivity — go back
				((CommonLoginActivity) target).onBackPressed();
				return;
			}
		}
	}
}
