/*
 * Creates a checkout through the storefront replacement, sends an email update mutation for its id
 * and passes the answer to UpdateEmailCallback. The callback must report success and leave the new
 * email on BelritoApplication.instance.checkout.
 */
package app.listeners2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import aa.o_2;
import app.api.Order;
import app.util.builder.LineItemFields;

@RunWith(RobolectricTestRunner.class)
public class UpdateEmailCallbackTest {
    private final StorefrontCalls storefront = new StorefrontCalls();

    @Test
    public void anUpdatedEmailComesBackOnTheCurrentCheckout() throws Exception {
        LineItemFields created = storefront.data(o_2.d("", mutation -> mutation.a.append(
                "checkoutCreate(input:{lineItems:[{variantId:\"gid://shopify/ProductVariant/2001\",quantity:1}]}){checkout{id}}")));
        // The id is read back from the created checkout so the update targets it.
        String id = ((LineItemFields) created.get("checkoutCreate")).getCheckout().getId().value;
        List<Object[]> results = new ArrayList<>();
        Order.MutationRequest update = o_2.d("", mutation -> {
            mutation.a.append("checkoutEmailUpdateV2(checkoutId:");
            da.g_2.a(mutation.a, id);
            // Asking for checkoutUserErrors lets the handler see a refusal; none is expected here.
            mutation.a.append(",email:\"ada.new@example.com\"){checkout{id,email},checkoutUserErrors{code,field,message}}");
        });
        new UpdateEmailCallback(update, (success, data) -> results.add(new Object[] {success})).invoke(storefront.send(update));
        assertArrayEquals(new Object[] {true}, results.get(0));
        // The email is read from the application's checkout rather than from the mutation answer,
        // so this shows the callback replaced it.
        assertEquals("ada.new@example.com", BelritoApplication.instance.checkout.get("email"));
    }
}
