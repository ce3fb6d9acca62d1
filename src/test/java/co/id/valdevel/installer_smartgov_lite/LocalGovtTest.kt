package co.id.valdevel.installer_smartgov_lite

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.prefs.PreferenceHelper
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.google.gson.JsonParser
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Choosing the local government from its screen, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LocalGovtTest {
    @After
    fun tearDown() = stopKoin()

    private fun screen(activity: AppActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fr_holder)?.childFragmentManager?.primaryNavigationFragment

    private fun texts(view: View): List<String> =
        if (!view.isShown) emptyList()
        else if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    /** Runs the main looper until [done] holds (at most 10 s). */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    @Test
    fun chosenRegionIsStoredAndHomeShowsItsMenus() {
        val backend = TestBackend.reset()
        // Officer budi (region 3201) signed in, with the other region (3273, no tax modules) selected.
        val user = backend.store.users.first { it.userName == "budi" }
        val login = URL(backend.mainApiUrl + "membership/auth/login").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/json")
        login.outputStream.use { it.write("""{"userIdentifier":"budi","password":"rahasia"}""".toByteArray()) }
        val token = JsonParser.parseString(login.inputStream.reader().readText()).asJsonObject["data"].asJsonObject["accessToken"].asString
        val o = backend.store.officers.first { it.id == user.officerId }
        val userData = UserDomainDao(id = user.id, userName = user.userName, fullName = user.fullName,
            officerDomainDao = OfficerDomainDao(pegawaiId = o.id, name = o.name, dinasId = o.dinasId, kabupatenKotaId = o.kabupatenKotaId))
        val other = backend.store.regions.first { it.kabupatenKotaId == 3273 }
        RuntimeEnvironment.getApplication().getSharedPreferences(TestBackend.ACTIVITY_PREFS, Context.MODE_PRIVATE).edit()
            .putString("USER_TOKEN", token)
            .putString("USER_DATA", ValdevelApp.gson.toJson(userData))
            .putString("SELECTED_AREA", ValdevelApp.gson.toJson(LocalGovtDomainDao(id = other.id, code = other.code, name = other.name, kabupatenKotaId = other.kabupatenKotaId)))
            .commit()

        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AppActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        runUntil { (screen(activity) as? HomeFragment)?.view != null }
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.selectMainCalviTroFragment)
        runUntil { (screen(activity) as? SelectMainCalviTroFragment)?.let { it.view != null && texts(it.requireView()).contains("Kabupaten Contoh") } == true }

        val select = screen(activity) as SelectMainCalviTroFragment
        val list = select.requireView().findViewById<ViewGroup>(R.id.rv_local_gov)!!
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == "Kabupaten Contoh" }.performClick()
        runUntil { (screen(activity) as? HomeFragment)?.let { it.view != null && it.viewModel.secondaryMenus.isNotEmpty() } == true }

        val area = ValdevelApp.gson.fromJson(PreferenceHelper.getString2("SELECTED_AREA"), LocalGovtDomainDao::class.java)
        assertEquals(3201, area.kabupatenKotaId)
        assertEquals("Kabupaten Contoh", area.name)
        val home = screen(activity) as HomeFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(home.binding.rvSecondaryMenu).contains("Tagihan PBB"))
    }
}
