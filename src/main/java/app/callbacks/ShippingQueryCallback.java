/*
 * Passes a shipping result to a ShippingQueryRunnable on the fragment's UI thread, along with the
 * query string, address input, tag and session record.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import app.listeners2.ResultCallback2;
import models.UserRecord;
import shop.Order;

public final class ShippingQueryCallback implements ResultCallback2 {
  public final CommonShippingFragment fragment;

  public final String query;

  public final Order.AddressInput request;

  public final String tag;

  public final UserRecord session;

  @Override
  public final void onResult(boolean success, Object[] objects) {
    // The fragment must be attached when this runs. Note that the runnable takes query before
    // success, unlike this constructor's order.
    fragment.getActivity().runOnUiThread(new ShippingQueryRunnable(fragment, query, success, request, tag, session, objects));
  }

  public ShippingQueryCallback(CommonShippingFragment fragment, String query, Order.AddressInput request,
                        String tag, UserRecord session) {
    this.fragment = fragment;
    this.query = query;
    this.request = request;
    this.tag = tag;
    this.session = session;
  }
}
