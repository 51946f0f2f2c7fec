/*
 * Decides from a GraphResult whether a checkout is complete, and passes one boolean to the
 * callback. True needs a success with no error flag, a present node, and a non-empty
 * orderStatusUrl on that checkout. Error flags and non-success results are also reported as
 * invalid isCheckoutComplete responses. Missing data, a missing node or an empty URL gives false
 * without a report, and no cache is cleared.
 */
package app.listeners2;

import android.text.TextUtils;

import app.graph.GraphResult;
import app.graph.Order;
import app.util.builder.ResponseNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CheckoutCompleteCallback implements Function1 {
  public final Order.QueryBuilder context;
  public final ResultCallback2 callback;

  public CheckoutCompleteCallback(Order.QueryBuilder context, ResultCallback2 callback) {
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
            "isCheckoutComplete",
            null);
        callback.onResult(false);
      } else {
        ResponseNode result = ((GraphResult.Success) request).payload.data;
        if (result != null && ((Order.OrderNode) result).getNode() != null) {
          ResponseNode data =
              (Order.Checkout)
                  ((Order.OrderNode) ((GraphResult.Success) request).payload.data).getNode();
          // TextUtils.isEmpty counts both null and "" as empty, so a checkout without an order
          // status URL reads as incomplete. The String cast throws if the field holds another
          // type.
          if (data != null && !TextUtils.isEmpty((String) data.get("orderStatusUrl"))) {
            callback.onResult(true);
          } else {
            callback.onResult(false);
          }
        } else {
          // Unlike the error branch, missing data or a missing node is not reported as an invalid
          // response.
          callback.onResult(false);
        }
      }
    } else {
      CheckoutErrorReporterKt.reportInvalidResponse(
          context,
          request,
          "Shopify",
          "isCheckoutComplete",
          null);
      callback.onResult(false);
    }
    return Unit.INSTANCE;
  }
}
