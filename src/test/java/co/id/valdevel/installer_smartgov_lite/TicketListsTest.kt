/*
 * Drives the app end to end against the backend stub to check the officer's ticket lists: the
 * inbox, the outbox with its filter and service chooser, the search screen, and scanning a ticket
 * code. Each test resets the stub, adds its own tickets to the seeded store, writes a session with
 * signIn, then launches the app and navigates through home's menu. The helpers wait on the stub's
 * request log and on the list's state rather than on fixed delays. They read each row as a list of
 * visible texts, whose first text begins with the ticket number. tearDown stops Koin so that the
 * next test's launch can start it again.
 */
package co.id.valdevel.installer_smartgov_lite

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import app.prefs.PreferenceHelper
import com.valdevel.component_barcode.ScannerActivity
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.feature_garrodor_pemda.ui.search.SearchTicketFragment
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment
import com.valdevel.feature_garrodor_pemda.ui.task.inbox.InboxFragment
import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestFragment
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.BackendStub
import stub.server.Store

/**
 * The officer's ticket lists, reached from home's menus with a signed-in session: the incoming
 * tickets (inbox), his own requests (outbox) and the ticket search the outbox opens.
 */
@RunWith(RobolectricTestRunner::class)
class TicketListsTest {
    /**
     * Set for each test from the reset stub; tickets added to store are what the stub serves.
     */
    private lateinit var backend: BackendStub
    private lateinit var store: Store

    @Before
    fun setUp() {
        backend = TestBackend.reset()
        store = backend.store
    }

    @After
    fun tearDown() {
        // Koin's global context outlives the test. Stopping it lets the next launch start a new
        // one, since Koin refuses a second start while one is running.
        stopKoin()
    }

    /** A ticket held by the server, created by [createdBy] (a user id) for [categoryId]. */
    private fun ticket(number: String, categoryId: Int, createdBy: Int, status: Int = 0, description: String? = null): Store.Ticket =
        Store.Ticket(store.ids.incrementAndGet(), categoryId, null, null, "QR-$number", createdBy,
            listOfNotNull(description?.let { "description" to it }).toMap(), number = number, status = status)
            .also { store.tickets.add(it) }

    /** Launches the app to home and taps the main menu item [menu]. */
    private fun openFromHome(menu: String): AppActivity {
        // Waits until home is the shown screen, with a created view whose menu list contains the
        // item. The == true turns a null, meaning another screen, into false.
        val activity = launch { (screen(it) as? HomeFragment)?.let { h -> h.view != null && texts(h.binding.rvMainMenu).contains(menu) } == true }
        // Taps the first laid-out menu row whose texts include the label; first throws if no row
        // does.
        val items = (screen(activity) as HomeFragment).binding.rvMainMenu
        (0 until items.childCount).map { items.getChildAt(it) }.first { texts(it).contains(menu) }.performClick()
        // Returns once navigation has left home, not once the new screen has loaded.
        runUntil { screen(activity) !is HomeFragment }
        return activity
    }

