/*
 * Passes a shipping result to a ShippingRequestRunnable on the fragment's UI thread, along with
 * the address input, query string and session record.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import app.listeners2.ResultCallback2;
import models.UserRecord;
import shop.Order;

public final class ShippingRequestCallback implements ResultCallback2 {
  public final CommonShippingFragment fragment;

  public final Order.AddressInput request;

  public final String query;

  public final UserRecord session;

  @Override
  public final void onResult(boolean success, Object[] objects) {
    // The fragment must still be attached, since getActivity() is not null-checked before
    // runOnUiThread.
    fragment.getActivity().runOnUiThread(new ShippingRequestRunnable(fragment, success, request, query, session, objects));
  }

  public ShippingRequestCallback(CommonShippingFragment fragment, Order.AddressInput request, String query,
                          UserRecord session) {
    this.fragment = fragment;
    this.request = request;
    this.query = query;
    this.session = session;
  }
}
