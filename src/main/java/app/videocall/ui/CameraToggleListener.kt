/*
 * Click handler that logs the selection when the view has a context. It then sends a toggleCamera
 * command through the activity's web view JavaScript API.
 */
package app.videocall.ui

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_vcall.ui.VideoCallActivity

class CameraToggleListener(
    view: View,
    private val activity: VideoCallActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.context != null) {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp.Companion, v)
        }
        activity.binding.wvJitsi.evaluateJavascript("api.executeCommand('toggleCamera')", null)
    }
}
