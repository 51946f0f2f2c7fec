/*
 * Handles the result of the Shopify gift-card remove mutation and reports through a
 * ResultCallback2. Each of these is logged and answers false: GraphQL errors, checkout user
 * errors, a failed call or any exception. The first message is passed on where one exists. On
 * success the card matching idWrapper's value is removed through AppConfig. The returned checkout
 * then replaces the application's checkout before the callback gets true.
 */
package app.listeners2;

import com.belrito.BelritoApplication;

import java.util.List;

import app.checkout.AppConfig;
import app.graphql.Order;
import app.graphql.Result;
import app.util.builder.GraphError;
import app.util.builder.IdWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoveGiftCardCallback implements Function1 {
    public final Order.Operation client;
    public final ResultCallback2 callback;
    public final IdWrapper idWrapper;

    public RemoveGiftCardCallback(Order.Operation client, ResultCallback2 callback, IdWrapper idWrapper) {
        this.client = client;
        this.callback = callback;
        this.idWrapper = idWrapper;
    }

    @Override
    public Object invoke(Object o) {
        final Order.Operation client = this.client;
        final ResultCallback2 callback = this.callback;
        final IdWrapper idWrapper = this.idWrapper;
        Result result = (Result) o;
        // Unlike AddGiftCardCallback, the try also covers the non-Success branch, so an exception
        // there is caught too.
        try {
            if (result instanceof Result.Success) {
                Result.Success response = (Result.Success) result;
                if (response.payload.hasErrors) {
                    CheckoutErrorReporterKt.reportInvalidResponse(client, result, "Shopify", "removeGiftCard", null);
                    callback.onResult(false, ((GraphError) response.payload.errors.get(0)).message);
                } else {
                    Order.MutationRoot mutation = (Order.MutationRoot) response.payload.data;
                    if (!((List) mutation.getGiftCardRemovePayload().get("checkoutUserErrors")).isEmpty()) {
                        CheckoutErrorReporterKt.reportInvalidResponse(client, result, "Shopify", "removeGiftCard", null);
                        callback.onResult(false, ((Order.UserError) ((List) mutation.getGiftCardRemovePayload().get("checkoutUserErrors")).get(0)).getMessage());
                    } else {
                        // The local removal uses idWrapper's value, so it must be the ID of the
                        // card the mutation removed.
                        AppConfig.removeGiftCard(idWrapper.value);
                        // The whole checkout from the payload replaces the stored one, whereas the
                        // append path updates only payment due, total and applied cards.
                        BelritoApplication.instance.setCheckout((Order.Cart) mutation.getGiftCardRemovePayload().get("checkout"));
                        callback.onResult(true);
                    }
                }
            } else {
                CheckoutErrorReporterKt.reportInvalidResponse(client, result, "Shopify", "removeGiftCard", null);
                callback.onResult(false, ((Result.Failure) result).error.getMessage());
            }
        } catch (Exception ex) {
            CheckoutErrorReporterKt.reportInvalidResponse(client, result, "Shopify", "removeGiftCard", null);
            callback.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
