package app.callbacks;

import android.app.Activity;

import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.AnalyticsEvents;
import models.UserRecord;

/**
 * Applies the result of changing an address of the customer's address book from the address form:
 * on success the address-edited event is tracked for the session's customer and the form closes
 * with RESULT_OK; on failure the storefront's message (or the generic error) is shown.
 */
public final class ShippingSessionRunnable implements Runnable {
  public final CommonShippingFragment fragment;

  public final boolean success;

  public final UserRecord session;

  public final Object[] args;

  @Override
  public final void run() {
    if (success) {
      AnalyticsEvents.getInstance().trackAddressEdited(session.getShopifyId());
      fragment.hostActivity.setResult(Activity.RESULT_OK);
      fragment.hostActivity.finish();
    } else {
      fragment.showError(args);
    }
  }

  public ShippingSessionRunnable(CommonShippingFragment fragment, boolean success, UserRecord session,
                          Object[] args) {
    this.fragment = fragment;
    this.success = success;
    this.session = session;
    this.args = args;
  }
}
