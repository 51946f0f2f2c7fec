package app.listeners2;

/**
 * The checkout with its chosen shipping rate becomes the current one; the callback hears whether it
 * did, with the storefront's message when not.
 */
public final class ShippingRatesCallback extends CheckoutAnswerCallback {
    public ShippingRatesCallback(graph.Order.Operation operation, ResultCallback2 callback) {
        super(operation, "checkoutShippingLineUpdate", callback);
    }
}
