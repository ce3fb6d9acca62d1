/*
 * Walks the citizen's request screens end to end against the test backend. Tickets are seeded
 * straight into the backend's Store, the app is launched to home and navigated by destination id,
 * and each step waits with runUntil on a condition over views, view models or store state. The
 * helpers chain: openMyRequests opens the list, openDetail taps its single row, openAttachment
 * adds a ticket with a file and opens it in the viewer, and openQueueForm walks the catalogue to
 * the queue form. Assertions check what is shown and how the Store changed, for cancels, comments,
 * pushes, history, chains, file reviews, catalogue filters and new requests.
 */
package co.id.valdevel.installer_smartgov_lite

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import android.widget.EditText
import app.formbuilder.widget.WidgetUtils
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import com.valdevel.feature_garrodor.ui.create.services.ChainServicesFragment
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesFragment
import com.valdevel.feature_garrodor.ui.create.services.BogorCreateRequestServicesFragment
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment
import android.widget.Spinner
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment
import app.adapter.AttachmentListAdapter
import app.adapter.CommentListAdapter
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import android.os.Looper
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.os.Environment
import stub.server.BackendStub
import co.id.valdevel.installer_smartgov_lite.fcm.FCMService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import stub.server.Store

/**
 * The citizen's requests against the stand-in: the user's own tickets (my requests, which nothing
 * in this app opens: reached by its destination id), a ticket's detail with its cancel, comments,
 * history and attachment review, and a new
 * request from the service catalogue with its queue day and session.
 */
@RunWith(RobolectricTestRunner::class)
class CitizenRequestTest {
    private lateinit var backend: BackendStub
    private lateinit var store: Store

    @Before
    fun setUp() {
        // Each test starts from a reset store with the same user signed in, so ticket ids and
        // queue codes begin afresh.
        backend = TestBackend.reset()
        store = backend.store
        signIn(store.users.first { it.userName == "budi" })
    }

    @After
    fun tearDown() = stopKoin()

    /** A queue ticket of the user (budi) for a service, made [minutesAgo] before now. */
    private fun ticket(categoryId: Int, queueCode: String?, createdBy: Int = 1, minutesAgo: Long = 0): Store.Ticket {
        // Ids come from the store's shared counter, and the QR text is built from the id, so id 5
        // gives 'QR-5'.
        val id = store.ids.incrementAndGet()
        // Every seeded ticket is for today with schedule 900, the schedule the detail shows as the
        // morning session.
        val fields = mapOf("ticket_category_id" to "$categoryId", "tanggal_antrian" to LocalDate.now().toString(), "schedule_id" to "900")
        // createdAt is moved back by minutesAgo minutes in milliseconds, so 10 gives now minus
        // 600000; this sets the list's order.
        return Store.Ticket(id, categoryId, LocalDate.now().toString(), queueCode, "QR-$id", createdBy, fields,
            createdAt = System.currentTimeMillis() - minutesAgo * 60_000).also { store.tickets.add(it) }
    }

