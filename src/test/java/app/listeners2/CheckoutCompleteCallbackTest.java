/*
 * Asks the storefront replacement for a checkout's orderStatusUrl by node id and checks that only
 * a checkout that has one is reported complete.
 */
package app.listeners2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import aa.o_2;

@RunWith(RobolectricTestRunner.class)
public class CheckoutCompleteCallbackTest {
    private final StorefrontCalls storefront = new StorefrontCalls();

    @Test
    public void onlyACheckoutWithAnOrderStatusPageIsComplete() throws Exception {
        assertEquals(true, complete("gid://shopify/Checkout/c100"));
        assertEquals(false, complete("gid://shopify/Checkout/unknown"));
    }

    /**
     * Builds the node query within the US country context, runs it, and hands the response
     * straight to the callback. The call is synchronous, so the single recorded flag can be read
     * at once.
     */
    private Object complete(String checkoutId) throws Exception {
        o_2.fa_2 query = o_2.c("@inContext(country:US)", root -> {
            root.b("node");
            root.a.append("(id:");
            da.g_2.a(root.a, checkoutId);
            root.a.append("){");
            new o_2.y7_2(root.a).c("Checkout");
            root.a.append("orderStatusUrl}}");
        });
        List<Object> results = new ArrayList<>();
        new CheckoutCompleteCallback(query, (success, data) -> results.add(success)).invoke(storefront.send(query));
        return results.get(0);
    }
}
