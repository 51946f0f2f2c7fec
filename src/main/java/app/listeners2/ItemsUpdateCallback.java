package app.listeners2;

/**
 * The checkout made with the basket's lines becomes the current one; the callback hears whether it
 * did.
 */
public final class ItemsUpdateCallback extends CheckoutAnswerCallback {
    public ItemsUpdateCallback(graph.Order.Operation operation, ResultCallback callback) {
        super(operation, "updateLineItems", callback);
    }
}
