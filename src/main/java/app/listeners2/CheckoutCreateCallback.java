package app.listeners2;

import app.util.builder.LineItemFields;

/**
 * The checkout created for one variant becomes the current one; the callback hears whether it did,
 * with the storefront's message when not.
 */
public final class CheckoutCreateCallback extends GraphAnswerCallback {
    public final ResultCallback2 callback;

    public CheckoutCreateCallback(ResultCallback2 callback, graph.Order.Operation operation) {
        super(operation, "createCheckout");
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
