/*
 * Writes a checkoutCustomerAssociateV2 mutation whose customerAccessToken argument is the token
 * given at construction, leaving the field text to CheckoutPayloadWriter.writeMutation.
 */
package mutations;

import aa.o_2;
import app.listeners2.CheckoutPayloadWriter;

/**
 * Writes checkoutCustomerAssociateV2 for the current checkout and the customer's access token.
 */
public final class CustomerAssociateDefinition implements o_2.w7_2 {
    /**
     * Final, so each instance always writes the one token it was built with.
     */
    public final String customerAccessToken;

    public CustomerAssociateDefinition(String customerAccessToken) {
        this.customerAccessToken = customerAccessToken;
    }

    @Override
    public void e(o_2.v7_2 mutation) {
        CheckoutPayloadWriter.writeMutation(mutation, "checkoutCustomerAssociateV2", "customerAccessToken", customerAccessToken);
    }
}
