package app.callbacks;

import android.app.Activity;

import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.AnalyticsEvents;
import models.UserRecord;
import shop.Order;

/**
 * Applies the result of adding an address to the customer's address book from the address form.
 * On success args[0] is the new Order.Address: the address-created events are tracked for the
 * session's customer and the form closes with RESULT_OK; on failure the storefront's message (or
 * the generic error) is shown.
 */
public final class ShippingErrorRunnable implements Runnable {
  public final CommonShippingFragment fragment;

  public final boolean success;

  public final UserRecord session;

  public final Object[] args;

  @Override
  public final void run() {
    if (success) {
      AnalyticsEvents.getInstance().trackAddressCreated(session.getShopifyId());
      AnalyticsEvents.getInstance().trackAddressCreatedEvent((Order.Address) args[0]);
      fragment.hostActivity.setResult(Activity.RESULT_OK);
      fragment.hostActivity.finish();
    } else {
      fragment.showError(args);
    }
  }

  public ShippingErrorRunnable(CommonShippingFragment fragment, boolean success, UserRecord session,
                        Object[] args) {
    this.fragment = fragment;
    this.success = success;
    this.session = session;
    this.args = args;
  }
}
