/*
 * Passes a NotifDao from sender to listener through a broadcast. sendNotification serializes it
 * with the shared Gson into a string extra and broadcasts it under an action read from string
 * resources. onReceive hands that extra to the listener. The listener must be set before a
 * broadcast arrives; otherwise the null assertion throws, and the catch only prints it.
 */
package com.valdevel.component_notif

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.update.R
import com.valdevel.core.ValdevelApp

class NotificationBroadcastReceiver : BroadcastReceiver() {

    @JvmField
    var listener: OnPassDataListener? = null

    interface OnPassDataListener {
        fun onPassData(passedData: String?)
    }

    companion object {
        fun sendNotification(context: Context?, obj: NotifDao?) {
            try {
                val intent = Intent()
                // Lets the broadcast also reach apps in the stopped state; a null context makes
                // the next line throw, which is caught and printed.
                intent.flags = (Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                intent.action = context!!.getString(R.string.notification_broadcast_receiver)
                intent.putExtra(
                    context.getString(R.string.pass_data),
                    ValdevelApp.gson.toJson(obj)
                )
                context.sendBroadcast(intent)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            try {
                var dataFromBroadcast = intent!!.getStringExtra(context.getString(R.string.pass_data) )
                // A missing or empty extra becomes "", so the listener never receives null from
                // this branch.
                dataFromBroadcast = if(!TextUtils.isEmpty(dataFromBroadcast)) dataFromBroadcast else ""
                listener!!.onPassData(dataFromBroadcast)
            } catch (e: RuntimeException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Without a context the extra key cannot be read, so an empty string is passed, and a
            // missing listener is simply skipped.
            listener?.onPassData("")
        }
    }
}
