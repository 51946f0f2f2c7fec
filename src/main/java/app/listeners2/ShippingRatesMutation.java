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
        CheckoutPayloadWriter.writeMutation(mutation, "checkoutShippingLineUpdate", "shippingRateHandle", shippingRateHandle);
    }
}
