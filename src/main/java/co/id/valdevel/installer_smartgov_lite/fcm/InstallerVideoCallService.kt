/*
 * Connects the shared incoming-call service to this app's screens. Accepting a call and showing it
 * fullscreen both open InstallerVideoCallActivity with the notification id as parent, the
 * message's target link as call id and the applicant label as data. They differ only in the
 * action, ACTIVE_STATE versus 0. createContentIntent maps a link to a tap target the same way
 * FCMService does, but sends other links to the splash screen.
 */
package co.id.valdevel.installer_smartgov_lite.fcm

import android.app.PendingIntent
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import co.id.valdevel.installer_smartgov_lite.R
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.valdevel.component_notif.NotifDao
import com.valdevel.feature_vcall.service.IncomingCallService
import com.valdevel.feature_vcall.ui.VideoCallActivity

class InstallerVideoCallService : IncomingCallService() {

	override fun onCallReceived() {
	}

	override fun onAcceptCall(dao: NotifDao?, notificationId: Int) {
		//START VIDEO CALL
		dao?.let {
			// A null dao launches nothing; a null target link is passed as the text "null".
			InstallerVideoCallActivity.launch(notificationId, VideoCallActivity.ACTIVE_STATE, this, "${it.targetUrl}", getString(R.string.applicant))
		}
	}

	override fun onRejectCall() {
	}

	override fun onShowFullscreen(dao: NotifDao?, notificationId: Int) {
		//START VIDEO CALL
		dao?.let {
			InstallerVideoCallActivity.launch(notificationId, 0, this, "${it.targetUrl}", getString(R.string.applicant))
		}
	}

	override fun createContentIntent(url: String): PendingIntent? {

		var url = url
		url = url.replace("test.portal.example", "portal.example")
		url = url.replace("demo.portal.example", "portal.example")

		var pendingIntent: PendingIntent

		val intent = Intent(applicationContext, AppActivity::class.java)
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
		pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

		// A request detail link opens that request's detail screen; for example, a link ending in
		// 7/detail passes 7. If the id does not parse, the AppActivity intent built above is kept.
		if (url.startsWith("https://portal.example/admin/permohonan-saya/")) {
			try {
				val x = url.replace("https://portal.example/admin/permohonan-saya/", "").replace("/", "").replace("detail", "").toInt()
				pendingIntent = NavDeepLinkBuilder(this)
					.setGraph(R.navigation.navigation_installer)
					.setDestination(R.id.detailRequestFragment)
					.setArguments(bundleOf("pass_data" to x))
					.createPendingIntent()
			} catch (e: Exception) {
				e.printStackTrace()
			}
		} else {
			// Any other link opens the installer graph's splash screen instead of AppActivity
			// directly.
			try {
				pendingIntent = NavDeepLinkBuilder(this)
					.setGraph(R.navigation.navigation_installer)
					.setDestination(R.id.splashFragment)
					.createPendingIntent()
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		return pendingIntent
	}
}
