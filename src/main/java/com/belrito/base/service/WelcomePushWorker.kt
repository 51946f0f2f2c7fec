/*
 * WorkManager job that sends the welcome notification once, then reports its delivery to whichever
 * tracking services are switched on. The welcomePush preference guards it, so once it is set,
 * later runs do nothing. After showing the notification the job stores a welcomePushId built from
 * a unique prefix and the current time. Each tracking block below reads that id back from the
 * preferences and attaches it only when it is not empty. Each of the four reporting blocks has its
 * own feature flag, so any mix of them may run.
 */
package com.belrito.base.service

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.belrito.BelritoApplication
import com.belrito.base.activity.ScanActivity

import f9.FeatureFlags

import java.util.Objects

import l3.UrlMatcher

import l9.CustomerProperties
import l9.EventLogger
import l9.WelcomePushProperties

import org.json.JSONObject

import app.checkout.AnalyticsEvents
import app.checkout.AnalyticsManager
import app.checkout.AppConfig
import app.checkout.AppUtils
import app.checkout.NotificationHelper

import app.callbacks4.TrackingEventFactory

import c.MapUtils

import xa.EventTracker

class WelcomePushWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        var pushMessage = AppConfig.getWelcomePushMessage()
        // Runs only when a welcome message is configured and the welcome push has not been sent
        // before.
        if(pushMessage != null && !BelritoApplication.instance.sharedPreferences.getBoolean("welcomePush", false)) {

            val bigTextTitle: String? = pushMessage.title
            val bigText: String? = pushMessage.body
            val pushId: String? = pushMessage.pushId
            val notificationIntent = Intent(context, ScanActivity::class.java)
            notificationIntent.putExtra("welcomePush", true)
            NotificationHelper(context).handlePushIntent(bigTextTitle,bigText,notificationIntent,pushId)
            // commit writes synchronously, so the flag is stored before any tracking runs, and a
            // later run sees it and skips.
            BelritoApplication.instance.sharedPreferences.edit().putBoolean("welcomePush", true).commit()
            // The id is the prefix followed by the epoch milliseconds; for example, prefix A at
            // time 1000 gives A1000.
            BelritoApplication.instance.sharedPreferences.edit().putString("welcomePushId", AppUtils.getUniqueIdPrefix() + System.currentTimeMillis()).commit()
            Objects.requireNonNull(AnalyticsEvents.getInstance())
            if(FeatureFlags.isAnalyticsEnabled()) {
                var event: JSONObject?
                try {
                    event = EventLogger.createEvent("Welcome Push Notification Sent")
                    event.put("properties", EventLogger.toJsonObject(WelcomePushProperties()))
                    event.put("customer_properties", EventLogger.toJsonObject(CustomerProperties()))
                }catch (e: Exception) {
                    // If building the event throws, a null event is still passed to buildPayload
                    // and sent.
                    event = null
                }
                EventLogger.sendEvent(EventLogger.buildPayload(event))
            }
            Objects.requireNonNull(AnalyticsManager.getInstance())
            if (FeatureFlags.isPushTrackingEnabled()) {
                val eventUpdate =
                    MapUtils.createMap("action", "delivered", "type", "welcome")
                var pushId: String? = BelritoApplication.instance.sharedPreferences.getString("welcomePushId", "")
                if (!TextUtils.isEmpty(pushId)) {
                    eventUpdate["pushId"] = pushId
                }
                EventTracker.getInstance().track("shopneyPush", eventUpdate)
            }
            val analyticsManager = AnalyticsManager.getInstance()
            Objects.requireNonNull(analyticsManager)
            // Adjust tracking also needs the manager's pushEvents map, whose
            // push_notification_delivered entry is used as the event token.
            if (FeatureFlags.isAdjustEnabled() && analyticsManager.pushEvents != null) {
                val event: AdjustEvent =
                    AdjustEvent(analyticsManager.pushEvents!!["push_notification_delivered"])
                // Each parameter is added as both a callback and a partner parameter.
                event.addCallbackParameter("action", "delivered")
                event.addPartnerParameter("action", "delivered")
                event.addCallbackParameter("type", "welcome")
                event.addPartnerParameter("type", "welcome")
                val pushId = BelritoApplication.instance.sharedPreferences
                    .getString("welcomePushId", "")
                if (!TextUtils.isEmpty(pushId)) {
                    event.addCallbackParameter("pushId", pushId)
                    event.addPartnerParameter("pushId", pushId)
                }
                Adjust.trackEvent(event)

            }
            if (UrlMatcher.isEnabled()) {
                val eventBuilder = TrackingEventFactory.create(
                    "push_notification_delivered",
                    "push_notification_delivered",
                    "source", "shopneyPush"
                )
                // The event is created with source shopneyPush; type and, when stored, pushId are
                // added before sending with the application context.
                eventBuilder.addParam("type", "welcome")
                var pushId: String? =
                    BelritoApplication.instance.sharedPreferences.getString("welcomePushId", "")
                if (!TextUtils.isEmpty(pushId)) {
                    eventBuilder.addParam("pushId", pushId)
                }
                eventBuilder.send(
                    BelritoApplication.instance.getApplicationContext()
                )
            }
        }
        // Failure is returned on every path, including after a successful send.
        return Result.failure()
    }

}
