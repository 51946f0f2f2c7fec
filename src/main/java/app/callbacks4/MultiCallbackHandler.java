/*
 * Serves as a result callback and a query definition for one target, with actionId choosing the
 * target type. Id 0 is a choose-address activity, 1 a login activity, and any other id a shipping
 * fragment. attachListener adds a query node named by target, so for query use the target must be
 * a String.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import shopgraph.Order;

import app.listeners2.ResultCallback;
import app.search.AddressQueryWriter;

import java.util.List;

/** Several callbacks sharing one receiver: implements both
 *  {@code ResultCallback2} and {@code Order.QueryDefinition}.
 *  {@link #actionId} picks the behaviour. */
public final class MultiCallbackHandler implements ResultCallback, Order.QueryDefinition {

	public final int actionId;
	public final Object target;

	public MultiCallbackHandler(Object target, int actionId) {
		this.actionId = actionId;
		this.target = target;
	}

	@Override
	public void onComplete(boolean success, Object[] rest) {
		switch (actionId) {
			case 0: {
				// CommonChooseAdressActivity — address fetch result
				CommonChooseAdressActivity activity = (CommonChooseAdressActivity) target;
				// A null payload counts as failure, and onAddressLoadFailed is then called
				// directly, not through runOnUiThread.
				if (success && rest != null) {
					activity.runOnUiThread(
							new DispatchRunnable(activity, rest, 0));
				} else {
					activity.onAddressLoadFailed();
				}
				return;
			}
			case 1: {
				// CommonLoginActivity
				final CommonLoginActivity activity = (CommonLoginActivity) target;
				activity.runOnUiThread(new LoginResultRunnable(activity, success));
				return;
			}
			default: {
				// CommonShippingFragment — shipping option selection
				CommonShippingFragment fragment = (CommonShippingFragment) target;
				// rest[0] is read only on success because of the short-circuit; the first shipping
				// option is selected. An empty list or a failure posts NoShippingRateTask with
				// mode 3, skipped when the fragment is no longer attached to an activity.
				if (success && !((List<Order.ShippingOption>) rest[0]).isEmpty()) {
					fragment.selectShippingOption(((List<Order.ShippingOption>) rest[0]).get(0));
				} else if (fragment.getActivity() != null) {
					fragment.getActivity().runOnUiThread(new com.appsflyer.internal.NoShippingRateTask(
							fragment, rest, 3));
				}
				return;
			}
		}
	}

	@Override
	public void attachListener(Order.QueryRoot q) {
		q.addNode((String) target, AddressQueryWriter.third);
	}
}
