package app.listeners2;

/**
 * The checkout's selection after a change, under the name the mutation writers use: the fields
 * CheckoutFieldsWriter selects.
 */
public final class CheckoutFieldsQuery {
    public void a(aa.o_2.m2_2 checkout) {
        new CheckoutFieldsWriter().writeFields(checkout);
    }
}
