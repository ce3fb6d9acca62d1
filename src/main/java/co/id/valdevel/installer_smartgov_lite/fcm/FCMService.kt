/*
 * Receives push messages and routes each one by the integer type in its JSON body. The body field
 * is parsed into a NotifDao with Gson. Type 0 builds and posts a system notification, three other
 * types store the raw body under preference keys, and two types start InstallerVideoCallService
 * with a standby or reject action. Tapping a posted notification opens AppActivity, or the
 * installer graph's request detail screen when the target link is a request detail link with a
 * numeric id.
 */
package co.id.valdevel.installer_smartgov_lite.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import co.id.valdevel.installer_smartgov_lite.R
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.valdevel.component_notif.NotifDao
import com.valdevel.component_notif.NotificationBroadcastReceiver
import com.valdevel.core.ValdevelApp
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import prefs.savePreference
import java.util.Random

class FCMService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val strBody = remoteMessage.data["body"]
        // A missing or empty body is ignored entirely, since TextUtils.isEmpty treats null as
        // empty.
        if (!TextUtils.isEmpty(strBody)) {
            try {
                // Longs are written as strings and nulls are kept, which matters when the dao is
                // serialised again for the video call service below.
                val gson = GsonBuilder()
                    .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                    .serializeNulls()
                    .create()

                // Malformed JSON throws here and is caught below, so the message is logged and
                // dropped instead of crashing the service.
                val dao = gson.fromJson(strBody, NotifDao::class.java)
                when {
                    dao?.type == 0 -> showNotification(dao)
                    // The stored value is the unparsed body string, not the dao, so whatever reads
                    // these keys must parse it again.
                    dao?.type == 76 -> savePreference("UPDATE_APK", strBody)
                    dao?.type == 69 -> savePreference("UPDATE_URL", strBody)
                    dao?.type == 86 -> savePreference("FORCE_DOWN", strBody)
                    //notification video call
                    dao?.type == 80 -> {
                        val intent = Intent(this@FCMService, InstallerVideoCallService::class.java)
                        // The dao travels as JSON under the pass_data extra, written with the same
                        // Gson settings used to parse it.
                        intent.putExtra(getString(R.string.pass_data), gson.toJson(dao))
                        intent.action = "VCALL_STATE_STANDBY"
                        startService(intent)
                    }
                    //stop notification video call
                    dao?.type == 81 -> {
                        val intent = Intent(this@FCMService, InstallerVideoCallService::class.java)
                        // No payload is attached; the action alone tells the service to stop the
                        // incoming call.
                        intent.action = "VCALL_STATE_REJECT"
                        startService(intent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
    }

    /**
     * Builds and posts the notification for a type 0 message, then forwards the same dao to
     * NotificationBroadcastReceiver.
     */
    private fun showNotification(dao: NotifDao?) {

        var count = 0
        var showBadge = false
        try {
            // The shared counter is pre-incremented, so the first notification gets 1; the result
            // feeds both the channel badge flag and setNumber.
            count = ++ValdevelApp.notificationCount
            showBadge = count > 0
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        var strTitle = dao?.title
        var strBody = dao?.message
        val strLink = dao?.targetUrl
        // A missing or empty title or message falls back to a dash, so the notification never
        // shows blank text.
        if (TextUtils.isEmpty(strTitle)) {
            strTitle = "-"
        }
        if (TextUtils.isEmpty(strBody)) {
            strBody = "-"
        }

        val mBuilder = NotificationCompat.Builder(this, getString(R.string.app_name))
        val intent = Intent(applicationContext, AppActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Default tap target is AppActivity in a fresh task; it is replaced below only when the
        // link yields a request id.
        var pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // A null link becomes the text "null" here, which fails the prefix check and keeps the
        // default intent.
        var url = "$strLink"
        // Both alternate host names are rewritten to the main host, so the single prefix check
        // below covers all three.
        url = url.replace("test.portal.example", "portal.example")
        url = url.replace("demo.portal.example", "portal.example")

        if (url.startsWith("https://portal.example/admin/permohonan-saya/")) {
            try {
                // The id is what remains after removing the prefix, slashes and the word detail;
                // for example, a link ending in 42/detail gives 42. Any non-numeric leftover
                // throws, and the default intent stays.
                val x = url.replace("https://portal.example/admin/permohonan-saya/", "").replace("/", "").replace("detail", "").toInt()
                pendingIntent = NavDeepLinkBuilder(this)
                    .setGraph(R.navigation.navigation_installer)
                    .setDestination(R.id.detailRequestFragment)
                    .setArguments(bundleOf("pass_data" to x))
                    .createPendingIntent()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mBuilder.setContentIntent(pendingIntent)

        val inboxStyle = NotificationCompat.BigTextStyle()
        inboxStyle.bigText(strBody)
        inboxStyle.setBigContentTitle(strTitle)

        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Vibration pattern: start at once, vibrate 500 ms, then pause 1000 ms.
        val pattern = longArrayOf(0, 500, 1000)

        mBuilder.setSmallIcon(R.drawable.ic_app)

        mBuilder.setContentTitle(strTitle)
        mBuilder.setContentText(strBody)
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        mBuilder.setAutoCancel(true)
        mBuilder.setStyle(inboxStyle)
        mBuilder.setNumber(count)

        mBuilder.setVibrate(pattern)
        mBuilder.setSound(alarmSound)

        mBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
        try {
            // The sound is also played directly, apart from the sound set on the builder and
            // channel.
            RingtoneManager.getRingtone(applicationContext, alarmSound).play()
        } catch (exx: Exception) {
            exx.printStackTrace()
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // From API 26 the notification needs a channel whose id matches the builder's, here the
        // app name. Creating it again with an existing id leaves its sound and vibration settings
        // as first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                .build()
            val mChannel = NotificationChannel(getString(R.string.app_name), getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            mChannel.setShowBadge(showBadge)
            mChannel.setSound(alarmSound, audioAttributes)
            mChannel.enableLights(true)
            mChannel.enableVibration(true)
            mChannel.vibrationPattern = pattern
            notificationManager.createNotificationChannel(mChannel)
        }
        // The id is random in 0 to 999, so notifications usually stack instead of replacing each
        // other, though two can share an id.
        notificationManager.notify(Random(System.currentTimeMillis()).nextInt(1000), mBuilder.build())

        NotificationBroadcastReceiver.sendNotification(applicationContext, dao)
    }
}
