package app.listeners2;

import app.util.builder.LineItemFields;

/**
 * The checkout with its chosen shipping rate becomes the current one; the callback hears whether it
 * did, with the storefront's message when not.
 */
public final class ShippingRatesCallback extends GraphAnswerCallback {
    public final ResultCallback2 callback;

    public ShippingRatesCallback(graph.Order.Operation operation, ResultCallback2 callback) {
        super(operation, "checkoutShippingLineUpdate");
        this.callback = callback;
    }

    @Override
    protected void onData(Object answer, LineItemFields data) {
        takeCheckout(answer, data, callback);
    }

    @Override
    protected void onFailure(String message) {
        callback.onResult(false, message);
    }
}
