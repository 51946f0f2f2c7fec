/*
 * Sends a chat message end to end. The test sets a backend session token, loads the chats of
 * "device-1" through ChatEndpointsApi and waits on a future for the callback. It then opens
 * ChatScreen on chat 0, sends text, and checks that the adapter gained exactly one message and
 * that the input was emptied. Asynchronous results are awaited by idling Robolectric's main looper
 * in a polling loop, so callbacks posted there get run.
 */
package com.belrito.base.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.checkout.AppUtils;
import app.listeners2.ResultCallback;

import backend.BackendSession;

import com.belrito.BelritoApplication;
import com.belrito.base.R;

import io.swagger.client.api.ChatEndpointsApi;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chat with the store through the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    @Test
    public void aMessageSentAppearsAtTheEndOfTheChat() throws Exception {
        // Runs before any request; the ChatEndpointsApi below is built from the same u.
        BelritoApplication.instance.u.l(BackendSession.token(BelritoApplication.instance.u));
        CompletableFuture<Boolean> loaded = new CompletableFuture<>();
        new ChatEndpointsApi(BelritoApplication.instance.u).getChatsAsync("device-1", null,
                new AppUtils.ChatListCallback("device-1", "request-chats", new ResultCallback() {
                    @Override
                    public void onResult(boolean success, Object... data) {
                        loaded.complete(success);
                    }
                }));
        // get throws a TimeoutException after 5 seconds instead of hanging, and a false success
        // fails the assertion.
        assertEquals(true, loaded.get(5, TimeUnit.SECONDS));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatScreen.class).putExtra("chatId", 0);
        ChatScreen screen = Robolectric.buildActivity(ChatScreen.class, intent).setup().get();
        // Counting first lets the check hold whatever messages the chat already has.
        int before = screen.messageAdapter.getItemCount();

        screen.messageInput.setText("Does it come in blue?");
        screen.findViewById(R.id.sendButton).performClick();
        waitUntil(() -> screen.messageAdapter.getItemCount() > before);

        assertEquals(before + 1, screen.messageAdapter.getItemCount());
        assertEquals("Does it come in blue?", screen.messageAdapter.messages.get(before).text);
        // The int extra 0 picked the chat, yet the stored message carries the string id "chat-1".
        assertEquals("chat-1", screen.messageAdapter.messages.get(before).chatId);
        assertEquals("", screen.messageInput.getText().toString());

        screen.findViewById(R.id.chatBack).performClick();
        assertEquals(true, screen.isFinishing());
    }

    /**
     * Polls every 10 ms for at most 5 seconds and returns quietly on timeout, leaving the failure
     * to the caller's assertions.
     */
    private static void waitUntil(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 5_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
