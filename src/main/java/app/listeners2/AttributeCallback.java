package app.listeners2;

/**
 * The checkout with its changed attributes becomes the current one; the callback hears whether it
 * did.
 */
public final class AttributeCallback extends CheckoutAnswerCallback {
    public AttributeCallback(ResultCallback2 callback) {
        super("", "checkoutAttributesUpdateV2", callback);
    }
}
