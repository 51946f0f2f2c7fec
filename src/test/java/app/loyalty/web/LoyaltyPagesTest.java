/*
 * Adds each loyalty fragment to a bare FragmentActivity and checks the URL its web view loads and
 * where its WebViewClient sends clicked links. The store's config comes from StartApp.startUp,
 * which a test may change through initialData before calling it. tearDown undoes that config with
 * StartApp.forget. A link counts as handled when shouldOverrideUrlLoading returns true, and the
 * intent it started is read from the activity's shadow. The fall-back cases load a blank page,
 * report a failed init to the load callback and expect the guest page again.
 */
package app.loyalty.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;
import com.belrito.base.fragment.loyalty.SmileIOFragment;
import com.belrito.theme1.activity.StandInProducts;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import backend.BackendSession;
import com.belrito.BelritoApplication;
import com.belrito.StartApp;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import io.realm.m0_2;
import models.UserRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The loyalty pages: loaded for a guest, their links routed to the app's screens, a failed init loading the guest page. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyPagesTest {
    /**
     * Guest page URL each fragment is created with; the fall-back checks expect it to be loaded
     * again.
     */
    private static final String PAGE = "http://127.0.0.1:9/pages/rewards";
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // Stored user records are dropped so that each fragment starts as a guest unless a test
        // logs in.
        m0_2.V().delete(UserRecord.class);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Puts back the backend's initial data and drops the kept config, so a change made for one
        // test does not reach the next.
        StartApp.forget();
    }

    private static boolean click(WebView view, String url) {
        // The client is taken from the view's shadow so the routing can be called without a real
        // page load.
        WebViewClient client = shadowOf(view).getWebViewClient();
        return client.shouldOverrideUrlLoading(view, com.belrito.base.activity.CommonWebCheckoutActivityTest.request(url));
    }

    @Test
    public void loyaltyLionRoutesLoginAndProductLinksAndFallsBackToTheGuestPage() throws Exception {
        StartApp.startUp(); // the backend's data turns web to native on
        StandInProducts.save("gid://shopify/Product/1001");
        LoyaltyLionFragment fragment = LoyaltyLionFragment.newInstance(PAGE);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(PAGE, shadowOf(fragment.menu).getLastLoadedUrl());

        assertTrue(click(fragment.menu, "http://127.0.0.1:9/account/login"));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonLoginActivity.class.getName(), login.getComponent().getClassName());
        // The extra tells the login screen it was opened from the loyalty page.
        assertEquals("loyalty", login.getStringExtra("from"));
        assertTrue(click(fragment.menu, "http://127.0.0.1:9/account/register"));
        Intent signUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.belrito.base.activity.CommonSignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("loyalty", signUp.getStringExtra("from"));
        // With web to native on, a product link opens the native product detail screen.
        assertTrue(click(fragment.menu, "http://127.0.0.1:9/products/linen-shirt"));
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(Theme1ProductDetailActivity.class.getName(), product.getComponent().getClassName());

        // Loading a blank page first means the later check proves that the failed init reloaded
        // the guest page.
        fragment.menu.loadUrl("about:blank");
        new LoyaltyLionLoadCallback(fragment).onResult(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGE, shadowOf(fragment.menu).getLastLoadedUrl());
    }

    @Test
    public void withoutWebToNativeAStoreLinkStaysInTheLoyaltyPage() throws Exception {
        // The flag is changed in the backend data before start-up, so the saved config has web to
        // native off.
        StartApp.initialData().getAsJsonObject("applicationConfig").addProperty("webToNative", false);
        StartApp.startUp();
        LoyaltyLionFragment fragment = LoyaltyLionFragment.newInstance(PAGE);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // false leaves the link to the web view, so no screen is started.
        assertFalse(click(fragment.menu, "http://127.0.0.1:9/products/linen-shirt"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLoggedInCustomersPagesAreSignedWithTheBackendsCredentials() throws Exception {
        CompletableFuture<Boolean> login = new CompletableFuture<>();
        // Logs the customer in through the login screen's token request and waits up to ten
        // seconds for the answer.
        CommonLoginActivity.requestAccessToken("ada@example.com", "secret12", (success, data) -> login.complete(success));
        assertTrue(login.get(10, TimeUnit.SECONDS));
        // The backend token is fetched with the application's client and set on the application
        // before the fragments are made.
        BelritoApplication.instance.s = BackendSession.token(BelritoApplication.instance.u);
        LoyaltyLionFragment lion = LoyaltyLionFragment.newInstance(PAGE);
        SmileIOFragment smile = SmileIOFragment.newInstance(PAGE);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, lion).add(smile, "smile").commitNow();
        // The signed URLs come after background calls, so the loop polls up to 100 times, 50 ms
        // apart (about five seconds), until both web views have loaded something.
        for (int i = 0; i < 100 && (shadowOf(lion.menu).getLastLoadedUrl() == null || shadowOf(smile.webView).getLastLoadedUrl() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Uri lionPage = Uri.parse(shadowOf(lion.menu).getLastLoadedUrl());
        assertEquals("gid://shopify/Customer/7001", lionPage.getQueryParameter("customer_id"));
        assertEquals("ada@example.com", lionPage.getQueryParameter("customer_email"));
        assertTrue(lionPage.getQueryParameter("auth_date").startsWith("20"));
        assertTrue(!lionPage.getQueryParameter("auth_token").isEmpty());
        // Three dot-separated parts is the shape of a signed web token.
        assertTrue(Uri.parse(shadowOf(smile.webView).getLastLoadedUrl()).getQueryParameter("customer_token").split("\\.").length == 3);
    }

    @Test
    public void smileSendsItsPagesToTheStorePageScreenAndFallsBackToTheGuestPage() throws Exception {
        StartApp.startUp();
        SmileIOFragment fragment = SmileIOFragment.newInstance(PAGE);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(PAGE, shadowOf(fragment.webView).getLastLoadedUrl());

        assertTrue(click(fragment.webView, "http://127.0.0.1:9/pages/faq"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        // Store pages open the showcase screen with the clicked URL as its url extra.
        assertEquals(CommonShowcaseUrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/pages/faq", page.getStringExtra("url"));

        fragment.webView.loadUrl("about:blank");
        new SmileIOCallback(fragment).onResult(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGE, shadowOf(fragment.webView).getLastLoadedUrl());
    }
}
