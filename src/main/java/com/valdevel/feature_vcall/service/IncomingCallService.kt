package com.valdevel.feature_vcall.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.valdevel.component_notif.NotifDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_vcall.broadcast.VcallBroadcastReceiver
import resources.R

/**
 * An incoming video call, driven by the actions it is started with: VCALL_STATE_STANDBY (the
 * call's NotifDao as JSON in pass_data) rings, posts the call's notification with accept and
 * reject actions and shows the call screen; VCALL_STATE_ACCEPT opens the call;
 * VCALL_STATE_REJECT (the caller ended it, or reject was tapped) closes the call screen;
 * VCALL_STATE_DESTROY (the screen is done with it) only ends the service. The app's subclass
 * opens its screens through the hooks.
 */
abstract class IncomingCallService : Service() {

    private var dao: NotifDao? = null
    private var ringtone: Ringtone? = null

    abstract fun onCallReceived()
    abstract fun onAcceptCall(dao: NotifDao?, notificationId: Int)
    abstract fun onRejectCall()
    abstract fun onShowFullscreen(dao: NotifDao?, notificationId: Int)
    abstract fun createContentIntent(url: String): PendingIntent?

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "VCALL_STATE_STANDBY" -> {
                dao = ValdevelApp.gson.fromJson(intent.getStringExtra(getString(R.string.pass_data)), NotifDao::class.java)
                ring()
                notifyCall()
                onCallReceived()
                onShowFullscreen(dao, NOTIFICATION_ID)
            }
            "VCALL_STATE_ACCEPT" -> {
                stopRinging()
                onAcceptCall(dao, NOTIFICATION_ID)
            }
            "VCALL_STATE_REJECT" -> {
                VcallBroadcastReceiver.sendAction(this, "VCALL_STATE_REJECT")
                onRejectCall()
                endService()
            }
            "VCALL_STATE_DESTROY" -> endService()
        }
        return START_NOT_STICKY
    }

    private fun ring() {
        try {
            ringtone = RingtoneManager.getRingtone(applicationContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
            ringtone?.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopRinging() {
        ringtone?.stop()
        ringtone = null
    }

    private fun notifyCall() {
        val channelId = getString(R.string.app_name)
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH))
        }
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_app)
            .setContentTitle(dao?.title)
            .setContentText(dao?.message)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .setContentIntent(createContentIntent("${dao?.targetUrl}"))
            .addAction(0, getString(R.string.reject), stateIntent("VCALL_STATE_REJECT", 1))
            .addAction(0, getString(R.string.accept), stateIntent("VCALL_STATE_ACCEPT", 2))
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    /** Starts this service again with [action]. */
    private fun stateIntent(action: String, requestCode: Int): PendingIntent =
        PendingIntent.getService(this, requestCode, Intent(this, javaClass).setAction(action),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    private fun endService() {
        stopRinging()
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        stopSelf()
    }

    override fun onDestroy() {
        stopRinging()
        super.onDestroy()
    }

    companion object {
        /** The incoming call's notification, which the call screen cancels when it is picked up. */
        const val NOTIFICATION_ID = 80
    }
}
