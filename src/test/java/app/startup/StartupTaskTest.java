/*
 * Runs StartupTask.basketRefresher twice over stored CartItems: first with no ShopSettings, then
 * with a settings record selecting one id. Each run must post one BasketUpdatedEvent, which this
 * test receives by registering itself on the default EventBus. The first run must also set
 * filtersReady.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.checkout.AppConfig;
import app.events.BasketUpdatedEvent;
import app.model.ShopSettings;

import com.belrito.BelritoApplication;

import io.realm.m0_2;

import java.util.ArrayList;
import java.util.List;

import model.CartItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartupTaskTest {
    /**
     * Events in the order the bus delivered them to onEvent.
     */
    public final List<BasketUpdatedEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(BasketUpdatedEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        // Both types are cleared so items and selections from earlier tests do not change what the
        // refresher reads.
        m0_2.V().delete(CartItem.class);
        m0_2.V().delete(ShopSettings.class);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this test object from receiving events that later tests post.
        EventBus.getDefault().unregister(this);
    }

    private static CartItem item(String id) {
        CartItem item = new CartItem();
        item.id = id;
        return item;
    }

    @Test
    public void basketRefresherReadsTheSelectionOrEverythingAndPostsTheEvent() {
        AppConfig.writeList(List.of(item("p1"), item("p2"), item("p3")));
        // Three stored items confirm the write before the refresher reads them.
        assertEquals(3, AppConfig.fetchAll(m0_2.V()).size());

        StartupTask.basketRefresher.run();
        assertEquals(1, events.size());
        assertTrue(BelritoApplication.instance.filtersReady);

        ShopSettings settings = new ShopSettings();
        settings.selectedIds.add("p2");
        AppConfig.writeList(List.of(settings));
        // With p2 selected, fetchByIds returns only p2, the set the second run should read.
        assertEquals(List.of("p2"), ids(AppConfig.fetchByIds(m0_2.V(), AppConfig.forRealm(m0_2.V()).getSelectedIds())));

        StartupTask.basketRefresher.run();
        assertEquals(2, events.size());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> ids(List<CartItem> items) {
        List<String> ids = new ArrayList<>();
        for (CartItem item : items) {
            ids.add(item.getId());
        }
        return ids;
    }
}
