/*
 * Runs the abandoned-cart and welcome push workers directly through doWork and checks the
 * notifications they post, the intents those open, and the tracking calls made. Each test calls
 * StartApp.startUp first, and the @After method calls StartApp.forget. setUp resets the
 * AnalyticsManager instance and clears the recorded tracker names, properties and events, so each
 * test counts only its own. The last test instead goes through saveBasket and reads WorkManager's
 * queue to check the abandoned-cart work is scheduled with its delay and cancelled when the basket
 * empties.
 */
package com.belrito.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import app.checkout.AnalyticsManager;
import app.model.ShopMaster;

import com.adjust.sdk.Adjust;
import com.belrito.BelritoApplication;
import com.belrito.StartApp;
import com.belrito.base.activity.ScanActivity;

import io.realm.m0_2;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tracking.EventTracker;

/** The abandoned-cart and welcome pushes as WorkManager runs them. */
@RunWith(RobolectricTestRunner.class)
public class PushWorkersTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        m0_2.V().delete(ShopMaster.class);
        AnalyticsManager.instance = null;
        Adjust.trackedEvents.clear();
        EventTracker.getInstance().client.names.clear();
        EventTracker.getInstance().client.properties.clear();
    }

    @After
    public void forgetTheStore() throws Exception {
        StartApp.forget();
    }

    /**
     * Parameters for building a worker outside WorkManager: a random id, empty input data, no
     * tags, run attempt 0, and an executor that runs tasks on the calling thread; the remaining
     * collaborators are null.
     */
    private static WorkerParameters parameters() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
    }

    private List<Notification> posted() {
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void theAbandonedCartPushOpensTheLauncherWithItsFlag() throws Exception {
        StartApp.startUp(); // the store's abandoned-cart message comes with the start-up

        // doWork runs on the test thread, so the notification can be checked as soon as it
        // returns.
        new AbandonWorker(context, parameters()).doWork();

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("Still thinking it over?", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        // The content intent targets ScanActivity with abandonCart set to true.
        assertTrue(intent.getBooleanExtra("abandonCart", false));
    }

    @Test
    public void theAbandonedCartPushShowsNothingWhenPushesAreOff() throws Exception {
        StartApp.startUp(); // the store's abandoned-cart message comes with the start-up
        // commit writes synchronously, so the worker reads pushEnabled as false.
        BelritoApplication.instance.sharedPreferences.edit().putBoolean("pushEnabled", false).commit();

        new AbandonWorker(context, parameters()).doWork();

        assertTrue(posted().isEmpty());
    }

    @Test
    public void theWelcomePushIsSentOnceAndTheTrackersGetTheDeliveredEvent() throws Exception {
        // The store's welcome message and its trackers come with the start-up.
        StartApp.startUp();

        // Two runs, the first reporting failure, leave exactly one notification posted.
        assertEquals(ListenableWorker.Result.failure(), new WelcomePushWorker(context, parameters()).doWork());
        new WelcomePushWorker(context, parameters()).doWork();

        assertEquals(1, posted().size());
        Intent intent = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        assertTrue(intent.getBooleanExtra("welcomePush", false));
        // The welcome push id saved in shared preferences is the same id both trackers receive.
        String pushId = BelritoApplication.instance.sharedPreferences.getString("welcomePushId", "");
        assertFalse(pushId.isEmpty());
        // Exactly one event name is recorded, and its properties mark a delivered welcome push.
        assertEquals(List.of("shopneyPush"), EventTracker.getInstance().client.names);
        Map<?, ?> properties = EventTracker.getInstance().client.properties.get(0);
        assertEquals("delivered", properties.get("action"));
        assertEquals("welcome", properties.get("type"));
        assertEquals(pushId, properties.get("pushId"));
        // The second tracker gets one event with the delivered token, the action as a callback
        // parameter and the push id as a partner parameter.
        assertEquals(1, Adjust.trackedEvents.size());
        assertEquals("tok-push-delivered", Adjust.trackedEvents.get(0).eventToken);
        assertEquals("delivered", Adjust.trackedEvents.get(0).callbackParameters.get("action"));
        assertEquals(pushId, Adjust.trackedEvents.get(0).partnerParameters.get("pushId"));
    }

    @Test
    public void aBasketLeftWithItemsQueuesTheAbandonedCartPushAfterItsDelay() throws Exception {
        StartApp.startUp(); // the store's abandoned-cart message, sent 60 minutes after

        // Saving a non-empty basket, two units of one variant, enqueues unique work under
        // PushScheduler.ABANDON_WORK.
        BelritoApplication.instance.saveBasket(Map.of("gid://shopify/ProductVariant/9001", 2));

        List<WorkInfo> queued = WorkManager.getInstance(context).getWorkInfosForUniqueWork(PushScheduler.ABANDON_WORK).get();
        assertEquals(WorkInfo.State.ENQUEUED, queued.get(0).getState());
        String id = queued.get(0).getId().toString();
        // The work spec is read through a single-thread executor and awaited with get, keeping the
        // database query off the test thread.
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() ->
                WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
        assertEquals(AbandonWorker.class.getName(), spec.workerClassName);
        // 60 minutes is 3,600,000 ms, the initial delay the work is queued with.
        assertEquals(TimeUnit.MINUTES.toMillis(60), spec.initialDelay);

        // Saving an empty basket cancels the queued unique work, so its state becomes CANCELLED.
        BelritoApplication.instance.saveBasket(Map.of());
        assertEquals(WorkInfo.State.CANCELLED,
                WorkManager.getInstance(context).getWorkInfosForUniqueWork(PushScheduler.ABANDON_WORK).get().get(0).getState());
    }
}
