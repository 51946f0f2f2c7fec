/*
 * Writes the checkoutShippingAddressUpdateV2 field into the mutation's text: the field name, then
 * a parenthesised argument list of the shipping address input and the current checkout id.
 */
package attributes;

import aa.o_2;
import app.listeners2.CheckoutPayloadWriter;

/**
 * Writes checkoutShippingAddressUpdateV2 with the address input for the current checkout.
 */
public final class OrderMutation implements o_2.w7_2 {
    public final graph.Order.AttributesInput input;

    public OrderMutation(graph.Order.AttributesInput input) {
        this.input = input;
    }

    @Override
    public void e(o_2.v7_2 mutation) {
        mutation.b("checkoutShippingAddressUpdateV2");
        mutation.a.append("(shippingAddress:");
        input.a(mutation.a);
        mutation.a.append(",checkoutId:");
        CheckoutPayloadWriter.appendCheckoutId(mutation.a);
        // The closing parenthesis goes on before the write call, so the builder it receives
        // already holds the complete argument list.
        mutation.a.append(')');
        CheckoutPayloadWriter.write(mutation.a);
    }
}
