package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message shown as a notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private List<Notification> posted() {
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void aPushWhoseImageCannotLoadStillShowsItsText() throws Exception {
        new NotificationHelper(context).handlePushIntent("Weekend sale", "Up to 40% off dresses",
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://belrito.com/collections/sale")), "http://127.0.0.1:1/sale.png");

        long deadline = System.currentTimeMillis() + 10_000;
        while (posted().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(1, posted().size());
        assertEquals("Up to 40% off dresses", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
