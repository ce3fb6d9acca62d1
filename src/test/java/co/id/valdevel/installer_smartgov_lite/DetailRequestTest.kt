/*
 * Robolectric tests that drive the officer's ticket detail screen from end to end against an
 * in-process stub backend. Each test first seeds the stub's store with categories, form elements
 * or tickets. It then signs a user in and opens the detail through home, the incoming-service menu
 * and the inbox row, using openDetail. Next it acts through the real views and dialogs. Finally it
 * checks two things: what the screen shows, and what the stub recorded, meaning the ticket's
 * status, comments, responsible officers, signatures and form results, plus the request log in
 * backend.requests. Every test starts from a freshly reset backend, and the global Koin context is
 * stopped after each one.
 */
package co.id.valdevel.installer_smartgov_lite

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.valdevel.feature_garrodor_pemda.ui.fileViewer.GovFileViewerFragment
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.BackendStub
import stub.server.Files
import stub.server.Store
import java.time.Duration

/**
 * The officer's request detail and its workflow, reached from home's inbox with a signed-in
 * session: the ticket's values and history, approve, reject, forward and comments.
 */
@RunWith(RobolectricTestRunner::class)
class DetailRequestTest {
    /**
     * Replaced before every test by TestBackend.reset(), so no store contents or request log carry
     * over between tests.
     */
    private lateinit var backend: BackendStub
    private lateinit var store: Store

    @Before
    fun setUp() {
        backend = TestBackend.reset()
        // Tickets, users and officers added to this store are exactly what the stub serves to the
        // app.
        store = backend.store
    }

    @After
    fun tearDown() {
        // Clears the global Koin context that the launched app started, so the next test's launch
        // can start it again.
        stopKoin()
    }

    /** A new ticket of the family card service (Budi's dinas), made at the kiosk. */
    private fun ticket(number: String, description: String): Store.Ticket =
        Store.Ticket(store.ids.incrementAndGet(), 601, null, null, "QR-$number", 2, mapOf("description" to description), number = number)
            .also { store.tickets.add(it) }

