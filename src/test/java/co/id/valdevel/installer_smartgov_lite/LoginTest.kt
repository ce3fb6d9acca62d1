/*
 * Exercises officer login through the real splash and the test backend. The backend is reset
 * before each test; launch() starts the app and returns once the splash has routed to
 * LoginPetugasFragment, and login() fills NIP and password, clicks login and spins the app until a
 * given condition holds. The tests then read what the app persisted through PreferenceHelper
 * (token, user, area, current page) or the bottom sheet's text. They cover a good login, a wrong
 * password, an empty field, a locked-out user, and an officer whose region the server lacks.
 */
package co.id.valdevel.installer_smartgov_lite

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.prefs.PreferenceHelper
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_garrodor_pemda.ui.login.LoginPetugasFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stub.server.Store

/** Splash to officer login and the login itself, through the real screens and the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Set by launch(); sheetText() reads from it, so launch() must run first in every test.
     */
    private lateinit var activity: AppActivity
    /**
     * The deep link stored as the current page once home opens; the successful login waits on it.
     */
    private val home = "smartgovlite://smartgov_lite_gov_feature_home"

    @Before
    fun start() {
        // A fresh backend per test, so changes such as the lockout or the added user never leak
        // into another test.
        TestBackend.reset()
    }

    /** Each test's application starts Koin again. */
    @After
    fun stop() = stopKoin()

    /** Launches the app as the launcher does and lets the splash route after its 2 s. */
    private fun launch(): Fragment? {
        // Returns once the current screen is the login fragment, after the splash has routed.
        activity = TestBackend.launch { TestBackend.screen(it) is LoginPetugasFragment }
        return TestBackend.screen(activity)
    }

    /** Fills the form, taps login and runs the app until [done] holds. */
    private fun login(login: LoginPetugasFragment, nip: String, password: String, done: () -> Boolean) {
        login.binding.etNip.setText(nip)
        login.binding.etPassword.setText(password)
        // The click validates the fields and, when they pass, sends the login request.
        login.binding.btnLogin.performClick()
        // The caller's condition decides what counts as finished: a stored page, or a non-empty
        // sheet text.
        TestBackend.runUntil(done)
    }

    /**
     * The sheet's detail text is empty until the app shows a result, which is why the error tests
     * wait for it to be non-empty.
     */
    private fun sheetText() = activity.findViewById<TextView>(R.id.tv_bottom_sheet_detail)!!.text.toString()

    @Test
    fun heldUserLogsInAndGoesHome() {
        val login = launch() as LoginPetugasFragment
        // Done when the current page key equals the home link, i.e. navigation after login has
        // finished.
        login(login, "budi", "rahasia") { PreferenceHelper.getString2(BaseFragment.CURRENT_PAGE_KEY) == home }

        // The !! fails the test if no token was stored at all.
        assertTrue(PreferenceHelper.getString2("USER_TOKEN")!!.isNotEmpty())
        assertEquals("budi", ValdevelApp.gson.fromJson(PreferenceHelper.getString2("USER_DATA"), UserDomainDao::class.java).userName)
        val area = ValdevelApp.gson.fromJson(PreferenceHelper.getString2("SELECTED_AREA"), LocalGovtDomainDao::class.java)
        assertEquals(3201, area.kabupatenKotaId)
        // The module codes the backend holds for region 3201; compared as sets, so order and
        // duplicates do not matter.
        val held = TestBackend.stub.store.regions.first { it.kabupatenKotaId == 3201 }.modules.map { it.code }
        assertEquals(held.toSet(), area.applicationModules.map { it.code }.toSet())
        assertEquals(home, PreferenceHelper.getString2(BaseFragment.CURRENT_PAGE_KEY))
    }

    @Test
    fun wrongPasswordShowsServerError() {
        val login = launch() as LoginPetugasFragment
        login(login, "budi", "salah") { sheetText().isNotEmpty() }

        assertEquals("Wrong username or password", sheetText())
        // isNullOrEmpty accepts a token that is either absent or blank.
        assertTrue(PreferenceHelper.getString2("USER_TOKEN").isNullOrEmpty())
    }

    @Test
    fun emptyFieldIsMandatoryAndSendsNothing() {
        val login = launch() as LoginPetugasFragment
        // The condition holds at once: the checks below rely on validation having run inside the
        // click itself.
        login(login, "budi", "") { true }

        // Only the empty password field gets the mandatory error; the filled NIP has none.
        assertEquals(activity.getString(R.string.mandatory), login.binding.ilPassword.error)
        assertNull(login.binding.ilNip.error)
        Thread.sleep(300) // a request sent anyway would reach the stand-in by now
        // No recorded request may have reached the login endpoint.
        assertTrue(TestBackend.stub.requests.none { it.contains("auth/login") })
    }

    @Test
    fun unauthorizedWipesSession() {
        // A previous session's user and area are left; without a token the splash still shows login.
        val login = launch() as LoginPetugasFragment
        // Written after launch, so the splash has already routed; these leftovers are what the
        // unauthorized reply must clear.
        PreferenceHelper.putString2("USER_DATA", "{\"userName\":\"old\"}")
        PreferenceHelper.putString2("SELECTED_AREA", "{\"kabupatenKotaId\":3273}")
        // Locking the user makes the backend answer the login as unauthorized.
        TestBackend.stub.store.users.first { it.userName == "budi" }.isLockedOut = true
        login(login, "budi", "rahasia") { sheetText().isNotEmpty() }

        assertEquals(activity.getString(R.string.error_message_not_yet_login), sheetText())
        assertTrue(PreferenceHelper.getString2("USER_DATA").isNullOrEmpty())
        assertTrue(PreferenceHelper.getString2("SELECTED_AREA").isNullOrEmpty())
        assertTrue(PreferenceHelper.getString2("USER_TOKEN").isNullOrEmpty())
        // After the wipe, the API target preference still holds the backend's main URL.
        assertEquals(TestBackend.stub.mainApiUrl, PreferenceHelper.getString2("URL_TARGET_FENDADOR_API"))
    }

    @Test
    fun officerOfARegionTheServerLacksIsRefused() {
        val store = TestBackend.stub.store
        // An officer of region 9999, which the store's regions do not contain.
        store.officers.add(Store.Officer(503, 9999, "197001012000011003", "Dewi", "dewi@example.org", 11, "Dinas", 21, "Staf", 31, "Umum"))
        // Its login user points at that officer and region, so authentication succeeds but the
        // region lookup fails.
        store.users.add(Store.User(4, "dewi", "sandi", "Dewi", "dewi@example.org", listOf(Store.Role(2, "Pegawai")), 503, 9999))
        val login = launch() as LoginPetugasFragment
        login(login, "dewi", "sandi") { sheetText().isNotEmpty() }

        // The refusal comes after authentication, with the city-not-found message.
        assertEquals(activity.getString(R.string.city_not_found), sheetText())
        assertTrue(PreferenceHelper.getString2("USER_TOKEN").isNullOrEmpty())
        // Nothing from the half-finished login is kept: neither the token nor the user.
        assertTrue(PreferenceHelper.getString2("USER_DATA").isNullOrEmpty())
    }
}
