/*
 * Checks the officer's home screen under Robolectric against the test backend. Each test resets
 * the backend, adds its own data and session, then launches the app and waits on a condition that
 * holds only once the asynchronous loads have filled the views. One test signs in through the
 * login screen instead, follows the officer card to the profile and logs out, then checks that the
 * stored session is cleared so that a relaunch lands on login again.
 */
package co.id.valdevel.installer_smartgov_lite

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import com.valdevel.feature_garrodor_pemda.ui.login.LoginPetugasFragment
import com.valdevel.feature_garrodor_pemda.ui.profile.ProfilePetugasFragment
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.BackendStub
import stub.server.Store

/** The officer's home, reached from the launcher with a signed-in session, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Reset for each test; the tests read both its store and the request log it keeps.
     */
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

    @Test
    fun homeShowsTheOfficerAndTheMenusHisRolesAndModulesAllow() {
        val store = backend.store
        // A PPAT verifier of dinas 11; the region has the verification module but he lacks its role,
        // and a BPHTB category whose module the region lacks.
        val user = Store.User(6, "tono", "sandi", "Tono", "tono@example.org", listOf(Store.Role(2, "Pegawai"), Store.Role(9, "Verifikator PPAT")), 501, 3201)
        // The user, module and category must be in the store before sign-in and launch, because
        // home reads them while it loads.
        store.users.add(user)
        store.regions[0].modules.add(Store.Module(4, "VERIFICATION_OP", "Verifikasi OP"))
        store.categories.add(Store.Category(603, 3201, 11, "Dinas Kependudukan", "BPHTB", "BPHTB"))
        signIn(user)

        // The launch waits for the secondary menus and the officer name as well as the view, since
        // both are filled after the view exists.
        val activity = launch { (screen(it) as? HomeFragment)?.let { h -> h.view != null && h.viewModel.secondaryMenus.isNotEmpty() && h.binding.tvOfficerName.text.isNotEmpty() } == true }
        val home = screen(activity) as HomeFragment
        assertEquals("Budi Santoso", home.binding.tvOfficerName.text.toString())
        assertEquals("198001012005011001", home.binding.tvOfficerCode.text.toString())
        assertEquals(listOf("Incoming service", "My requests", "Create request", "Draft"), texts(home.binding.rvMainMenu))
        val secondary = texts(home.binding.rvSecondaryMenu)
        // The secondary list holds exactly these two entries, so a menu whose role or module is
        // missing is simply left out rather than disabled.
        assertEquals(listOf("PPAT verification", "Tagihan PBB"), secondary)
        assertFalse(secondary.contains("Non-PBB tax verification"))
        // With no tertiary menu to show, the whole layout is hidden rather than left empty.
        assertEquals(View.GONE, home.binding.layoutTertiaryMenu.visibility)
    }

    @Test
    fun notificationCountAndBlogsComeFromTheServer() {
        val store = backend.store
        store.notifications.add(Store.Notification(703, 501, "Disposisi", "Permohonan didisposisikan kepada Anda"))
        store.blogs.add(Store.Blog(802, 3201, "Jam layanan baru", "Kantor buka pukul 08.00"))
        // A blog filed under an id other than 3201 is added to show that it is filtered out.
        store.blogs.add(Store.Blog(803, 3273, "Berita kota lain", "-"))
        signIn(store.users.first { it.userName == "budi" })

        // Waits for the blog adapter and the visible count badge, both set only after their
        // requests return.
        val activity = launch { (screen(it) as? HomeFragment)?.let { h -> h.view != null && h.binding.rvBlog.adapter != null && h.binding.cbnItemNotificationCount.isShown } == true }
        val home = screen(activity) as HomeFragment
        assertEquals("2", home.binding.cbnItemNotificationCount.text.toString())
        val blogs = texts(home.binding.rvBlog)
        // Passing the list as the message shows what was rendered if the check fails; containsAll
        // leaves the order free.
        assertTrue(blogs.toString(), blogs.containsAll(listOf("Layanan KK kini daring", "Jam layanan baru")))
        assertFalse(blogs.contains("Berita kota lain"))
        // The request log confirms that the count was fetched from this endpoint.
        assertTrue(backend.requests.contains("GET /ticket/notifications/pegawai"))
    }

    @Test
    fun officerCardOpensProfileWhoseLogoutReturnsToLogin() {
        // Signed in through the login screen, as a new user is.
        val activity = launch { screen(it) is LoginPetugasFragment }
        (screen(activity) as LoginPetugasFragment).binding.run {
            etNip.setText("budi")
            etPassword.setText("rahasia")
            btnLogin.performClick()
        }
        // The officer name fills only after the login call and the home load have both completed.
        TestBackend.runUntil { (screen(activity) as? HomeFragment)?.binding?.tvOfficerName?.text?.isNotEmpty() == true }
        ((screen(activity) as HomeFragment).binding.tvOfficerName.parent as View).performClick()
        // The officer card is the name view's parent; idling runs the navigation its click posted,
        // so the profile is the current screen next.
        shadowOf(Looper.getMainLooper()).idle()
        val profile = screen(activity) as ProfilePetugasFragment
        // The profile fields fill after their own load; the test waits for the NIP before reading
        // all four.
        TestBackend.runUntil { activity.findViewById<TextView>(R.id.tv_nip)?.text?.isNotEmpty() == true }
        assertEquals(listOf("Budi Santoso", "Kepala Seksi", "Dinas Kependudukan", "198001012005011001"),
            listOf(R.id.tv_name, R.id.tv_position, R.id.tv_division, R.id.tv_nip).map { profile.requireView().findViewById<TextView>(it)!!.text.toString() })
        activity.findViewById<View>(R.id.btn_logout)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling lets the confirmed logout clear the session and navigate back to login.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen(activity) is LoginPetugasFragment)
        // Both the token and the user data must be gone from preferences; the relaunch below shows
        // that the app then starts at login.
        val prefs = TestBackend.prefs()
        assertNull(prefs.getString("USER_TOKEN", null))
        assertNull(prefs.getString("USER_DATA", null))
        val relaunched = launch { screen(it) is LoginPetugasFragment }
        assertTrue(screen(relaunched) is LoginPetugasFragment)
    }
}
