/*
 * Handles the result of fetching a checkout by id, as a Kotlin Function1 that receives a
 * GraphResult. A success with no error flag and a non-null node is stored as the application's
 * current checkout and reported as true. Every other case gives the same three steps, in this
 * order: report the result as an invalid getCheckoutById response, clear the checkout cache, then
 * pass false.
 */
package app.listeners2;

import com.belrito.BelritoApplication;

import app.checkout.AppUtils;
import app.graph.GraphResult;
import app.graph.Order;
import app.util.builder.ResponseNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CheckoutByIdCallback implements Function1 {
  public final Order.QueryBuilder context;
  public final ResultCallback2 callback;

  public CheckoutByIdCallback(Order.QueryBuilder context, ResultCallback2 callback) {
    this.context = context;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object it) {
    Order.QueryBuilder context = this.context;
    ResultCallback2 callback = this.callback;
    GraphResult request = (GraphResult) it;
    if (request instanceof GraphResult.Success) {
      if (((GraphResult.Success) request).payload.error) {
        CheckoutErrorReporterKt.reportInvalidResponse(
            context,
            request,
            "Shopify",
            "getCheckoutById",
            null);
        AppUtils.clearCheckoutCache();
        callback.onResult(false);
      } else {
        ResponseNode result = ((GraphResult.Success) request).payload.data;
        // Data and node must both be non-null. The node is then cast to Order.Checkout, so a node
        // of another type would throw ClassCastException here.
        if (result != null && ((Order.OrderNode) result).getNode() != null) {
          Order.Checkout data =
              (Order.Checkout)
                  ((Order.OrderNode) ((GraphResult.Success) request).payload.data).getNode();
          // The checkout is stored before the callback runs, so the callback can already read it
          // from the application singleton.
          BelritoApplication.instance.setCheckout(data);
          callback.onResult(true);
        } else {
          CheckoutErrorReporterKt.reportInvalidResponse(
              context,
              request,
              "Shopify",
              "getCheckoutById",
              null);
          AppUtils.clearCheckoutCache();
          callback.onResult(false);
        }
      }
    } else {
      CheckoutErrorReporterKt.reportInvalidResponse(
          context,
          request,
          "Shopify",
          "getCheckoutById",
          null);
      AppUtils.clearCheckoutCache();
      callback.onResult(false);
    }
    // Unit.INSTANCE is the empty result that Kotlin's Function1 contract expects from a function
    // with nothing to return.
    return Unit.INSTANCE;
  }
}
