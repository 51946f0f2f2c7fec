/*
 * Handles the result of the Shopify gift-card append mutation and reports the outcome through a
 * ResultCallback2. Each of these answers false: a failed call, a payload with GraphQL errors,
 * checkout user errors or any exception while handling success. Each is logged through
 * CheckoutErrorReporterKt, and the first error message is passed on where one exists. On success
 * the shared checkout's payment due, total price and applied gift cards are replaced from the
 * returned checkout. The cards are then mapped against appliedCards and passed to the local store,
 * and the callback gets true with the append payload.
 */
package app.listeners2;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.List;

import app.checkout.JsonMapper;
import app.graphql.Order;
import app.graphql.Result;
import app.model.GiftCard;
import app.util.builder.GraphError;
import app.util.builder.LineItemFields;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddGiftCardCallback implements Function1 {
    public final Order.Operation client;
    public final ResultCallback2 callback;
    public final ArrayList appliedCards;

    public AddGiftCardCallback(Order.Operation client, ResultCallback2 callback, ArrayList appliedCards) {
        this.client = client;
        this.callback = callback;
        this.appliedCards = appliedCards;
    }

    @Override
    public Object invoke(Object o) {
        final Order.Operation client = this.client;
        final ResultCallback2 callback = this.callback;
        final ArrayList appliedCards = this.appliedCards;
        Result result = (Result) o;
        if (result instanceof Result.Success) {
            try {
                Result.Success response = (Result.Success) result;
                // Only the first GraphQL error's message reaches the callback. If that list were
                // empty, get(0) would throw and the catch below would answer false with no
                // message.
                if (response.payload.hasErrors) {
                    CheckoutErrorReporterKt.reportInvalidResponse(client, result, "Shopify", "addGiftCard", null);
                    callback.onResult(false, ((GraphError) response.payload.errors.get(0)).message);
                } else {
                    Order.MutationRoot mutation = (Order.MutationRoot) response.payload.data;
                    // User errors come back inside the mutation payload rather than as GraphQL
                    // errors, so a payload with no GraphQL errors can still be a rejected gift
                    // card.
                    if (!((List) mutation.getGiftCardAppendPayload().get("checkoutUserErrors")).isEmpty()) {
                        CheckoutErrorReporterKt.reportInvalidResponse(client, result, "Shopify", "addGiftCard", null);
                        callback.onResult(false, ((Order.UserError) ((List) mutation.getGiftCardAppendPayload().get("checkoutUserErrors")).get(0)).getMessage());
                    } else {
                        Order.GiftCardPayload appendPayload = mutation.getGiftCardAppendPayload();
                        BelritoApplication.instance.checkout.setPaymentDue(appendPayload.getCheckout().getPaymentDue());
                        BelritoApplication.instance.checkout.setTotalPrice(appendPayload.getCheckout().getTotalPrice());
                        LineItemFields checkout = BelritoApplication.instance.checkout;
                        List<Order.AppliedGiftCard> appliedGiftCards = appendPayload.getCheckout().getAppliedGiftCards();
                        // The applied cards go straight into localData under the key from getKey,
                        // not through a setter like the payment due and total above.
                        checkout.localData.put(checkout.getKey("appliedGiftCards"), appliedGiftCards);
                        ArrayList<GiftCard> giftCards = JsonMapper.toGiftCards(appendPayload.getCheckout().getAppliedGiftCards(), appliedCards);
                        io.realm.m0_2 realm = io.realm.m0_2.V();
                        if (realm.J()) {
                            realm.i();
                        }
                        // The same J, i, beginTransaction, T, i, close sequence appears in
                        // PagesFetchTask. callback.onResult(true) runs only after close returns,
                        // so an exception from the store skips it.
                        realm.beginTransaction();
                        for (GiftCard gf : giftCards) {
                            realm.T(gf);
                        }
                        realm.i();
                        realm.close();
                        callback.onResult(true, appendPayload);
                    }
                }
            } catch (Exception ex) {
                // Any exception from the casts, the map lookups or the store calls ends here, and
                // the callback gets false with no message.
                CheckoutErrorReporterKt.reportInvalidResponse(client, result, "Shopify", "addGiftCard", null);
                callback.onResult(false);
            }
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(client, result, "Shopify", "addGiftCard", null);
            // This branch sits outside the try, so only the Success handling is covered by the
            // catch above.
            Result.Failure response = (Result.Failure) result;
            callback.onResult(false, response.error.getMessage());
        }
        return Unit.INSTANCE;
    }
}
