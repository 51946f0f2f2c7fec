/*
 * Handles a cart protection update result on the basket screen.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import app.listeners2.ResultCallback;

import flags.FeatureFlags;

import res.StringRes;

public final class CartUpdateCallback implements ResultCallback {

	public final CommonBasketActivity activity;

	public CartUpdateCallback(CommonBasketActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean success, Object[] rest) {
		// Success hands the payload to BasketUpdateTask with mode 1 on the UI thread.
		if (success) {
			activity.runOnUiThread(
					new com.facebook.login.BasketUpdateTask(activity, rest, 1));
		} else {
			// On failure, a current feature flag's id becomes the protection id and the basket and
			// protection view reload. Whether or not a flag exists, the protection layout is
			// hidden and the no-coverage text is shown.
			if (FeatureFlags.getCurrent() != null) {
				BelritoApplication.instance.setProtectionId(FeatureFlags.getCurrent().getId());
				activity.reloadBasket();
				activity.protectionView.refresh();
			}
			activity.protectionLayout.setVisibility(View.GONE);
			activity.protectionText.setText(activity.getResources().getString(
					StringRes.cart_protection_no_coverage));
		}
	}
}
