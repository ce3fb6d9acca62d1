/*
 * Covers the regional-tax screens end to end. setUp resets the test backend and sets the default
 * time zone to UTC; tearDown restores the zone and stops Koin. Officer flows go through openMenu,
 * which signs in the revenue officer, waits for home's menu and clicks an entry. Taxpayer flows go
 * through openManagement or openReport, which add a service category to the store, sign in the
 * citizen account, and walk from My Requests through the floating button and the services list to
 * the target screen. The helpers rows, row and attach read list children, scroll to a matching
 * row, and attach a file through the media picker. Each test checks both the UI and the store's
 * records.
 */
package co.id.valdevel.installer_smartgov_lite

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.valdevel.feature_garrodor_pemda.ui.smartgov.reminder_solmedor.DetailReminderSolmeDorFragment
import com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor.DetailVerifOPWPFragment
import com.valdevel.feature_garrodor_pemda.ui.smartgov.reminder_solmedor.ReminderSolmeDorFragment
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import androidx.navigation.fragment.NavHostFragment
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment
import com.valdevel.feature_tax_object.ui.payment.taxInquiry.DownloadTaxInquiryFragment
import com.valdevel.feature_tax_object.ui.solmeDor.cydaLia.CydaLiaFragment
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment
import com.valdevel.feature_tax_object.ui.solmeDor.management.ManagementSolmeDorFragment
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment
import stub.server.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stub.server.BackendStub
import java.util.TimeZone
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import java.io.File

/**
 * Regional (non-PBB) taxes against the stand-in: the revenue officer's menus on home (OP/WP and
 * PPAT verification, reminders) and the taxpayer's object, report and verification screens.
 */
@RunWith(RobolectricTestRunner::class)
class NonPbbTest {
    /**
     * Assigned in setUp; its store holds the reminders, report users, PPAT areas, bills and
     * reports that the tests check.
     */
    private lateinit var backend: BackendStub

    /**
     * Read when the test instance is built, before setUp changes it, so tearDown can restore the
     * zone the JVM had.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        // A fresh backend per test, so records changed by one test never appear in another's
        // single() checks.
        backend = TestBackend.reset()
        // The server keeps reminder times in UTC and the app shows them in the device's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @After
    fun tearDown() {
        // Puts back the saved zone so later test classes in the same JVM see their usual default.
        TimeZone.setDefault(zone)
        stopKoin()
    }

    /** Signs the revenue officer in and opens home's menu [name]. */
    private fun openMenu(name: String): AppActivity {
        // The revenue officer account, whose home shows the officer menus that the tests open.
        signIn(backend.store.users.first { it.userName == "rina" })
        // Waits until home's secondary menu includes the wanted entry, since menus load after the
        // view exists.
        val activity = launch { (screen(it) as? HomeFragment)?.let { h -> h.view != null && texts(h.binding.rvSecondaryMenu).contains(name) } == true }
        val menu = (screen(activity) as HomeFragment).binding.rvSecondaryMenu
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { texts(it).contains(name) }.performClick()
        return activity
    }

