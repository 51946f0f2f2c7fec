package app.checkout

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.belrito.BelritoApplication
import app.model.FeatureFlags
import app.resources.IconRes
import app.resources.LauncherResources
import app.analytics.EventTracker
import app.integrations.UrlMatcher
import app.callbacks4.TrackingEventFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

class NotificationHelper {
    /**
     * The application name serves as both the channel id and the channel's visible name.
     */
    var channelId: String = AppUtils.getApplicationName(BelritoApplication.instance)
    /**
     * The id packs day, hour, minute and second into one number. For example, the 14th at 09:05:07
     * gives 14090507. The largest value, 31235959, fits in an Int. Two calls in the same second
     * return the same id, so the later notification replaces the earlier one.
     */
    fun generateId(): Int {
        val cal = Date()
        val df = SimpleDateFormat("ddHHmmss", Locale.US)
        return Integer.parseInt(df.format(cal))
    }

    val context: Context

    constructor(mContext: Context) {
        context = mContext
    }

    /**
     * Analytics run only when the intent has a non-empty notificationId. A notification is shown
     * only when both title and text are non-empty. A null intent gives a notification with no tap
     * action.
     */
    fun handlePushIntent(title: String?, text: String?, mIntent: Intent?, pushImage: String?) {
        if (mIntent != null && !TextUtils.isEmpty(mIntent.getStringExtra("notificationId"))) {
            Objects.requireNonNull(AnalyticsManager.getInstance())
            if (FeatureFlags.isEventTrackerActive()) {
                val informEvent = HashMap<String, String?>()
                informEvent.put("action", "delivered")
                informEvent.put("type", "regular")
                if (!TextUtils.isEmpty(mIntent.getStringExtra("notificationId")))
                    informEvent.put("pushId", mIntent.getStringExtra("notificationId"))
                if (!TextUtils.isEmpty(mIntent.getStringExtra("groupId")))
                    informEvent.put("groupId", mIntent.getStringExtra("groupId"))
                if (!TextUtils.isEmpty(mIntent.getStringExtra("shopifyProductId")))
                    informEvent.put("productId", AppUtils.parseProductId(
                        mIntent.getStringExtra("shopifyProductId")))
                if (!TextUtils.isEmpty(mIntent.getStringExtra("categoryId")))
                    informEvent.put("collectionId", AppUtils.parseCollectionId(mIntent.getStringExtra("categoryId")))
                // The shopifyProductId and categoryId extras are reported as productId and
                // collectionId after parsing. The same keys are used for Adjust and for the
                // tracking event below.
                EventTracker.getInstance().logEvent("shopneyPush", informEvent)
            }

            val analyticsHub = AnalyticsManager.getInstance()
            Objects.requireNonNull(analyticsHub)
            // The Adjust event token is looked up under "shopneyPush". The event is skipped
            // entirely until the token map has been loaded.
            if (FeatureFlags.isAdjustActive() && analyticsHub.adjustEventTokens != null) {
                val informEvent = AdjustEvent(analyticsHub.adjustEventTokens!!.get("shopneyPush"))
                informEvent.addCallbackParameter("action", "delivered")
                informEvent.addPartnerParameter("action", "delivered")
                informEvent.addCallbackParameter("type", "regular")
                informEvent.addPartnerParameter("type", "regular")
                if (!TextUtils.isEmpty(mIntent.getStringExtra("notificationId"))) {
                    val value = mIntent.getStringExtra("notificationId")
                    informEvent.addCallbackParameter("pushId", value)
                    informEvent.addPartnerParameter("pushId", value)
                }
                if (!TextUtils.isEmpty(mIntent.getStringExtra("groupId"))) {
                    val value = mIntent.getStringExtra("groupId")
                    informEvent.addCallbackParameter("groupId", value)
                    informEvent.addPartnerParameter("groupId", value)
                }
                if (!TextUtils.isEmpty(mIntent.getStringExtra("shopifyProductId"))) {
                    val value = AppUtils.parseProductId(
                        mIntent.getStringExtra("shopifyProductId"))
                    informEvent.addCallbackParameter("productId", value)
                    informEvent.addPartnerParameter("productId", value)
                }
                if (!TextUtils.isEmpty(mIntent.getStringExtra("categoryId"))) {
                    val value = AppUtils.parseCollectionId(mIntent.getStringExtra("categoryId"))
                    informEvent.addCallbackParameter("collectionId", value)
                    informEvent.addPartnerParameter("collectionId", value)
                }
                Adjust.trackEvent(informEvent)
            }

            if (UrlMatcher.isActive()) {
                var state = TrackingEventFactory.create("shopneyPush", "shopneyPush", "action", "delivered")
                state.addParameter("type", "regular")
                if (!TextUtils.isEmpty(mIntent.getStringExtra("notificationId")))
                    state.addParameter("pushId", mIntent.getStringExtra("notificationId"))
                if (!TextUtils.isEmpty(mIntent.getStringExtra("groupId")))
                    state.addParameter("groupId", mIntent.getStringExtra("groupId"))
                if (!TextUtils.isEmpty(mIntent.getStringExtra("shopifyProductId")))
                    state.addParameter("productId", AppUtils.parseProductId(mIntent
                        .getStringExtra("shopifyProductId")))
                if (!TextUtils.isEmpty(mIntent.getStringExtra("categoryId")))
                    state.addParameter("collectionId", AppUtils.parseCollectionId(mIntent.getStringExtra("categoryId")))
                state.send(BelritoApplication.instance.getApplicationContext())
            }
        }

        val icRawId = LauncherResources.ic_launcher

        var pendingIntent: PendingIntent? = null
        if (mIntent != null) {
            // When the target activity is already on the stack, the activities above it are
            // cleared and the existing instance receives the intent in onNewIntent.
            mIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Math.random() is always below 1, so the request code below is always 0. The changing
            // action keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not overwrite
            // the extras of an earlier notification.
            mIntent.setAction(generateId().toString())
            pendingIntent = PendingIntent.getActivity(context, Math.random().toInt(), mIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {
            // The image path needs a URL longer than 4 characters that matches WEB_URL. It returns
            // early so that the text notification is not shown as well.
            if (!TextUtils.isEmpty(pushImage) && pushImage!!.length > 4 && Patterns.WEB_URL.matcher(pushImage).matches()) {
                try { // download big image
                    // This try only covers posting the task. Image load failures reach
                    // NotificationImageTarget.b instead.
                    Handler(Looper.getMainLooper()).post(ImageNotificationTask(this, pushImage!!, title!!, text!!, pendingIntent,
                        icRawId))
                } catch (e: Exception) {
                    Log.e("glidebltmap", e.localizedMessage)
                }
                return
            }
            showBasicNotification(icRawId, title!!, text!!, pendingIntent)
        }
    }

    fun showBasicNotification(icRawId: Int, title: String, text: String, pendingIntent: PendingIntent?) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val mBuilder = NotificationCompat.Builder(context, channelId)
        // icRawId, the launcher icon, is used as the large icon. The title and text are rendered
        // from HTML.
        mBuilder.setChannelId(channelId).setSmallIcon(IconRes.notification).setColor(ContextCompat
            .getColor(context, android.R.color.transparent)).setLargeIcon(
            BitmapFactory.decodeResource(context.resources, icRawId)).setContentTitle(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setContentText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)).setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(HtmlCompat
                .fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()).bigText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()))
            .setContentIntent(pendingIntent).setAutoCancel(true)
        // The vibration pattern alternates wait and vibrate times in milliseconds: start at once,
        // vibrate 100, pause 220, vibrate 120.
        val vibratePattern = longArrayOf(0L, 100L, 220L, 120L)
        mBuilder.setVibrate(vibratePattern)
        if (pendingIntent != null)
            mBuilder.setContentIntent(pendingIntent)
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        // Channels exist only from API 26. Creating a channel whose id already exists leaves the
        // user's settings for it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, AppUtils.getApplicationName(BelritoApplication.instance), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(generateId(), mBuilder.build())
    }

    class NotificationImageTarget(val owner: NotificationHelper, val title: String, val text: String,
                                  val pendingIntent: PendingIntent?, val smallIcon: Int) : s0.f_2<Bitmap>(1024, 512) {
        /**
         * The downloaded bitmap serves as both the large icon and the expanded picture.
         */
        override fun a(resource: Bitmap, transition: r0.c_2<in Bitmap>?) {
            val notificationManager = owner.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationID = owner.generateId()

            val builder = NotificationCompat.Builder(owner.context, owner.channelId)
            val style = NotificationCompat.BigPictureStyle()
            style.setBigContentTitle(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY))
            style.bigPicture(resource)
            style.setSummaryText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))

            builder.setChannelId(owner.channelId).setAutoCancel(true)
                .setContentTitle(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setContentText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setContentIntent(pendingIntent)
                .setSmallIcon(IconRes.notification)
                .setColor(ContextCompat.getColor(owner.context, android.R.color.transparent))
                .setLargeIcon(resource)
                .setStyle(style)

            if (pendingIntent != null)
                builder.setContentIntent(pendingIntent)
            val vibratePattern = longArrayOf(0L, 100L, 220L, 120L)
            builder.setVibrate(vibratePattern)
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            val notification = builder.build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(owner.channelId, AppUtils.getApplicationName(BelritoApplication.instance), NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
            }
            notificationManager.notify(notificationID, notification)
        }

        /**
         * smallIcon holds the launcher resource passed from handlePushIntent.
         * showBasicNotification uses it as the large icon.
         */
        override fun b(e: java.lang.Exception?, errorDrawable: Drawable?) {
            owner.showBasicNotification(smallIcon, title!!, text!!, pendingIntent)
        }
    }
}
