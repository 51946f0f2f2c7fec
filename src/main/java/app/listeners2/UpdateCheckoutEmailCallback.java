/*
 * Handles the result of the checkout email update mutation. A clean response stores the returned
 * checkout on the application instance and reports true. Top-level errors, a non-empty
 * checkoutUserErrors list, or a non-Success result are each reported under
 * "updateCheckoutEmailAddress", and the caller gets false with the first error's message as extra
 * data.
 */
package app.listeners2;

import com.belrito.BelritoApplication;

import java.util.List;

import app.api.Order;
import app.api.QueryResult;
import app.api.QueryResult.Success;
import app.response.Entry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateCheckoutEmailCallback implements Function1 {
    public final Order.MutationRequest request;
    public final ResultCallback2 callback;

    public UpdateCheckoutEmailCallback(Order.MutationRequest mutationRequest, ResultCallback2 resultCallback2) {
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
                    CheckoutErrorReporterKt.reportInvalidResponse(mutationRequest, response, "Shopify", "updateCheckoutEmailAddress", null);
                    // Only the first entry of body.errors is passed on. An empty errors list
                    // throws here and lands in the catch, which reports false with no message.
                    resultCallback2.onResult(false, ((Entry) ((Success) response).body.errors.get(0)).message);
                } else if (!((List) ((Order.MutationData) ((Success) response).body.data).getEmailUpdate().get("checkoutUserErrors")).isEmpty()) {
                    CheckoutErrorReporterKt.reportInvalidResponse(mutationRequest, response, "Shopify", "updateCheckoutEmailAddress", null);
                    // User errors are examined only when the body has no top-level errors, and
                    // only the first user error's message is returned.
                    resultCallback2.onResult(false, ((Order.UserError) ((List) ((Order.MutationData) ((Success) response).body.data).getEmailUpdate().get("checkoutUserErrors")).get(0)).getMessage());
                } else {
                    BelritoApplication.instance.setCheckout(((Order.MutationData) ((Success) response).body.data).getEmailUpdate().getCheckout());
                    resultCallback2.onResult(true);
                }
            } catch (Exception e) {
                // Any exception from the branches above, such as null data or a missing
                // emailUpdate, ends here as a false result with no message.
                CheckoutErrorReporterKt.reportInvalidResponse(mutationRequest, response, "Shopify", "updateCheckoutEmailAddress", null);
                resultCallback2.onResult(false);
            }
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(mutationRequest, response, "Shopify", "updateCheckoutEmailAddress", null);
            // Any non-Success result is cast to QueryResult.Failure, and its error's message
            // becomes the extra value.
            resultCallback2.onResult(false, ((QueryResult.Failure) response).error.getMessage());
        }
        return Unit.INSTANCE;
    }
}
