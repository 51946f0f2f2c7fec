/*
 * Calls AnalyticsEvents' tracking methods after StartApp starts the app with chosen integrations
 * turned on or removed. It then inspects each recorder: visit-tracker entries, facebookLogger
 * names and values, attribution requests, EventTracker names and properties, Adjust events, and a
 * queue of logged event JSON. setUp empties these and nulls the two singletons so that indexes
 * start at zero. tearDown forgets the started data.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.branch.LogEventRequest;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.belrito.StartApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.branch.referral.f_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tracking.EventTracker;
import vf.b_2;
import vf.c_2;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {
    @Before
    public void setUp() throws Exception {
        com.belrito.StartApp.services().klaviyo.clear();
        // Both singletons are nulled so the test's getInstance calls do not reuse objects built in
        // an earlier test.
        AnalyticsManager.instance = null;
        AnalyticsEvents.instance = null;
        f_2.r = null;
        Adjust.trackedEvents.clear();
        EventTracker.getInstance().client.names.clear();
        EventTracker.getInstance().client.properties.clear();
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a.names.clear();
    }

    @After
    public void tearDown() throws Exception {
        StartApp.forget();
    }

    private static JSONObject nextLoggedEvent() throws Exception {
        // Waits up to ten seconds. On timeout poll gives null, String.valueOf makes that the text
        // "null", and the JSONObject constructor then throws, failing the test.
        return new JSONObject(String.valueOf(com.belrito.StartApp.services().klaviyo.poll(10, TimeUnit.SECONDS)));
    }

    private static LogEventRequest lastAttributionEvent() {
        // Takes the last recorded request, so it must be the one sent by the tracking call just
        // made.
        List<Object> requests = f_2.h().e.requests;
        return (LogEventRequest) requests.get(requests.size() - 1);
    }

    @Test
    public void addToCartReachesEachTrackerThatIsOn() throws Exception {
        // The store's data leaves its event log off (turned on here) and drops Firebase at the next start.
        StartApp.startUp();
        // The first start loads the store data so its integrations can be edited; the second start
        // applies those edits.
        StartApp.integration("klaviyo").addProperty("active", true);
        StartApp.initialData().getAsJsonArray("integrations").remove(StartApp.integration("ga"));
        StartApp.startUp();
        common.CartItem cart = new common.CartItem();
        cart.id = "p1";
        cart.productType = "Shirts";
        common.BasketProduct product = new common.BasketProduct();
        product.id = "p1";
        product.sku = "SKU-1";
        product.name = "Shirt";
        product.brandName = "Acme";
        product.price = 12.5;
        product.currency = "EUR";

        // A quantity of 2 at price 12.5 gives the 25.0 that facebookLogger and the attribution
        // revenue expect, while EventTracker gets the unit price 12.5.
        AnalyticsEvents.getInstance().trackAddToCart(cart, product, 2, "Summer");

        AnalyticsManager manager = AnalyticsManager.getInstance();
        List<c_2> visits = manager.visitTracker.tracked;
        // The first visit entry lists the item as SKU, brand joined directly to name, an empty
        // string, price and quantity, so Acme and Shirt appear as AcmeShirt.
        assertEquals("[[\"SKU-1\",\"AcmeShirt\",\"\",12.5,2]]", visits.get(0).get(b_2.ECOMMERCE_ITEMS));
        // The basket event is read from the last entry, not from index 0, which holds the item
        // list.
        c_2 basketEvent = visits.get(visits.size() - 1);
        assertEquals("BASKET", basketEvent.get(b_2.EVENT_CATEGORY));
        assertEquals("ADD_BASKET", basketEvent.get(b_2.EVENT_ACTION));
        assertEquals(List.of("fb_mobile_add_to_cart"), manager.facebookLogger.logger.names);
        assertEquals(25.0, manager.facebookLogger.logger.values.get(0), 0);
        LogEventRequest attribution = lastAttributionEvent();
        assertEquals("ADD_TO_CART", attribution.eventName);
        assertEquals("2", attribution.customData.get("quantity"));
        assertEquals("25.0", attribution.eventData.getString("revenue"));
        assertEquals(List.of("add_to_cart"), EventTracker.getInstance().client.names);
        Map tracked = EventTracker.getInstance().client.properties.get(0);
        assertEquals(12.5, tracked.get("price"));
        assertEquals("EUR", tracked.get("currency"));
        JSONObject logged = nextLoggedEvent();
        assertEquals("Added To Cart", logged.getString("event"));
        assertEquals("Shirt", logged.getJSONObject("properties").getString("name"));
        assertEquals("Shirts", logged.getJSONObject("properties").getString("productType"));
        // Firebase is off since the last start.
        assertFalse(manager.firebaseAnalytics.a.names.contains("add_to_cart"));
    }

    @Test
    public void addToCartWithoutACartItemIsTrackedWithAppsFlyerOn() throws Exception {
        StartApp.integration("appsflyer").addProperty("active", true);
        StartApp.startUp();
        common.BasketProduct product = new common.BasketProduct();
        product.id = "p1";
        product.name = "Shirt";

        // A null cart item is accepted, and the visit tracker still ends with ADD_BASKET.
        AnalyticsEvents.getInstance().trackAddToCart(null, product, 1, "Summer");

        List<c_2> visits = AnalyticsManager.getInstance().visitTracker.tracked;
        assertEquals("ADD_BASKET", visits.get(visits.size() - 1).get(b_2.EVENT_ACTION));
    }

    @Test
    public void anOrderWithNeitherOrderNorCartSendsNoPurchase() throws Exception {
        StartApp.startUp(); // Firebase and Adjust are on; opening the store leaves no cart

        // The test requires that a null order with no cart sends no Firebase purchase and no
        // Adjust event at all.
        AnalyticsEvents.getInstance().trackOrderPlaced(null);

        assertFalse(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a.names.contains("purchase"));
        assertTrue(Adjust.trackedEvents.isEmpty());
    }

    @Test
    public void productSearchReachesEachTrackerThatIsOn() throws Exception {
        StartApp.integration("klaviyo").addProperty("active", true);
        StartApp.startUp();

        // The count 3 appears as an int in the logged event and in the EventTracker properties,
        // but as the string "3" in Adjust's partner parameters.
        AnalyticsEvents.getInstance().trackProductSearch("linen", 3);

        AnalyticsManager manager = AnalyticsManager.getInstance();
        assertEquals("linen", manager.visitTracker.tracked.get(0).get(b_2.SEARCH_KEYWORD));
        JSONObject logged = nextLoggedEvent();
        assertEquals("Product Search", logged.getString("event"));
        assertEquals(3, logged.getJSONObject("properties").getInt("resultCount"));
        assertEquals(List.of("page:searchPage"), EventTracker.getInstance().client.names);
        // Map equality needs exactly these three keys, so any added property fails this check.
        assertEquals(Map.of("keyword", "linen", "resultCount", 3, "path", ""),
                EventTracker.getInstance().client.properties.get(0));
        AdjustEvent adjustEvent = Adjust.trackedEvents.get(0);
        assertEquals("tok-search", adjustEvent.eventToken);
        assertEquals(Map.of("search_query", "linen", "search_result", "3"), adjustEvent.partnerParameters);
        LogEventRequest attribution = lastAttributionEvent();
        assertEquals("SEARCH", attribution.eventName);
        assertEquals("linen", attribution.eventData.getString("search_query"));
    }
}
