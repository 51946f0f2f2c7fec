/*
 * Checks that the chat list recovers from a failed first load. GET /api/chats is made to answer
 * 503, and the screen's error dialog appears over an empty list. Once the outage is cleared and
 * the dialog confirmed, the list holds the one chat of "device-1", and laying it out yields a row
 * that opens ChatScreen with chatId 0. BackendServer.instance() and the application are shared
 * with other tests in the same JVM.
 */
package com.belrito.base.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import backend.BackendServer;
import com.belrito.StartApp;

import com.belrito.BelritoApplication;
import com.belrito.base.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The chat list, loaded from the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreenActivityTest {

    @Test
    public void listsTheDevicesChatsAfterARetryAndOpensOne() throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        new StartApp.Screens().launch(StartApp.launcher());
        // Gives the device the id "device-1", the same one ChatScreenTest requests chats for.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Keyed by method and path; the entry stays in the map until it is cleared below.
        BackendServer.instance().outages.put("GET /api/chats", 503);
        // Kept so the wait below ends only on a dialog opened after this point.
        android.app.Dialog started = ShadowDialog.getLatestDialog();
        MessageScreenActivity screen = Robolectric.buildActivity(MessageScreenActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != started);
        assertEquals(0, screen.chatListAdapter.getItemCount());

        BackendServer.instance().outages.clear();
        ShadowDialog.getLatestDialog().findViewById(R.id.alertConfirmButton).performClick();
        // Advances the paused main looper's clock by one second, so work posted with a delay of up
        // to that runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> screen.chatListAdapter.getItemCount() > 0);
        assertEquals(1, screen.chatListAdapter.getItemCount());
        // RecyclerView creates its rows only on layout, so measuring and laying out are needed
        // before getChildAt(0) returns a row.
        screen.chatList.measure(0, 0);
        screen.chatList.layout(0, 0, 480, 800);
        android.view.View row = screen.chatList.getChildAt(0);
        // The row shows the chat's last message: the backend's, or ChatScreenTest's if it ran first in this JVM.
        String last = ((TextView) row.findViewById(R.id.messageText)).getText().toString();
        assertTrue(last, last.equals("No, it is unlined.") || last.equals("Does it come in blue?"));

        row.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatScreen.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("chatId", -1));
    }

    private static void waitUntil(BooleanSupplier condition) throws Exception {
        // Sleeps 10 ms after each idle and gives up after 5 seconds without failing.
        for (long deadline = System.currentTimeMillis() + 5_000; !condition.getAsBoolean() && System.currentTimeMillis() < deadline; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
