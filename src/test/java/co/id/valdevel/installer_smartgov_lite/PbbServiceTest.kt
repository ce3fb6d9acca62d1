/*
 * Drives the PBB service request form inside the app's activity under Robolectric. Each test
 * starts from a freshly reset backend whose store gains the service module and its category before
 * the officer signs in. Tests reach the form from home's secondary menu through openForm, pick a
 * service type and then set the form's views directly, while runUntil and settle advance the main
 * looper until the backend or the views reach the awaited state. Assertions read what the backend
 * store recorded (fields, detail codes, attached files) or what the views show. Koin is stopped
 * after each test so the next reset starts from an empty context.
 */
package co.id.valdevel.installer_smartgov_lite

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.valdevel.feature_garrodor_pemda.ui.smartgov.pbb.GovWelneVanFragment
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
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
import stub.server.BackendStub
import stub.server.Store
import java.io.File
import java.time.Duration

/** The officer's PBB service request, opened from home's menu, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PbbServiceTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        // The reset has to come before the store edits and the sign-in, so that the added module
        // and category are already present when home builds its menu.
        backend = TestBackend.reset()
        // The region offers the PBB service module and its dinas has the service's category.
        backend.store.regions[0].modules.add(Store.Module(5, "PBB_SERVICE", "Layanan PBB"))
        // Category 620 is the value the first test expects in tiketKategoriId, which ties the sent
        // request to this category.
        backend.store.categories.add(Store.Category(620, 3201, 11, "Dinas Kependudukan", "Layanan PBB", "PBB_SERVICE"))
        signIn(backend.store.users.first { it.userName == "budi" })
    }

    @After
    fun tearDown() = stopKoin()

    /** Home, then its "Layanan PBB" menu: the request form with the region's service types loaded. */
    private fun openForm(): Pair<AppActivity, GovWelneVanFragment> {
        // Launch waits until home's view exists and its secondary menu has rendered the label,
        // because clicking any earlier would find no matching row.
        val activity = launch { (screen(it) as? HomeFragment)?.let { h -> h.view != null && texts(h.binding.rvSecondaryMenu).contains("Layanan PBB") } == true }
        val menu = (screen(activity) as HomeFragment).binding.rvSecondaryMenu
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { texts(it).contains("Layanan PBB") }.performClick()
        // An adapter count of 3 is the sign that the service types have loaded, and the tests'
        // setSelection(1) and setSelection(2) rely on those positions existing.
        runUntil { (screen(activity) as? GovWelneVanFragment)?.let { it.view != null && (it.binding.spServiceType.adapter?.count ?: 0) == 3 } == true }
        return activity to screen(activity) as GovWelneVanFragment
    }

    /** Runs the app until it sends no more requests (the selection may load its lists again). */
    private fun settle() {
        // Starting from -1 forces at least one pass. Each pass runs about one second of looper
        // time, with wall-clock sleeps for background threads, and the loop stops when a pass ends
        // with the same request count it began with; for example, counts of 4, then 6, then 6 stop
        // after the third pass.
        var seen = -1
        while (seen != backend.requests.size) {
            seen = backend.requests.size
            repeat(10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
        }
    }

    @Test
    fun requestWithItsFileReachesTheServer() {
        val (activity, form) = openForm()
        val b = form.binding
        // Service type 1 is expected to bring two document rows and show the decision-type
        // section, while type 2 in the other tests brings one row.
        b.spServiceType.setSelection(1)
        runUntil { b.rvDocument.childCount == 2 && b.llDecisionType.visibility == View.VISIBLE }
        settle()
        // Only rows 0 and 1 are read, which matches the child count of 2 awaited above.
        assertEquals(listOf("Attach KTP Pemohon", "Attach Surat Kuasa"), (0 until 2).map { b.rvDocument.getChildAt(it).findViewById<TextView>(R.id.tv_file_hint)!!.text.toString() })
        b.spDecisionType.setSelection(1)
        b.etTaxNumberServicePbb.setText("320101000100100010")
        b.etApplicantName.setText("Siti Aminah")
        b.etAddress.setText("Jl. Merdeka 10")
        b.etCity.setText("Kabupaten Contoh")
        b.etKecamatan.setText("Cibinong")
        b.etKelurahan.setText("Pakansari")
        // The phone number is typed without a country prefix, and the sent field is expected to
        // carry a leading 62.
        b.tvPhoneNumber.setText("81234567890")
        b.etNote.setText("Balik nama setelah jual beli")

        // The required ID card: its row opens the picker (storage allowed), whose document comes back as a file.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // The file must exist with content before its Uri is handed back, because the backend is
        // expected to receive it under the name ktp.jpg.
        val picked = File(activity.cacheDir, "ktp.jpg").apply { writeText("ktp") }
        b.rvDocument.getChildAt(0).findViewById<View>(R.id.ll_attach_file)!!.performClick()
        runUntil { activity.getBinding().llPickMedia.visibility == View.VISIBLE }
        activity.getBinding().llPickMediaFile.performClick()
        // The picker's started intent is answered with RESULT_OK and the file's Uri, which stands
        // for the user choosing that document.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // Sending only after attachment 0 has a path makes the request carry the file.
        runUntil { form.viewModel.getAttachments()[0].filePath != null }

        b.cbTermServicePbb.isChecked = true
        b.btnSend.performClick()
        // The test waits for both the stored files and the confirmation text, so the assertions
        // below see the complete request.
        runUntil { backend.store.pbbRequests.firstOrNull()?.files?.isNotEmpty() == true && texts(activity.getBinding().llBottomSheet).contains("Service request sent") }

        val request = backend.store.pbbRequests.single()
        assertEquals("Siti Aminah", request.fields["namaPemohon"].asString)
        assertEquals("budi@example.org", request.fields["emailPemohon"].asString)
        assertEquals("6281234567890", request.fields["teleponPemohon"].asString)
        assertEquals(620, request.fields["tiketKategoriId"].asInt)
        assertEquals("A", request.fields["kodeJenisKeputusan"].asString)
        val detail = request.fields.getAsJsonObject("detail")
        assertEquals("02", detail["kodeJenisPelayanan"].asString)
        // The 18-digit NOP 320101000100100010 is expected to split into 2+2+3+3+3+4+1 digits: 32,
        // 01, 010, 001, 001, 0001, 0.
        assertEquals(listOf("32", "01", "010", "001", "001", "0001", "0"),
            listOf("kodeProvinsi", "kodeKabupatenKota", "kodeKecamatan", "kodeKelurahan", "kodeBlok", "nomorUrut", "kodeJenisOp").map { detail[it].asString })
        // The single file is keyed by document code 01 and keeps the picked file's name.
        assertEquals(mapOf("01" to "ktp.jpg"), request.files.toMap())
    }

    @Test
    fun shortNopIsMarkedAndNothingIsSent() {
        val (_, form) = openForm()
        val b = form.binding
        b.spServiceType.setSelection(2)
        runUntil { b.rvDocument.childCount == 1 }
        // Ten digits, short of the eighteen a full NOP has.
        b.etTaxNumberServicePbb.setText("3201010001")
        b.btnSend.performClick()
        // A short NOP is marked and the form is not sent.
        assertEquals("The PBB tax number is required", b.etTaxNumberServicePbb.error?.toString())
        assertTrue(backend.store.pbbRequests.isEmpty())
    }

    /** A form left with its values is kept as a draft, and home's "Draft" reopens it with them. */
    @Test
    fun savedDraftReopensWithItsValues() {
        val (activity, form) = openForm()
        form.binding.spServiceType.setSelection(2)
        runUntil { form.binding.rvDocument.childCount == 1 }
        form.binding.etTaxNumberServicePbb.setText("320101000100100010")
        form.binding.etApplicantName.setText("Siti Aminah")
        form.binding.etNote.setText("Balik nama")
        // Backing out of a filled form brings up a dialog, and its positive button is expected to
        // keep the draft and return home.
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { (screen(activity) as? HomeFragment)?.view != null }
        val menu = (screen(activity) as HomeFragment).binding.rvMainMenu
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { texts(it).contains("Draft") }.performClick()
        // Exactly one draft row is expected: the form just left.
        runUntil { activity.findViewById<RecyclerView>(R.id.rv_draft)?.childCount == 1 }
        activity.findViewById<RecyclerView>(R.id.rv_draft)!!.getChildAt(0).performClick()
        // The test waits for the applicant name to be filled, not only for the view to exist,
        // before it reads the restored values.
        runUntil { (screen(activity) as? GovWelneVanFragment)?.let { it.view != null && it.binding.etApplicantName.text.isNotEmpty() } == true }
        val b = (screen(activity) as GovWelneVanFragment).binding
        assertEquals(listOf("320101000100100010", "Siti Aminah", "Balik nama"),
            listOf(b.etTaxNumberServicePbb, b.etApplicantName, b.etNote).map { it.text.toString() })
    }
}
