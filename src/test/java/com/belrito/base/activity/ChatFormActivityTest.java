/*
 * Drives the chat form as a guest. The test types an email and submits it, then idles the main
 * looper until the activity finishes. It then checks that the email was saved in preferences, that
 * the visitor's first chat is in the application's chat list, and that the message screen was
 * started.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrito.StartApp;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.chat.MessageScreenActivity;

import io.realm.m0_2;
import models.UserRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChatFormActivityTest {

    @Test
    public void aGuestsEmailLoadsTheVisitorsChatsAndOpensTheChatList() throws Exception {
        m0_2.V().delete(UserRecord.class);
        BelritoApplication app = BelritoApplication.instance;
        new StartApp.Screens().launch(StartApp.launcher());
        ChatFormActivity activity = Robolectric.buildActivity(ChatFormActivity.class).setup().get();
        activity.emailInput.setText("ayse@example.com");
        activity.startButton.performClick();
        // Polls at most 100 times with 50 ms sleeps, about five seconds, idling the main looper
        // each time so results posted from workers reach the activity.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        assertEquals("ayse@example.com", app.x.getString("email", null));
        assertEquals("chat-1", app.chatList.get(0).id);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageScreenActivity.class.getName(), opened.getComponent().getClassName());
    }
}
