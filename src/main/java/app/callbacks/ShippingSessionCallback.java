/*
 * Passes a shipping result and the session record to a ShippingSessionRunnable on the fragment's
 * UI thread.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import app.listeners2.ResultCallback2;
import models.UserRecord;

public final class ShippingSessionCallback implements ResultCallback2 {
  public final CommonShippingFragment fragment;

  public final UserRecord session;

  @Override
  public final void onResult(boolean success, Object[] objects) {
    // The fragment must still be attached, because getActivity() is used here without a null
    // check.
    fragment.getActivity().runOnUiThread(new ShippingSessionRunnable(fragment, success, session, objects));
  }

  public ShippingSessionCallback(CommonShippingFragment fragment, UserRecord session) {
    this.fragment = fragment;
    this.session = session;
  }
}
