/*
 * Runs as a JUnit test so the whole app boots under Robolectric with native graphics on a
 * 360x640dp xhdpi screen. Control goes from TestBackend.reset to the launcher activity, then
 * through optional login and relaunch steps chosen by system properties, and ends in a bitmap of
 * the decor view and a dump of its texts. The main looper advances in fake time. runFor also
 * sleeps in real time so answers produced off the main thread can arrive. Koin is stopped
 * afterwards because each Robolectric application starts it again.
 */
package co.id.valdevel.installer_smartgov_lite

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (`mvn -q test -Dtest=AppStart`): starts the backend stand-in on
 * 127.0.0.1 with the app's base-URL preferences pointed at it, launches the app from the manifest's
 * launcher intent under Robolectric, lets it run for `-Dstart.seconds` (default 3), then saves the
 * screen it reached to target/screen.png and prints that screen's visible texts. With
 * `-Dstart.login=user:password` it then types these into the login screen, taps its button and
 * lets the app run as long again before the picture is taken; `-Dstart.relaunch=true` then starts
 * the app once more from the launcher, as a user's next start does, with the session kept.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @After
    fun stop() = stopKoin()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val backend = TestBackend.reset()
        println("Backend stand-in: ${backend.baseUrl}")
        // The manifest must declare a launcher intent; !! ends the run at once if it does not.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = Robolectric.buildActivity(AppActivity::class.java, launch).setup().get()
        val seconds = System.getProperty("start.seconds", "3").toLong()
        // idleFor moves the main looper's clock forward by the given seconds, running delayed
        // tasks on the way, and the following idle() drains whatever those tasks posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        shadowOf(Looper.getMainLooper()).idle()
        // The login splits at its first colon, so 'a:b:c' types 'a' as the user and 'b:c' as the
        // password. With no colon, both fields get the whole string.
        System.getProperty("start.login")?.let { login ->
            activity.findViewById<TextView>(R.id.et_nip)!!.text = login.substringBefore(':')
            activity.findViewById<TextView>(R.id.et_password)!!.text = login.substringAfter(':')
            activity.findViewById<View>(R.id.btn_login)!!.performClick()
            runFor(seconds)
        }
        if (System.getProperty("start.relaunch") == "true") {
            activity.finish()
            // A fresh activity is built from the same launch intent after the old one finishes.
            // The application object and its stored preferences are kept, which is how the session
            // survives.
            activity = Robolectric.buildActivity(AppActivity::class.java, launch).setup().get()
            runFor(seconds)
        }

        val root = activity.window.decorView
        // The decor view was laid out by setup(), so its size is the configured screen in pixels.
        // At xhdpi's factor of 2, 360dp gives 720 pixels wide.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        // PNG is lossless and ignores the quality of 100. The path is relative to the working
        // directory, so the target directory must already exist there or opening the stream
        // throws.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val screen = TestBackend.screen(activity)
        // When no fragment screen is found, the activity's class name is printed instead.
        println("Screen: ${screen?.javaClass?.simpleName ?: activity.javaClass.simpleName}")
        println("Saved: ${png.absolutePath}")
        println("Visible texts:")
        TestBackend.texts(root).filter { it.isNotBlank() }.forEach { println("  $it") }
    }

    /** Runs the app for [seconds], real time passing beside the main looper's for the server's answers. */
    private fun runFor(seconds: Long) {
        // The loop takes ten 100 ms steps per second, so 3 seconds gives 30 steps. Each step
        // sleeps in real time, then moves the looper clock by the same 100 ms.
        repeat((seconds * 10).toInt()) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
