/*
 * Robolectric tests drive AppActivity against BackendStub through the land and building tax
 * screens. setUp gives each test a fresh backend and a signed-in user, and tearDown stops the
 * global Koin context. Each test launches the activity and reaches a screen either by
 * NavController navigation or by tapping a home menu item. It then polls with runUntil until the
 * expected views or texts exist, and asserts on view texts, started intents and the backend's
 * request log. Tests that need extra modules or categories add them to the store first and then
 * sign in again.
 */
package co.id.valdevel.installer_smartgov_lite

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import com.valdevel.feature_tax_object.ui.pbb.detail.PbbFragment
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
import stub.server.BackendStub
import stub.server.Store
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import app.prefs.PreferenceHelper
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.TaxMapFragment
import com.valdevel.feature_tax_object.ui.pbb.esppt.EspptFragment
import com.valdevel.feature_tax_object.ui.searchTaxObject.SearchTaxObjectFragment
import com.valdevel.feature_utils.ui.localGovt.CalviTroFragment
import java.io.File
import java.net.URL

/** Land and building tax (PBB) screens of a signed-in officer, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PbbTest {
    /**
     * Replaced in every setUp by TestBackend.reset, so changes a test makes to backend.store do
     * not reach the next test.
     */
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = TestBackend.reset()
        // first throws NoSuchElementException if the store holds no user with that userName.
        signIn(backend.store.users.first { it.userName == "budi" })
    }

    @After
    fun tearDown() = stopKoin()

    /** Opens the tax object detail (which no screen of the app opens) for the NOP in region 3201. */
    private fun openTaxObject(nop: String): AppActivity {
        // The predicate holds once the current screen is a HomeFragment whose view exists, so
        // navigation starts from a created home screen.
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        // pass_id carries the NOP and pass_data the region code as the destination arguments.
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.pbbFragment,
            Bundle().apply { putString("pass_id", nop); putString("pass_data", "3201") })
        return activity
    }

    @Test
    fun taxObjectFoundByItsNopShowsItsDetailAndSppts() {
        val activity = openTaxObject("320101000100100010")
        // Polls until PbbFragment's texts include a year row, so the reads below see the loaded
        // detail and not an empty layout.
        runUntil { (screen(activity) as? PbbFragment)?.view?.let { texts(it).any { t -> t.startsWith("2025") } } == true }

        val shown = texts(screen(activity)!!.requireView())
        assertTrue(shown.toString(), shown.contains("Rumah Tinggal"))
        assertTrue(shown.toString(), shown.contains("Jl. Merdeka 10"))
        assertTrue(shown.toString(), shown.any { it.endsWith("320101000100100010") })
        // Only texts with the year prefix are compared, so the screen must show exactly these two
        // rows in this order with these amounts.
        assertEquals(listOf("2024: 350000", "2025: 375000"), shown.filter { it.startsWith("20") })
    }

    /** Home, then the secondary menu item labelled label. */
    /** Opens the local-government list from the tax object search and taps the row named name. */
    private fun tapLocalGovernment(name: String): AppActivity {
        // Waits for the home view before navigating, the same way openTaxObject does.
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        findNavController(screen(activity)!!).navigate(R.id.searchTaxObjectFragment)
        runUntil { (screen(activity) as? SearchTaxObjectFragment)?.view != null }
        // The tv_calvi_tro view on the search screen opens the local-government list.
        screen(activity)!!.requireView().findViewById<View>(R.id.tv_calvi_tro)!!.performClick()
        runUntil { (screen(activity) as? CalviTroFragment)?.view?.let { texts(it).contains(name) } == true }

        // Only rows that are attached children of the list are searched, and each one is cast to
        // TextView, so the name must be in a visible row.
        val list = screen(activity)!!.requireView().findViewById<ViewGroup>(R.id.rv_local_gov)!!
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == name }.performClick()
        return activity
    }

    private fun openFromHome(label: String): AppActivity {
        // The wait also requires the label to appear in rvSecondaryMenu, because the menu can fill
        // after the home view already exists.
        val activity = launch { (screen(it) as? HomeFragment)?.let { h -> h.view != null && texts(h.binding.rvSecondaryMenu).contains(label) } == true }
        val menu = (screen(activity) as HomeFragment).binding.rvSecondaryMenu
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { texts(it).contains(label) }.performClick()
        return activity
    }

    @Test
    fun espptOfAYearIsShown() {
        // The store gains the SPPT module and category first, and the sign-in that follows lets
        // the E-SPPT menu item appear.
        backend.store.regions[0].modules.add(Store.Module(6, "SPPT", "SPPT"))
        backend.store.categories.add(Store.Category(621, 3201, 11, "Dinas Kependudukan", "E-SPPT", "SPPT"))
        signIn(backend.store.users.first { it.userName == "budi" })
        val activity = openFromHome("E-SPPT")
        runUntil { (screen(activity) as? EspptFragment)?.view != null }
        val view = screen(activity)!!.requireView()
        val nop = view.findViewById<TextView>(R.id.et_nop)!!
        val button = view.findViewById<View>(R.id.btn_esppt)!!

        // A NOP short of its 18 digits gets the code's message, and nothing is asked for.
        nop.text = "3201010001"
        view.findViewById<TextView>(R.id.et_esppt_nik)!!.text = "3201014101800001"
        button.performClick()
        // The first tap checks the short NOP case, and the error text on the NOP field is compared
        // exactly.
        assertEquals("The PBB tax number is required", nop.error?.toString())

        nop.text = "320101000100100010"
        val years = view.findViewById<android.widget.Spinner>(R.id.sp_year)!!
        // Selects the spinner index whose item equals the year string. first throws if the adapter
        // does not list it.
        years.setSelection((0 until years.adapter.count).first { years.adapter.getItem(it) == "2025" })
        button.performClick()
        var shown: Intent? = null
        // Polls until the activity starts an intent and keeps that intent for the checks below.
        runUntil { shadowOf(activity).nextStartedActivity?.also { shown = it } != null }

        assertEquals(Intent.ACTION_VIEW, shown!!.action)
        assertEquals("application/pdf", shown!!.type)
        // The file name is the intent URI's last path segment, resolved in cacheDir. ISO_8859_1
        // maps each byte to one character, so the binary PDF reads without decoding errors.
        val pdf = File(activity.cacheDir, shown!!.data!!.lastPathSegment!!).readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF"))
        assertTrue(pdf.contains("(SPPT PBB 2025)") && pdf.contains("(PBB terhutang 375000)"))
        // The request log proves the NOP and the selected year reached the backend in the e-sppt
        // path.
        assertTrue(backend.requests.contains("GET /api/revenue/tax/kabupaten-kota/pbb/e-sppt/320101000100100010/2025"))
    }

    @Test
    fun taxMapLoadsFromThisMachine() {
        // The region the tax map serves (kabupaten/kota 20), with a bill module on its home.
        backend.store.regions.add(Store.Region(3, 20, "3220", "Kota Peta", mutableListOf(Store.Module(3, "PBB_BILL", "Tagihan PBB"))))
        backend.store.categories.add(Store.Category(622, 20, 11, "Dinas Kependudukan", "Tagihan PBB", "PBB_BILL"))
        // Signing in with kabupatenKotaId 20 ties the session to the region added above, whose
        // module supplies the Tax map entry.
        signIn(backend.store.users.first { it.userName == "budi" }, kabupatenKotaId = 20)

        val activity = openFromHome("Tax map")
        runUntil { (screen(activity) as? TaxMapFragment)?.view != null }
        // The shadow WebView records the last URL the fragment loaded.
        val url = shadowOf(screen(activity)!!.requireView().findViewById<WebView>(R.id.webview)!!).lastLoadedUrl
        assertEquals(backend.baseUrl + "revenue/taxationmap", url)
        // The page is fetched again over a real connection to confirm that the backend serves the
        // map page at that address.
        assertTrue(URL(url).readText().contains("Peta Pajak"))
    }

    @Test
    fun localGovernmentChosenFromTheSearchIsStored() {
        val activity = tapLocalGovernment("Kota Contoh")
        runUntil { (screen(activity) as? SearchTaxObjectFragment)?.view != null }

        // The search screen receives the chosen area as JSON under pass_data in its back stack
        // entry's savedStateHandle.
        val stored = findNavController(screen(activity)!!).currentBackStackEntry!!.savedStateHandle.get<String>("pass_data")
        val area = ValdevelApp.gson.fromJson(stored, LocalGovtDomainDao::class.java)
        assertEquals(3273, area.kabupatenKotaId)
        assertEquals("Kota Contoh", area.name)
    }

    @Test
    fun aLocalGovernmentNotListedStaysOnTheListWithTheRequestForm() {
        val activity = tapLocalGovernment("Not one of the above")
        // Idling the main looper runs posted work, so the dialog and screen state are settled
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen(activity) is CalviTroFragment)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://forms.example/request-form", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun taxServiceHomeLeadsToTheAppsStart() {
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        findNavController(screen(activity)!!).navigate(R.id.taxServiceHomeFragment)
        // Waits until home is shown again with splashFragment directly beneath it on the back
        // stack.
        runUntil { (screen(activity) as? HomeFragment)?.view != null && findNavController(screen(activity)!!).previousBackStackEntry?.destination?.id == R.id.splashFragment }
        assertEquals(R.id.homeFragment, findNavController(screen(activity)!!).currentDestination?.id)
    }

    @Test
    fun unknownNopGetsTheNotFoundMessage() {
        val activity = openTaxObject("320101000100199999")
        // The not-found message appears in the activity's bottom sheet and not in PbbFragment's
        // own view.
        runUntil { texts(activity.getBinding().llBottomSheet).contains("Data not found") }

        assertTrue(texts(activity.getBinding().llBottomSheet).contains("Sorry"))
        // The lookup must have gone to the objek-pajak endpoint before the message was shown.
        assertTrue(backend.requests.contains("GET /api/revenue/tax/kabupaten-kota/objek-pajak"))
    }
}
