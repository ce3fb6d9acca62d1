/*
 * Exercises PreferenceHelper's two stores under Robolectric. The first is the default shared
 * preferences, whose keys are prefixed with the package name and have '/' turned into '_'. The
 * second is the current activity's private preferences, used by putString2 and getString2. Setup
 * builds a live activity and registers it as ValdevelApp.currentActivity before any call, and
 * teardown clears it and stops Koin. The tests cover key sanitising, removal on empty values,
 * clearCache dropping cached data and time entries while the user token stays, and the
 * Authorization header built from the token.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import app.prefs.PreferenceHelper
import com.valdevel.core.ValdevelApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** PreferenceHelper's key rules on its two stores. */
@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class PreferenceRulesTest {
    private lateinit var activity: Activity

    @Before
    fun startActivity() {
        // The activity-scoped store needs a live activity, so one is built and set on ValdevelApp
        // before each test.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ValdevelApp.currentActivity = activity
    }

    @After
    fun clearActivity() {
        ValdevelApp.currentActivity = null
        // Each test's application starts Koin again.
        stopKoin()
    }

    @Test
    fun defaultStoreKeysArePrefixedWithThePackageAndSanitised() {
        PreferenceHelper.putDefaultString("a/b", "v")

        val app = RuntimeEnvironment.getApplication()
        // The raw default store is read to prove the stored key. It is the package name with '/'
        // replaced, an underscore, then 'a/b' sanitised to 'a_b'; a package x.y gives x.y_a_b.
        val stored = PreferenceManager.getDefaultSharedPreferences(app).getString(app.packageName.replace("/", "_") + "_a_b", null)
        assertEquals("v", stored)
        assertEquals("v", PreferenceHelper.getDefaultString("a/b"))
    }

    @Test
    fun anEmptyValueRemovesTheKeyFromBothStores() {
        PreferenceHelper.putString2("tickets/search", "x")
        PreferenceHelper.putDefaultString("COUNT", "3")

        PreferenceHelper.putString2("tickets/search", "")
        PreferenceHelper.putDefaultString("COUNT", "")

        // This is checked on the activity's own preferences under the sanitised key, proving the
        // entry is gone rather than holding an empty string.
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).contains("tickets_search"))
        assertNull(PreferenceHelper.getString2("tickets/search"))
        assertNull(PreferenceHelper.getDefaultString("COUNT"))
    }

    @Test
    fun removeWithPrefixDropsEveryKeyContainingTheText() {
        PreferenceHelper.saveData("1.0_cacheData" + "https://h/taxpayer/blog_5_1_10", "[]")
        PreferenceHelper.saveData("1.0_cacheTime" + "https://h/taxpayer/blog_5_1_10", "9")
        PreferenceHelper.putString2("USER_TOKEN", "t")

        PreferenceHelper.clearCache()

        assertNull(PreferenceHelper.getData("1.0_cacheData" + "https://h/taxpayer/blog_5_1_10"))
        assertNull(PreferenceHelper.getData("1.0_cacheTime" + "https://h/taxpayer/blog_5_1_10"))
        // The token written with putString2 is read back through getString, so both reach the same
        // entry, and clearCache must leave it in place.
        assertEquals("t", PreferenceHelper.getString("USER_TOKEN"))
    }

    @Test
    fun theAuthorizationHeaderCarriesTheStoredToken() {
        // Without a stored token the header is present as an empty string. Once a token is stored,
        // the header is the scheme prefix, a space and the token.
        assertEquals("", PreferenceHelper.getHashMapUserToken()["Authorization"])

        PreferenceHelper.putString("USER_TOKEN", "abc")

        assertEquals("CTL-BEARER abc", PreferenceHelper.getHashMapUserToken()["Authorization"])
    }
}
