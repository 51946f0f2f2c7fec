/*
 * Builds a real search answer by writing SearchQueryWriter.fourth's fields into a GraphQL
 * selection and running it against StorefrontServer, then hands the products part to
 * SearchResultCallback. The test registers itself on the default EventBus to collect FilterEvents.
 * A lambda records the items, count and has-more flag of each delivered page.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;

import com.belrito.StartApp;
import com.belrito.base.activity.IntegrationSearchFilterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.filter.FilterValue;
import app.graphql.ShopSchema;
import app.model.CartItem;
import app.search.SearchQueryWriter;
import events.FilterEvent;
import storefront.StorefrontServer;

@RunWith(RobolectricTestRunner.class)
public class SearchResultCallbackTest {
    /**
     * Filled by onEvent while this test is registered on the default EventBus.
     */
    public final List<FilterEvent> filterEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(FilterEvent event) {
        filterEvents.add(event);
    }

    @After
    public void forgetTheStore() throws Exception {
        StartApp.forget();
    }

    @Test
    public void aSearchAnswerGivesItsProductsAndPostsItsFilters() throws Exception {
        // The store's search service is on.
        StartApp.startUp();
        StringBuilder selection = new StringBuilder();
        // The server answers with the fields written into the selection. first:3 asks for three
        // products, which later becomes the expected item count.
        SearchQueryWriter.fourth.writeQueryFields(new ShopSchema.ConnectionQuery(selection));
        Map<String, Object> data = new StorefrontServer().execute("{products(first:3){" + selection + "}}").getData();
        JSONObject answer = new JSONObject((Map) data.get("products"));

        IntegrationSearchFilterActivity activity = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        List<Object[]> pages = new ArrayList<>();
        EventBus.getDefault().register(this);
        new SearchResultCallback(activity, "shirt", (items, page, count, hasMore, links, total) ->
                pages.add(new Object[] {items, count, hasMore})).onResult(true, new Object[] {answer});
        // Idling runs anything the callback posted to the main looper before the test unregisters,
        // so posts made there still reach onEvent and the page lambda.
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().unregister(this);

        List<CartItem> items = (List<CartItem>) pages.get(0)[0];
        assertEquals(3, items.size());
        assertEquals("Linen Shirt", items.get(0).getTitle());
        assertEquals(3, pages.get(0)[1]);
        assertEquals(true, pages.get(0)[2]);
        // The vendor filter is read from the last entry of the posted list, so this check depends
        // on the order in which the callback builds its filters.
        FilterValue vendor = (FilterValue) filterEvents.get(0).filters.get(filterEvents.get(0).filters.size() - 1);
        assertEquals("filter.p.vendor", vendor.k);
        assertEquals("Northwind", vendor.h);
    }
}
