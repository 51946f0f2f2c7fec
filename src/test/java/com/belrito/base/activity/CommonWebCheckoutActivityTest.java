/*
 * Exercises the web checkout screen under Robolectric: the checkout's web address is loaded, the
 * web view client turns store links into the app's own screens, and a thank-you or processing page
 * ends the order. setUp stores a minimal current checkout before each test; tests that need links
 * turned into screens first run the app's start-up through webToNative, then setUp again so the
 * checkout is in place. Some tests use the client the screen installs and some build a second
 * CheckoutWebViewClient, and the payment-link test shows each keeps its own state. The test
 * registers itself on the default EventBus to catch the events the screen posts after an order.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.StartApp;
import com.belrito.base.R;
import com.belrito.base.fragment.CommonBlogFragment;
import com.belrito.theme1.activity.StandInProducts;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.checkout.AppConfig;
import app.checkout.CheckoutWebViewClient;
import app.util.builder.LineItemFields;
import app.util.builder.NodeId;
import io.realm.m0_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The web checkout: the checkout's page loads, store links open the app's screens, a completed order ends it. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebCheckoutActivityTest {
    /**
     * The address setUp stores as the checkout's webUrl; thank-you and processing pages are built
     * by appending to it.
     */
    private static final String WEB_URL = "https://belrito.myshopify.com/checkouts/c100";

    @Before
    public void setUp() {
        m0_2.V().delete(models.UserRecord.class);
        // The checkout carries only an id, the web address and line items with an empty edges
        // list, so it has no items.
        aa.o_2.l1_2 checkout = new aa.o_2.l1_2();
        checkout.h.put("id", new NodeId("gid://shopify/Checkout/c100"));
        checkout.h.put("webUrl", WEB_URL);
        LineItemFields lines = new LineItemFields();
        lines.h.put("edges", List.of());
        checkout.h.put("lineItems", lines);
        BelritoApplication.instance.setCheckout(checkout);
    }

    @After
    public void tearDown() throws Exception {
        // The stand-in store outlives the test.
        StartApp.forget();
    }

    @Test
    public void theCheckoutPageLoadsAndAProductLinkOpensTheProductScreen() throws Exception {
        webToNative();
        // Saves the product whose id the product link must carry into the product screen's intent.
        StandInProducts.save("gid://shopify/Product/1001");
        CommonWebCheckoutActivity activity = Robolectric.buildActivity(CommonWebCheckoutActivity.class).setup().get();
        assertEquals(WEB_URL, shadowOf(activity.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // Hiding the bar first shows that onPageStarted is what makes it visible.
        activity.progressBar.setVisibility(View.GONE);
        client.onPageStarted(activity.webView, WEB_URL, null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());

        // Returning true means the web view does not load the link itself; the screen opens the
        // product screen instead.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("https://belrito.myshopify.com/products/linen-shirt")));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Theme1ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("gid://shopify/Product/1001", opened.getStringExtra("productId"));

        // A tel address is handed on as the data of a started intent.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("tel:+441234567")));
        assertEquals(Uri.parse("tel:+441234567"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void theSecondClientEndsTheOrderAfterAThankYouPage() throws Exception {
        CommonWebCheckoutActivity activity = Robolectric.buildActivity(CommonWebCheckoutActivity.class).setup().get();
        // A second client on the same screen and progress bar, separate from the one the web view
        // holds.
        CheckoutWebViewClient client = new CheckoutWebViewClient(activity, activity.progressBar);

        client.onPageFinished(activity.webView, WEB_URL + "/thank-you");
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // The order is checked later, so the looper clock is moved two seconds on before polling
        // up to five seconds for the screen to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int round = 0; round < 100 && !activity.isFinishing(); round++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        // With no customer signed in, ending the order also clears the app's cart.
        assertNull(BelritoApplication.instance.cart);
    }

    @Test
    public void aSignedInCustomersCartIsRefreshedAfterAThankYouPage() throws Exception {
        java.util.concurrent.CompletableFuture<Boolean> login = new java.util.concurrent.CompletableFuture<>();
        // A signed-in customer gets a cart refresh event after the order, and the screen stays
        // open.
        CommonLoginActivity.requestAccessToken("ada@example.com", "secret12", (success, data) -> login.complete(success));
        assertTrue(login.get(10, java.util.concurrent.TimeUnit.SECONDS));
        CommonWebCheckoutActivity activity = Robolectric.buildActivity(CommonWebCheckoutActivity.class).setup().get();
        CheckoutWebViewClient client = new CheckoutWebViewClient(activity, activity.progressBar);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        client.onPageFinished(activity.webView, WEB_URL + "/thank-you");

        assertTrue(awaitPosted() instanceof app.events.CartRefreshEvent);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aStoreThatRequiresLoginSendsAGuestToLogInWhenTheWebCheckoutEnds() throws Exception {
        // Turning on loginRequired in the start-up data before startUp makes the store require a
        // login; setUp then stores the checkout again.
        StartApp.initialData().getAsJsonObject("applicationConfig").addProperty("loginRequired", true);
        StartApp.startUp();
        setUp();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        CommonWebCheckoutActivity activity = Robolectric.buildActivity(CommonWebCheckoutActivity.class).setup().get();

        // The underscore form of the thank-you page ends the order as well.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, WEB_URL + "/thank_you");

        assertTrue(awaitPosted() instanceof app.events.OpenLoginEvent);
        // Idling lets the screen's queued handling of the same event start the login screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CommonLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCheckoutPageIsScrolledToTheStoresElement() throws Exception {
        StartApp.startUp();
        setUp();
        CommonWebCheckoutActivity activity = Robolectric.buildActivity(CommonWebCheckoutActivity.class).setup().get();

        // When the checkout page itself finishes, the client scrolls it to the order summary by
        // loading a javascript address.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, WEB_URL);

        assertEquals("javascript:scrollTo(0,document.getElementsByClassName('order-summary')[0].offsetTop);",
                shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void aCompletedCheckoutIsTrackedAndEmptiesTheBasket() throws Exception {
        com.belrito.StartApp.startUp(); // the store's Firebase and Facebook are on; opening the store dropped its cart
        List<String> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a.names;
        // Emptied so the test sees only the events logged when the checkout ends.
        events.clear();
        BelritoApplication.instance.getBasketQuantities().put("gid://shopify/ProductVariant/2003", 1);
        CommonWebCheckoutActivity activity = Robolectric.buildActivity(CommonWebCheckoutActivity.class).setup().get();

        // A processing page ends the order: the screen finishes, opens the main screen, logs one
        // purchase to each analytics service and empties the basket and current checkout.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, WEB_URL + "/processing");
        for (int round = 0; round < 100 && !activity.isFinishing(); round++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        // The store's theme has a left menu.
        assertEquals(Theme1MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of("purchase"), events);
        assertTrue(app.checkout.AnalyticsManager.getInstance().facebookLogger.logger.names.contains("fb_mobile_purchase"));
        assertTrue(BelritoApplication.instance.getBasketQuantities().isEmpty());
        assertNull(BelritoApplication.instance.currentCheckout);
    }

    @Test
    public void anAlipayLinkOpensTheAlipayAppOnlyUntilTheAlipayPageIsOpen() throws Exception {
        webToNative();
        CommonWebCheckoutActivity activity = Robolectric.buildActivity(CommonWebCheckoutActivity.class).setup().get();
        // first is the client the screen installed and second a new one, so each keeps its own
        // record of whether the payment page is open.
        WebViewClient first = shadowOf(activity.webView).getWebViewClient();
        CheckoutWebViewClient second = new CheckoutWebViewClient(activity, activity.progressBar);
        String link = "alipays://platformapi/startApp?appId=20000067";
        String alipayPage = "https://mclient.alipay.com/cashier/mobilepay.htm";

        first.shouldOverrideUrlLoading(activity.webView, request(link));
        assertEquals(Uri.parse(link), shadowOf(activity).getNextStartedActivity().getData());
        // The installed client stops handing the link on once the payment page has finished
        // loading; the second stops once that page has started.
        first.onPageFinished(activity.webView, alipayPage);
        first.shouldOverrideUrlLoading(activity.webView, request(link));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The second client still hands the link on, so it does not share the first one's state.
        second.shouldOverrideUrlLoading(activity.webView, request(link));
        assertEquals(Uri.parse(link), shadowOf(activity).getNextStartedActivity().getData());
        second.onPageStarted(activity.webView, alipayPage, null);
        second.shouldOverrideUrlLoading(activity.webView, request(link));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aBlogLinkOpensTheBlogsArticles() throws Exception {
        webToNative();
        CommonWebCheckoutActivity activity = Robolectric.buildActivity(CommonWebCheckoutActivity.class).setup().get();
        CheckoutWebViewClient client = new CheckoutWebViewClient(activity, activity.progressBar);

        // A blog address opens the blog screen with the blog's handle taken from the path.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("https://belrito.myshopify.com/blogs/journal")));
        Intent opened = awaitStarted(activity);

        assertEquals("journal", opened.getStringExtra("handle"));
        CommonBlogActivity blog = Robolectric.buildActivity(CommonBlogActivity.class, opened).setup().get();
        assertTrue(blog.getSupportFragmentManager().getFragments().get(0) instanceof CommonBlogFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anArticleLinkOpensTheArticleAndAnUnknownOneLeavesThePage() throws Exception {
        webToNative();
        CommonWebCheckoutActivity activity = Robolectric.buildActivity(CommonWebCheckoutActivity.class).setup().get();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        // An article address is looked up before anything opens, with a loading dialog shown
        // meanwhile; one not found closes the dialog and opens no screen.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("https://belrito.myshopify.com/blogs/journal/no-such-article")));
        AlertDialog loading = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        for (int round = 0; round < 100 && loading.isShowing(); round++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A known article opens the blog screen with the article's id, and its title shows on the
        // page.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("https://belrito.myshopify.com/blogs/journal/packing-for-summer")));
        Intent opened = awaitStarted(activity);
        assertEquals("gid://shopify/Article/501", opened.getStringExtra("articleId"));
        CommonBlogActivity article = Robolectric.buildActivity(CommonBlogActivity.class, opened).setup().get();
        assertEquals("Packing for summer", ((TextView) article.findViewById(R.id.pageTitle)).getText().toString());
    }

    /** The backend's data turns web to native on; the start-up keeps it, then the checkout is set again. */
    private void webToNative() throws Exception {
        StartApp.startUp();
        setUp();
    }

    private static Intent awaitStarted(CommonWebCheckoutActivity activity) throws Exception {
        // peek leaves the started intent in place, so the later get still returns it; polling is
        // at most 100 rounds of 50 ms.
        for (int round = 0; round < 100 && shadowOf(activity).peekNextStartedActivity() == null; round++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Both callers expect the blog screen, so the check lives here.
        assertEquals(CommonBlogActivity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    /**
     * Events may be added from whichever thread posts them while the test thread reads, hence a
     * copy-on-write list.
     */
    private final List<Object> posted = new java.util.concurrent.CopyOnWriteArrayList<>();

    @org.greenrobot.eventbus.Subscribe
    public void onRefresh(app.events.CartRefreshEvent event) {
        posted.add(event);
    }

    /** Told after the screen's own subscriber, so the screen's main-thread delivery is queued first. */
    @org.greenrobot.eventbus.Subscribe(priority = -1)
    public void onLogin(app.events.OpenLoginEvent event) {
        posted.add(event);
    }

    /** The first event posted to this test once the order query two seconds after the thank-you page is answered. */
    private Object awaitPosted() throws InterruptedException {
        // idleFor advances the looper clock two seconds, running the delayed order query; polling
        // then waits up to five seconds for an event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int round = 0; round < 100 && posted.isEmpty(); round++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null instead of failing when nothing arrives, so the caller's instanceof check
        // fails.
        return posted.isEmpty() ? null : posted.get(0);
    }

    /** A main-frame GET of the address, as a tap on a link gives it to a web view client. */
    public static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }
}
