/*
 * Checks that a MainThreadResultCallback given true clears the saved customer, the stored token
 * and the logged-in flag before its listener runs.
 */
package app.listeners2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.checkout.AppConfig;
import app.checkout.AppUtils;
import io.realm.m0_2;

@RunWith(RobolectricTestRunner.class)
public class SessionClearTest {

    @Test
    public void aLogoutClearsTheSessionBeforeTellingTheListener() {
        AppUtils.saveCustomer("gid://shopify/Customer/7001", "Ada", "Lovelace", "ada@example.com", null);
        BelritoApplication.instance.prefs.edit().putString("shopifyToken", "token").apply();
        BelritoApplication.instance.setLoggedIn(true);
        List<Object> told = new ArrayList<>();
        // The listener reads the current user at the moment it is called, so a null entry proves
        // the customer was already gone; false would have recorded "kept" instead.
        new MainThreadResultCallback(on -> told.add(on ? AppConfig.getCurrentUser(m0_2.V()) : "kept")).onResult(true);
        // Delivery waits on the main looper, so the checks can only run after it is idled.
        ShadowLooper.idleMainLooper();
        assertEquals(1, told.size());
        assertNull(told.get(0));
        assertNull(BelritoApplication.instance.prefs.getString("shopifyToken", null));
        assertFalse(BelritoApplication.instance.customerLoggedIn);
    }
}
