/*
 * Checks that SaveAndNotifyTask and MainThreadOrderCallback write to the store before calling
 * back, and which object they pass on. clearStore deletes CartItem and ProductCollection records
 * before each test. The shared recorder fails on a false success flag and keeps each first data
 * value in order.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.listeners2.ResultCallback;
import app.model.ProductCollection;

import io.realm.m0_2;

import java.util.ArrayList;
import java.util.List;

import model.CartItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StoreWritersTest {
    private final List<Object> handedOn = new ArrayList<>();
    private final ResultCallback recorder = new ResultCallback() {
        @Override
        public void onResult(boolean success, Object... data) {
            assertTrue(success);
            handedOn.add(data[0]);
        }
    };

    @Before
    public void clearStore() {
        m0_2.V().delete(CartItem.class);
        m0_2.V().delete(ProductCollection.class);
    }

    private static CartItem item(String id) {
        CartItem item = new CartItem();
        item.id = id;
        return item;
    }

    @Test
    public void saveAndNotifySavesBeforeItCallsBack() {
        ProductCollection collection = new ProductCollection();
        List<Object> storedWhenCalled = new ArrayList<>();
        new SaveAndNotifyTask(collection, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... data) {
                // The query runs inside the callback, so it sees just what was stored before the
                // callback ran.
                storedWhenCalled.addAll(m0_2.V().where(ProductCollection.class).c());
            }
        }).run();
        assertEquals(List.of(collection), storedWhenCalled);
    }

    @Test
    public void orderCallbackSavesAndHandsOnTheResultOrTheOriginal() {
        CartItem original = item("p1");
        CartItem fetched = item("p1");
        original.title = "original";
        fetched.title = "fetched";

        // A successful fetch passes on the fetched item and stores it under id p1. Idling the main
        // looper runs the posted hand-off.
        new MainThreadOrderCallback(recorder, original).onResult(true, fetched);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertSame(fetched, handedOn.get(0));
        assertSame(fetched, m0_2.V().where(CartItem.class).equalTo("id", "p1").findFirst());

        // A failed call still reaches the recorder with success true and the original item. The
        // original then replaces the fetched record, leaving AppConfig.fetchAll with one entry.
        new MainThreadOrderCallback(recorder, original).onResult(false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertSame(original, handedOn.get(1));
        assertEquals("original", m0_2.V().where(CartItem.class).equalTo("id", "p1").findFirst().title);
        assertEquals(1, AppConfig.fetchAll(m0_2.V()).size());
    }
}
