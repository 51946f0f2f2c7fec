package app.listeners2;

import app.util.builder.LineItemFields;

/**
 * The checkout with its changed attributes becomes the current one; the callback hears whether it
 * did.
 */
public final class AttributeCallback extends GraphAnswerCallback {
    public final ResultCallback2 callback;

    public AttributeCallback(ResultCallback2 callback) {
        super("", "checkoutAttributesUpdateV2");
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
