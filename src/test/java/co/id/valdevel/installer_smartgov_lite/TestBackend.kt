package co.id.valdevel.installer_smartgov_lite

import android.content.Context
import org.robolectric.RuntimeEnvironment
import stub.server.BackendStub
import stub.server.Store

/**
 * Starts the backend stand-in once per test JVM (the app keeps its API URLs once built) and points
 * the app's two base-URL preferences at it. [reset] gives each test the seeded state again.
 */
object TestBackend {
    val stub: BackendStub by lazy { BackendStub().start() }

    /** Where PreferenceHelper keeps its values: the host activity's own preferences. */
    const val ACTIVITY_PREFS = "ui.AppActivity"

    fun reset(): BackendStub {
        // Calls an earlier test's app still makes would get a 401 from the new store, and the app's
        // 401 handling would end the new test's session: let them end first.
        var seen: Int
        do {
            seen = stub.requests.size
            Thread.sleep(300)
        } while (stub.requests.size != seen)
        stub.store = Store.seeded()
        stub.requests.clear()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(ACTIVITY_PREFS, Context.MODE_PRIVATE)
        prefs.edit()
            .putString("URL_TARGET_SMARTGOV_LITE", stub.ticketApiUrl)
            .putString("URL_TARGET_FENDADOR_API", stub.mainApiUrl)
            .commit()
        return stub
    }
}
