/*
 * Runs one backend stub for the whole test JVM and prepares the app under Robolectric to talk to
 * it. The stub starts on first use. reset waits for the previous test's traffic to stop, installs
 * a freshly seeded store, clears the request log and FileProvider's cache, and writes the stub's
 * URLs into the activity preferences. signIn then writes a session into the same preferences, so
 * it must follow reset and come before launch. launch starts the launcher activity and pumps the
 * main looper through runUntil until a condition holds, and screen and texts read what the app
 * shows.
 */
package co.id.valdevel.installer_smartgov_lite

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.ApplicationModuleDomainDao
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.domain_user.data.UserRoleDomainDao
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stub.server.BackendStub
import stub.server.Store
import java.time.Duration

/**
 * Starts the backend stand-in once per test JVM (the app keeps its API URLs once built) and points
 * the app's base-URL preferences (the two APIs and the web portal) at it. [reset] gives each test
 * the seeded state again. The rest runs the app as a user does: a stored session, a launch from
 * the launcher, the screen shown.
 */
object TestBackend {
    /**
     * Lazy, so the server starts on the first access and every later test reuses the same
     * instance.
     */
    val stub: BackendStub by lazy { BackendStub().start() }

    /** Where PreferenceHelper keeps its values: the host activity's own preferences. */
    const val ACTIVITY_PREFS = "ui.AppActivity"

    /**
     * The same preferences file that reset and signIn write and that the app reads through
     * PreferenceHelper.
     */
    fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences(ACTIVITY_PREFS, Context.MODE_PRIVATE)

    fun reset(): BackendStub {
        // Calls an earlier test's app still makes would get a 401 from the new store, and the app's
        // 401 handling would end the new test's session: let them end first.
        var seen: Int
        // Samples the request count, waits 300 ms and repeats while the count changed. Counts of 4
        // then 6 loop again; 6 then 6 stop, so the loop ends only after one quiet interval.
        do {
            seen = stub.requests.size
            Thread.sleep(300)
        } while (stub.requests.size != seen)
        // The store is replaced only after the quiet interval, and the log is then cleared, so
        // each test sees only its own requests.
        stub.store = Store.seeded()
        stub.requests.clear()
        // FileProvider keeps its folders, an earlier test's app folders, for the whole JVM.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // commit writes synchronously, so the URLs are in place before launch builds the activity.
        prefs().edit()
            .putString("URL_TARGET_SMARTGOV_LITE", stub.ticketApiUrl)
            .putString("URL_TARGET_FENDADOR_API", stub.mainApiUrl)
            .putString("URL_TARGET_TAX_MAP", stub.baseUrl + "revenue/taxationmap")
            .putString("URL_TARGET_FENDADOR_URL", stub.baseUrl)
            .commit()
        return stub
    }

    /**
     * Signs [user] in at the stand-in and stores the session as the login does (USER_TOKEN,
     * USER_DATA with the officer, SELECTED_AREA), with the region [kabupatenKotaId] selected.
     */
    fun signIn(user: Store.User, kabupatenKotaId: Int = user.kabupatenKotaId) {
        val store = stub.store
        // The !! throws when the store rejects the credentials, which fails the test here rather
        // than later at launch.
        val token = store.login(user.userName, user.password)!!
        // Null when no officer has the user's officerId; the session then stores a user without an
        // officer.
        val officer = store.officers.firstOrNull { it.id == user.officerId }?.let { o ->
            OfficerDomainDao(pegawaiId = o.id, name = o.name, email = o.email, dinas = o.dinas, dinasId = o.dinasId,
                kabupatenKotaId = o.kabupatenKotaId, nip = o.nip, jabatan = o.jabatan, jabatanId = o.jabatanId, divisi = o.divisi, divisiId = o.divisiId, isTu = o.isTu)
        }
        val userData = UserDomainDao(id = user.id, userName = user.userName, email = user.email, fullName = user.fullName,
            roles = user.roles.map { UserRoleDomainDao(it.id, it.name, it.description) }, officerDomainDao = officer)
        // first throws if no seeded region has the requested kabupatenKotaId.
        val r = store.regions.first { it.kabupatenKotaId == kabupatenKotaId }
        val area = LocalGovtDomainDao(id = r.id, code = r.code, name = r.name, kabupatenKotaId = r.kabupatenKotaId,
            applicationModules = ArrayList(r.modules.map { ApplicationModuleDomainDao(it.id, it.code, it.name) }))
        prefs().edit()
            .putString("USER_TOKEN", token)
            .putString("USER_DATA", ValdevelApp.gson.toJson(userData))
            .putString("SELECTED_AREA", ValdevelApp.gson.toJson(area))
            .commit()
    }

    /** Runs the main looper, with real time passing for the server's answers, until [done] holds (at most 15 s). */
    fun runUntil(done: () -> Boolean) {
        // Uses a wall-clock deadline. Each pass advances the looper's clock by 100 ms and sleeps
        // 20 ms of real time so the stub's threads can answer. Reaching the deadline does not fail
        // the test; the caller's assertions do.
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // One last idle runs tasks that are already due, even when done held on the first check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The controller of the activity [launch] started last, for the host's part in its life (pause, stop, resume). */
    lateinit var launched: ActivityController<AppActivity>

    /** Launches the app from the manifest's launcher intent and runs it until [done] holds. */
    fun launch(done: (AppActivity) -> Boolean): AppActivity {
        val app = RuntimeEnvironment.getApplication()
        // setup() drives create, start and resume and makes the activity visible. The controller
        // is kept in launched for tests that move the host through its lifecycle.
        launched = Robolectric.buildActivity(AppActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val activity = launched.get()
        runUntil { done(activity) }
        return activity
    }

    /** The screen the navigation host shows. */
    fun screen(activity: AppActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.fr_holder)?.childFragmentManager?.primaryNavigationFragment

    /** The texts shown under [view]. */
    fun texts(view: View): List<String> =
        if (!view.isShown) emptyList()
        else if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()
}
