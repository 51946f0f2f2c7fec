/*
 * Feeds a data-only push into PushMessagingService and checks the notification it posts, whose
 * content intent opens ScanActivity carrying the push's notification id. The image address given
 * cannot serve the image, so the test shows that a failed image download still leads to a
 * notification with the message text.
 */
package com.belrito.base.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belrito.base.activity.ScanActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message from the messaging service shown as a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagingServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads every notification that Robolectric's NotificationManager shadow has recorded so far.
     */
    private List<Notification> posted() {
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void aPushWhoseImageCannotLoadStillShowsItsText() throws Exception {
        // create() runs onCreate, so the service is set up before it receives the message.
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("store@fcm.googleapis.com")
                .addData("title", "Weekend sale").addData("body", "Up to 40% off dresses")
                .addData("image", "http://127.0.0.1:1/sale.png").addData("notificationId", "notification-1").build());

        // The notification appears asynchronously, after the image attempt fails; this polls for
        // up to ten seconds, idling the main looper each pass.
        long deadline = System.currentTimeMillis() + 10_000;
        while (posted().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("Up to 40% off dresses", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The PendingIntent's shadow exposes the intent it was created with.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("notification-1", intent.getStringExtra("notificationId"));
    }
}
