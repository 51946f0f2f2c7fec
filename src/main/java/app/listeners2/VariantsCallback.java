package app.listeners2;

import app.util.builder.LineItemFields;

/**
 * Two answers, chosen by constructor argument order. (callback, query) sets kind 0: the variants
 * of a node query, which the callback hears with true. (operation, callback) sets kind 1: a
 * checkout update, whose checkout becomes the current one.
 */
public final class VariantsCallback extends GraphAnswerCallback {
    public final int kind;
    public final ResultCallback2 callback;

    public VariantsCallback(ResultCallback2 callback, graph.Order.Query query) {
        super(query, "getVariants");
        this.kind = 0;
        this.callback = callback;
    }

    public VariantsCallback(graph.Order.Operation operation, ResultCallback2 callback) {
        super(operation, "updateCheckout");
        this.kind = 1;
        this.callback = callback;
    }

    @Override
    protected void onData(Object answer, LineItemFields data) {
        if (kind == 0) {
            callback.onResult(true, data.get("nodes"));
        } else {
            takeCheckout(answer, data, callback);
        }
    }

    @Override
    protected void onFailure(String message) {
        callback.onResult(false, message);
    }
}
