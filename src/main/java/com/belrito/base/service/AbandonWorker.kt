/*
 * Background WorkManager job that shows the configured abandoned-cart notification. The
 * notification opens ScanActivity with the abandonCart extra and is sent only when a message is
 * configured and pushes are enabled in the application.
 */
package com.belrito.base.service

import android.content.Context
import android.content.Intent

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.belrito.BelritoApplication
import com.belrito.base.activity.ScanActivity

import app.checkout.AppConfig
import app.checkout.NotificationHelper

class AbandonWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        var pushMessage = AppConfig.getAbandonPushMessage()
        if (pushMessage != null) {
            val title: String? = pushMessage.title
            val content: String? = pushMessage.body
            val pushId: String? = pushMessage.pushId

            if (BelritoApplication.instance.isPushEnabled) {
                val notificationIntent = Intent(context, ScanActivity::class.java)
                notificationIntent.putExtra("abandonCart", true)
                NotificationHelper(context).handlePushIntent(title, content, notificationIntent, pushId)
            }
        }
        // Failure is returned on every path, whether or not a notification was shown.
        return Result.failure()
    }

}
