package app.listeners2;

import app.util.builder.LineItemFields;

/**
 * Any storefront call: the callback hears true with the answer's data, or false with the
 * storefront's message.
 */
public final class ExecuteCallback extends GraphAnswerCallback {
    public final ResultCallback2 callback;

    public ExecuteCallback(graph.Order.Operation operation, ResultCallback2 callback) {
        super(operation, "execute");
        this.callback = callback;
    }

    @Override
    protected void onData(Object answer, LineItemFields data) {
        callback.onResult(true, data);
    }

    @Override
    protected void onFailure(String message) {
        callback.onResult(false, message);
    }
}
