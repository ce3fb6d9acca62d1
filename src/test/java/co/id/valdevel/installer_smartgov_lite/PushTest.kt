package co.id.valdevel.installer_smartgov_lite

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import co.id.valdevel.installer_smartgov_lite.fcm.FCMService
import co.id.valdevel.installer_smartgov_lite.fcm.InstallerVideoCallActivity
import co.id.valdevel.installer_smartgov_lite.fcm.InstallerVideoCallService
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import app.prefs.PreferenceHelper
import com.google.firebase.messaging.RemoteMessage
import com.valdevel.feature_garrodor_pemda.ui.task.inbox.InboxFragment
import com.valdevel.feature_vcall.service.ExitService
import com.valdevel.feature_vcall.service.IncomingCallService
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import stub.server.BackendStub
import stub.server.PushRoutes
import stub.server.Store

/**
 * Push messages as Firebase hands them to the app's FCMService, with budi signed in: a request
 * notice, the kill switch and a video call from an officer, rung and picked up or ended.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private lateinit var backend: BackendStub
    private lateinit var store: Store
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        backend = TestBackend.reset()
        store = backend.store
        signIn(store.users.first { it.userName == "budi" })
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Hands [body] to the app's messaging service as Firebase does with a data message. */
    private fun push(body: String) {
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("100000000000@fcm.googleapis.com").addData("body", body).build())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun launchHome(): AppActivity = launch { (screen(it) as? HomeFragment)?.let { h -> h.view != null && texts(h.binding.rvMainMenu).isNotEmpty() } == true }

    private fun shownDialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    /** Opens the inbox from home's menu. */
    private fun openInbox(activity: AppActivity) {
        val menu = (screen(activity) as HomeFragment).binding.rvMainMenu
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { texts(it).contains("Incoming service") }.performClick()
        runUntil { screen(activity) is InboxFragment && shownDialog() != null }
    }

    @Test
    fun theKillSwitchShowsOnTheNextScreenAndStaysInForce() {
        val activity = launchHome()
        push("""{"id":6,"type":86,"title":"Aplikasi dihentikan","message":"Versi ini tidak dapat dipakai lagi.","action":"NORTHWINDSOFT2019"}""")
        assertNull(shownDialog())

        // The next screen shows it, with its one button.
        openInbox(activity)
        val dialog = shownDialog()!!
        assertEquals(listOf("Aplikasi dihentikan", "Versi ini tidak dapat dipakai lagi.", "Close"), texts(dialog.window!!.decorView))
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.tv_no)!!.visibility)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)

        // Its button closes the app, and the next start shows it again.
        dialog.findViewById<TextView>(R.id.tv_next)!!.performClick()
        assertTrue(activity.isFinishing)
        launch { shownDialog() != null && (screen(it) as? HomeFragment)?.let { h -> h.view != null && texts(h.binding.rvMainMenu).isNotEmpty() } == true }
        assertNotSame(dialog, shownDialog())
        assertEquals("Aplikasi dihentikan", shownDialog()!!.findViewById<TextView>(R.id.tv_title)!!.text.toString())
    }

    @Test
    fun aKillSwitchMessageWithAnotherActionIsLiftedByItsButton() {
        val activity = launchHome()
        push("""{"id":7,"type":86,"title":"Aplikasi aktif kembali","message":"Silakan lanjutkan.","action":"RESUME"}""")
        openInbox(activity)
        shownDialog()!!.findViewById<TextView>(R.id.tv_next)!!.performClick()

        assertNull(shownDialog())
        assertFalse(activity.isFinishing)
        assertNull(PreferenceHelper.getDefaultString("FORCE_DOWN"))
    }

    /** An officer calls budi on his ticket at the server; its push rings the call and shows its screen. */
    private fun ring(): Triple<Store.VideoCall, ServiceController<InstallerVideoCallService>, InstallerVideoCallActivity> {
        launchHome()
        val ticket = Store.Ticket(store.ids.incrementAndGet(), 611, null, null, "QR-42", 1, emptyMap(), number = "REQ-000042")
        store.tickets.add(ticket)
        val caller = Store.User(3, "sari", "sandi", "Sari Dewi", "sari@example.org", listOf(Store.Role(2, "Pegawai")), 502, 3201)
        store.users.add(caller)
        val call = PushRoutes.createVideoCall(store, ticket, caller)
        push(store.pushes.single { it.userId == 1 }.body)

        val standby = shadowOf(app).nextStartedService
        assertEquals(InstallerVideoCallService::class.java.name, standby.component?.className)
        assertEquals("VCALL_STATE_STANDBY", standby.action)
        val service = Robolectric.buildService(InstallerVideoCallService::class.java, standby).create().startCommand(0, 1)
        val screenIntent = shadowOf(app).nextStartedActivity
        val callScreen = Robolectric.buildActivity(InstallerVideoCallActivity::class.java, screenIntent).setup().get()
        return Triple(call, service, callScreen)
    }

    @Test
    fun aCallMessageRingsAndPickingUpJoinsTheServersRoom() {
        val (call, _, callScreen) = ring()
        val ringing = notifications.getNotification(IncomingCallService.NOTIFICATION_ID)
        assertEquals("Video call", ringing.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Sari Dewi is calling about REQ-000042", ringing.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf("Reject", "Accept"), texts(callScreen.binding.clFullscreenIncomingCall))

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        callScreen.binding.btnPickup.performClick()

        // The page joins the room the server opened, under budi's name.
        val page = shadowOf(callScreen.binding.wvJitsi).lastLoadDataWithBaseURL
        assertEquals("https://meet.greenhost.net", page.baseUrl)
        assertTrue(page.data.contains("roomName: \"${call.room.substringAfterLast('/')}\""))
        assertTrue(page.data.contains("displayName: 'Budi Santoso'"))
        assertTrue(callScreen.binding.clIncall.isShown)
        assertFalse(callScreen.binding.clFullscreenIncomingCall.isShown)
        // The ringing stops: its notification goes, its service is told to end, and the call runs
        // in the foreground.
        assertNull(notifications.getNotification(IncomingCallService.NOTIFICATION_ID))
        assertEquals("VCALL_STATE_DESTROY", shadowOf(app).nextStartedService.action)
        assertEquals(ExitService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    @Test
    fun anEndMessageStopsTheRingingCall() {
        val (_, service, callScreen) = ring()
        push("""{"id":9,"type":81}""")

        val reject = shadowOf(app).nextStartedService
        assertEquals("VCALL_STATE_REJECT", reject.action)
        service.withIntent(reject).startCommand(0, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(callScreen.isFinishing)
        assertNull(notifications.getNotification(IncomingCallService.NOTIFICATION_ID))
    }
}
