package app.listeners2;

import app.util.builder.LineItemFields;

/**
 * The answer to a checkout mutation: its checkout becomes the current one and the callback hears
 * true with it, or false with the storefront's message.
 */
public class CheckoutAnswerCallback extends GraphAnswerCallback {
    public final ResultCallback2 callback;

    public CheckoutAnswerCallback(Object request, String endpoint, ResultCallback2 callback) {
        super(request, endpoint);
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