    private fun openMyRequests(): Pair<AppActivity, MyRequestFragment> {
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.citizenMyRequestFragment)
        // The list is ready only once the fragment has a view and its view model holds tickets,
        // which is why callers seed at least one ticket first.
        runUntil { (screen(activity) as? MyRequestFragment)?.let { it.view != null && it.viewModel.tickets.isNotEmpty() } == true }
        return activity to screen(activity) as MyRequestFragment
    }

    @Test
    fun myRequestsListTheUsersTickets() {
        val older = ticket(71, "A001", minutesAgo = 10)
        val newer = ticket(601, null)
        // This ticket was made by another user (createdBy 2) and must not be listed, so only two
        // rows are expected.
        ticket(72, "B001", createdBy = 2)

        val (_, list) = openMyRequests()
        val rows = list.binding.recyclerView
        // Rows are laid out after the data arrives, so the row count is awaited on its own.
        runUntil { rows.childCount == 2 }
        // In the order the list asks for (sort 1, oldest first), each with its number, service and status.
        assertEquals(listOf(older.number, newer.number), list.viewModel.tickets.map { it.ticketNumber })
        val second = texts(rows.getChildAt(1))
        // Row 1 is the newer ticket: one of its texts starts with its number, and its service and
        // the status 'New' are shown.
        assertTrue(second.toString(), second.any { it.startsWith(newer.number) } && "Kartu Keluarga" in second && "New" in second)
        assertTrue(texts(rows.getChildAt(0)).contains("Perekaman KTP-el"))
    }

    /** The detail of the user's only ticket, opened from my requests. */
    private fun openDetail(): Pair<AppActivity, DetailMyRequestFragment> {
        // openDetail expects exactly one ticket of the user, since it taps row 0 after waiting for
        // a single row.
        val (activity, list) = openMyRequests()
        runUntil { list.binding.recyclerView.childCount == 1 }
        list.binding.recyclerView.getChildAt(0).performClick()
        // The detail counts as ready once its ticket has loaded, not merely once the fragment is
        // shown.
        runUntil { (screen(activity) as? DetailMyRequestFragment)?.ticket != null }
        return activity to screen(activity) as DetailMyRequestFragment
    }

    @Test
    fun cancellingFromTheDetailCancelsTheTicketOnTheServer() {
        val queued = ticket(71, "A001")
        val (activity, detail) = openDetail()
        assertEquals("A001", detail.binding.queue.numberText.text.toString())
        assertEquals("New", detail.binding.statusText.text.toString())
        assertEquals("Perekaman KTP-el", detail.binding.serviceTypeText.text.toString())
        // The session text belongs to schedule 900, shown with its WIB suffix.
        assertEquals("08:00 - 12:00 WIB", detail.binding.queue.sessionText.text.toString())

        detail.binding.queue.cancelButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The cancel asks for confirmation first, and only the positive button sends it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Status 6 on the detail's ticket, shown as 'Cancel', marks the server's answer as
        // applied. The store's copy must match it.
        runUntil { detail.ticket?.status == 6 }

        assertEquals(6, queued.status)
        assertEquals("Cancel", detail.binding.statusText.text.toString())
        assertTrue(texts(activity.window.decorView).contains("Cancelled"))
    }

    @Test
    fun theQueueTicketsQrCodeIsSavedAsAPicture() {
        val queued = ticket(71, "A001")
        val (_, detail) = openDetail()
        detail.binding.queue.downloadText.performClick()
        // The file is expected under Downloads/<app name>/<ticket number>.png on external storage,
        // and the toast names its absolute path.
        val saved = java.io.File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "${detail.getString(R.string.app_name)}/${queued.number}.png")
        assertEquals("Saved to ${saved.absolutePath}", ShadowToast.getTextOfLatestToast())
        // The picture is the queue ticket's QR code, 320 pixels square.
        val picture = android.graphics.BitmapFactory.decodeFile(saved.path)
        // getPixels copies the full 320x320 area with a stride of 320, so the saved picture must
        // be at least that size.
        val pixels = IntArray(320 * 320).also { picture.getPixels(it, 0, 320, 0, 0, 320, 320) }
        val code = com.google.zxing.MultiFormatReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(com.google.zxing.RGBLuminanceSource(320, 320, pixels))))
        assertEquals(queued.qrCode, code.text)
    }

    @Test
    fun aCommentIsAddedOnTheDetailAndTheUsersOwnIsCancelled() {
        val queued = ticket(71, "A001")
        // The comment is added to the ticket before the detail opens, so the comment list starts
        // with one row.
        val own = Store.Comment(store.ids.incrementAndGet(), 501, 1, "Kapan selesai?", 1).also { queued.comments.add(it) }
        val (_, detail) = openDetail()
        val comments = detail.binding.commentList
        runUntil { comments.childCount == 1 }
        assertTrue(texts(comments.getChildAt(0)).contains("Kapan selesai?"))

        // Tapping add shows the reason field, and send posts its text. The list then grows to two
        // rows, with the new one last under the label 'Me'.
        detail.binding.addCommentText.performClick()
        detail.binding.actionReason.setText("Berkas sudah lengkap")
        detail.binding.actionSendText.performClick()
        runUntil { comments.childCount == 2 }
        assertEquals(listOf("Me", "Berkas sudah lengkap"), texts(comments.getChildAt(1)).filter { it == "Me" || it.startsWith("Berkas") })
        assertEquals("Berkas sudah lengkap", queued.comments.last().text)
        // The heading counts the comments, 2 after the send.
        assertEquals("Comment (2)", detail.binding.commentText.text.toString())

        // The user's own comment of the last hour may be cancelled: the server marks it so, and
        // its row shows the server's word in its place.
        (comments.findViewHolderForAdapterPosition(0) as CommentListAdapter.CommentViewHolder).deleteAction.performClick()
        // Both must hold: the store's comment is at status 0, and row 0 shows the server's message
        // in place of the text.
        runUntil { own.status == 0 && texts(comments.getChildAt(0)).contains("Komentar berhasil dibatalkan") }
    }

    @Test
    fun aNoticeOfACommentOnTheOpenRequestShowsTheComment() {
        val queued = ticket(71, "A001")
        val (_, detail) = openDetail()
        // Waiting for 'Comment (0)' ensures the first load finished before the comment is added on
        // the server, so only the push can bring it into view.
        runUntil { detail.binding.commentText.text.toString() == "Comment (0)" }
        queued.comments.add(Store.Comment(store.ids.incrementAndGet(), 503, 3, "Mohon lengkapi KK", 2))
        // The push as Firebase hands it to the app's messaging service.
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("1@fcm.googleapis.com")
            .addData("body", """{"id":12,"type":0,"title":"Komentar","message":"Comment on ${queued.number}"}""").build())
        // The notice's message names the open ticket's number. The detail must reload its comments
        // in response, reaching one row.
        runUntil { detail.binding.commentList.childCount == 1 }
        assertTrue(texts(detail.binding.commentList.getChildAt(0)).contains("Mohon lengkapi KK"))
    }

    @Test
    fun theHistoryShowsWhoHandledTheRequest() {
        // The ticket gets a second history entry timestamped a minute in the future, making it the
        // newer of the two.
        ticket(71, "A001").histories.add(503 to System.currentTimeMillis() + 60_000)
        val (activity, detail) = openDetail()
        detail.binding.historyText.performClick()
        // The history list is looked up on the activity rather than the detail fragment, and it
        // must reach two rows.
        runUntil { (activity.findViewById<RecyclerView>(R.id.rv_disposition_history)?.childCount ?: 0) == 2 }
        // Newest first: Sari's step, then Budi who made the request (each officer's post and dinas).
        val rows = activity.findViewById<RecyclerView>(R.id.rv_disposition_history)!!
        assertEquals(listOf(listOf("Kepala Bidang", "Dinas Perizinan"), listOf("Kepala Seksi", "Dinas Kependudukan")), (0 until 2).map { texts(rows.getChildAt(it)).take(2) })
    }

    @Test
    fun anApprovedTicketOfAChainedServiceOpensTheChainsServices() {
        // Status 2 shows as 'Approved', and on such a ticket of service 601 the chain-service link
        // is visible.
        ticket(601, null).status = 2
        val (activity, detail) = openDetail()
        assertEquals("Approved", detail.binding.statusText.text.toString())
        assertTrue(detail.binding.chainServiceText.isShown)
        detail.binding.chainServiceText.performClick()
        // The chain screen is ready once its list has laid out two rows.
        runUntil { (screen(activity) as? ChainServicesFragment)?.let { it.view != null && it.requireView().requireViewById<RecyclerView>(R.id.rv_services).childCount == 2 } == true }
        // Family cards go on to the two services of its chain, and only those are offered.
        val chain = screen(activity) as ChainServicesFragment
        // The view model must offer exactly the chain's two services.
        assertEquals(listOf("Perekaman KTP-el", "Surat Keterangan Pindah"), chain.viewModel.categories.map { it.name })
        val rows = chain.requireView().requireViewById<RecyclerView>(R.id.rv_services)
        assertEquals(listOf("Perekaman KTP-el", "Surat Keterangan Pindah"), (0 until 2).map { i -> texts(rows.getChildAt(i)).first { it.startsWith("Pere") || it.startsWith("Surat") } })
    }

    /** The user's request with a picture attachment (ktp.png) in [status], opened from its detail in the file viewer. */
    private fun openAttachment(status: Int): Triple<AppActivity, Store.Ticket, FileViewerFragment> {
        val id = store.ids.incrementAndGet()
        // The ticket has no queue date or code and carries a one-byte file ktp.png. Its review
        // status is set separately below.
        val request = Store.Ticket(id, 601, null, null, "QR-$id", 1, mapOf("ticket_category_id" to "601"), files = mapOf("ktp.png" to byteArrayOf(1)))
        // fileStatus maps a file name to a pair of status and reason, and the reason starts as
        // null.
        request.fileStatus["ktp.png"] = status to null
        store.tickets.add(request)
        val (activity, detail) = openDetail()
        // The attachment list is awaited before its first card is tapped.
        runUntil { detail.binding.documentList.childCount == 1 }
        (detail.binding.documentList.findViewHolderForAdapterPosition(0) as AttachmentListAdapter.AttachmentViewHolder).card.performClick()
        runUntil { (screen(activity) as? FileViewerFragment)?.view != null }
        return Triple(activity, request, screen(activity) as FileViewerFragment)
    }

    @Test
    fun aRevisedAttachmentIsRejectedOnTheServer() {
        val (activity, revised, viewer) = openAttachment(2)
        // The revision's review: rejected (the first choice) with its reason.
        viewer.binding.etActionRejectReason.setText("Foto buram")
        viewer.binding.btnSend.performClick()
        // Success needs the store's status 1 and the 'Rejected' message in the window together.
        runUntil { revised.fileStatus["ktp.png"]?.first == 1 && texts(activity.window.decorView).contains("File 'ktp' Rejected") }
        assertEquals("Foto buram", revised.fileStatus["ktp.png"]?.second)
        // Back on the detail, the attachment's verification status follows the server's 1.
        assertEquals(1, (screen(activity) as DetailMyRequestFragment).attachments.single().verificationStatus)
    }

    @Test
    fun aRejectedAttachmentIsSentAgainRevised() {
        val (activity, rejected, viewer) = openAttachment(1)
        val revision = java.io.File(activity.cacheDir, "ktp_baru.png").apply { writeBytes(byteArrayOf(7, 7)) }
        // onFileReady is called directly with the new file's path, without a picker. The store
        // must then hold exactly its two bytes as the revision.
        viewer.onFileReady(revision.path)
        viewer.binding.btnSend.performClick()
        runUntil { rejected.fileStatus["ktp.png"]?.first == 2 && texts(activity.window.decorView).contains("Revision File 'ktp' Success") }
        assertEquals(listOf<Byte>(7, 7), rejected.revisions["ktp.png"]?.toList())
    }

    /** From my requests' button to the catalogue, then the queue service's form with its days and sessions. */
    private fun openQueueForm(): Pair<AppActivity, CreateMyRequestFragment> {
        // Service 71 (a queue service) asks for the applicant's name.
        store.formElements.add(Store.FormElement(71, 9001, "Nama pemohon", required = true))
        // This ticket gives my requests a row to wait for before its floating button is used.
        ticket(601, null)
        val (activity, _) = openMyRequests()
        // The activity's floating button opens the service catalogue.
        activity.getBinding().fabBottom.performClick()
        runUntil { (screen(activity) as? CreateRequestServicesFragment)?.viewModel?.categories?.isNotEmpty() == true }
        val catalogue = screen(activity) as CreateRequestServicesFragment
        val rows = catalogue.requireView().requireViewById<RecyclerView>(R.id.rv_services)
        // The region's services (those that are no payment), the first under its OPD's heading.
        assertEquals(listOf("Kartu Keluarga", "Perekaman KTP-el", "Surat Keterangan Pindah", "Tagihan PBB", "Izin Usaha Mikro"),
            catalogue.viewModel.categories.map { it.name })
        // Rows are awaited separately from the view model's data.
        runUntil { rows.childCount > 0 }
        // Row 0 leads with the OPD heading, then the service. The short code 'KK' is filtered out
        // wherever it falls among the first three texts.
        assertEquals(listOf("Dinas Kependudukan", "Kartu Keluarga"), texts(rows.getChildAt(0)).take(3).filter { it != "KK" })
        // Row 1 may be off-screen, so the list scrolls to it and waits for its holder before
        // tapping.
        rows.scrollToPosition(1)
        runUntil { rows.findViewHolderForAdapterPosition(1) != null }
        val row = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(texts(row).contains("Perekaman KTP-el"))
        row.requireViewById<android.view.View>(R.id.ll_parent).performClick()
        // The form is ready once two sessions are listed for the default day.
        runUntil { (screen(activity) as? CreateMyRequestFragment)?.createBinding?.rvQueueSession?.childCount == 2 }
        return activity to screen(activity) as CreateMyRequestFragment
    }

    /**
     * A spinner's entries. A pick from its list is setSelection(position, false), which tells the
     * listener once, on the next layout, as on a device (Robolectric's setSelection(position) tells
     * it at once as well).
     */
    private fun items(spinner: Spinner): List<String> = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }

    @Test
    fun oneOpdPickedInTheFilterKeepsTheCatalogueToItsServices() {
        // The new category sits under a third OPD (14), so the catalogue awaits six entries and
        // the filter lists three OPDs after its prompt.
        store.categories.add(Store.Category(631, 3201, 14, "Dinas Sosial", "Bantuan Sosial", "BANSOS"))
        ticket(601, null)
        val (activity, _) = openMyRequests()
        activity.getBinding().fabBottom.performClick()
        runUntil { (screen(activity) as? CreateRequestServicesFragment)?.viewModel?.categories?.size == 6 }
        screen(activity)!!.requireView().requireViewById<android.view.View>(R.id.iv_filter_service).performClick()
        runUntil { (screen(activity) as? FilterServicesFragment)?.let { it.view != null && it.binding.spOpd.adapter != null } == true }
        val filter = screen(activity) as FilterServicesFragment
        assertEquals(listOf("Choose organization", "Dinas Kependudukan", "Dinas Perizinan", "Dinas Sosial"), items(filter.binding.spOpd))

        // One pick: the OPD's units are asked for (it has none) and the pick stays.
        filter.binding.spOpd.setSelection(3, false)
        // The OPD's units request reaching the backend and the notice going away together show the
        // pick was handled.
        runUntil { backend.requests.any { it.contains("/total-pelayanan/kabupaten-kota/3201/opd/14") } && !filter.isNoticeVisible }
        // The pick is not reset when the OPD's units load.
        assertEquals("Dinas Sosial", filter.binding.spOpd.selectedItem)
        filter.binding.btnSearch.performClick()
        // After the search, the catalogue holds only that OPD's single service.
        runUntil { (screen(activity) as? CreateRequestServicesFragment)?.view?.requireViewById<RecyclerView>(R.id.rv_services)?.childCount == 1 }
        val rows = screen(activity)!!.requireView().requireViewById<RecyclerView>(R.id.rv_services)
        assertTrue(texts(rows.getChildAt(0)).containsAll(listOf("Dinas Sosial", "Bantuan Sosial")))
    }

    @Test
    fun bogorsCatalogueListsADistrictsVillagesAndOpensAVillagesService() {
        // Signing in for region 39 makes the my-requests button open the district-based catalogue
        // instead of the flat one.
        store.regions.add(Store.Region(3, 39, "3201", "Kabupaten Bogor", mutableListOf(Store.Module(1, "SMARTGOV_LITE", "Smartgov Lite"), Store.Module(2, "TICKET", "Service requests"))))
        // The three services span two districts, each in its own village. The expected spinners
        // list districts and villages sorted by name.
        store.categories.add(Store.Category(641, 39, 21, "Kecamatan Cibinong", "Surat Keterangan Domisili", "SKD", unitId = 2101, unit = "Pakansari"))
        store.categories.add(Store.Category(642, 39, 21, "Kecamatan Cibinong", "Surat Pengantar Nikah", "SPN", unitId = 2102, unit = "Ciriung"))
        store.categories.add(Store.Category(643, 39, 22, "Kecamatan Bojonggede", "Surat Keterangan Usaha", "SKU", unitId = 2201, unit = "Bojong Baru"))
        signIn(store.users.first { it.userName == "budi" }, 39)
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.citizenMyRequestFragment)
        runUntil { (screen(activity) as? MyRequestFragment)?.view != null }
        activity.getBinding().fabBottom.performClick()
        runUntil { (screen(activity) as? BogorCreateRequestServicesFragment)?.let { it.view != null && it.binding.spKecamatan.adapter != null } == true }
        val catalogue = screen(activity) as BogorCreateRequestServicesFragment
        assertEquals(listOf("Choose district", "Kecamatan Bojonggede", "Kecamatan Cibinong"), items(catalogue.binding.spKecamatan))

        // The district's villages, with the district kept.
        catalogue.binding.spKecamatan.setSelection(2, false)
        // Each pick loads the next spinner, and the notice going away shows that the load
        // finished.
        runUntil { catalogue.binding.spKelurahan.adapter != null && !catalogue.isNoticeVisible }
        assertEquals(listOf("Choose village", "Ciriung", "Pakansari"), items(catalogue.binding.spKelurahan))
        assertEquals("Kecamatan Cibinong", catalogue.binding.spKecamatan.selectedItem)

        // The village's services, and the one picked opens its form.
        catalogue.binding.spKelurahan.setSelection(2, false)
        runUntil { catalogue.binding.spService.adapter != null && !catalogue.isNoticeVisible }
        // Only the picked village's one service is offered after the prompt.
        assertEquals(listOf("Choose service", "Surat Keterangan Domisili"), items(catalogue.binding.spService))
        catalogue.binding.spService.setSelection(1, false)
        // idle() lets the service pick reach its listener before the request button is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        catalogue.binding.btnRequest.performClick()
        runUntil { (screen(activity) as? CreateMyRequestFragment)?.serviceName != null }
        assertEquals("Surat Keterangan Domisili", (screen(activity) as CreateMyRequestFragment).serviceName)
    }

    @Test
    fun aServiceOfTheCatalogueIsRequestedForAQueueDay() {
        val (activity, form) = openQueueForm()
        assertEquals("Perekaman KTP-el", form.serviceName)
        val days = form.createBinding.rvQueueDay
        // The day strip always offers seven days.
        assertEquals(7, days.adapter!!.itemCount)
        // Tomorrow is chosen instead of today, then its afternoon session.
        val tomorrow = LocalDate.now().plusDays(1)
        runUntil { days.childCount > 1 }
        days.getChildAt(1).performClick()
        // Tomorrow's ISO date must become the selected day, and its two sessions must load.
        runUntil { form.viewModel.selectedQueueDay?.fullDate == tomorrow.toString() && form.createBinding.rvQueueSession.childCount == 2 }
        assertEquals(listOf("08:00 - 12:00", "13:00 - 15:00"), (0 until 2).map { texts(form.createBinding.rvQueueSession.getChildAt(it)).first() })
        // Row 1 is the afternoon session, which the store records as schedule 901.
        form.createBinding.rvQueueSession.getChildAt(1).performClick()
        // The name field is found by the tag WidgetUtils builds for element 9001, the required
        // field added in openQueueForm.
        form.createBinding.layoutForm.findViewWithTag<EditText>(WidgetUtils.widgetKey(ElementDomainDao(elementId = 9001)))!!.setText("Siti Aminah")
        form.createBinding.btnSubmit.performClick()
        // Two tickets are expected: the one seeded by openQueueForm and the new one.
        runUntil { store.tickets.size == 2 && texts(activity.window.decorView).contains("Congratulations") }

        val created = store.tickets.last()
        assertEquals(71, created.categoryId)
        assertEquals(tomorrow.toString(), created.queueDate)
        // The new ticket records the afternoon session's schedule id and the first queue code of
        // its day.
        assertEquals("901", created.fields["schedule_id"])
        assertEquals("A001", created.queueCode)
        assertEquals("Siti Aminah", created.results.single { it.label == "Nama pemohon" }.value)
    }

    @Test
    fun anEmptyRequiredFieldIsRefused() {
        val (activity, form) = openQueueForm()
        // A session is picked, but the required name is left empty.
        form.createBinding.rvQueueSession.getChildAt(0).performClick()
        form.createBinding.btnSubmit.performClick()
        runUntil { texts(activity.window.decorView).contains("Mandatory fields must be filled in") }
        Thread.sleep(300) // a request sent anyway would reach the stand-in by now
        // Only the ticket seeded by openQueueForm may exist.
        assertEquals(1, store.tickets.size)
    }

    @Test
    fun aHolidayCannotBeTheQueueDay() {
        val (_, form) = openQueueForm()
        val days = form.createBinding.rvQueueDay
        runUntil { days.childCount > 2 }
        val today = LocalDate.now().toString()
        // Today is selected by default when the form opens.
        assertEquals(today, form.viewModel.selectedQueueDay?.fullDate)
        // The day after tomorrow is the service's holiday: tapping it changes nothing.
        days.getChildAt(2).performClick()
        // Fake time is advanced instead of waiting on a condition, since nothing is expected to
        // change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(today, form.viewModel.selectedQueueDay?.fullDate)
        // The third day's status in the view model is 1, the value the holiday carries.
        assertEquals(1, form.viewModel.queueDays[2].status)
    }
}
