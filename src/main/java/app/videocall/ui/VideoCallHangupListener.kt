/*
 * Click handler that logs the selection when possible, then calls onCallAccepted and afterwards
 * requests call permissions, in that order.
 */
package app.videocall.ui

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_vcall.ui.VideoCallActivity

class VideoCallHangupListener(
    view: View,
    private val activity: VideoCallActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.context != null) {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp.Companion, v)
        }
        activity.onCallAccepted()
        activity.requestCallPermissions()
    }
}
