package app.listeners2;

import aa.o_2;

/**
 * Writes checkoutShippingLineUpdate: the current checkout ships with the rate of that handle.
 */
public final class ShippingRatesMutation implements o_2.w7_2 {
    public final String shippingRateHandle;

    public ShippingRatesMutation(String shippingRateHandle) {
        this.shippingRateHandle = shippingRateHandle;
    }

    @Override
    public void e(o_2.v7_2 mutation) {
        mutation.b("checkoutShippingLineUpdate");
        mutation.a.append("(checkoutId:");
        CheckoutPayloadWriter.appendCheckoutId(mutation.a);
        mutation.a.append(",shippingRateHandle:");
        da.g_2.a(mutation.a, shippingRateHandle);
        mutation.a.append(')');
        CheckoutPayloadWriter.write(mutation.a);
    }
}
