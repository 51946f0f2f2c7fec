/*
 * Turns a fetched address into an address mutation, and relays search-screen dialog results to a
 * UI thread. Both fields are untyped and change meaning with the entry point. For onResult they
 * hold a CommonChooseAdressActivity and the address name string. For onToggled they hold a
 * SearchRecentAndPopularFragments.Tab.DialogCallback and an AlertDialog. A successful onResult
 * enqueues the mutation with a MutationResultHandler that reports to an AddressSaveCallback built
 * from the same activity and name, so saving carries on there.
 */
package app.callbacks4;

import android.app.AlertDialog;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;

import shopgraph.MutationCall;
import shopgraph.Order;
import shopgraphimpl.MutationCallImpl;

import app.checkout.FlagCallback;
import app.listeners2.MutationResultHandler;
import app.listeners2.ResultCallback2;
import app.listeners2.ShopifyCheckoutApi;

import errortasks.ResultErrorRunnable;
import searchtasks.DialogResultRunnable;

/** Copies a fetched address into an address input and sends it as a
 *  mutation; also relays dialog results of the search screen. */
public final class AddressCreateCallback
		implements ResultCallback2, FlagCallback {

	public final Object activity;
	public final Object dialog;

	public AddressCreateCallback(Object activity, Object dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onResult(boolean success, Object... rest) {
		// CommonChooseAdressActivity — address loaded
		CommonChooseAdressActivity a = (CommonChooseAdressActivity) activity;
		// In this path the dialog field carries the address name, which is handed on unchanged to
		// AddressSaveCallback.
		String addressName = (String) dialog;
		if (success) {
			// On success rest[0] must be the Order.Address; its ten fields are copied one by one
			// into a fresh AddressInput.
			Order.Address addr = (Order.Address) rest[0];
			AddressSaveCallback saveCallback = new AddressSaveCallback(a, addressName);
			Order.AddressInput input = new Order.AddressInput();
			input.setAddress1(addr.getAddress1());
			input.setAddress2(addr.getAddress2());
			input.setCity(addr.getCity());
			input.setCountry(addr.getCountry());
			input.setCompany(addr.getCompany());
			input.setFirstName(addr.getFirstName());
			input.setLastName(addr.getLastName());
			input.setProvince(addr.getProvince());
			input.setZip(addr.getZip());
			input.setPhone(addr.getPhone());
			graph.Order.Operation mutation = ShopifyCheckoutApi.buildCheckoutMutation(input);
			MutationCall call = BelritoApplication.instance.getGraphClient().mutate(mutation);
			MutationResultHandler handler = new MutationResultHandler(mutation, saveCallback);
			((MutationCallImpl) call).enqueue(handler);
		} else {
			// A failure shows its error through ResultErrorRunnable with mode 3, posted to the
			// activity's UI thread with the payload unchanged.
			a.runOnUiThread(new ResultErrorRunnable(a, rest, 3));
		}
	}

	@Override
	public void onToggled(boolean success) {
		// SearchRecentAndPopularFragments dialog result
		SearchRecentAndPopularFragments.Tab.DialogCallback c = (SearchRecentAndPopularFragments.Tab.DialogCallback) activity;
		// Here the fields hold the dialog callback and the AlertDialog; the result is posted to
		// the UI thread of the activity that hosts the callback's tab.
		AlertDialog dialog = (AlertDialog) this.dialog;
		((BelritoBaseActivity) c.tab.host.getHostActivity()).runOnUiThread(new DialogResultRunnable(
				c, dialog, success));
	}
}
