package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import org.greenrobot.eventbus.EventBus;

import events.RefreshEvent;
import models.UserRecord;
import shop.Order;

/**
 * Applies the result of setting the form's address on the checkout: on success the screens showing
 * the shipping part of the order are told to refresh; on failure the storefront's message (or the
 * generic error) is shown.
 */
public final class ShippingRequestRunnable implements Runnable {
  public final CommonShippingFragment fragment;

  public final boolean success;

  public final Order.AddressInput request;

  public final String query;

  public final UserRecord session;

  public final Object[] args;

  @Override
  public final void run() {
    if (success) {
      EventBus.getDefault().post(new RefreshEvent("shipping"));
    } else {
      fragment.showError(args);
    }
  }

  public ShippingRequestRunnable(CommonShippingFragment fragment, boolean success, Order.AddressInput request,
                          String query, UserRecord session, Object[] args) {
    this.fragment = fragment;
    this.success = success;
    this.request = request;
    this.query = query;
    this.session = session;
    this.args = args;
  }
}
