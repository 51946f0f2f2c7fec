package app.listeners2;

import app.util.builder.LineItemFields;

/**
 * The answer to the checkout's shipping address mutation: the checkout becomes the current one and
 * the callback hears true with its shipping address, or false with the storefront's message.
 */
public final class MutationResultHandler extends GraphAnswerCallback {
    public final ResultCallback2 callback;

    public MutationResultHandler(graph.Order.Operation mutation, ResultCallback2 callback) {
        super(mutation, "checkoutShippingAddressUpdateV2");
        this.callback = callback;
    }

    @Override
    protected void onData(Object answer, LineItemFields data) {
        takeCheckout(answer, data, (success, values) -> {
            if (success) {
                callback.onResult(true, ((LineItemFields) values[0]).get("shippingAddress"));
            } else {
                callback.onResult(false, values);
            }
        });
    }

    @Override
    protected void onFailure(String message) {
        callback.onResult(false, message);
    }
}
