package app.listeners2;

/**
 * The checkout's selection after a change, under the name the mutation writers use: the fields
 * CheckoutFieldsWriter selects.
 */
public class CheckoutFieldsQuery implements aa.o_2.n2_2 {
    @Override
    public void a(aa.o_2.m2_2 checkout) {
        new CheckoutFieldsWriter().writeFields(checkout);
    }
}
