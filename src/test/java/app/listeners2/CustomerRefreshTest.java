/*
 * Refreshes the stored customer from the storefront using the stored access token, then checks the
 * saved record's id, last name and email.
 */
package app.listeners2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.checkout.AppConfig;
import io.realm.m0_2;
import models.UserRecord;

@RunWith(RobolectricTestRunner.class)
public class CustomerRefreshTest {
    private final StorefrontCalls storefront = new StorefrontCalls();

    @Test
    public void theStoredCustomerIsRefreshedWithTheStoredToken() throws Exception {
        // Clears stored users so that the record read below can only come from this refresh.
        m0_2.V().delete(UserRecord.class);
        AppConfig.saveAccessToken(m0_2.V(), storefront.login(), null);
        aa.o_2.fa_2 query = aa.o_2.c("", CustomerQueryBuilder.instance);
        // The callback takes no result listener; its effect shows only in the stored user.
        new CustomerInfoUpdateCallback(query).invoke(storefront.send(query));
        UserRecord user = AppConfig.getCurrentUser(m0_2.V());
        assertEquals("gid://shopify/Customer/7001", user.getCustomerId());
        assertEquals("Lovelace", user.lastName);
        assertEquals("ada@example.com", user.getEmail());
    }
}
