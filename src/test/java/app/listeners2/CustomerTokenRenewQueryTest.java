/*
 * Renews a customer access token twice through the storefront replacement. The first renewal
 * returns a different token that expires in the future; renewing the old token again yields no
 * token and the storefront's user error.
 */
package app.listeners2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import aa.o_2;
import app.graphql.Order;
import app.util.builder.LineItemFields;

@RunWith(RobolectricTestRunner.class)
public class CustomerTokenRenewQueryTest {
    private final StorefrontCalls storefront = new StorefrontCalls();

    @Test
    public void aLiveTokenIsReplacedAndAnUnknownOneGetsTheStorefrontsError() throws Exception {
        String token = storefront.login();

        LineItemFields renewed = renew(token);
        Order.CustomerAccessToken newToken = (Order.CustomerAccessToken) renewed.get("customerAccessToken");
        assertNotEquals(token, newToken.getAccessToken());
        assertTrue(((DateTime) newToken.get("expiresAt")).isAfterNow());

        // The old token no longer works once the first renewal has replaced it.
        LineItemFields rejected = renew(token);
        assertNull(rejected.get("customerAccessToken"));
        assertEquals("Access token does not exist", ((LineItemFields) ((List<?>) rejected.get("userErrors")).get(0)).getMessage());
    }

    /**
     * Sends the renewal mutation and returns its customerAccessTokenRenew payload, which holds
     * either the token or the userErrors.
     */
    private LineItemFields renew(String token) throws Exception {
        return (LineItemFields) storefront.data(o_2.d("", new CustomerTokenRenewQuery(token))).get("customerAccessTokenRenew");
    }
}
