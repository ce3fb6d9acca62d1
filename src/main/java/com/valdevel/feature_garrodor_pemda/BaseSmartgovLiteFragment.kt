package com.valdevel.feature_garrodor_pemda

import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_notif.NotificationBroadcastReceiver
import app.resources.AppStringRes

abstract class BaseSmartgovLiteFragment : BaseAppFragment(), NotificationBroadcastReceiver.OnPassDataListener {

    var notificationReceiver: NotificationBroadcastReceiver? = null

    // The braces end the declaration; without them the next line's "override" reads as its name.
    companion object {}

    override fun onPassData(data: String?) {

    }

    /**
     * This is final so subclasses cannot skip the unregister. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    final override fun onDestroy() {
        try {
            notificationReceiver?.run {
                requireContext().unregisterReceiver(this)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Drop the receiver of an earlier resume so only one stays registered
        try {
            notificationReceiver?.run {
                requireContext().unregisterReceiver(this)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        val receiver = NotificationBroadcastReceiver()
        notificationReceiver = receiver
        receiver.run {
            // The listener is set before registering, so the first broadcast already reaches
            // onPassData.
            listener = this@BaseSmartgovLiteFragment
        }
        // The app's own broadcasts reach a not-exported receiver; Android 14 requires the flag.
        ContextCompat.registerReceiver(requireContext(), receiver, IntentFilter(getString(AppStringRes.notification_broadcast_receiver)), ContextCompat.RECEIVER_NOT_EXPORTED)
    }
}