    /**
     * Only currently attached children, so it suits short lists; row() scrolls for longer ones.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun remindersListTheServersAndOneIsChanged() {
        val activity = openMenu("Non-PBB tax reminder")
        // Exactly one reminder row, the store's single reminder.
        runUntil { (screen(activity) as? ReminderSolmeDorFragment)?.view?.findViewById<RecyclerView>(R.id.rv_reminder)?.childCount == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.rv_reminder)!!
        // Row texts in layout order: the message, then the schedule description.
        assertEquals(listOf("Segera laporkan SPTPD bulan lalu", "Every month on day 10 at 08:00"), texts(rows(list)[0]))

        rows(list)[0].performClick()
        // The detail is ready once the message field has been filled from the server.
        runUntil { (screen(activity) as? DetailReminderSolmeDorFragment)?.view?.findViewById<EditText>(R.id.et_reminder)?.text?.isNotEmpty() == true }
        val detail = screen(activity)!!.requireView()
        assertEquals("Segera laporkan SPTPD bulan lalu", detail.findViewById<EditText>(R.id.et_reminder)!!.text.toString())
        // Shown in the device zone; with the zone set to UTC it equals the stored time.
        assertEquals("08:00", detail.findViewById<TextView>(R.id.tv_time_picker)!!.text.toString())
        // The day spinner is set asynchronously, so wait for its selected item instead of reading
        // it once.
        runUntil { detail.findViewById<android.widget.Spinner>(R.id.sp_date)!!.selectedItem == "10" }

        detail.findViewById<EditText>(R.id.et_reminder)!!.setText("Batas lapor SPTPD tanggal 15")
        // The time is written into the label directly instead of through a picker dialog; the save
        // reads it from there.
        detail.findViewById<TextView>(R.id.tv_time_picker)!!.text = "09:30"
        detail.findViewById<View>(R.id.btn_save)!!.performClick()
        // The bottom sheet's Data sent text marks the server's reply.
        runUntil { texts(activity.getBinding().llBottomSheet).contains("Data sent") }
        val reminder = backend.store.reminders.single()
        assertEquals("Batas lapor SPTPD tanggal 15", reminder.message)
        // The stored time carries seconds, so 09:30 is kept as 09:30:00.
        assertEquals("09:30:00", reminder.time)
        // The day was not changed, so it stays 10.
        assertEquals(10, reminder.dayOfMonth)
    }

    @Test
    fun officerVerifiesAReportUser() {
        val activity = openMenu("Non-PBB tax verification")
        // The list screen (VerifOPWPFragment) is internal to the app.
        runUntil { screen(activity)?.javaClass?.simpleName == "VerifOPWPFragment" && screen(activity)?.view?.findViewById<RecyclerView>(R.id.rv_task)?.childCount == 2 }
        val list = activity.findViewById<RecyclerView>(R.id.rv_task)!!
        // Picks the row by its object name, not by position.
        val row = rows(list).first { texts(it).contains("Kafe Senja") }
        // The first four texts are the object's name, type, NOPD and NPWPD; the status is the
        // row's last text.
        assertEquals(listOf("Kafe Senja", "Pajak Restoran", "NOPD : P320100003", "NPWPD : P100000002"), texts(row).take(4))
        assertEquals("Unverified", texts(row).last())

        row.performClick()
        // The detail is loaded once the email field is filled.
        runUntil { (screen(activity) as? DetailVerifOPWPFragment)?.view?.findViewById<TextView>(R.id.tv_email)?.text?.isNotEmpty() == true }
        val detail = screen(activity)!!.requireView()
        assertEquals(listOf("Kafe Senja", "Pajak Restoran", "P320100003", "P100000002", "Dewi Lestari", "dewi@example.org", "081298765432"),
            listOf(R.id.tv_op_name, R.id.tv_op_type, R.id.tv_nopd, R.id.tv_npwpd, R.id.tv_name, R.id.tv_email, R.id.tv_phone_number)
                .map { detail.findViewById<TextView>(it)!!.text.toString() })

        // A rejection needs its reason: nothing is sent without one.
        detail.findViewById<android.widget.Spinner>(R.id.sp_status)!!.setSelection(1)
        // Position 1 is the rejection, which reveals the reason field.
        runUntil { detail.findViewById<View>(R.id.et_reject_reason)!!.visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.btn_save)!!.performClick()
        // The refusal is local: report user 962 keeps its seeded status 0.
        assertEquals("Mandatory", detail.findViewById<TextView>(R.id.tv_reject_reason)!!.error?.toString())
        assertEquals(0, backend.store.reportUsers.first { it.id == 962 }.status)

        // Position 0 hides the reason again, and the save then goes to the server.
        detail.findViewById<android.widget.Spinner>(R.id.sp_status)!!.setSelection(0)
        runUntil { detail.findViewById<View>(R.id.et_reject_reason)!!.visibility == View.GONE }
        detail.findViewById<View>(R.id.btn_save)!!.performClick()
        runUntil { texts(activity.getBinding().llBottomSheet).contains("Status changed") }
        // The server stored status 1 for report user 962.
        assertEquals(1, backend.store.reportUsers.first { it.id == 962 }.status)
    }

    @Test
    fun officerApprovesAPpatsWorkArea() {
        val activity = openMenu("PPAT verification")
        // The PPAT screens are internal to the app.
        runUntil { screen(activity)?.javaClass?.simpleName == "VerifPPATFragment" && screen(activity)?.view?.findViewById<RecyclerView>(R.id.rv_task)?.childCount == 1 }
        val row = rows(activity.findViewById<RecyclerView>(R.id.rv_task)!!)[0]
        // The first texts are the area id and the decree number; the status is the row's last
        // text.
        assertEquals(listOf("31", "SK-PPAT/12/2024"), texts(row).take(2))
        assertEquals("Waiting", texts(row).last())

        row.performClick()
        // Also waits for the officer code suggestions: two entries from the region's officers.
        runUntil { screen(activity)?.javaClass?.simpleName == "DetailVerifPPATFragment" &&
            screen(activity)?.view?.findViewById<android.widget.AutoCompleteTextView>(R.id.et_officer_code)?.adapter?.count == 2 }
        val detail = screen(activity)!!.requireView()
        assertEquals(listOf("Andi Pratama", "Andi Pratama, S.H., M.Kn.", "andi@example.org", "3201010101800002", "081311112222", "SK-PPAT/12/2024"),
            listOf(R.id.tv_name, R.id.tv_full_name, R.id.tv_email, R.id.tv_nik, R.id.tv_phone_number, R.id.tv_sk_number)
                .map { detail.findViewById<TextView>(it)!!.text.toString() })

        // An approval maps the work area to one of the region's officers.
        detail.findViewById<android.widget.Spinner>(R.id.sp_status)!!.setSelection(0)
        // A code that matches no suggestion is refused by the app before anything is sent.
        detail.findViewById<EditText>(R.id.et_officer_code)!!.setText("PJ09")
        detail.findViewById<EditText>(R.id.et_note)!!.setText("Dokumen lengkap")
        detail.findViewById<android.widget.CheckBox>(R.id.cb_confirm)!!.isChecked = true
        detail.findViewById<View>(R.id.btn_save)!!.performClick()
        assertEquals("Data not found", detail.findViewById<EditText>(R.id.et_officer_code)!!.error?.toString())
        // The area keeps its seeded status 4, which shows no request went out.
        assertEquals(4, backend.store.ppatAreas.single().status)

        // The value uses the suggestions' "code | name" form; only the code part ends up stored.
        detail.findViewById<EditText>(R.id.et_officer_code)!!.setText("PJ01 | Hendra Gunawan")
        detail.findViewById<View>(R.id.btn_save)!!.performClick()
        runUntil { texts(activity.getBinding().llBottomSheet).contains("Status changed") }
        val area = backend.store.ppatAreas.single()
        // Status, officer code and note compared together as one list.
        assertEquals(listOf<Any?>(1, "PJ01", "Dokumen lengkap"), listOf(area.status, area.officerCode, area.note))
    }

    /** The row of list showing text, scrolled to. */
    private fun row(list: RecyclerView, text: String): View = (0 until list.adapter!!.itemCount).asSequence().map { i ->
        list.scrollToPosition(i)
        // Scrolling to each position in turn binds its holder, so an off-screen row can be found;
        // runUntil waits for the layout pass.
        runUntil { list.findViewHolderForAdapterPosition(i) != null }
        // The sequence is lazy and stops at the first match; with no match, first() throws
        // NoSuchElementException.
        list.findViewHolderForAdapterPosition(i)!!.itemView
    }.first { texts(it).contains(text) }

