/*
 * Checks region selection against the test backend. Each test resets it, signs in the officer
 * account, launches to home and navigates straight to the local-government list. Picking a listed
 * region must persist it as SELECTED_AREA and bring home back with that region's menus. Picking
 * the last entry must show a not-found dialog whose positive button starts an ACTION_VIEW intent
 * to a request form page.
 */
package co.id.valdevel.installer_smartgov_lite

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.prefs.PreferenceHelper
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Choosing the local government from its screen, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LocalGovtTest {
    /**
     * Koin is started by each launch, so it is stopped before the next test's application starts
     * it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun chosenRegionIsStoredAndHomeShowsItsMenus() {
        // A fresh backend per test; its seed holds the users and regions used below.
        val backend = TestBackend.reset()
        // Officer budi (region 3201) signed in, with the other region (3273, no tax modules) selected.
        signIn(backend.store.users.first { it.userName == "budi" }, kabupatenKotaId = 3273)

        // Home's menus of the signed-in region have come before another region is chosen.
        val activity = launch { (screen(it) as? HomeFragment)?.let { it.view != null && texts(it.binding.rvSecondaryMenu).isNotEmpty() } == true }
        // Navigates directly to the selection destination instead of clicking through home's
        // menus.
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.selectMainCalviTroFragment)
        // The list is ready once the region's name is among its texts.
        runUntil { (screen(activity) as? SelectMainCalviTroFragment)?.let { it.view != null && texts(it.requireView()).contains("Kabupaten Contoh") } == true }

        val select = screen(activity) as SelectMainCalviTroFragment
        // Rows are TextViews in rv_local_gov; only attached children are searched, which is enough
        // for this short list.
        val list = select.requireView().findViewById<ViewGroup>(R.id.rv_local_gov)!!
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == "Kabupaten Contoh" }.performClick()
        // The tax menu, absent from region 3273, appears only once home has reloaded its menus for
        // the chosen region.
        runUntil { (screen(activity) as? HomeFragment)?.let { it.view != null && texts(it.binding.rvSecondaryMenu).contains("Tagihan PBB") } == true }

        // The choice is persisted as JSON under SELECTED_AREA and read back with the app's Gson
        // instance.
        val area = ValdevelApp.gson.fromJson(PreferenceHelper.getString2("SELECTED_AREA"), LocalGovtDomainDao::class.java)
        assertEquals(3201, area.kabupatenKotaId)
        assertEquals("Kabupaten Contoh", area.name)
        val home = screen(activity) as HomeFragment
        assertTrue(texts(home.binding.rvSecondaryMenu).contains("Tagihan PBB"))
    }

    @Test
    fun aRegionNotListedLeadsToTheRequestForm() {
        val backend = TestBackend.reset()
        // Signed in with the account's own region, since the choice is made from the list anyway.
        signIn(backend.store.users.first { it.userName == "budi" })
        // Only home's view is needed here; its menus are not checked.
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.selectMainCalviTroFragment)
        // The extra entry at the list's end is ready once its text shows.
        runUntil { (screen(activity) as? SelectMainCalviTroFragment)?.let { it.view != null && texts(it.requireView()).contains("Not one of the above") } == true }

        val list = screen(activity)!!.requireView().findViewById<ViewGroup>(R.id.rv_local_gov)!!
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == "Not one of the above" }.performClick()
        // getLatestDialog returns the dialog shown last, the one this click opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("Local government not found"))
        // The submit choice goes through the app's dialog dispatcher (DialogActionHandler, case 8).
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles the main looper so the click's dispatch runs and starts the browser activity.
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity takes the earliest recorded start not yet consumed, here the
        // ACTION_VIEW intent.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://forms.example/request-form", opened.dataString)
    }
}
