package app.listeners2;

import app.util.builder.LineItemFields;

/**
 * The customer's default address set: the callback hears true with the customer, or false with
 * the storefront's message.
 */
public final class StatusCallback extends GraphAnswerCallback {
    public final ResultCallback2 callback;
    public final int count;

    public StatusCallback(graph.Order.Operation operation, ResultCallback2 callback, int count) {
        super(operation, "customerDefaultAddressUpdate");
        this.callback = callback;
        this.count = count;
    }

    @Override
    protected void onData(Object answer, LineItemFields data) {
        LineItemFields payload = payload(data);
        String error = userError(payload);
        if (error != null) {
            onFailure(error);
        } else {
            callback.onResult(true, payload.get("customer"));
        }
    }

    @Override
    protected void onFailure(String message) {
        callback.onResult(false, message);
    }
}
