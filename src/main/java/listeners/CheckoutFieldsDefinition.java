package listeners;

/**
 * {@link app.listeners2.CheckoutFieldsQuery} under the name the discount writer uses.
 */
public final class CheckoutFieldsDefinition extends app.listeners2.CheckoutFieldsQuery {
}
