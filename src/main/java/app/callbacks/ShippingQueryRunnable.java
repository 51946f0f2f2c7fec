package app.callbacks;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.AppUtils;
import app.listeners2.MutationResultHandler;
import attributes.OrderMutation;
import models.UserRecord;
import shop.Order;

/**
 * Applies the result of making a checkout from the basket, which the shipping step does first when
 * there is none: on success the form's address (request) is set on the new checkout, whose result
 * goes to ShippingRequestCallback with the query and session; on failure the storefront's message
 * (or the generic error) is shown.
 */
public final class ShippingQueryRunnable implements Runnable {
  public final CommonShippingFragment fragment;

  public final String query;

  public final boolean success;

  public final Order.AddressInput request;

  public final String tag;

  public final UserRecord session;

  public final Object[] args;

  @Override
  public final void run() {
    if (success) {
      graph.Order.Operation mutation = graph.Order.operation(AppUtils.directives(), new OrderMutation(request));
      BelritoApplication.instance.graphClient().mutateGraph(mutation).e(new MutationResultHandler(mutation,
          new ShippingRequestCallback(fragment, request, query, session)));
    } else {
      fragment.showError(args);
    }
  }

  public ShippingQueryRunnable(CommonShippingFragment fragment, String query, boolean success,
                        Order.AddressInput request, String tag, UserRecord session, Object[] args) {
    this.fragment = fragment;
    this.query = query;
    this.success = success;
    this.request = request;
    this.tag = tag;
    this.session = session;
    this.args = args;
  }
}
