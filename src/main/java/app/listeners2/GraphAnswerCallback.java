package app.listeners2;

import java.util.List;

import app.util.builder.LineItemFields;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The storefront's answer to one call of ShopifyCheckoutApi: its data when the storefront answered
 * without errors, else the failure, reported under the call's endpoint name.
 */
public abstract class GraphAnswerCallback implements Function1 {
    public final Object request;
    public final String endpoint;

    protected GraphAnswerCallback(Object request, String endpoint) {
        this.request = request;
        this.endpoint = endpoint;
    }

    @Override
    public final Object invoke(Object answer) {
        if (answer instanceof aa.b_2.b_3 && !((aa.b_2.b_3) answer).a.a && ((aa.b_2.b_3) answer).a.data != null) {
            try {
                onData(answer, ((aa.b_2.b_3) answer).a.data);
                return Unit.INSTANCE;
            } catch (RuntimeException e) {
                answer = e.getMessage();
            }
        }
        CheckoutErrorReporterKt.reportInvalidResponse(request == null ? "" : request, answer, "Shopify", endpoint, null);
        onFailure(answer instanceof aa.b_2.b_3 && !((aa.b_2.b_3) answer).a.c.isEmpty()
                ? String.valueOf(((aa.b_2.b_3) answer).a.c.get(0)) : null);
        return Unit.INSTANCE;
    }

    /** Handles the answer's data; a missing field throws and counts as a failure. */
    protected abstract void onData(Object answer, LineItemFields data);

    /** Handles a failed call, with the storefront's first error message if it gave one. */
    protected abstract void onFailure(String message);

    /** The first user error's message of a mutation's payload, or null when it has none. */
    public static String userError(LineItemFields payload) {
        for (String field : new String[] {"checkoutUserErrors", "customerUserErrors", "userErrors"}) {
            List errors = (List) payload.get(field);
            if (errors != null && !errors.isEmpty()) {
                return ((LineItemFields) errors.get(0)).getMessage();
            }
        }
        return null;
    }

    /** The payload of a mutation's answer: the value of its one root field. */
    public static LineItemFields payload(LineItemFields data) {
        return (LineItemFields) data.responseData.values().iterator().next();
    }

    /**
     * The checkout of a checkout mutation's payload becomes the current one and the callback hears
     * true with it; a user error is reported and the callback hears false with its message.
     */
    protected final void takeCheckout(Object answer, LineItemFields data, ResultCallback2 callback) {
        LineItemFields payload = payload(data);
        String error = userError(payload);
        if (error != null) {
            CheckoutErrorReporterKt.reportInvalidResponse(request == null ? "" : request, answer, "Shopify", endpoint, null);
            callback.onResult(false, error);
        } else {
            app.graph.Order.Checkout checkout = (app.graph.Order.Checkout) payload.get("checkout");
            com.belrito.BelritoApplication.instance.setCheckout(checkout);
            callback.onResult(true, checkout);
        }
    }
}
