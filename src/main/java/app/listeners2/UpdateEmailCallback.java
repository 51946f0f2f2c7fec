/*
 * Handles the email update mutation. Any response without top-level errors reports true, and
 * checkoutUserErrors are not inspected. The checkout is stored on the application instance only
 * when data, emailUpdate and checkout are all present. Error bodies, non-Success results and
 * exceptions each report false with no message, after a report under "updateEmail".
 */
package app.listeners2;

import com.belrito.BelritoApplication;

import app.api.Order;
import app.api.QueryResult;
import app.api.QueryResult.Success;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateEmailCallback implements Function1 {
    public final Order.MutationRequest request;
    public final ResultCallback2 callback;

    public UpdateEmailCallback(Order.MutationRequest mutationRequest, ResultCallback2 resultCallback2) {
        this.request = mutationRequest;
        this.callback = resultCallback2;
    }

    @Override
    public final Object invoke(Object obj) {
        Order.MutationRequest mutationRequest = this.request;
        ResultCallback2 resultCallback2 = this.callback;
        QueryResult response = (QueryResult) obj;
        if (response instanceof Success) {
            try {
                if (((Success) response).body.hasErrors) {
                    CheckoutErrorReporterKt.reportInvalidResponse(mutationRequest, response, "Shopify", "updateEmail", null);
                    resultCallback2.onResult(false);
                } else {
                    // Each level is null-checked. A missing checkout still counts as success but
                    // leaves setCheckout uncalled.
                    if (((Success) response).body.data != null && ((Order.MutationData) ((Success) response).body.data).getEmailUpdate() != null && ((Order.MutationData) ((Success) response).body.data).getEmailUpdate().getCheckout() != null) {
                        BelritoApplication.instance.setCheckout(((Order.MutationData) ((Success) response).body.data).getEmailUpdate().getCheckout());
                    }
                    resultCallback2.onResult(true);
                }
            } catch (Exception e) {
                // An exception thrown anywhere in the try, including one raised inside
                // resultCallback2.onResult, leads to this report and a false result.
                CheckoutErrorReporterKt.reportInvalidResponse(mutationRequest, response, "Shopify", "updateEmail", null);
                resultCallback2.onResult(false);
            }
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(mutationRequest, response, "Shopify", "updateEmail", null);
            resultCallback2.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
