package com.belrito.base.service;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import app.checkout.AppConfig;
import app.model.OfflineNotification;

/**
 * Queues the welcome and abandoned-cart pushes with WorkManager, each after the delay its
 * configuration gives.
 */
public final class PushScheduler {
    public static final String WELCOME_WORK = "welcomePush";
    public static final String ABANDON_WORK = "abandonCart";

    private PushScheduler() {
    }

    /** After the first start; the worker itself sends the welcome push only once. */
    public static void scheduleWelcomePush(Context context) {
        OfflineNotification message = AppConfig.getWelcomePushMessage();
        if (message != null) {
            WorkManager.getInstance(context).enqueueUniqueWork(WELCOME_WORK, ExistingWorkPolicy.KEEP,
                    new OneTimeWorkRequest.Builder(WelcomePushWorker.class)
                            .setInitialDelay(message.getDelayMinutes(), TimeUnit.MINUTES).build());
        }
    }

    /**
     * When the basket changes: left with items, the abandoned-cart push waits its whole delay
     * again; emptied, it is called off.
     */
    public static void scheduleAbandonPush(Context context, boolean basketHasItems) {
        OfflineNotification message = AppConfig.getAbandonPushMessage();
        if (!basketHasItems || message == null) {
            WorkManager.getInstance(context).cancelUniqueWork(ABANDON_WORK);
            return;
        }
        WorkManager.getInstance(context).enqueueUniqueWork(ABANDON_WORK, ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(AbandonWorker.class)
                        .setInitialDelay(message.getDelayMinutes(), TimeUnit.MINUTES).build());
    }
}
