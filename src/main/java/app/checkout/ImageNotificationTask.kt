package app.checkout

import android.app.PendingIntent

/**
 * Posted to the main looper by handlePushIntent. It loads imageUrl as a bitmap and hands it to
 * NotificationImageTarget, which falls back to a text-only notification when loading fails.
 */
class ImageNotificationTask(val owner: NotificationHelper, val imageUrl: String, val title: String, val text: String,
                            val pendingIntent: PendingIntent?, val smallIcon: Int) : Runnable {
    override fun run() {
        val request = t.h_2.i(owner.context).l(String::class.java)
        request.n = imageUrl
        request.p = true
        request.p().f(NotificationHelper.
            NotificationImageTarget(owner, title, text, pendingIntent, smallIcon))
    }
}
