package co.id.valdevel.installer_smartgov_lite

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.google.gson.JsonParser
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.ApplicationModuleDomainDao
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.domain_user.data.UserRoleDomainDao
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import androidx.appcompat.app.AlertDialog
import com.valdevel.feature_garrodor_pemda.ui.login.LoginPetugasFragment
import com.valdevel.feature_garrodor_pemda.ui.profile.ProfilePetugasFragment
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.BackendStub
import stub.server.Store
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The officer's home, reached from the launcher with a signed-in session, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = TestBackend.reset()
    }

    /** Each test's App starts Koin again. */
    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    /** Signs in at the stand-in and stores the session as the login does: USER_TOKEN, USER_DATA, SELECTED_AREA. */
    private fun signIn(user: Store.User) {
        val login = URL(backend.mainApiUrl + "membership/auth/login").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/json")
        login.outputStream.use { it.write("""{"userIdentifier":"${user.userName}","password":"${user.password}"}""".toByteArray()) }
        val token = JsonParser.parseString(login.inputStream.reader().readText()).asJsonObject["data"].asJsonObject["accessToken"].asString

        val o = backend.store.officers.first { it.id == user.officerId }
        val officer = OfficerDomainDao(pegawaiId = o.id, name = o.name, email = o.email, dinas = o.dinas, dinasId = o.dinasId,
            kabupatenKotaId = o.kabupatenKotaId, nip = o.nip, jabatan = o.jabatan, jabatanId = o.jabatanId, divisi = o.divisi, divisiId = o.divisiId)
        val userData = UserDomainDao(id = user.id, userName = user.userName, email = user.email, fullName = user.fullName,
            roles = user.roles.map { UserRoleDomainDao(it.id, it.name, it.description) }, officerDomainDao = officer)
        val r = backend.store.regions.first { it.kabupatenKotaId == user.kabupatenKotaId }
        val area = LocalGovtDomainDao(id = r.id, code = r.code, name = r.name, kabupatenKotaId = r.kabupatenKotaId,
            applicationModules = ArrayList(r.modules.map { ApplicationModuleDomainDao(it.id, it.code, it.name) }))
        RuntimeEnvironment.getApplication().getSharedPreferences(TestBackend.ACTIVITY_PREFS, Context.MODE_PRIVATE).edit()
            .putString("USER_TOKEN", token)
            .putString("USER_DATA", ValdevelApp.gson.toJson(userData))
            .putString("SELECTED_AREA", ValdevelApp.gson.toJson(area))
            .commit()
    }

    /** Launches the app and runs it until the home's loads have answered (or 10 s). */
    private fun launchHome(done: (AppActivity) -> Boolean): AppActivity {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AppActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        } while (!done(activity) && System.currentTimeMillis() < end)
        return activity
    }

    private fun screen(activity: AppActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fr_holder)?.childFragmentManager?.primaryNavigationFragment

    private fun texts(view: View): List<String> =
        if (!view.isShown) emptyList()
        else if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    @Test
    fun storedTokenGoesStraightToHome() {
        signIn(backend.store.users.first { it.userName == "budi" })
        val activity = launchHome { screen(it) is HomeFragment }
        assertTrue(screen(activity) is HomeFragment)
    }

    @Test
    fun homeShowsTheOfficerAndTheMenusHisRolesAndModulesAllow() {
        val store = backend.store
        // A PPAT verifier of dinas 11; the region has the verification module but he lacks its role,
        // and a BPHTB category whose module the region lacks.
        val user = Store.User(3, "sari", "sandi", "Sari", "sari@example.org", listOf(Store.Role(2, "Pegawai"), Store.Role(9, "Verifikator PPAT")), 501, 3201)
        store.users.add(user)
        store.regions[0].modules.add(Store.Module(4, "VERIFICATION_OP", "Verifikasi OP"))
        store.categories.add(Store.Category(603, 3201, 11, "Dinas Kependudukan", "BPHTB", "BPHTB"))
        signIn(user)

        val activity = launchHome { (screen(it) as? HomeFragment)?.let { h -> h.view != null && h.viewModel.secondaryMenus.isNotEmpty() && h.binding.tvOfficerName.text.isNotEmpty() } == true }
        val home = screen(activity) as HomeFragment
        assertEquals("Budi Santoso", home.binding.tvOfficerName.text.toString())
        assertEquals("198001012005011001", home.binding.tvOfficerCode.text.toString())
        assertEquals(listOf("Incoming service", "My requests", "Create request", "Draft"), texts(home.binding.rvMainMenu))
        val secondary = texts(home.binding.rvSecondaryMenu)
        assertEquals(listOf("PPAT verification", "Tagihan PBB"), secondary)
        assertFalse(secondary.contains("Non-PBB tax verification"))
        assertEquals(View.GONE, home.binding.layoutTertiaryMenu.visibility)
    }

    @Test
    fun notificationCountAndBlogsComeFromTheServer() {
        val store = backend.store
        store.notifications.add(Store.Notification(703, 501, "Disposisi", "Permohonan didisposisikan kepada Anda"))
        store.blogs.add(Store.Blog(802, 3201, "Jam layanan baru", "Kantor buka pukul 08.00"))
        store.blogs.add(Store.Blog(803, 3273, "Berita kota lain", "-"))
        signIn(store.users.first { it.userName == "budi" })

        val activity = launchHome { (screen(it) as? HomeFragment)?.let { h -> h.view != null && h.binding.rvBlog.adapter != null && h.binding.cbnItemNotificationCount.isShown } == true }
        val home = screen(activity) as HomeFragment
        assertEquals("2", home.binding.cbnItemNotificationCount.text.toString())
        val blogs = texts(home.binding.rvBlog)
        assertTrue(blogs.toString(), blogs.containsAll(listOf("Layanan KK kini daring", "Jam layanan baru")))
        assertFalse(blogs.contains("Berita kota lain"))
        assertTrue(backend.requests.contains("GET /ticket/notifications/pegawai"))
    }

    @Test
    fun officerCardOpensProfileWhoseLogoutReturnsToLogin() {
        signIn(backend.store.users.first { it.userName == "budi" })
        val activity = launchHome { (screen(it) as? HomeFragment)?.binding?.tvOfficerName?.text?.isNotEmpty() == true }
        ((screen(activity) as HomeFragment).binding.tvOfficerName.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen(activity) is ProfilePetugasFragment)
        activity.findViewById<View>(R.id.btn_logout)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen(activity) is LoginPetugasFragment)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(TestBackend.ACTIVITY_PREFS, Context.MODE_PRIVATE)
        assertNull(prefs.getString("USER_TOKEN", null))
        assertNull(prefs.getString("USER_DATA", null))
        val relaunched = launchHome { screen(it) is LoginPetugasFragment }
        assertTrue(screen(relaunched) is LoginPetugasFragment)
    }
}
