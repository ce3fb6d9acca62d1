package co.id.valdevel.installer_smartgov_lite

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.valdevel.component_base_feature.cameraExpert.CameraExpertAdapter
import com.valdevel.component_base_feature.cameraExpert.CameraExpertFragment
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.BackendStub
import java.io.File

/** The device tools: the camera's shots joined into a PDF. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PdfDocumentShadow::class])
class DeviceToolsTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = TestBackend.reset()
        PdfDocumentShadow.drawn.clear()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun budi() = backend.store.users.first { it.userName == "budi" }

    private fun home(): AppActivity {
        signIn(budi())
        return launch { (screen(it) as? HomeFragment)?.view != null }
    }

    @Test
    fun twoShotsBecomeOnePdfOfTwoPages() {
        val activity = home()
        // No screen of the app opens the camera screen: it is opened by its destination.
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.cameraExpertFragment)
        runUntil { (screen(activity) as? CameraExpertFragment)?.view != null }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

        val grid = activity.findViewById<RecyclerView>(R.id.rv_img)!!
        val shots = listOf(Color.RED, Color.BLUE).map { colour ->
            // The add tile, the camera on the activity's sheet, and the camera app's picture.
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            activity.findViewById<View>(R.id.ll_pick_media_camera)!!.performClick()
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
            val output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
            val picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
            // The file provider's cache-path folder (res/xml/file_paths.xml).
            val file = File(activity.cacheDir, output.path!!.removePrefix("/cache/"))
            file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
            shadowOf(Looper.getMainLooper()).idle()
            (grid.adapter as CameraExpertAdapter).currentList.last()
        }
        // The add tile and the two shots.
        assertEquals(3, grid.adapter!!.itemCount)
        assertTrue(shots.all { File(it).length() > 0 })

        activity.findViewById<View>(R.id.btn_save)!!.performClick()
        runUntil { screen(activity) is HomeFragment }
        val path = NavHostFragment.findNavController(screen(activity)!!).currentBackStackEntry!!
            .savedStateHandle.get<String>(CameraExpertFragment.CAMERA_EXPERT_RESULT)!!
        assertTrue(path, path.endsWith(".pdf") && path.contains("/Smartgov Lite/FILE_"))
        val pdf = File(path).readText()
        assertEquals(2, Regex("/Type /Page\\b").findAll(pdf).count())
        // Each page holds its shot, scaled to 640x480.
        assertEquals(2, PdfDocumentShadow.drawn.size)
        shots.forEachIndexed { page, shot ->
            assertTrue(PdfDocumentShadow.drawn[page], PdfDocumentShadow.drawn[page].contains(shot))
        }
        assertTrue(pdf, pdf.contains("/MediaBox [0 0 640 480]"))
    }
}
