/*
 * Continues after an address mutation, or relays a product customisation result. For onResult the
 * fields hold a CommonChooseAdressActivity and the address name. For onFinished they hold a
 * CustomizeProductDetailActivity and the next BooleanCallback, so one instance fits only one of
 * the two paths.
 */
package app.callbacks4;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.BelritoBaseActivity;

import shopgraph.Order;

import addresstasks.AddressCheckoutTask;

import app.checkout.BooleanCallback;
import app.listeners2.ResultCallback2;
import app.listeners2.ShopifyCheckoutApi;

/** Result callback after an address is saved, and completion callback
 *  for the product customisation screen. */
public final class AddressSaveCallback
		implements ResultCallback2, BooleanCallback {

	public final Object activity;
	public final Object addressName;

	public AddressSaveCallback(BelritoBaseActivity activity, Object addressName) {
		this.activity = activity;
		this.addressName = addressName;
	}

	@Override
	public void onResult(boolean success, Object... rest) {
		// CommonChooseAdressActivity — after address create/update
		CommonChooseAdressActivity a = (CommonChooseAdressActivity) activity;
		String addressName = (String) this.addressName;
		if (success) {
			// rest[0] must be the saved Order.Address; it is stored in the session before either
			// branch continues.
			BelritoApplication.instance.session.saveAddress((Order.Address) rest[0]);
			if (!a.hasCheckout()) {
				a.finishWithAddress(addressName);
			} else {
				// With a checkout present, the checkout API is reset before an AddressCheckoutTask
				// is enqueued with retry; without one the screen finishes, passing the name back.
				ShopifyCheckoutApi.reset();
				ShopifyCheckoutApi.enqueueWithRetry(a,
						new AddressCheckoutTask(a, addressName));
			}
		} else {
			// Failure posts ActivityResultRunnable with mode 0 to the UI thread.
			a.runOnUiThread(new ActivityResultRunnable(a, rest, 0));
		}
	}

	@Override
	public void onFinished(boolean success) {
		// CustomizeProductDetailActivity
		CustomizeProductDetailActivity a = (CustomizeProductDetailActivity) activity;
		BooleanCallback next = (BooleanCallback) this.addressName;
		a.runOnUiThread(new ProductResultRunnable(a, success, next));
	}
}
