/*
 * Checks the notification inbox's paging. After a backend token is set, CommonNotificationFragment
 * is attached to a bare FragmentActivity, and its first page shows 10 notifications, newest first,
 * with hasMore set. An explicit loadNotifications call fetches page 2, which adds one item and
 * clears hasMore. waitForPage separates the two loads by polling isLoading.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.model.Notification;

import backend.BackendSession;

import com.belrito.BelritoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notification inbox, a page at a time from the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CommonNotificationFragmentTest {

    @Test
    public void theInboxListsTheNewestNotificationsAndThenTheNextPage() throws Exception {
        BelritoApplication.instance.u.l(BackendSession.token(BelritoApplication.instance.u));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonNotificationFragment fragment = new CommonNotificationFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        waitForPage(fragment);
        // A full first page is 10; the second page adds one, so the total becomes 11 with nothing
        // more to load.
        assertEquals(10, fragment.notificationAdapter.getItemCount());
        Notification newest = fragment.notificationAdapter.notifications.get(0);
        assertEquals("New arrivals", newest.getTitle());
        Notification sale = fragment.notificationAdapter.notifications.get(1);
        assertEquals("https://belrito.com/collections/sale", sale.getUrl());
        // The sale notification's first field carries a collection id alongside its URL.
        assertEquals("gid://shopify/Collection/3002", sale.getFields().get(0).getValue());
        assertTrue(fragment.hasMore);

        // Nothing scrolls in this test, so the next page is requested directly.
        fragment.loadNotifications();
        waitForPage(fragment);
        assertEquals(11, fragment.notificationAdapter.getItemCount());
        assertEquals(2, fragment.currentPage);
        assertFalse(fragment.hasMore);
    }

    /**
     * Returns at once if no load is running, and fails if one is still running after 5 seconds.
     */
    private static void waitForPage(CommonNotificationFragment fragment) throws Exception {
        long deadline = System.currentTimeMillis() + 5_000;
        while (fragment.isLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(fragment.isLoading);
    }
}