    /** The taxpayer's objects from the service catalogue's regional-tax service, as budi. */
    private fun openManagement(): AppActivity {
        // Adds the regional-tax service (code TAX_NON_PBB, type 3) to region 3201, so the
        // catalogue lists it and its click opens the object management.
        backend.store.categories.add(Store.Category(626, 3201, 13, "Badan Pendapatan Daerah", "Pajak Daerah", "TAX_NON_PBB", type = 3))
        // The citizen account, owner of the seeded verified object.
        signIn(backend.store.users.first { it.userName == "budi" })
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        // Navigates directly to My Requests, whose floating button opens the service catalogue.
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.citizenMyRequestFragment)
        runUntil { (screen(activity) as? MyRequestFragment)?.view != null }
        activity.getBinding().fabBottom.performClick()
        // Waits on the view model's categories rather than on rows, because row() reads the
        // adapter and scrolls to bind.
        runUntil { (screen(activity) as? CreateRequestServicesFragment)?.viewModel?.categories?.any { it.name == "Pajak Daerah" } == true }
        // The click goes to the row's ll_parent, which carries the row's click handling.
        row(activity.findViewById(R.id.rv_services)!!, "Pajak Daerah").requireViewById<View>(R.id.ll_parent).performClick()
        // Ready once the management list shows the owner's single object.
        runUntil { (screen(activity) as? ManagementSolmeDorFragment)?.view?.findViewById<RecyclerView>(R.id.rv_calvi_tro)?.childCount == 1 }
        return activity
    }

    @Test
    fun objectFoundByItsCodeShowsItsDetail() {
        val activity = openManagement()
        val own = texts(rows(activity.findViewById(R.id.rv_calvi_tro)!!)[0])
        // Passing texts as the message shows them when the check fails.
        assertTrue(own.toString(), own.containsAll(listOf("NOPD: P320100001", "Rumah Makan Sederhana")))

        activity.findViewById<View>(R.id.btn_add_op)!!.performClick()
        runUntil { (screen(activity) as? CydaLiaFragment)?.view != null }
        // Searches by the taxpayer number; the backend returns that taxpayer's two objects.
        activity.findViewById<EditText>(R.id.et_search)!!.setText("P100000001")
        activity.findViewById<View>(R.id.btn_search)!!.performClick()
        val found = activity.findViewById<RecyclerView>(R.id.rv_tax_object)!!
        // Waits on itemCount because rows may stay unattached until row() scrolls to them.
        runUntil { found.adapter!!.itemCount == 2 }

        // Budi's own verified object is not taken again.
        row(found, "Rumah Makan Sederhana").performClick()
        // An object already verified for this user is refused with a sheet message.
        runUntil { texts(activity.getBinding().llBottomSheet).contains("The tax object has been verified") }
        // The app stays on the search screen rather than opening the detail.
        assertEquals(CydaLiaFragment::class.java, screen(activity)!!.javaClass)
        // Dismisses the sheet through its negative action before the next pick.
        activity.getBinding().tvBottomSheetTextActionNegative.performClick()

        row(found, "Hotel Melati").performClick()
        // isShown waits until the detail's content is visible, not just created.
        runUntil { (screen(activity) as? SolmeDorFragment)?.view?.findViewById<View>(R.id.nv_parent)?.isShown == true }
        val shown = texts(screen(activity)!!.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("NOPD: P320100002", "Hotel Melati", "Pajak Hotel", "Jl. Pemuda 7")))
        // No bill open and none for last month at the server: the taxpayer is told to report.
        runUntil { texts(screen(activity)!!.requireView()).contains("Data not found, Please report the SPTPD") }
        assertTrue(texts(screen(activity)!!.requireView()).contains("Data not found, Please report the SPTPD"))
        // Shows the bill lookup was requested for this object's code in region 3201.
        assertTrue(backend.requests.any { it.contains("/bill-type/pajak-daerah/client-id/3201/bill-number/P320100002") })
    }

    @Test
    fun objectsBillsOpenTheirRecapWithTheirTotal() {
        // June's bill falls due at the year's end, where the week-based year is already the next.
        backend.store.nonPbbBills.replaceAll { if (it.month == 6) Store.NonPbbBill(3201, "P320100001", 2025, 6, 1_400_000, 1_767_096_000_000) else it }
        val activity = openManagement()
        row(activity.findViewById(R.id.rv_calvi_tro)!!, "Rumah Makan Sederhana").performClick()
        runUntil { (screen(activity) as? SolmeDorFragment)?.view?.findViewById<View>(R.id.tv_inquiry_download)?.isShown == true }
        val bills = screen(activity)!!.requireView().findViewById<RecyclerView>(R.id.rv_bill)!!
        // Two bill rows, May and June.
        runUntil { bills.childCount == 2 }
        // Amounts use thousands dots after a double-spaced Rp, and months use Indonesian names.
        assertEquals(listOf("Mei 2025", "Rp  1.275.000", "Look", "Juni 2025", "Rp  1.400.000", "Look"), texts(bills))

        activity.findViewById<View>(R.id.tv_inquiry_download)!!.performClick()
        // The recap is ready once its single group row is attached.
        runUntil { (screen(activity) as? DownloadTaxInquiryFragment)?.view?.findViewById<RecyclerView>(R.id.rv_bills)?.childCount == 1 }
        val recap = screen(activity)!!.requireView()
        // The taxpayer's NPWPD heads the recap; the object's bills are one group, by its NOPD, with their periods.
        assertEquals(listOf("NPWPD", "P100000001", "Rp  2.675.000"), listOf(R.id.tv_tax_detail_op_type, R.id.tv_tax_detail_op_id, R.id.tv_tax_detail_total_all_payment)
            .map { recap.findViewById<TextView>(it)!!.text.toString() })
        // The group's periods are filled asynchronously, so wait until the second one shows.
        runUntil { texts(recap.findViewById(R.id.rv_bills)!!).contains("06/2025") }
        val group = texts(recap.findViewById(R.id.rv_bills)!!)
        // The group repeats each period and amount and carries the same total as the header.
        assertTrue(group.toString(), group.containsAll(listOf("NOPD : P320100001", "Rumah Makan Sederhana", "05/2025", "06/2025", "1.275.000", "1.400.000", "Rp  2.675.000", "30 Des 25")))
    }

    @Test
    fun ownerAddsAnAdministratorToHisObject() {
        val activity = openManagement()
        row(activity.findViewById(R.id.rv_calvi_tro)!!, "Rumah Makan Sederhana").performClick()
        runUntil { (screen(activity) as? SolmeDorFragment)?.view?.findViewById<View>(R.id.btn_add_admin)?.isShown == true }
        val detail = screen(activity)!!.requireView()
        detail.findViewById<View>(R.id.btn_add_admin)!!.performClick()
        // The email field appears after the add-admin button is clicked.
        val email = detail.findViewById<EditText>(R.id.et_admin_email)!!
        // An address with nothing after the at sign fails the app's format check, before any
        // request.
        email.setText("sari@")
        detail.findViewById<View>(R.id.btn_add_admin_email)!!.performClick()
        assertEquals("Wrong email format", email.error?.toString())

        email.setText("sari@example.org")
        detail.findViewById<View>(R.id.btn_add_admin_email)!!.performClick()
        // The admin list is shown once it holds the one new entry.
        runUntil { detail.findViewById<RecyclerView>(R.id.rv_list_admin)?.let { it.isShown && it.childCount == 1 } == true }
        assertTrue(texts(detail.findViewById(R.id.rv_list_admin)!!).contains("sari@example.org"))
        // The new report user is attached to owner id 961, the signed-in owner's report user.
        assertEquals(961, backend.store.reportUsers.single { it.email == "sari@example.org" }.ownerId)
    }

    /**
     * The SPTPD report, as budi, from the service catalogue's SPTPD service (its check finds his
     * verified object), with his restaurant picked from the NOPD list.
     */
    private fun openReport(): AppActivity {
        // Adds the SPTPD service (code REQUEST, type 3) to region 3201; its category id 627 is
        // checked on the stored report.
        backend.store.categories.add(Store.Category(627, 3201, 13, "Badan Pendapatan Daerah", "Lapor SPTPD", "REQUEST", type = 3))
        signIn(backend.store.users.first { it.userName == "budi" })
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.citizenMyRequestFragment)
        runUntil { (screen(activity) as? MyRequestFragment)?.view != null }
        activity.getBinding().fabBottom.performClick()
        runUntil { (screen(activity) as? CreateRequestServicesFragment)?.viewModel?.categories?.any { it.name == "Lapor SPTPD" } == true }
        row(activity.findViewById(R.id.rv_services)!!, "Lapor SPTPD").requireViewById<View>(R.id.ll_parent).performClick()
        // Ready when the NOPD suggestions are loaded and the one required document row is shown.
        runUntil { (screen(activity) as? SolmeDorReportFragment)?.view?.findViewById<AutoCompleteTextView>(R.id.et_nopd_report_non_pbb)?.adapter?.isEmpty == false &&
            activity.findViewById<RecyclerView>(R.id.rv_document)?.childCount == 1 }
        val nopd = activity.findViewById<AutoCompleteTextView>(R.id.et_nopd_report_non_pbb)!!
        // Picks the first suggestion as a user would: open the popup, select row 0, then complete,
        // which writes that item into the field.
        nopd.showDropDown()
        runUntil { nopd.isPopupShowing }
        nopd.listSelection = 0
        runUntil { nopd.listSelection == 0 }
        nopd.performCompletion()
        // The tax estimation block becomes visible once a NOPD is set.
        runUntil { activity.findViewById<View>(R.id.ll_tax_estimation)!!.visibility == View.VISIBLE }
        assertEquals("P320100001", nopd.text.toString())
        return activity
    }

    /** Picks the file [name] for the screen's first document (asked for as [hint]). */
    private fun attach(activity: AppActivity, hint: String, name: String) {
        // Granted beforehand so the app's media permission checks pass and its picker starts.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // A real cache file with its name as content, so the app can read it through its file Uri.
        val picked = File(activity.cacheDir, name).apply { writeText(name) }
        val documents = activity.findViewById<RecyclerView>(R.id.rv_document)!!
        // The first document row's hint names the document expected.
        assertEquals(hint, documents.getChildAt(0).findViewById<TextView>(R.id.tv_file_hint)!!.text.toString())
        documents.getChildAt(0).findViewById<View>(R.id.ll_attach_file)!!.performClick()
        // The media choice sheet must be showing before its file option is tapped.
        runUntil { activity.getBinding().llPickMedia.visibility == View.VISIBLE }
        activity.getBinding().llPickMediaFile.performClick()
        // Answers the picker intent the app just started with RESULT_OK and the file's Uri.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // A row with its file offers to cancel it.
        runUntil { texts(documents).contains("Cancel") }
    }

    @Test
    fun reportWithATurnoverGetsTheServersTaxAndIsStoredWithItsFile() {
        val activity = openReport()
        // The server's calculation: (turnover) x 10 % less the region's 20 % stimulus.
        activity.findViewById<EditText>(R.id.et_total_income)!!.setText("5000000")
        val estimate = activity.findViewById<TextView>(R.id.tv_tax_estimation)!!
        // The estimate comes from the server's calculation; its text is not used while empty or
        // still ending with "..".
        runUntil { backend.requests.any { it.contains("perhitungan-sptpd") } && estimate.text.isNotEmpty() && !estimate.text.endsWith("..") }
        // 5.000.000 × 10 % = 500.000, less the 20 % stimulus of 100.000, gives 400.000.
        assertEquals("400.000", estimate.text.toString())

        attach(activity, "Attach Rekap Penjualan", "rekap.pdf")
        activity.findViewById<CheckBox>(R.id.cb_term_service)!!.isChecked = true
        activity.findViewById<View>(R.id.btn_report)!!.performClick()
        // The sheet title shows once the server has replied to the report.
        runUntil { activity.getBinding().tvBottomSheetTitle.isShown }
        assertEquals("Report sent", activity.getBinding().tvBottomSheetTitle.text.toString())
        val report = backend.store.nonPbbReports.single()
        // Turnover and tax compared as Int; 627 is the category added in openReport.
        assertEquals(listOf<Any?>("P320100001", 5000000, 400000, 627), listOf(report.nopd, report.turnover.toInt(), report.tax.toInt(), report.categoryId))
        // Files are keyed by document number, here 01, and the stored path ends with the picked
        // name.
        assertTrue(report.files.toString(), report.files["01"]!!.endsWith("rekap.pdf"))
    }

    @Test
    fun reportWithoutTurnoverIsRefused() {
        val activity = openReport()
        activity.findViewById<CheckBox>(R.id.cb_term_service)!!.isChecked = true
        // With no turnover the app refuses the report locally, so no report is stored.
        activity.findViewById<View>(R.id.btn_report)!!.performClick()
        assertEquals("Mandatory", activity.findViewById<EditText>(R.id.et_total_income)!!.error?.toString())
        assertTrue(backend.store.nonPbbReports.isEmpty())
    }

    /**
     * The verifier turned budi down while he filled the report: the server refuses it as not yet
     * verified, and its sheet opens the verification, which sends his request with his ID card.
     */
    @Test
    fun reportOfAnUnverifiedUserGoesToTheVerificationWhichIsSent() {
        val activity = openReport()
        // Set after the screen opened, so only the send finds the user unverified.
        backend.store.reportUsers.single { it.id == 961 }.status = 3
        activity.findViewById<EditText>(R.id.et_total_income)!!.setText("5000000")
        attach(activity, "Attach Rekap Penjualan", "rekap.pdf")
        activity.findViewById<CheckBox>(R.id.cb_term_service)!!.isChecked = true
        activity.findViewById<View>(R.id.btn_report)!!.performClick()
        val sheet = activity.getBinding()
        // The server's refusal is shown in the sheet's detail text.
        runUntil { sheet.tvBottomSheetDetail.isShown }
        assertEquals("Anda belum terverifikasi sebagai pelapor objek pajak ini", sheet.tvBottomSheetDetail.text.toString())
        // The sheet's negative action opens the verification screen.
        sheet.tvBottomSheetTextActionNegative.performClick()

        // Ready once the verification screen shows its one required document row.
        runUntil { (screen(activity) as? VerificationSolmeDorReportFragment)?.view?.findViewById<RecyclerView>(R.id.rv_document)?.childCount == 1 }
        val shown = texts(screen(activity)!!.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Budi Santoso", "budi@example.org", "P320100001")))
        // Without its required document the request is not sent.
        activity.findViewById<CheckBox>(R.id.cb_term_service)!!.isChecked = true
        // Without the KTP file no request goes out; the error is set on the documents label.
        activity.findViewById<View>(R.id.btn_verification)!!.performClick()
        assertEquals("Mandatory KTP Pemilik", activity.findViewById<TextView>(R.id.tv_document)!!.error?.toString())
        attach(activity, "Attach KTP Pemilik", "ktp.jpg")
        // Attaching the file clears that error.
        assertEquals(null, activity.findViewById<TextView>(R.id.tv_document)!!.error)
        activity.findViewById<View>(R.id.btn_verification)!!.performClick()
        // Waits for the title Data sent, not just a shown sheet, since the sheet was used before.
        runUntil { sheet.tvBottomSheetTitle.isShown && sheet.tvBottomSheetTitle.text == "Data sent" }
        assertEquals("Verification successful", sheet.tvBottomSheetDetail.text.toString())
        // The request is a new report user with the same email but an id other than 961.
        val request = backend.store.reportUsers.single { it.email == "budi@example.org" && it.id != 961 }
        // The new request is pending at status 0 for the same NOPD.
        assertEquals(listOf<Any?>("P320100001", 0), listOf(request.nopd, request.status))
        assertTrue(request.files.toString(), request.files["01"]!!.endsWith("ktp.jpg"))
        // The refused report was never stored.
        assertTrue(backend.store.nonPbbReports.isEmpty())
    }

    /** A report left with its turnover is kept as a draft, and the drafts list reopens it with its values. */
    @Test
    fun savedReportDraftReopensWithItsValues() {
        val activity = openReport()
        activity.findViewById<EditText>(R.id.et_total_income)!!.setText("5000000")
        // The first back closes the NOPD guide, the second asks whether to keep a draft.
        activity.onBackPressedDispatcher.onBackPressed()
        // The second back asks whether to keep the draft.
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Leaving the report screen shows that the positive answer kept the draft and closed the
        // form.
        runUntil { screen(activity) !is SolmeDorReportFragment }

        // The drafts list is opened directly through its destination.
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.draftFragment)
        // One draft row, the report just kept.
        runUntil { activity.findViewById<RecyclerView>(R.id.rv_draft)?.childCount == 1 }
        val draft = activity.findViewById<RecyclerView>(R.id.rv_draft)!!.getChildAt(0)
        assertTrue(texts(draft).toString(), texts(draft).contains("SPTPD report"))
        draft.performClick()
        // Reopening is complete once the NOPD field is filled again.
        runUntil { (screen(activity) as? SolmeDorReportFragment)?.view?.findViewById<EditText>(R.id.et_nopd_report_non_pbb)?.text?.isNotEmpty() == true }
        assertEquals("P320100001", activity.findViewById<EditText>(R.id.et_nopd_report_non_pbb)!!.text.toString())
        // The turnover comes back formatted with thousands dots.
        assertEquals("5.000.000", activity.findViewById<EditText>(R.id.et_total_income)!!.text.toString())
    }
}
