package app.listeners2;

import app.util.builder.LineItemFields;

/**
 * The collection queried by handle: the callback hears true with it, or false when the store has
 * none of that handle.
 */
public final class HandleCallback extends GraphAnswerCallback {
    public final ResultCallback2 callback;

    public HandleCallback(graph.Order.Query query, ResultCallback2 callback) {
        super(query, "getCollectionByHandle");
        this.callback = callback;
    }

    @Override
    protected void onData(Object answer, LineItemFields data) {
        Object collection = data.get("collection");
        if (collection == null) {
            onFailure(null);
        } else {
            callback.onResult(true, collection);
        }
    }

    @Override
    protected void onFailure(String message) {
        callback.onResult(false, message);
    }
}