    /** The rows of the list screen's ticket list once [path] has answered and the list is drawn. */
    private fun rowsAfter(activity: AppActivity, path: String): List<List<String>> {
        // startsWith accepts any query after the path. The wait ends once listState reads list or
        // empty. Only laid-out children are read, so rows outside the viewport are not returned,
        // and the empty state gives an empty list.
        runUntil { backend.requests.any { it.startsWith("GET $path") } && listState(activity) != null }
        val list = activity.findViewById<RecyclerView>(R.id.rv_task)!!
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /** Taps the row of ticket [number]: the officer's request detail opens on it. */
    private fun openRow(activity: AppActivity, number: String) {
        // Matches the row whose first text starts with the number, such as "REQ-3001 • ...".
        val list = activity.findViewById<RecyclerView>(R.id.rv_task)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).firstOrNull()?.startsWith(number) == true }.performClick()
        // Waits until the detail shows that same number, not just until the detail screen is
        // current.
        runUntil { screen(activity) is DetailRequestFragment && activity.findViewById<TextView>(R.id.tv_ticket_number)?.text?.toString() == number }
    }

    /** "list" when the ticket list shows, "empty" when the not-found state does, else null. */
    private fun listState(activity: AppActivity): String? {
        // Null while the list screen's view is not inflated yet.
        val list = activity.findViewById<RecyclerView>(R.id.rv_task) ?: return null
        val empty = activity.findViewById<View>(R.id.taskNotFoundLayout)!!
        return when {
            // A list counts only when it has adapter items and laid-out children. A filled adapter
            // that is still waiting for layout therefore reads as null.
            list.isShown && (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 -> "list"
            // Empty counts only when the not-found title reads exactly this text. Any other state
            // gives null, and the helpers keep waiting on that.
            empty.isShown && activity.findViewById<TextView>(R.id.tv_task_not_found_title)!!.text.toString() == "Data not found" -> "empty"
            else -> null
        }
    }

    @Test
    fun inboxListsTheTicketsWaitingForTheOfficersDinas() {
        // Budi (dinas 11) is waiting on two new tickets, one made at the kiosk; a rejected one and
        // another dinas's ticket are not his inbox's.
        store.categories.add(Store.Category(610, 3201, 12, "Dinas Perhubungan", "Izin Trayek", "TRAYEK"))
        // Ids come from store.ids, so tickets made later get larger ids. REQ-1002 is made after
        // REQ-1001 and is listed first.
        ticket("REQ-1001", 601, 2, description = "Kartu keluarga baru")
        ticket("REQ-1002", 71, 2)
        // Status 3 falls outside the default New-Process statuses that the filter text shows.
        ticket("REQ-1003", 601, 2, status = 3)
        // Category 610 was added above under dinas 12.
        ticket("REQ-1004", 610, 2)
        signIn(store.users.first { it.userName == "budi" })

        val activity = openFromHome("Incoming service")
        assertTrue(screen(activity) is InboxFragment)
        val rows = rowsAfter(activity, "/ticket/tickets/daftar-permohonan")
        // Two of the four tickets remain: REQ-1001 and REQ-1002.
        assertEquals(2, rows.size)
        // Newest first: the kiosk's queue ticket, then the family card request with its description.
        assertTrue(rows[0].toString(), rows[0][0].startsWith("REQ-1002 \u2022 "))
        // drop(1) removes the number line, leaving category, applicant and status. A ticket with a
        // description shows it before the status, as the next row does.
        assertEquals(listOf("Perekaman KTP-el", "Applicant : Anjungan Kantor", "New"), rows[0].drop(1))
        assertEquals(listOf("Kartu Keluarga", "Applicant : Anjungan Kantor", "Kartu keluarga baru", "New"), rows[1].drop(1))
        val filter = activity.findViewById<TextView>(R.id.tv_filter)!!.text.toString()
        // The summary joins the statuses (with hyphens), the sort order and the scope with commas.
        assertEquals("New-Process, Newest, Only my tasks", filter)
    }

    @Test
    fun inboxFilterSheetReloadsWithTheChosenStatusesAndRefusesNone() {
        ticket("REQ-5001", 601, 2)
        ticket("REQ-5002", 602, 2, status = 2)
        ticket("REQ-5003", 71, 2, status = 1)
        signIn(store.users.first { it.userName == "budi" })
        val activity = openFromHome("Incoming service")
        // REQ-5002, with status 2, is outside the default filter. substringBefore(" ") keeps only
        // the number from the first text.
        assertEquals(listOf("REQ-5003", "REQ-5001"), rowsAfter(activity, "/ticket/tickets/daftar-permohonan").map { it[0].substringBefore(" ") })

        // The filter sheet opens once the service categories are read; it shows the statuses in force.
        activity.findViewById<View>(R.id.tv_filter)!!.performClick()
        // The sheet counts as open once its apply button shows; the click alone does not show it
        // at once.
        runUntil { activity.findViewById<View>(R.id.btn_filter)?.isShown == true }
        val boxes = listOf(R.id.cb_new, R.id.cb_process, R.id.cb_approve, R.id.cb_reject).map { activity.findViewById<CheckBox>(it)!! }
        // The boxes are in the order new, process, approve, reject, matching the default
        // New-Process filter.
        assertEquals(listOf(true, true, false, false), boxes.map { it.isChecked })

        // No status ticked: refused, nothing is asked of the server.
        boxes.forEach { it.isChecked = false }
        // Cleared so that the check below sees only requests made after the refused tap.
        backend.requests.clear()
        activity.findViewById<View>(R.id.btn_filter)!!.performClick()
        assertEquals("Please select a status", ShadowToast.getTextOfLatestToast())
        // Runs the looper for a full second of wall-clock time, so any request the tap still sent
        // would reach the log before the check.
        val waited = System.currentTimeMillis() + 1000
        runUntil { System.currentTimeMillis() > waited }
        assertFalse(backend.requests.any { it.contains("daftar-permohonan") })

        // Only approve is ticked, so the reload must return the status 2 ticket alone.
        boxes[2].isChecked = true
        activity.findViewById<View>(R.id.btn_filter)!!.performClick()
        // Waits for exactly one item, because the list keeps showing the earlier two rows until
        // the reload lands.
        runUntil { listState(activity) == "list" && (activity.findViewById<RecyclerView>(R.id.rv_task)!!.adapter?.itemCount ?: 0) == 1 }
        // Returns at once, because the GET sent by the second tap is already logged.
        val rows = rowsAfter(activity, "/ticket/tickets/daftar-permohonan")
        assertEquals(listOf("REQ-5002"), rows.map { it[0].substringBefore(" ") })
        assertEquals("Approved", rows[0].last())
        assertEquals("Approved, Newest, Only my tasks", activity.findViewById<TextView>(R.id.tv_filter)!!.text.toString())
    }

    /**
     * The scanner (a device) answers the screen's scan with [code], in Android's order: the app's
     * activity is paused and stopped while the scanner is in front, and gets the result before it
     * resumes.
     */
    private fun scan(activity: AppActivity, code: String) {
        // Granted before the tap so that the screen goes on to start the scanner, whose intent is
        // checked next.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        activity.findViewById<View>(R.id.iv_scan)!!.performClick()
        // Takes the intent the app started for a result. The class check confirms that the tap
        // reached the scanner start.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, scan.intent.component!!.className)
        // The host is paused before the scanner is created and stopped after the scanner is up, as
        // when one activity covers another.
        TestBackend.launched.pause()
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, scan.intent).setup()
        TestBackend.launched.stop()
        val result = Intent().putExtra(ScannerActivity.BARCODE_RESULT_EXTRA, code)
        scanner.get().setResult(Activity.RESULT_OK, result)
        scanner.get().finish()
        scanner.pause()
        // The result reaches the host while it is stopped, before restart and resume. The scanner
        // then finishes its own teardown.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, result)
        TestBackend.launched.restart().resume()
        scanner.stop().destroy()
    }

    @Test
    fun aScannedTicketCodeOpensThatTicketsDetail() {
        val scanned = ticket("REQ-7001", 601, 2)
        signIn(store.users.first { it.userName == "budi" })
        // Kept so the test can show at the end that no failed call ended the session.
        val token = TestBackend.prefs().getString(PreferenceHelper.USER_TOKEN, null)!!
        val activity = openFromHome("Incoming service")
        // Waits for the inbox list so that the scan starts from a loaded screen.
        rowsAfter(activity, "/ticket/tickets/daftar-permohonan")

        // The server gives the ticket's portal page; the inbox opens it as the officer's detail.
        scan(activity, "QR-REQ-7001")
        runUntil { screen(activity) is DetailRequestFragment && activity.findViewById<TextView>(R.id.tv_ticket_number)?.text?.toString() == "REQ-7001" }
        // The scanned code is sent to the stub for decoding. This is an exact match, so the call
        // carries no query.
        assertTrue(backend.requests.contains("POST /ticket/barcode/decrypt"))
        // The detail receives the ticket's store id under pass_data.
        assertEquals(scanned.id, (screen(activity) as DetailRequestFragment).requireArguments().getInt("pass_data"))
        assertEquals("REQ-7001", activity.findViewById<TextView>(R.id.tv_ticket_number)!!.text.toString())
        assertEquals("Kartu Keluarga", activity.findViewById<TextView>(R.id.tv_category)!!.text.toString())
        // The stored current page is the portal detail URL built from the stub's baseUrl and the
        // ticket's id.
        assertEquals(backend.baseUrl + "admin/permohonan-saya/${scanned.id}/detail", PreferenceHelper.getString2(BaseFragment.CURRENT_PAGE_KEY))
        // The session is kept.
        assertEquals(token, TestBackend.prefs().getString(PreferenceHelper.USER_TOKEN, null))
    }

    @Test
    fun aScannedUnknownCodeShowsTheServersNotFoundMessage() {
        signIn(store.users.first { it.userName == "budi" })
        val token = TestBackend.prefs().getString(PreferenceHelper.USER_TOKEN, null)!!
        val activity = openFromHome("Incoming service")
        rowsAfter(activity, "/ticket/tickets/daftar-permohonan")

        // No ticket has this code, so the stub answers with its not-found message.
        scan(activity, "QR-REQ-9999")
        runUntil { activity.findViewById<TextView>(R.id.tv_bottom_sheet_detail)?.isShown == true }
        // The bottom sheet shows the server's message text as given.
        assertEquals("Tiket tidak ditemukan", activity.findViewById<TextView>(R.id.tv_bottom_sheet_detail)!!.text.toString())
        // The inbox stays the shown screen, and the session is kept.
        assertTrue(screen(activity) is InboxFragment)
        assertEquals(token, TestBackend.prefs().getString(PreferenceHelper.USER_TOKEN, null))
    }

    @Test
    fun inboxWithNoTicketsShowsItsEmptyState() {
        // The only ticket is another officer's own request in another dinas.
        store.categories.add(Store.Category(610, 3201, 12, "Dinas Perhubungan", "Izin Trayek", "TRAYEK"))
        // Created by user 1 under category 610, which is in dinas 12. It is therefore neither
        // waiting in the officer's dinas nor assigned to him.
        ticket("REQ-2001", 610, 1)
        signIn(store.users.first { it.userName == "budi" })

        val activity = openFromHome("Incoming service")
        // rowsAfter returns once the empty state shows, giving no rows.
        assertTrue(rowsAfter(activity, "/ticket/tickets/daftar-permohonan").isEmpty())
        assertEquals("empty", listState(activity))
        assertFalse(activity.findViewById<View>(R.id.rv_task)!!.isShown)
    }

    @Test
    fun outboxListsTheOfficersOwnRequests() {
        // createdBy 1 is the signed-in user, whose name the rows show as the applicant. REQ-3003,
        // created by user 2, stays out of the list.
        ticket("REQ-3001", 601, 1, status = 1)
        ticket("REQ-3002", 72, 1, status = 2)
        ticket("REQ-3003", 71, 2)
        signIn(store.users.first { it.userName == "budi" })

        val activity = openFromHome("My requests")
        assertTrue(screen(activity) is MyRequestFragment)
        val rows = rowsAfter(activity, "/ticket/tickets/permohonan-saya")
        // The newer ticket comes first; status 1 shows as Process and status 2 as Approved.
        assertEquals(listOf("REQ-3002", "REQ-3001"), rows.map { it[0].substringBefore(" ") })
        assertEquals(listOf("Surat Keterangan Pindah", "Applicant : Budi Santoso", "Approved"), rows[0].drop(1))
        assertEquals(listOf("Kartu Keluarga", "Applicant : Budi Santoso", "Process"), rows[1].drop(1))
        // Opening a row leads to the request detail for that ticket.
        openRow(activity, "REQ-3001")
        assertEquals("Kartu Keluarga", activity.findViewById<TextView>(R.id.tv_category)!!.text.toString())
    }

    @Test
    fun outboxFilterByTheDinasChosenInTheServiceChooser() {
        ticket("REQ-6001", 601, 1)
        // Category 611 is the service chosen below; 601 belongs to the other dinas.
        ticket("REQ-6002", 611, 1)
        signIn(store.users.first { it.userName == "budi" })
        val activity = openFromHome("My requests")
        assertEquals(2, rowsAfter(activity, "/ticket/tickets/permohonan-saya").size)

        // Filter sheet, then its service chooser: the creator (self), the dinas, its service.
        activity.findViewById<View>(R.id.tv_filter)!!.performClick()
        // The chooser opens as an AlertDialog, which the next line finds as the latest dialog.
        activity.findViewById<View>(R.id.tv_service_category_view)!!.performClick()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        val dinas = chooser.findViewById<AutoCompleteTextView>(R.id.et_division)!!
        // The dinas list fills asynchronously, so the test waits until the dropdown has entries.
        runUntil { dinas.isShown && (dinas.adapter?.count ?: 0) > 0 }
        assertEquals(listOf("Dinas Kependudukan", "Dinas Perizinan"), (0 until dinas.adapter.count).map { dinas.adapter.getItem(it) })
        dinas.setText("Dinas Perizinan")
        // setText alone does not pick an item. Calling the listener with position 1, the index of
        // Dinas Perizinan, makes the chooser load that dinas's services; parent and view are
        // passed as null.
        dinas.onItemClickListener.onItemClick(null, null, 1, 0)
        val service = chooser.findViewById<AutoCompleteTextView>(R.id.et_service_category)!!
        runUntil { service.isShown && (service.adapter?.count ?: 0) > 0 }
        assertEquals(listOf("Izin Usaha Mikro"), (0 until service.adapter.count).map { service.adapter.getItem(it) })
        service.setText("Izin Usaha Mikro")
        // The chooser's own btn_filter confirms the choice and closes the dialog. The sheet has a
        // button with the same id.
        chooser.findViewById<View>(R.id.btn_filter)!!.performClick()
        assertFalse(chooser.isShowing)
        assertEquals("Izin Usaha Mikro", activity.findViewById<TextView>(R.id.tv_service_category_view)!!.text.toString())

        // Cleared so that rowsAfter waits for the filtered request rather than matching the first
        // load's.
        backend.requests.clear()
        activity.findViewById<View>(R.id.btn_filter)!!.performClick()
        val rows = rowsAfter(activity, "/ticket/tickets/permohonan-saya")
        assertEquals(listOf("REQ-6002"), rows.map { it[0].substringBefore(" ") })
        // The outbox summary starts with the chosen service and lists all four statuses. Unlike
        // the inbox summary, it has no scope part.
        assertEquals("Izin Usaha Mikro, New-Process-Approved-Rejected, Newest", activity.findViewById<TextView>(R.id.tv_filter)!!.text.toString())
    }

    @Test
    fun searchFromTheOutboxFindsATicketByNumberAndShowsNotFoundForAnUnknownOne() {
        ticket("REQ-4001", 601, 1)
        ticket("REQ-4002", 72, 1)
        signIn(store.users.first { it.userName == "budi" })
        val activity = openFromHome("My requests")
        rowsAfter(activity, "/ticket/tickets/permohonan-saya")

        // The search screen is opened from the outbox's search icon.
        activity.findViewById<View>(R.id.iv_search)!!.performClick()
        runUntil { screen(activity) is SearchTicketFragment }
        val search = screen(activity) as SearchTicketFragment
        // Read from the search fragment's own view.
        val input = search.requireView().findViewById<TextView>(R.id.et_search_ticket)!!
        assertTrue(input.isShown)

        backend.requests.clear()
        // onEditorAction with the search action stands in for pressing the keyboard's search key.
        input.text = "REQ-4002"
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search result comes from the same permohonan-saya path as the outbox.
        val found = rowsAfter(activity, "/ticket/tickets/permohonan-saya")
        assertEquals(1, found.size)
        assertTrue(found[0][0].startsWith("REQ-4002 "))
        assertEquals("Surat Keterangan Pindah", found[0][1])

        // Cleared again so that the wait below needs the new request.
        backend.requests.clear()
        input.text = "REQ-9999"
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The wait needs both a new request and the empty state.
        runUntil { backend.requests.isNotEmpty() && listState(activity) == "empty" }
        assertEquals("empty", listState(activity))
        assertFalse(search.requireView().findViewById<ViewGroup>(R.id.rv_task)!!.isShown)

        // Searching the known number again brings the list back. The log is not cleared here, so
        // the wait rests on the list state alone.
        input.text = "REQ-4002"
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        runUntil { listState(activity) == "list" }
        openRow(activity, "REQ-4002")
        assertEquals("Surat Keterangan Pindah", activity.findViewById<TextView>(R.id.tv_category)!!.text.toString())
    }
}
