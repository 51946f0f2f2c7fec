package app.listeners2;

import app.util.builder.LineItemFields;

/**
 * Whether the checkout was completed: the callback hears true with the checkout once it has a
 * completion time, else false.
 */
public final class OrderCallback extends GraphAnswerCallback {
    public final ResultCallback2 callback;

    public OrderCallback(graph.Order.Query query, ResultCallback2 callback) {
        super(query, "getOrder");
        this.callback = callback;
    }

    @Override
    protected void onData(Object answer, LineItemFields data) {
        LineItemFields checkout = (LineItemFields) data.get("node");
        if (checkout != null && checkout.get("completedAt") != null) {
            callback.onResult(true, checkout);
        } else {
            callback.onResult(false);
        }
    }

    @Override
    protected void onFailure(String message) {
        callback.onResult(false, message);
    }
}
