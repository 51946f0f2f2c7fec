package app.listeners2;

/**
 * The checkout created for one variant becomes the current one; the callback hears whether it did,
 * with the storefront's message when not.
 */
public final class CheckoutCreateCallback extends CheckoutAnswerCallback {
    public CheckoutCreateCallback(ResultCallback2 callback, graph.Order.Operation operation) {
        super(operation, "createCheckout", callback);
    }
}
