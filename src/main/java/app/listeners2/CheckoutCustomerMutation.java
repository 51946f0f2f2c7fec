/*
 * Builds the customerDefaultAddressUpdate mutation text for one access token and address id,
 * selecting the customer's id, its default address id and the customer user errors.
 */
package app.listeners2;

import aa.o_2;

/**
 * Writes customerDefaultAddressUpdate: the saved address becomes the customer's default one.
 */
public final class CheckoutCustomerMutation implements o_2.w7_2 {
    public final String customerAccessToken;
    public final da.e_2 addressId;

    public CheckoutCustomerMutation(String customerAccessToken, da.e_2 addressId) {
        this.customerAccessToken = customerAccessToken;
        this.addressId = addressId;
    }

    @Override
    public void e(o_2.v7_2 mutation) {
        mutation.b("customerDefaultAddressUpdate");
        mutation.a.append("(customerAccessToken:");
        da.g_2.a(mutation.a, customerAccessToken);
        mutation.a.append(",addressId:");
        da.g_2.a(mutation.a, addressId.a);
        // The payload brace opened here stays open past the customer selection so the user errors
        // fall inside it; the last append closes both.
        mutation.a.append("){customer{id,defaultAddress{id}}");
        com.appsflyer.internal.g_2.b(mutation.a, ',', "customerUserErrors", '{', "code");
        mutation.a.append(",field,message}}");
    }
}
