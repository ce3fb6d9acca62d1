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
import stub.server.BackendStub

/** Land and building tax (PBB) screens of a signed-in officer, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PbbTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = TestBackend.reset()
        signIn(backend.store.users.first { it.userName == "budi" })
    }

    @After
    fun tearDown() = stopKoin()

    /** Opens the tax object detail (which no screen of the app opens) for the NOP in region 3201. */
    private fun openTaxObject(nop: String): AppActivity {
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.pbbFragment,
            Bundle().apply { putString("pass_id", nop); putString("pass_data", "3201") })
        return activity
    }

    @Test
    fun taxObjectFoundByItsNopShowsItsDetailAndSppts() {
        val activity = openTaxObject("320101000100100010")
        runUntil { (screen(activity) as? PbbFragment)?.view?.let { texts(it).any { t -> t.startsWith("2025") } } == true }

        val shown = texts(screen(activity)!!.requireView())
        assertTrue(shown.toString(), shown.contains("Rumah Tinggal"))
        assertTrue(shown.toString(), shown.contains("Jl. Merdeka 10"))
        assertTrue(shown.toString(), shown.any { it.endsWith("320101000100100010") })
        assertEquals(listOf("2024: 350000", "2025: 375000"), shown.filter { it.startsWith("20") })
    }

    @Test
    fun unknownNopGetsTheNotFoundMessage() {
        val activity = openTaxObject("320101000100199999")
        runUntil { texts(activity.getBinding().llBottomSheet).contains("Data not found") }

        assertTrue(texts(activity.getBinding().llBottomSheet).contains("Sorry"))
        assertTrue(backend.requests.contains("GET /api/revenue/tax/kabupaten-kota/objek-pajak"))
    }
}
