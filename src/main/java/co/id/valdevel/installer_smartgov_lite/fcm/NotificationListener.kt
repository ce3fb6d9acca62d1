/*
 * Keeps the app's notification listener bound to the system. On creation it checks whether the
 * system lists this component as a running service. If it is not listed, it disables and
 * re-enables the component so the system binds it again, and from API 24 it also requests a
 * rebind. Destruction and disconnection both request a rebind as well.
 */
package co.id.valdevel.installer_smartgov_lite.fcm

import android.annotation.TargetApi
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

class NotificationListener: NotificationListenerService() {

    override fun onCreate() {
        super.onCreate()
        val thisComponent = ComponentName(this, NotificationListener::class.java)
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var serviceRunning = false

        @Suppress("DEPRECATION")
        val runningServices = am.getRunningServices(Integer.MAX_VALUE)
        if (runningServices == null) return
        for (service in runningServices) {
            if (service.service == thisComponent && service.service.className == NotificationListener::class.java.name) {
                serviceRunning = true
            }
        }
        if (!serviceRunning) {
            val localComponent = ComponentName(this, NotificationListener::class.java)
            val localPackageManager = packageManager
            // Toggling the enabled state makes the system drop and then register the listener
            // again; DONT_KILL_APP keeps the process alive during the toggle.
            localPackageManager.setComponentEnabledSetting(localComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            localPackageManager.setComponentEnabledSetting(localComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // requestRebind exists only from API 24, hence the version check here and in the
                // other callbacks.
                requestRebind(ComponentName(this, NotificationListener::class.java))
            }
        }
    }

    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestRebind(ComponentName(this, NotificationListener::class.java))
        }
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun onListenerConnected() {
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun onListenerDisconnected() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestRebind(ComponentName(this, NotificationListener::class.java))
        }
    }
}
