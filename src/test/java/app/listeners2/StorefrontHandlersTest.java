/*
 * Runs three checkout handlers against the storefront replacement reached through StorefrontCalls:
 * a paged collection query, CheckoutByIdCallback and AddGiftCardCallback. Each handler gets the
 * result of a real send and reports through callback, whose entries land in results in call order.
 * Each handler's effect is read back from BelritoApplication.instance.checkout and from the stored
 * gift cards.
 */
package app.listeners2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belrito.BelritoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import aa.o_2;
import app.model.GiftCard;
import app.util.builder.LineItemFields;

@RunWith(RobolectricTestRunner.class)
public class StorefrontHandlersTest {
    private final StorefrontCalls storefront = new StorefrontCalls();
    private final List<Object[]> results = new ArrayList<>();
    /**
     * Stores the success flag, plus the first data item when one came, so a refusal with a message
     * reads as {false, message}.
     */
    private final ResultCallback2 callback = (success, data) -> results.add(data.length > 0 ? new Object[] {success, data[0]} : new Object[] {success});

    @Test
    public void aCollectionsProductsComeInPagesInTheSortOrder() throws Exception {
        LineItemFields first = products(null);
        assertEquals(Arrays.asList("Linen Shirt", "Wool Scarf", "Canvas Tote"), titles(first));
        // With a page size of three and four matching products, n() on the first page's paging is
        // true and on the second page false.
        assertEquals(true, first.getPaging().n());
        // The cursor of the third and last item of the first page is where the second request
        // starts.
        String cursor = ((LineItemFields) first.getItems().get(2)).getCursor();
        LineItemFields second = products(cursor);
        assertEquals(Arrays.asList("Gift Wrap"), titles(second));
        assertEquals(false, second.getPaging().n());
    }

    @Test
    public void aCheckoutFetchedByIdBecomesCurrentAndAnUnknownIdClearsIt() throws Exception {
        checkoutById("gid://shopify/Checkout/c100");
        assertEquals("gid://shopify/Checkout/c100", BelritoApplication.instance.checkout.getId().value);
        // The second lookup must replace the current checkout with null, not keep the first one.
        checkoutById("gid://shopify/Checkout/unknown");
        assertNull(BelritoApplication.instance.checkout);
        assertArrayEquals(new Object[] {true}, results.get(0));
        assertArrayEquals(new Object[] {false}, results.get(1));
    }

    @Test
    public void anAppendedGiftCardLowersThePaymentDueAndAnUnknownCodeIsRefused() throws Exception {
        LineItemFields created = storefront.data(o_2.d("", mutation -> mutation.a.append(
                "checkoutCreate(input:{lineItems:[{variantId:\"gid://shopify/ProductVariant/2001\",quantity:1}]}){checkout{id,totalPrice{amount},paymentDue{amount}}}")));
        // The gift card handler works on the current checkout, so one is created and set first.
        BelritoApplication.instance.setCheckout(((LineItemFields) created.get("checkoutCreate")).getCheckout());

        appendGiftCard("GIFT-25-ABCD");
        assertEquals(true, results.get(0)[0]);
        // compareTo ignores scale, so 44.0 against 44.00 would still match; the total stays 44.00
        // while the amount due ends at 19.00.
        assertEquals(0, new BigDecimal("44.00").compareTo(BelritoApplication.instance.checkout.getTotalPrice().n()));
        assertEquals(0, new BigDecimal("19.00").compareTo(BelritoApplication.instance.checkout.getPaymentDue().n()));
        GiftCard saved = io.realm.m0_2.V().where(GiftCard.class).equalTo("id", "gid://shopify/AppliedGiftCard/9001").findFirst();
        assertEquals("GIFT-25-ABCD", saved.code);

        appendGiftCard("NO-SUCH-CARD");
        assertArrayEquals(new Object[] {false, "Gift card was not found"}, results.get(1));
        // A refused code leaves the amount due where the first card put it.
        assertEquals(0, new BigDecimal("19.00").compareTo(BelritoApplication.instance.checkout.getPaymentDue().n()));
    }

    private LineItemFields products(String after) throws Exception {
        // Asks for three products after the given cursor, in price order; a null cursor starts at
        // the first page.
        o_2.fa_2 query = o_2.c("", new CollectionProductsQuery("gid://shopify/Collection/303", 3, after, true, o_2.e9_2.PRICE));
        return storefront.data(query).getNode().getProducts();
    }

    private static List<String> titles(LineItemFields page) {
        List<String> titles = new ArrayList<>();
        for (Object edge : page.getItems()) titles.add(((LineItemFields) edge).getNode().getTitle());
        return titles;
    }

    private void checkoutById(String id) throws Exception {
        // The node query is written by hand into root.a: the lookup by id, then the checkout
        // fields, with the final two braces closing the two opened.
        o_2.fa_2 query = o_2.c("", root -> {
            root.b("node");
            root.a.append("(id:");
            da.g_2.a(root.a, id);
            root.a.append("){");
            new o_2.y7_2(root.a).c("Checkout");
            new CheckoutFieldsWriter().writeFields(new app.graph.Order.FieldsWriter(root.a));
            root.a.append("}}");
        });
        new CheckoutByIdCallback(query, callback).invoke(storefront.send(query));
    }

    private void appendGiftCard(String code) throws Exception {
        // The same list goes to the mutation writer and to the callback, so both work from the
        // same codes.
        ArrayList<String> codes = new ArrayList<>(Arrays.asList(code));
        app.api.Order.MutationRequest mutation = o_2.d("", new CheckoutMutationWriter(codes, 1));
        new AddGiftCardCallback(mutation, callback, codes).invoke(storefront.send(mutation));
    }
}
