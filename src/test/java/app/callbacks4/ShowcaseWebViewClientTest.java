/*
 * Starts the store data, opens CommonShowcaseUrlActivity on a store page and drives its
 * WebViewClient directly. A product URL reaching shouldOverrideUrlLoading or onPageStarted must
 * start the product screen. Page start and finish switch the progress view and tint the back and
 * forward buttons.
 */
package app.callbacks4;

import static com.belrito.base.activity.CommonWebCheckoutActivityTest.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.belrito.StartApp;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.theme1.activity.StandInProducts;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import res.ColorRes;

/** The web showcase: store links open the native screens, the progress and the buttons follow the page. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseWebViewClientTest {

    @Test
    public void aProductLinkOpensTheProductScreenAndAPageShowsItsProgressAndButtons() throws Exception {
        StartApp.startUp(); // the backend's data turns web deep links on for the shop
        // Saving this product id makes it the id that the linen-shirt link opens with.
        StandInProducts.save("gid://shopify/Product/1001");
        Intent start = new Intent().putExtra("url", "https://belrito.myshopify.com/pages/lookbook");
        CommonShowcaseUrlActivity showcase = Robolectric.buildActivity(CommonShowcaseUrlActivity.class, start).setup().get();
        WebViewClient client = shadowOf(showcase.webView).getWebViewClient();

        // true means the client takes the link itself, so the WebView does not load it and the
        // product screen starts in its place.
        assertTrue(client.shouldOverrideUrlLoading(showcase.webView, request("https://belrito.myshopify.com/products/linen-shirt")));
        Intent opened = shadowOf(showcase).getNextStartedActivity();
        assertEquals(Theme1ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("gid://shopify/Product/1001", opened.getStringExtra("productId"));

        // A non-product page shows the progress view and tints back and forward with base_selected
        // in SRC_IN mode, the colour the test calls disabled.
        client.onPageStarted(showcase.webView, "https://belrito.myshopify.com/pages/about", null);
        assertEquals(View.VISIBLE, showcase.progressView.getVisibility());
        int disabled = ContextCompat.getColor(showcase, ColorRes.base_selected);
        assertEquals(new PorterDuffColorFilter(disabled, PorterDuff.Mode.SRC_IN), showcase.backButton.getColorFilter());
        assertEquals(new PorterDuffColorFilter(disabled, PorterDuff.Mode.SRC_IN), showcase.forwardButton.getColorFilter());
        client.onPageFinished(showcase.webView, "https://belrito.myshopify.com/pages/about");
        assertEquals(View.GONE, showcase.progressView.getVisibility());
    }

    @Test
    public void aPageOfAProductWhoseHandleBeginsWithCartOpensTheProductScreen() throws Exception {
        StartApp.startUp();
        // Renames the linen-shirt handle in the started store data so that the product URL begins
        // with cart, the case under test.
        for (java.util.Map<String, Object> product : StartApp.storefrontProducts()) {
            if (product.get("handle").equals("linen-shirt")) product.put("handle", "cartwright-shirt");
        }
        try {
            Intent start = new Intent().putExtra("url", "https://belrito.myshopify.com/pages/lookbook");
            CommonShowcaseUrlActivity showcase = Robolectric.buildActivity(CommonShowcaseUrlActivity.class, start).setup().get();
            // Here the product URL reaches onPageStarted, and the product screen starts later, so
            // the loop below polls.
            shadowOf(showcase.webView).getWebViewClient().onPageStarted(showcase.webView, "https://belrito.myshopify.com/products/cartwright-shirt", null);
            Intent opened = shadowOf(showcase).getNextStartedActivity();
            // Polls up to 100 rounds, 50 ms apart (about five seconds), idling the main looper
            // each round so posted work runs. If nothing starts, opened stays null and the next
            // line throws NullPointerException.
            for (int i = 0; i < 100 && opened == null; i++) {
                Thread.sleep(50);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                opened = shadowOf(showcase).getNextStartedActivity();
            }
            assertEquals(Theme1ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("gid://shopify/Product/1001", opened.getStringExtra("productId"));
        } finally {
            StandInProducts.save("gid://shopify/Product/1001"); // the kept shirt takes its own handle again
        }
    }

    @After
    public void tearDown() throws Exception {
        StartApp.forget();
    }
}
