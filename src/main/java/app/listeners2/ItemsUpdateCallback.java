package app.listeners2;

import app.util.builder.LineItemFields;

/**
 * The checkout made with the basket's lines becomes the current one; the callback hears whether it
 * did.
 */
public final class ItemsUpdateCallback extends GraphAnswerCallback {
    public final ResultCallback callback;

    public ItemsUpdateCallback(graph.Order.Operation operation, ResultCallback callback) {
        super(operation, "updateLineItems");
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
