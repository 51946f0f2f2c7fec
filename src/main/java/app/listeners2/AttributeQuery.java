/*
 * Writes the mutation that sets one custom attribute on the current checkout.
 * CheckoutPayloadWriter supplies the checkout id and, after the arguments, the fields asked back.
 */
package app.listeners2;

import aa.o_2;

/**
 * Writes checkoutAttributesUpdateV2: the current checkout gets the custom attribute.
 */
public final class AttributeQuery implements o_2.w7_2 {
    public final String key;
    public final String value;

    public AttributeQuery(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void e(o_2.v7_2 mutation) {
        mutation.b("checkoutAttributesUpdateV2");
        mutation.a.append("(checkoutId:");
        CheckoutPayloadWriter.appendCheckoutId(mutation.a);
        // Only one key/value pair is sent, as a one-element customAttributes list.
        mutation.a.append(",input:{customAttributes:[{key:");
        da.g_2.a(mutation.a, key);
        mutation.a.append(",value:");
        da.g_2.a(mutation.a, value);
        mutation.a.append("}]})");
        // The returned checkout fields must follow the closed argument list, so this call comes
        // last.
        CheckoutPayloadWriter.write(mutation.a);
    }
}
