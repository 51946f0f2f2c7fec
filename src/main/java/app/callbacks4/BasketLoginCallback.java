/*
 * After a login result, resumes the basket; it ignores both arguments and acts only on the
 * application's cart state.
 */
package app.callbacks4;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import app.listeners2.ResultCallback;

import java.util.Set;

public final class BasketLoginCallback implements ResultCallback {

	public final CommonBasketActivity activity;

	public BasketLoginCallback(CommonBasketActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean success, Object[] rest) {
		// When the cart isn't ready, whichever id the stored set yields first goes to
		// handleCartItem; a non-null set must also be non-empty, since get() on an empty Optional
		// throws. Otherwise the basket and summary are refreshed.
		if (!BelritoApplication.instance.isCartReady()) {
			Set<String> ids = BelritoApplication.instance.getCartItemIds();
			if (ids != null) {
				activity.handleCartItem(ids.stream().findFirst().get(), true);
			}
		} else {
			activity.refreshBasket();
			activity.updateSummary();
		}
	}
}
