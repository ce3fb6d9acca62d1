/*
 * Installer-side video call screen that tells InstallerVideoCallService to tear down whenever the
 * call ends, is accepted or is rejected. Rejection also closes the screen, clearing the whole task
 * when the device is locked.
 */
package co.id.valdevel.installer_smartgov_lite.fcm

import android.content.Context
import android.content.Intent
import co.id.valdevel.installer_smartgov_lite.R
import co.id.valdevel.installer_smartgov_lite.util.toPassId
import com.valdevel.feature_vcall.ui.VideoCallActivity

class InstallerVideoCallActivity : VideoCallActivity() {

	override fun onCallHangup() {
		val intent = Intent(this@InstallerVideoCallActivity, InstallerVideoCallService::class.java)
		intent.action = "VCALL_STATE_DESTROY"
		startService(intent)
	}

	override fun onCallAccepted() {
		onCallHangup()
	}

	override fun onCallRejected() {
		onCallHangup()
		if (isDeviceLocked()) {
			finishAffinity()
			finishAndRemoveTask()
		} else {
			finish()
		}
	}

	companion object {
		/**
		 * Opens the screen above any existing copy. Data is added only when non-null, and the id
		 * string is converted with toPassId.
		 */
		fun launch(parentId: Int, action: Int, context: Context, id: String, data: String?) {
			context.startActivity(Intent(context, InstallerVideoCallActivity::class.java).apply {
				putExtra(context.getString(R.string.pass_action), action)
				putExtra(context.getString(R.string.pass_id), id.toPassId())
				if (data != null) putExtra(context.getString(R.string.pass_data), data)
				putExtra(context.getString(R.string.pass_parent_id), parentId)
				addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
			})
		}
	}
}