    /** Signs [user] in (to [region]), opens the inbox from home and the ticket [number] from it. */
    private fun openDetail(user: String, number: String, region: Int = 3201): AppActivity {
        // first throws if the store has no user with that userName; the region defaults to 3201.
        signIn(store.users.first { it.userName == user }, region)
        // The menu is filled in after home's view exists, so waiting on the view alone could still
        // find no "Incoming service" entry to click.
        val activity = launch { (screen(it) as? HomeFragment)?.let { h -> h.view != null && texts(h.binding.rvMainMenu).contains("Incoming service") } == true }
        val items = (screen(activity) as HomeFragment).binding.rvMainMenu
        (0 until items.childCount).map { items.getChildAt(it) }.first { texts(it).contains("Incoming service") }.performClick()
        // The inbox list loads asynchronously. Matching by prefix lets the row's first text carry
        // more after the ticket number.
        runUntil { rows(activity).any { it.firstOrNull()?.startsWith(number) == true } }
        val list = activity.findViewById<RecyclerView>(R.id.rv_task)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).firstOrNull()?.startsWith(number) == true }.performClick()
        // Requiring tv_ticket_number to equal the number means the detail response has been bound,
        // not just that the fragment is on screen.
        runUntil { (screen(activity) as? DetailRequestFragment)?.let { text(activity, R.id.tv_ticket_number) == number } == true }
        return activity
    }

    private fun rows(activity: AppActivity): List<List<String>> {
        // Returns an empty list while rv_task is not in the hierarchy, so the runUntil predicates
        // can poll this before the inbox appears without throwing.
        val list = activity.findViewById<RecyclerView>(R.id.rv_task) ?: return emptyList()
        // Reads only the rows currently attached as children of the RecyclerView, not every item
        // in its adapter.
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /**
     * Null both when the view is absent and when it has no text.
     */
    private fun text(activity: AppActivity, id: Int): String? = activity.findViewById<TextView>(id)?.text?.toString()

    /**
     * isShown also requires every ancestor to be visible, so a view inside a hidden container
     * counts as not shown.
     */
    private fun shown(activity: AppActivity, id: Int): Boolean = activity.findViewById<View>(id)?.isShown == true

    /** A ticket Budi forwarded to Sari (dinas Perizinan), who handles it now. */
    private fun forwardedToSari(number: String): Store.Ticket = forwarded(number, 501, 503)

    /**
     * Status 1 plus one responsible officer makes the ticket "Process" for `to`. The history entry
     * is stamped 60_000 ms after creation, which gives two history rows: the creation and this
     * forward.
     */
    private fun forwarded(number: String, from: Int, to: Int): Store.Ticket = ticket(number, "Kartu keluarga baru").apply {
        status = 1
        responsible.add(to)
        forwards.add(from to "Untuk ditindaklanjuti")
        histories.add(from to createdAt + 60_000)
    }

    /** The rows (texts) of the history sheet, once the histories have come. */
    private fun historyRows(activity: AppActivity): List<List<String>> {
        // The log is cleared so the check at the next wait only counts a histories GET caused by
        // this click, not an earlier one.
        backend.requests.clear()
        activity.findViewById<View>(R.id.btn_disposition_history)!!.performClick()
        // Both conditions are needed: the request must have been made and at least one row must
        // have been laid out.
        runUntil { backend.requests.any { it.startsWith("GET /ticket/tickets/histories") } && (activity.findViewById<RecyclerView>(R.id.rv_disposition_history)?.childCount ?: 0) > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.rv_disposition_history)!!
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /** Fills the open action form's reason and sends it; approve and forward confirm on the print review. */
    private fun submitAction(activity: AppActivity, reason: String, confirm: Boolean) {
        activity.findViewById<EditText>(R.id.et_reason)!!.setText(reason)
        activity.findViewById<View>(R.id.btn_submit_action)!!.performClick()
        // Only approve and forward pass through the confirmation dialog. Reject and comment send
        // straight from the form, so they pass confirm = false.
        if (confirm) {
            // The dialog is built asynchronously after the submit, so it is polled for before its
            // btn_approve is clicked.
            runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_approve)?.isShown == true }
            ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.btn_approve)!!.performClick()
        }
    }

    @Test
    fun detailShowsTheTicketsValuesAndHistory() {
        // A ticket forwarded by officer 501 to officer 503, opened by the receiving user.
        val ticket = forwardedToSari("REQ-8001")
        val activity = openDetail("sari", "REQ-8001")

        assertEquals("Kartu Keluarga", text(activity, R.id.tv_category))
        assertEquals("Process", text(activity, R.id.tv_status))
        assertEquals("Anjungan Kantor", text(activity, R.id.tv_creator_name))
        assertEquals("Kartu keluarga baru", text(activity, R.id.tv_description))
        // Shows the officer in the ticket's responsible list, which forwarded() set to 503.
        assertEquals("Sari Wulandari", text(activity, R.id.tv_responsibility))
        // The detail is fetched by the ticket's numeric id, not by its number.
        assertTrue(backend.requests.contains("GET /ticket/tickets/detail/${ticket.id}"))

        // Newest first: Budi's forward, then the kiosk officer who made the ticket.
        val history = historyRows(activity)
        // Two rows: the ticket's creation and the forward recorded by forwarded().
        assertEquals(2, history.size)
        // take(2) compares only the position and office texts of a row, ignoring the rest such as
        // times.
        assertEquals(listOf("Kepala Seksi", "Dinas Kependudukan"), history[0].take(2))
        assertEquals(listOf("Petugas Anjungan", "Dinas Kependudukan"), history[1].take(2))
    }

    @Test
    fun approvingMovesTheTicketOnAndTheHistoryShowsIt() {
        val ticket = forwardedToSari("REQ-8002")
        val activity = openDetail("sari", "REQ-8002")
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

        activity.findViewById<View>(R.id.btn_approve_request)!!.performClick()
        assertEquals("Approve request", text(activity, R.id.tv_action_title))
        submitAction(activity, "Berkas lengkap", confirm = true)
        // A second detail GET shows the screen reloaded the ticket after the approve call instead
        // of only changing its label. The count starts at 1 from opening the screen.
        runUntil { text(activity, R.id.tv_status) == "Approved" && backend.requests.count { it == "GET /ticket/tickets/detail/${ticket.id}" } > 1 }

        assertEquals("Approved", text(activity, R.id.tv_status))
        // The store's ticket is now at status 2, the value that shows as "Approved".
        assertEquals(2, ticket.status)
        // The typed reason is stored as the ticket's only comment.
        assertEquals(listOf("Berkas lengkap"), ticket.comments.map { it.text })
        // Once approved, the approve button is no longer offered.
        assertFalse(shown(activity, R.id.btn_approve_request))
        // Sari's approval heads the history.
        val history = historyRows(activity)
        // Three rows now: the creation, the forward and this approval.
        assertEquals(3, history.size)
        assertEquals(listOf("Kepala Bidang", "Dinas Perizinan"), history[0].take(2))
    }

    @Test
    fun rejectingWithoutAReasonIsRefused() {
        // A fresh ticket from ticket(), which has status 0 (checked at the assertion after the
        // refused submit).
        val ticket = ticket("REQ-8003", "Kartu keluarga baru")
        val activity = openDetail("budi", "REQ-8003")
        activity.findViewById<View>(R.id.btn_reject)!!.performClick()
        assertEquals("Reject request", text(activity, R.id.tv_action_title))

        // The reason is required: the form says so and nothing is sent.
        submitAction(activity, "", confirm = false)
        // The error is set on the EditText itself, which is how the empty reason is refused.
        assertEquals("Mandatory", activity.findViewById<EditText>(R.id.et_reason)!!.error?.toString())
        runUntil { false.also { Thread.sleep(50) } || backend.requests.contains("POST /ticket/tickets/reject") }
        // After the wait, the log must still hold no reject POST, and the store's status stays 0.
        assertFalse(backend.requests.contains("POST /ticket/tickets/reject"))
        assertEquals(0, ticket.status)

        // Reject sends without a confirmation dialog.
        submitAction(activity, "Data tidak lengkap", confirm = false)
        runUntil { text(activity, R.id.tv_status) == "Rejected" }
        assertEquals("Rejected", text(activity, R.id.tv_status))
        // Status 3 in the store is what shows as "Rejected".
        assertEquals(3, ticket.status)
        assertEquals(listOf("Data tidak lengkap"), ticket.comments.map { it.text })
        // After the rejection the whole action button row is hidden, not just the reject button.
        assertFalse(shown(activity, R.id.ll_action_button))
        // The rejection's own sheet tells of it.
        assertEquals("Congratulations", text(activity, R.id.tv_bottom_sheet_title))
        // The sheet's detail is the action's title, "Reject request", followed by " Success".
        assertEquals("Reject request Success", text(activity, R.id.tv_bottom_sheet_detail))
    }

    @Test
    fun forwardingToAnOfficerChosenInThePickerPutsTheTicketInHisInbox() {
        // A fresh ticket with no responsible officer and no forwards, so the assertions after the
        // forward see only what it added.
        val ticket = ticket("REQ-8004", "Kartu keluarga baru")
        val activity = openDetail("budi", "REQ-8004")
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        activity.findViewById<View>(R.id.btn_disposition)!!.performClick()
        assertEquals("Forward request", text(activity, R.id.tv_action_title))
        // The forward form loads its categories from the backend; the spinner is ready once its
        // adapter holds three entries.
        runUntil { (activity.findViewById<Spinner>(R.id.sp_disposition)!!.adapter?.count ?: 0) == 3 }

        // The picker lists the region's other officers (and a row to choose them all).
        activity.findViewById<View>(R.id.et_officer)!!.performClick()
        // Three rows: the choose-all row plus the region's two other officers.
        runUntil { (activity.findViewById<RecyclerView>(R.id.rv_officer)?.childCount ?: 0) == 3 }
        val officers = activity.findViewById<RecyclerView>(R.id.rv_officer)!!
        val rows = (0 until officers.childCount).map { officers.getChildAt(it) }
        // Index 1 of each row's texts holds the displayed name.
        assertEquals(listOf("Choose all", "Anjungan Kantor", "Sari Wulandari"), rows.map { texts(it)[1] })
        // Clicks the third row, the last officer listed.
        rows[2].performClick()
        activity.findViewById<View>(R.id.btn_choose)!!.performClick()
        // The picker returns to the detail, whose et_officer now shows the chosen officer's name.
        runUntil { screen(activity) is DetailRequestFragment && text(activity, R.id.et_officer) == "Sari Wulandari" }
        assertTrue(shown(activity, R.id.ll_disposition))
        // The form's view is made anew on the way back and loads its categories again, whose
        // answer resets the choice: the choice follows it.
        runUntil { backend.requests.count { it == "GET /ticket/tickets/disposition/categories" } == 2 }
        // Advances the main looper by one second in total, in ten steps, with real sleeps in
        // between. This lets the reloaded categories arrive and reset the spinner before the
        // selection below is made, so it is not overwritten.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }

        // Index 1 of the spinner as it stands after the reload.
        activity.findViewById<Spinner>(R.id.sp_disposition)!!.setSelection(1)
        submitAction(activity, "Mohon diproses", confirm = true)
        runUntil { text(activity, R.id.tv_status) == "Process" }
        assertEquals("Sari Wulandari", text(activity, R.id.tv_responsibility))
        // The forward replaced the empty responsible list with officer 503 alone.
        assertEquals(listOf(503), ticket.responsible)
        // The store records the forward as coming from 501 with the note "Untuk ditindaklanjuti",
        // not with the typed reason "Mohon diproses".
        assertEquals(listOf(501 to "Untuk ditindaklanjuti"), ticket.forwards)

        // The ticket now waits in Sari's inbox (she is of another dinas).
        signIn(store.users.first { it.userName == "sari" })
        // launch starts a new activity for the newly signed-in user, with the same wait as
        // openDetail.
        val sari = launch { (screen(it) as? HomeFragment)?.let { h -> h.view != null && texts(h.binding.rvMainMenu).contains("Incoming service") } == true }
        val items = (screen(sari) as HomeFragment).binding.rvMainMenu
        (0 until items.childCount).map { items.getChildAt(it) }.first { texts(it).contains("Incoming service") }.performClick()
        runUntil { rows(sari).isNotEmpty() }
        // substringBefore(" ") keeps only the ticket number from the row's first text. Only
        // REQ-8004 is in this inbox.
        assertEquals(listOf("REQ-8004"), rows(sari).map { it[0].substringBefore(" ") })
    }

    @Test
    fun aCommentAddedShowsInTheListAndACancelledOneGoes() {
        // Forwarded from 503 to 501, so the signed-in user 501 is responsible and can comment
        // toward the other officer.
        val ticket = forwarded("REQ-8005", 503, 501)
        val activity = openDetail("budi", "REQ-8005")
        // The comment count is loaded separately from the detail, so it is waited for.
        runUntil { text(activity, R.id.tv_comment_count) == "0 Comment" }
        assertEquals("The comment is empty", text(activity, R.id.tv_empty_title))

        activity.findViewById<View>(R.id.btn_comment)!!.performClick()
        // Chooses the second entry in the comment target spinner.
        activity.findViewById<Spinner>(R.id.sp_comment_target)!!.setSelection(1)
        submitAction(activity, "Mohon lengkapi KTP", confirm = false)
        runUntil { text(activity, R.id.tv_comment_count) == "1 Comment" }
        val list = activity.findViewById<RecyclerView>(R.id.rv_comment)!!
        // The list is filled after the count updates, so its single row is waited for.
        runUntil { list.childCount == 1 }
        // A comment written by the signed-in user is labelled "Me", followed by the writer's
        // position and office.
        assertEquals(listOf("Me", "Kepala Seksi", "Dinas Kependudukan"), texts(list.getChildAt(0)).take(3))
        // Index 4 of the row's texts holds the comment body.
        assertEquals("Mohon lengkapi KTP", texts(list.getChildAt(0))[4])
        // The target chosen in the spinner is stored as comment type 1.
        assertEquals(1, ticket.comments.single().type)

        // The writer cancels it within the hour: it leaves the list and the server.
        list.getChildAt(0).findViewById<View>(R.id.iv_delete)!!.performClick()
        // The delete icon belongs to the row, so the click reaches that comment's cancellation.
        runUntil { text(activity, R.id.tv_comment_count) == "0 Comment" }
        assertEquals("0 Comment", text(activity, R.id.tv_comment_count))
        assertFalse(list.isShown)
        // The store keeps the comment; the single() call proves it is still there. Cancelling sets
        // its status to 0, and the list shows only comments that have not been cancelled.
        assertEquals(0, ticket.comments.single().status)
        // With no comments left, the empty-state title shows again in place of the hidden list.
        assertTrue(shown(activity, R.id.tv_empty_title))
    }

    @Test
    fun anAttachmentOpensInTheFileViewer() {
        // A general service (without a code of its own), whose files the officer decides on in the viewer.
        store.categories.add(Store.Category(621, 3201, 11, "Dinas Kependudukan", "Surat Keterangan", ""))
        // Status 1 and one png attachment, in category 621, which was added with an empty code.
        val ticket = Store.Ticket(store.ids.incrementAndGet(), 621, null, null, "QR-REQ-8006", 2, mapOf("description" to "Surat keterangan"),
            files = mapOf("foto_ktp.png" to Files.png(0xFF2E7D32.toInt())), number = "REQ-8006", status = 1).also { store.tickets.add(it) }
        // Makes officer 501 responsible, so the ticket is in that user's inbox.
        ticket.responsible.add(501)
        val activity = openDetail("budi", "REQ-8006")

        val files = activity.findViewById<RecyclerView>(R.id.rv_attachment)!!
        // Attachments load into their own list after the detail, so the single row is waited for.
        runUntil { files.childCount == 1 }
        files.getChildAt(0).performClick()
        // The viewer is ready once its image view holds a decoded bitmap, not just once it is on
        // screen.
        runUntil { (screen(activity) as? GovFileViewerFragment)?.let { it.view != null && it.binding.ivViewer.drawable is BitmapDrawable } == true }
        // The file is fetched by the ticket's id and the file name.
        assertTrue(backend.requests.contains("GET /ticket/attachments/tickets/${ticket.id}/foto_ktp.png"))
        // The viewer's title is the file name without its extension.
        assertEquals("foto_ktp", activity.supportActionBar?.title?.toString())
    }

    @Test
    fun aDueParafIsSignedAndTheDetailShowsItsDate() {
        // Budi's own request, on which the server waits for his paraf.
        val ticket = Store.Ticket(store.ids.incrementAndGet(), 601, null, null, "QR-REQ-8008", 1, mapOf("description" to "Kartu keluarga baru"),
            number = "REQ-8008", status = 1).also { store.tickets.add(it) }
        // An entry of 0L for officer 501 makes a paraf due but not yet given; signing stores a
        // time above zero.
        ticket.signatures[501] = 0L
        val activity = openDetail("budi", "REQ-8008")
        // Before signing, the sign button is shown and the "initialed" label is not.
        assertTrue(shown(activity, R.id.btn_initial) && !shown(activity, R.id.tv_initialed))

        activity.findViewById<View>(R.id.btn_initial)!!.performClick()
        runUntil { shown(activity, R.id.tv_initialed) }
        // The store now holds a positive time for officer 501.
        assertTrue(ticket.signatures[501]!! > 0)
        assertFalse(shown(activity, R.id.btn_initial))
        // The label starts with "Initialed on " and continues with the signing date.
        assertTrue(text(activity, R.id.tv_initialed)!!.startsWith("Initialed on "))
        assertEquals("Initial Success", text(activity, R.id.tv_bottom_sheet_detail))
    }

    @Test
    fun aTndTicketApprovedGoesToTheArchiveAndItsLetterOpens() {
        // The Bogor region (39) sends its letters to the TND archive.
        store.regions.add(Store.Region(3, 39, "3201", "Kabupaten Bogor", mutableListOf(Store.Module(1, "SMARTGOV_LITE", "Smartgov Lite"), Store.Module(2, "TICKET", "Service requests"))))
        // integrasi = 1 on the ticket, together with the region 39 added just above, sends this
        // approval to the archive instead of through the print review.
        val ticket = ticket("REQ-8009", "Kartu keluarga baru").apply { integrasi = 1 }
        // Signs in to region 39 so the detail is opened under that region.
        val activity = openDetail("budi", "REQ-8009", 39)

        activity.findViewById<View>(R.id.btn_approve_request)!!.performClick()
        // On this path the approve confirmation is an AlertDialog, so its positive button is
        // clicked instead of the btn_approve used by submitAction.
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { text(activity, R.id.tv_bottom_sheet_detail) == "The request was sent to TND" }
        assertEquals("The request was sent to TND", text(activity, R.id.tv_bottom_sheet_detail))
        // The stub stores the ticket's number as its letter number once the approval is sent.
        assertEquals("REQ-8009", ticket.letterNumber)

        // The sheet's button opens the letter's page to sign it.
        assertEquals("Sign on TND", text(activity, R.id.tv_bottom_sheet_text_action_negative))
        activity.findViewById<View>(R.id.tv_bottom_sheet_text_action_negative)!!.performClick()
        // nextStartedActivity returns the intent the tap started. Its data is expected to be the
        // ticket's externalUrl.
        assertEquals(ticket.externalUrl!!, shadowOf(activity).nextStartedActivity?.dataString)
    }

    @Test
    fun theOfficerSavesHisFormAndTheReloadedDetailShowsTheAnswer() {
        // The service's form: the applicant's field, answered, and a field for Sari's dinas (12).
        store.formElements.add(Store.FormElement(601, 9211, "Nama kepala keluarga", required = true))
        // officerDinasId 12 marks this element as filled in by officers of dinas 12 rather than by
        // the applicant.
        store.formElements.add(Store.FormElement(601, 9212, "Catatan petugas", required = false, officerDinasId = 12))
        val ticket = forwardedToSari("REQ-8010").apply {
            // A form result id and one answer for element 9211 make the applicant's part of the
            // form show as answered.
            formResultId = store.ids.incrementAndGet()
            results.add(Store.ElementResult(store.ids.incrementAndGet(), 9211, "Nama kepala keluarga", "Siti Aminah"))
        }
        val activity = openDetail("sari", "REQ-8010")
        // The applicant's answer appears among the texts of the applicant form panel.
        assertTrue(texts(activity.findViewById(R.id.ll_applicant_form)!!).contains("Siti Aminah"))
        assertTrue(shown(activity, R.id.btn_save_officer_form))

        val officerForm = activity.findViewById<ViewGroup>(R.id.ll_officer_form)!!
        // single() requires exactly one editable field among the officer form's touchables, the
        // officer's element.
        officerForm.touchables.filterIsInstance<EditText>().single().setText("Berkas lengkap")
        activity.findViewById<View>(R.id.btn_save_officer_form)!!.performClick()
        // Waits for both a reloaded detail and the saved value shown in the rebuilt officer form.
        runUntil { backend.requests.count { it == "GET /ticket/tickets/detail/${ticket.id}" } > 1 && texts(officerForm).contains("Berkas lengkap") }
        // Saving the form must not create another ticket in category 601.
        assertEquals(1, store.tickets.count { it.categoryId == 601 })
        // The officer's answer is appended after the applicant's, giving two results.
        assertEquals(listOf("Siti Aminah", "Berkas lengkap"), ticket.results.map { it.value })
    }

    /** A tata usaha officer responsible for a ticket in process revises the applicant's form. */
    @Test
    fun aTataUsahaRevisesTheApplicantsFormAndTheReloadedDetailShowsIt() {
        // Officer 503 is replaced in the list by a copy that differs only in isTu = true, keeping
        // its place in the list.
        val sari = store.officers.first { it.id == 503 }
        store.officers[store.officers.indexOf(sari)] = with(sari) {
            Store.Officer(id, kabupatenKotaId, nip, name, email, dinasId, dinas, jabatanId, jabatan, divisiId, divisi, isTu = true)
        }
        // A service of no code (a generic one), whose requests the tata usaha may revise.
        store.categories.first { it.id == 601 }.code = ""
        // The applicant form has a single element, so there is exactly one field to revise.
        store.formElements.add(Store.FormElement(601, 9211, "Nama kepala keluarga", required = true))
        val ticket = forwardedToSari("REQ-8011").apply {
            formResultId = store.ids.incrementAndGet()
            results.add(Store.ElementResult(store.ids.incrementAndGet(), 9211, "Nama kepala keluarga", "Siti Aminah"))
        }
        val activity = openDetail("sari", "REQ-8011")
        // The save button for the applicant form is shown here, where the responsible officer has
        // isTu set and the service code is empty.
        assertTrue(shown(activity, R.id.btn_save_applicant_form))

        val applicantForm = activity.findViewById<ViewGroup>(R.id.ll_applicant_form)!!
        // single() requires exactly one editable field in the applicant form.
        applicantForm.touchables.filterIsInstance<EditText>().single().setText("Siti Aminah Putri")
        activity.findViewById<View>(R.id.btn_save_applicant_form)!!.performClick()
        // Waits for a reloaded detail whose applicant form shows the revised value.
        runUntil { backend.requests.count { it == "GET /ticket/tickets/detail/${ticket.id}" } > 1 && texts(applicantForm).contains("Siti Aminah Putri") }
        assertEquals(1, store.tickets.count { it.categoryId == 601 })
        // The existing result's value is replaced; no second result is added.
        assertEquals(listOf("Siti Aminah Putri"), ticket.results.map { it.value })
    }
}
