/*
 * Drives the product customiser screen under Robolectric. It opens the screen with a product id, a
 * variant index and a quantity, and checks the page URL its web view loads. It then has the
 * screen's action handler save a design as another product and variant. Last, it checks the basket
 * quantities, the activity result and the app's list of customizable products.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belrito.BelritoApplication;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class CustomizeProductDetailActivityTest {

    /**
     * Polls the condition up to 100 times, sleeping 50 ms and draining the main looper on each
     * pass, so it waits about 5 seconds at most. On timeout it returns silently and leaves the
     * following assertion to fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSavedDesignIsEnabledAndGoesIntoTheBasket() throws Exception {
        BelritoApplication.instance.u.l(backend.BackendSession.token(BelritoApplication.instance.u));
        // Emptying the basket first makes the later exact map comparison hold, because a line left
        // over from another test would be an extra entry.
        BelritoApplication.instance.basketQuantities.clear();
        // As the product screen opens it: the numeric product id, the variant's index and the quantity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomizeProductDetailActivity.class)
                .putExtra("productId", "1001").putExtra("variantIndex", 0).putExtra("quantity", 2);
        // setup() runs the activity through resume, but the URL is loaded later, so the test waits
        // until the web view reports one.
        CustomizeProductDetailActivity customizer = Robolectric.buildActivity(CustomizeProductDetailActivity.class, intent).setup().get();
        waitFor(() -> shadowOf(customizer.webView).getLastLoadedUrl() != null);
        // Variant index 0 of product 1001 appears in the URL as variantid=2001, next to the
        // quantity 2 from the intent. The URL is also the assertion message, so a mismatch prints
        // what was loaded.
        assertTrue(shadowOf(customizer.webView).getLastLoadedUrl(),
                shadowOf(customizer.webView).getLastLoadedUrl().endsWith("?productid=1001&quantity=2&variantid=2001"));

        // The customiser's page saves the design as product 1002 with its variant 2003.
        customizer.actionHandler.addToCart(1002L, 2003L);
        // Saving the design ends the screen, so waiting for isFinishing marks the point when the
        // basket and result are written.
        waitFor(customizer::isFinishing);

        // The basket is keyed by the saved variant 2003 as a full variant id, with the intent's
        // quantity 2; it is not keyed by the opened product's variant 2001.
        assertEquals(Map.of("gid://shopify/ProductVariant/2003", 2), BelritoApplication.instance.getQuantities());
        assertEquals(Activity.RESULT_OK, shadowOf(customizer).getResultCode());
        // This is a substring check on the array's JSON text, so it only shows that 1002 appears
        // somewhere in it.
        assertTrue(com.belrito.StartApp.app().getAsJsonArray("customizableProducts").toString().contains("1002"));
    }
}
