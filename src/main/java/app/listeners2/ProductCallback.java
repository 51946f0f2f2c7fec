/*
 * Reads the getProduct answer's node and gives the callback true with the product when it is
 * there.
 */
package app.listeners2;

import app.util.builder.LineItemFields;

/**
 * The product queried by id: the callback hears true with it, or false.
 */
public final class ProductCallback extends GraphAnswerCallback {
    public final ResultCallback2 callback;

    public ProductCallback(graph.Order.Operation operation, ResultCallback2 callback) {
        super(operation, "getProduct");
        this.callback = callback;
    }

    @Override
    protected void onData(Object answer, LineItemFields data) {
        Object product = data.get("node");
        // A missing node reuses the failure path, so the callback hears false with a null message.
        if (product == null) {
            onFailure(null);
        } else {
            callback.onResult(true, product);
        }
    }

    @Override
    protected void onFailure(String message) {
        callback.onResult(false, message);
    }
}
