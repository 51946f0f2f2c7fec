package com.belrito.base.service;

import android.content.Intent;

import com.belrito.base.activity.ScanActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.checkout.NotificationHelper;

/**
 * Shows each push message the store sends as a notification (with its image when one loads) that
 * opens the launcher with the message's data (notificationId, groupId, shopifyProductId,
 * categoryId...) as extras.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        Intent intent = new Intent(this, ScanActivity.class);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        new NotificationHelper(this).handlePushIntent(data.get("title"), data.get("body"), intent, data.get("image"));
    }
}
