package app.checkout

import android.app.PendingIntent

/**
 * Posted to the main looper by handlePushIntent. It loads imageUrl as a bitmap and hands it to
 * NotificationImageTarget, which falls back to a text-only notification when loading fails.
 */
class ImageNotificationTask(val owner: NotificationHelper, val imageUrl: String, val title: String, val text: String,
                            val pendingIntent: PendingIntent?, val smallIcon: Int) : Runnable {
    override fun run() {
        com.bumptech.glide.Glide.with(owner.context).asBitmap().load(imageUrl).into(NotificationHelper.
            NotificationImageTarget(owner, title, text, pendingIntent, smallIcon))
    }
}
