/*
 * Smoke-checks the cold start. The Robolectric application must be App, with Koin already started
 * and the core module list filled. The manifest's launcher intent must target AppActivity. After
 * one idle pass, the navigation host in fr_holder must show SplashFragment with its image visible,
 * and a SplashViewModel must be resolvable from Koin. Koin is stopped after the test since each
 * test's application starts it again.
 */
package co.id.valdevel.installer_smartgov_lite

import android.content.Intent
import android.view.View
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import di.modules3.ModuleRegistry
import id.fendador.feature_installer_pemda.ui.splash.SplashFragment
import id.fendador.feature_installer_pemda.ui.splash.SplashViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun launcherStartsAppAndShowsSplash() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertNotNull(GlobalContext.getOrNull())
        assertTrue(ModuleRegistry.coreModules.isNotEmpty())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(AppActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(AppActivity::class.java, launch).setup().get()
        // idle() runs the tasks posted during setup, so the host has committed its first fragment
        // before it is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.fr_holder)!!
        // The shown destination lives in the host's child fragment manager as its primary
        // navigation fragment, not in the activity's own manager.
        val shown = host.childFragmentManager.primaryNavigationFragment
        assertTrue(shown is SplashFragment)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_splash)!!.visibility)
        assertNotNull(GlobalContext.get().getOrNull<SplashViewModel>())
    }
}
