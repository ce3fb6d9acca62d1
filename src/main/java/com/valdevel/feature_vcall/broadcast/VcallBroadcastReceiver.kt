package com.valdevel.feature_vcall.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import resources.R

/**
 * Hands a call state (VCALL_STATE_ACCEPT, VCALL_STATE_REJECT) that the call service broadcasts
 * under the action vcall_broadcast_receiver on to the open call screen.
 */
class VcallBroadcastReceiver : BroadcastReceiver() {

    interface ActionCallback {
        fun onAction(action: String)
    }

    var listener: ActionCallback? = null

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.getStringExtra(context.getString(R.string.pass_action)) ?: return
        listener?.onAction(action)
    }

    companion object {
        /** Tells the app's open call screen the call's new state. */
        fun sendAction(context: Context, action: String) {
            context.sendBroadcast(
                Intent(context.getString(R.string.vcall_broadcast_receiver))
                    .setPackage(context.packageName)
                    .putExtra(context.getString(R.string.pass_action), action)
            )
        }
    }
}
