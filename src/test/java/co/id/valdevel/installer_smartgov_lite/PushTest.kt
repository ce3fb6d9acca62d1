/*
 * Drives FCMService with data messages written as JSON strings, then checks what follows: the
 * notification posted, the dialog on the next screen, and the activity or service started. Each
 * test resets the backend through TestBackend.reset, signs in budi, and stops Koin afterwards so
 * the next test can start it again. A message is delivered by building a new service, calling
 * onMessageReceived and idling the main looper, so its effects are visible as soon as push
 * returns. The call tests follow the chain by hand: each started service or activity is taken from
 * the shadow application and then built with Robolectric.
 */
package co.id.valdevel.installer_smartgov_lite

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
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
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment
import com.valdevel.feature_garrodor_pemda.ui.task.inbox.InboxFragment
import com.valdevel.feature_vcall.service.ExitService
import com.valdevel.feature_vcall.service.IncomingCallService
import com.valdevel.feature_vcall.ui.VideoCallActivity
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
    /**
     * A getter, so each use reads the current NotificationManager shadow and sees every
     * notification posted up to that moment.
     */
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
        // A new service for each message; create() runs its onCreate before the message arrives.
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        // The whole JSON message goes into a single data entry named body; the sender string is
        // only there to make a valid RemoteMessage.
        service.onMessageReceived(RemoteMessage.Builder("100000000000@fcm.googleapis.com").addData("body", body).build())
        // Runs whatever the message posted to the main looper, so assertions made right after push
        // see its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns only once home's main menu has items, so the menu clicks in openInbox always have
     * targets.
     */
    private fun launchHome(): AppActivity = launch { (screen(it) as? HomeFragment)?.let { h -> h.view != null && texts(h.binding.rvMainMenu).isNotEmpty() } == true }

    /**
     * Only a dialog that is still showing counts; if the latest dialog has been dismissed, the
     * result is null.
     */
    private fun shownDialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    /** Opens the inbox from home's menu, and waits for its stored [notice] to show. */
    private fun openInbox(activity: AppActivity, notice: Boolean = true) {
        val menu = (screen(activity) as HomeFragment).binding.rvMainMenu
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { texts(it).contains("Incoming service") }.performClick()
        // With notice false, only the inbox is awaited; this covers the case where no dialog is
        // expected.
        runUntil { screen(activity) is InboxFragment && (!notice || shownDialog() != null) }
    }

    /**
     * Null when the view is not in the current layout.
     */
    private fun text(activity: AppActivity, id: Int): String? = activity.findViewById<TextView>(id)?.text?.toString()

    /** A new family card request (Budi's dinas) made at the kiosk. */
    private fun kioskTicket(number: String): Store.Ticket =
        Store.Ticket(store.ids.incrementAndGet(), 601, null, null, "QR-$number", 2, mapOf("description" to "Kartu keluarga baru"), number = number)
            .also { store.tickets.add(it) }

    /** A request notice about [ticket] arrives and its notification is tapped: the app opens on its detail. */
    private fun openFromNotice(ticket: Store.Ticket): AppActivity {
        // The targetUrl ends with the ticket's store id followed by /detail, so the tap can open
        // that ticket; the message text repeats the ticket number.
        push("""{"id":11,"type":0,"title":"Permohonan baru","message":"${ticket.number} menunggu proses","targetUrl":"https://test.portal.example/admin/permohonan-saya/${ticket.id}/detail"}""")
        // single() also asserts that exactly one notification was posted.
        val notice = notifications.allNotifications.single()
        assertEquals("Permohonan baru", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("${ticket.number} menunggu proses", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The activity is built from the intent saved in the notification's PendingIntent, which
        // is what tapping the notification delivers.
        val activity = Robolectric.buildActivity(AppActivity::class.java, shadowOf(notice.contentIntent).savedIntent).setup().get()
        // Waits until the detail shows this ticket's number, not merely until the fragment
        // appears.
        runUntil { screen(activity) is DetailRequestFragment && text(activity, R.id.tv_ticket_number) == ticket.number }
        return activity
    }

    @Test
    fun aRequestNoticeOpensItsTicketsDetailWhichLaterNoticesRefresh() {
        val ticket = kioskTicket("REQ-7001")
        val activity = openFromNotice(ticket)
        assertEquals("REQ-7001", text(activity, R.id.tv_ticket_number))
        assertEquals("Kartu Keluarga", text(activity, R.id.tv_category))
        assertEquals("Anjungan Kantor", text(activity, R.id.tv_creator_name))
        assertEquals("Kartu keluarga baru", text(activity, R.id.tv_description))
        assertEquals("New", text(activity, R.id.tv_status))

        // While the detail is open, another notice reloads it with the ticket's new state.
        ticket.status = 2
        // This notice has no targetUrl; the assertion below shows that the open detail reloads
        // anyway.
        push("""{"id":12,"type":0,"title":"Permohonan disetujui","message":"REQ-7001"}""")
        runUntil { text(activity, R.id.tv_status) == "Approved" }
        assertEquals("Approved", text(activity, R.id.tv_status))
    }

    @Test
    fun theOfficersCallFromTheDetailJoinsTheRoomTheServerOpens() {
        val ticket = kioskTicket("REQ-7002")
        val activity = openFromNotice(ticket)
        // Granted before the click so the permission check on the way to the call passes in the
        // test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        activity.findViewById<View>(R.id.ll_vcall)!!.performClick()
        // The started activity is only peeked here, so nextStartedActivity below still returns it.
        runUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == VideoCallActivity::class.java.name }

        // The server opened a room on the ticket and rang its applicant; the call page joins it.
        val call = store.videoCalls.single { it.ticketId == ticket.id }
        // User 2's push is the server's ring to the applicant, and it carries the room it opened.
        assertTrue(store.pushes.single { it.userId == 2 }.body.contains(call.room))
        val callScreen = Robolectric.buildActivity(VideoCallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = shadowOf(callScreen.binding.wvJitsi).lastLoadDataWithBaseURL
        // Only the last path segment of room is the room name; a room ending in /abc gives
        // roomName: "abc".
        assertTrue(page.data.contains("roomName: \"${call.room.substringAfterLast('/')}\""))
        assertTrue(page.data.contains("displayName: 'Officer'"))
        assertTrue(callScreen.binding.clIncall.isShown)
    }

    @Test
    fun theKillSwitchShowsOnTheNextScreenAndStaysInForce() {
        val activity = launchHome()
        // With this action the switch is expected to close the app and come back on the next
        // start, unlike the RESUME action in the next test.
        push("""{"id":6,"type":86,"title":"Aplikasi dihentikan","message":"Versi ini tidak dapat dipakai lagi.","action":"NORTHWINDSOFT2019"}""")
        // Nothing shows on the current screen; the message only takes effect when the next screen
        // opens.
        assertNull(shownDialog())

        // The next screen shows it, with its one button.
        openInbox(activity)
        val dialog = shownDialog()!!
        assertEquals(listOf("Aplikasi dihentikan", "Versi ini tidak dapat dipakai lagi.", "Close"), texts(dialog.window!!.decorView))
        // The hidden tv_no leaves Close as the only button.
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.tv_no)!!.visibility)
        dialog.onBackPressed()
        // Back does not dismiss it, so the user cannot get past it.
        assertTrue(dialog.isShowing)

        // Its button closes the app, and the next start shows it again.
        dialog.findViewById<TextView>(R.id.tv_next)!!.performClick()
        assertTrue(activity.isFinishing)
        // A fresh launch that waits for both home and the dialog, because the stored switch shows
        // again at start.
        launch { shownDialog() != null && (screen(it) as? HomeFragment)?.let { h -> h.view != null && texts(h.binding.rvMainMenu).isNotEmpty() } == true }
        // A new dialog instance, not the earlier one still lingering.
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
        // Pressing the button for a non-closing action removes the stored FORCE_DOWN value.
        assertNull(PreferenceHelper.getDefaultString("FORCE_DOWN"))
    }

    @Test
    fun anUpdateNoticeComesBackUntilItsDownloadIsOpened() {
        val activity = launchHome()
        // An update notice whose action is the APK link that Next later opens.
        push("""{"id":8,"type":76,"title":"Versi baru","message":"Perbarui aplikasi.","action":"https://portal.example/unduh/installer.apk"}""")
        openInbox(activity)
        val notice = shownDialog()!!
        assertEquals(listOf("Versi baru", "Perbarui aplikasi.", "Close", "Next"), texts(notice.window!!.decorView))
        // Close only dismisses the dialog for now; the notice stays stored.
        notice.findViewById<TextView>(R.id.tv_no)!!.performClick()
        assertNull(shownDialog())

        // Closed, it shows again on the next screen; Next opens its download and it is gone.
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { screen(activity) is HomeFragment && shownDialog() != null }
        shownDialog()!!.findViewById<TextView>(R.id.tv_next)!!.performClick()
        // The download is started from the activity, so it is taken from the activity's shadow
        // rather than the application's.
        val download = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals("https://portal.example/unduh/installer.apk", download.dataString)
        assertNull(shownDialog())
        // Opening the download clears the stored UPDATE_APK value, so the notice will not return.
        assertNull(PreferenceHelper.getDefaultString("UPDATE_APK"))
    }

    @Test
    fun eachNoticeShowsOnTheNextScreenAndOnceClosedStaysClosed() {
        val activity = launchHome()
        push("""{"id":9,"type":69,"title":"Pemeliharaan","message":"Layanan berhenti pukul 22.00.","action":""}""")
        openInbox(activity)
        val notice = shownDialog()!!
        assertEquals(listOf("Pemeliharaan", "Layanan berhenti pukul 22.00.", "Close", "Next"), texts(notice.window!!.decorView))
        // A second notice that comes while the first shows is kept when the first is closed, and shows next.
        push("""{"id":10,"type":69,"title":"Pemeliharaan selesai","message":"Layanan kembali normal.","action":""}""")
        notice.findViewById<TextView>(R.id.tv_no)!!.performClick()
        assertNull(shownDialog())
        activity.onBackPressedDispatcher.onBackPressed()
        // The second notice shows on home, the next screen after the inbox.
        runUntil { screen(activity) is HomeFragment && shownDialog() != null }
        assertEquals("Pemeliharaan selesai", shownDialog()!!.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        shownDialog()!!.findViewById<TextView>(R.id.tv_no)!!.performClick()
        assertNull(shownDialog())

        // Nothing is left to show, so notice is false and the call does not wait for a dialog.
        openInbox(activity, notice = false)
        assertNull(shownDialog())
        assertNull(PreferenceHelper.getDefaultString("UPDATE_URL"))
    }

    /** An officer calls budi on his ticket at the server; its push rings the call and shows its screen. */
    private fun ring(): Triple<Store.VideoCall, ServiceController<InstallerVideoCallService>, InstallerVideoCallActivity> {
        launchHome()
        // Status 1 and number REQ-000042; that number appears in the ringing text checked below.
        val ticket = Store.Ticket(store.ids.incrementAndGet(), 611, null, null, "QR-42", 1, emptyMap(), number = "REQ-000042")
        store.tickets.add(ticket)
        val caller = store.users.first { it.userName == "sari" }
        // createVideoCall records pushes in the store; the one for user 1 is delivered as if it
        // came from Firebase.
        val call = PushRoutes.createVideoCall(store, ticket, caller)
        push(store.pushes.single { it.userId == 1 }.body)

        // The push only records a started service; the standby intent is taken here and the
        // service is built from it by hand.
        val standby = shadowOf(app).nextStartedService
        assertEquals(InstallerVideoCallService::class.java.name, standby.component?.className)
        assertEquals("VCALL_STATE_STANDBY", standby.action)
        // Flags 0 and startId 1; the reject command later uses startId 2 on this same controller.
        val service = Robolectric.buildService(InstallerVideoCallService::class.java, standby).create().startCommand(0, 1)
        // The standby command starts the call screen, which is then built from its intent.
        val screenIntent = shadowOf(app).nextStartedActivity
        val callScreen = Robolectric.buildActivity(InstallerVideoCallActivity::class.java, screenIntent).setup().get()
        return Triple(call, service, callScreen)
    }

    @Test
    fun aCallMessageRingsAndPickingUpJoinsTheServersRoom() {
        val (call, _, callScreen) = ring()
        val ringing = notifications.getNotification(IncomingCallService.NOTIFICATION_ID)
        assertEquals("Video call", ringing.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Shows the caller's full name and the ticket's number.
        assertEquals("Sari Wulandari is calling about REQ-000042", ringing.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf("Reject", "Accept"), texts(callScreen.binding.clFullscreenIncomingCall))

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // Needs the permissions just granted; picking up loads the call page into wvJitsi.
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
        // nextStartedService removes each intent it returns, so these two asserts rely on the
        // order: the destroy command first, then ExitService.
        assertEquals("VCALL_STATE_DESTROY", shadowOf(app).nextStartedService.action)
        assertEquals(ExitService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    @Test
    fun anEndMessageStopsTheRingingCall() {
        val (_, service, callScreen) = ring()
        // An end message; its id is irrelevant here.
        push("""{"id":9,"type":81}""")

        val reject = shadowOf(app).nextStartedService
        assertEquals("VCALL_STATE_REJECT", reject.action)
        // The reject intent goes to the same service instance as a second command.
        service.withIntent(reject).startCommand(0, 2)
        // Lets the service's posted work finish the call screen and cancel the ringing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(callScreen.isFinishing)
        assertNull(notifications.getNotification(IncomingCallService.NOTIFICATION_ID))
    }
}
