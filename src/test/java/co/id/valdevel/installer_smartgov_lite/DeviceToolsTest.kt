/*
 * Robolectric tests for the device tools: the camera screen whose shots are joined into one PDF,
 * the file viewer on a ticket's attachments, and the barcode scanner that reads a ticket's QR code
 * for the inbox. Before each test, the backend is reset, the record of drawn PDF pages is cleared,
 * and ticket 901 is seeded with a PDF letter and a PNG photo, which the viewer tests fetch by URL.
 * home signs the user in and reaches home, the screen from which each test opens its tool. The
 * scanner test builds camera frames itself with qrFrame, feeds them through Robolectric's camera,
 * and hands the scanner's result back to the inbox.
 */
package co.id.valdevel.installer_smartgov_lite

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.TextureView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import co.id.valdevel.domain_garrodor.data.FileViewerResultDomainDao
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment
import com.valdevel.feature_garrodor_pemda.ui.fileViewer.GovFileViewerFragment
import android.app.DownloadManager
import android.graphics.drawable.BitmapDrawable
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import app.prefs.PreferenceHelper
import com.valdevel.component_barcode.ScannerActivity
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.component_base_feature.cameraExpert.CameraExpertAdapter
import com.valdevel.feature_garrodor_pemda.ui.task.inbox.InboxFragment
import com.valdevel.component_base_feature.cameraExpert.CameraExpertFragment
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.util.ReflectionHelpers
import stub.server.BackendStub
import stub.server.Files
import stub.server.Store
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The device tools: the scanner reading a ticket's QR code from the camera, the camera's shots
 * joined into a PDF, the file viewer on a ticket's attachments.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceToolsTest {
    /**
     * A fresh stub per test, from TestBackend.reset().
     */
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = TestBackend.reset()
        // The record of drawn pages outlives a single test, so it is cleared here. Otherwise the
        // page count in the PDF test would include pages from earlier tests.
        PdfDocumentShadow.drawn.clear()
        // A citizen's request of the officer's dinas with its attachments: a letter and a photo.
        backend.store.tickets.add(Store.Ticket(901, 601, null, null, "QR-901", 0, mapOf("Nama" to "Siti Aminah"), files = mapOf(
            "surat_pengantar.pdf" to Files.pdf(listOf(595 to 842), "Surat pengantar RT/RW"),
            "foto_ktp.png" to Files.png(0xFF2E7D32.toInt()),
        )))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * first throws if the store holds no user with userName "budi".
     */
    private fun budi() = backend.store.users.first { it.userName == "budi" }

    private fun home(): AppActivity {
        signIn(budi())
        // Waits only for home's view, not for its menu contents.
        return launch { (screen(it) as? HomeFragment)?.view != null }
    }

    @Test
    fun twoShotsBecomeOnePdfOfTwoPages() {
        // The camera screen is reached by navigating to its destination from whatever screen is
        // current.
        val activity = home()
        // No screen of the app opens the camera screen: it is opened by its destination.
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.cameraExpertFragment)
        runUntil { (screen(activity) as? CameraExpertFragment)?.view != null }
        // Grants the media read permissions before the add tile is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

        val grid = activity.findViewById<RecyclerView>(R.id.rv_img)!!
        // Without a shot there is nothing to save.
        activity.findViewById<View>(R.id.btn_save)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Searches every text in the window's view tree for the "please select image" message, and
        // the screen stays on the camera tool.
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.please_select_image)))
        assertTrue(screen(activity) is CameraExpertFragment)

        // Each pass adds one shot of a solid colour and yields that shot's path, the last entry in
        // the adapter's list after the result arrives.
        val shots = listOf(Color.RED, Color.BLUE).map { colour ->
            // The add tile, the camera on the activity's sheet, and the camera app's picture.
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            activity.findViewById<View>(R.id.ll_pick_media_camera)!!.performClick()
            // No camera app runs under Robolectric, so the capture intent is taken from the
            // started activities and answered by hand.
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
            // The output Uri is where the app expects the camera to write its picture.
            val output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
            val picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
            // The file provider's cache-path folder (res/xml/file_paths.xml).
            val file = File(activity.cacheDir, output.path!!.removePrefix("/cache/"))
            // The picture is written where the Uri points, by stripping the "/cache/" prefix from
            // its path. For example, a path "/cache/a.jpg" becomes cacheDir/a.jpg.
            file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // Answers that same capture request with RESULT_OK.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
            // Idles the main looper so the result is handled and the grid updates before the last
            // entry is read.
            shadowOf(Looper.getMainLooper()).idle()
            (grid.adapter as CameraExpertAdapter).currentList.last()
        }
        // The add tile and the two shots.
        assertEquals(3, grid.adapter!!.itemCount)
        // Each shot's path points to a non-empty file.
        assertTrue(shots.all { File(it).length() > 0 })

        activity.findViewById<View>(R.id.btn_save)!!.performClick()
        // Saving pops back to home, which receives the PDF path.
        runUntil { screen(activity) is HomeFragment }
        // The result is put on home's back stack entry under CAMERA_EXPERT_RESULT.
        val path = NavHostFragment.findNavController(screen(activity)!!).currentBackStackEntry!!
            .savedStateHandle.get<String>(CameraExpertFragment.CAMERA_EXPERT_RESULT)!!
        // The path is the assertion's message, so a failure shows it.
        assertTrue(path, path.endsWith(".pdf") && path.contains("/Smartgov Lite/FILE_"))
        val pdf = File(path).readText()
        // The word boundary stops "/Type /Pages" from being counted, so only the two page objects
        // count.
        assertEquals(2, Regex("/Type /Page\\b").findAll(pdf).count())
        // Each page holds its shot, scaled to 640x480.
        assertEquals(2, PdfDocumentShadow.drawn.size)
        // Page i's drawing record must contain shot i's path, which checks the pages keep the
        // order of the shots.
        shots.forEachIndexed { page, shot ->
            assertTrue(PdfDocumentShadow.drawn[page], PdfDocumentShadow.drawn[page].contains(shot))
        }
        // 800x600 shots scaled by 0.8 give the 640x480 page size in the MediaBox.
        assertTrue(pdf, pdf.contains("/MediaBox [0 0 640 480]"))
    }

    /**
     * Opens a file of ticket 901 in the file viewer as the officer's request detail does
     * (FileViewerFragment.open with the attachment and action 2, the officer's decision).
     */
    private fun viewAttachment(activity: AppActivity, name: String, typeName: String): FileViewerFragment {
        // filePath joins the stub's ticket API URL with the attachment route, the same URL the app
        // fetches.
        val attachment = AttachmentDomainDao(id = 1, fileName = name, typeName = typeName,
            filePath = backend.ticketApiUrl + "attachments/tickets/901/" + name)
        // Opens the viewer from the current screen with action 2.
        FileViewerFragment.open(screen(activity)!!, 2, attachment)
        // The screen that opens is a GovFileViewerFragment, so the wait and the cast test for that
        // type.
        runUntil { (screen(activity) as? GovFileViewerFragment)?.view != null }
        return screen(activity) as GovFileViewerFragment
    }

    @Test
    fun fileViewerShowsAnImageAttachment() {
        val activity = home()
        val viewer = viewAttachment(activity, "foto_ktp.png", "Foto KTP")
        // Waits both for a decoded bitmap and for the progress bar to be hidden.
        runUntil { viewer.binding.ivViewer.drawable is BitmapDrawable && !viewer.binding.pbViewer.isShown }

        // The server's 320x200 picture (fitted to the view), fetched with the officer's token,
        // in place of the page view.
        val picture = (viewer.binding.ivViewer.drawable as BitmapDrawable).bitmap
        // Compares aspect ratios rather than exact sizes, since the picture is fitted to the view.
        // For example, 640x400 gives 320*400 = 200*640 = 128000.
        assertEquals(320 * picture.height, 200 * picture.width)
        assertTrue(backend.requests.contains("GET /ticket/attachments/tickets/901/foto_ktp.png"))
        assertTrue(viewer.binding.ivViewer.isShown)
        // Neither the web view nor the empty panel is shown alongside the image.
        assertFalse(viewer.binding.wvViewer.isShown || viewer.binding.llEmptyViewer.isShown)
        // Falls back to the activity's title when there is no support action bar.
        assertEquals("Foto KTP", activity.supportActionBar?.title?.toString() ?: activity.title.toString())
    }

    @Test
    fun fileViewerOffersAPdfAttachmentForDownload() {
        val activity = home()
        val viewer = viewAttachment(activity, "surat_pengantar.pdf", "Surat Pengantar")

        // A remote file that is no picture is offered for download, as the code's message says.
        assertTrue(viewer.binding.llEmptyViewer.isShown)
        // The panel's detail text is the download_for_view_file string resource.
        assertEquals(activity.getString(R.string.download_for_view_file), viewer.binding.tvEmptyDetail.text.toString())
        assertFalse(viewer.binding.ivViewer.isShown || viewer.binding.wvViewer.isShown)

        // The download tap hands a request to the system DownloadManager, whose shadow records it.
        viewer.binding.tvActionDownloadFile.performClick()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // Exactly one request was queued by the single tap.
        assertEquals(1, downloads.requestCount)
        // Robolectric's download manager numbers its requests from 0.
        val request = shadowOf(downloads.getRequest(0))
        // The token saved at sign-in under "USER_TOKEN" is what the request must carry.
        val token = TestBackend.prefs().getString("USER_TOKEN", null)
        assertEquals(backend.ticketApiUrl + "attachments/tickets/901/surat_pengantar.pdf", request.uri.toString())
        val authorization = request.requestHeaders.single { it.first == "Authorization" }.second
        // The header is "CTL-BEARER" followed by a space and the token.
        assertEquals("CTL-BEARER $token", authorization)
        // What the download manager fetches with that header is the ticket's letter.
        val connection = URL(request.uri.toString()).openConnection() as HttpURLConnection
        // Fetching the URL with the same header from the stub's HTTP server checks that the header
        // alone gets the file.
        connection.setRequestProperty("Authorization", authorization)
        // Decoded as US-ASCII, enough for the PDF's header and text operators.
        val pdf = connection.inputStream.use { String(it.readBytes(), Charsets.US_ASCII) }
        // Checks for the PDF header and the text operator carrying the letter text that setUp put
        // into Files.pdf.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("(Surat pengantar RT/RW) Tj"))
    }

    @Test
    fun fileViewerShowsTheNotFoundPictureForAMissingFile() {
        val activity = home()
        // foto_kk.png is not among ticket 901's files.
        val viewer = viewAttachment(activity, "foto_kk.png", "Foto KK")
        // The check waits until the request was made and the progress bar is hidden, so the
        // drawable read below is the final one.
        runUntil { backend.requests.contains("GET /ticket/attachments/tickets/901/foto_kk.png") && !viewer.binding.pbViewer.isShown }

        val shown = viewer.binding.ivViewer.drawable
        // createdFromResId names the resource the shown drawable was loaded from.
        assertEquals(R.drawable.img_action_not_found, shadowOf(shown).createdFromResId)
    }

    @Test
    fun officersRejectionReturnsItsReasonToTheCaller() {
        val activity = home()
        val viewer = viewAttachment(activity, "foto_ktp.png", "Foto KTP")
        val binding = viewer.binding

        // Reject asks for a reason before the decision goes back.
        binding.spAction.setSelection(1)
        // Idles so the spinner's selection handler can show the reason field and the send button.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.etActionRejectReason.isShown && binding.btnSend.isShown)
        binding.btnSend.performClick()
        // An empty reason is refused with the mandatory error on the field, and the viewer stays
        // open.
        assertEquals(activity.getString(R.string.mandatory), binding.etActionRejectReason.error?.toString())

        binding.etActionRejectReason.setText("Foto buram")
        binding.btnSend.performClick()
        // Sending with a reason pops the viewer back to home.
        runUntil { screen(activity) is HomeFragment }
        // The decision comes back as JSON on home's back stack entry under RESULT_KEY.
        val json = NavHostFragment.findNavController(screen(activity)!!).currentBackStackEntry!!
            .savedStateHandle.get<String>(FileViewerFragment.RESULT_KEY)!!
        // Parsed with the app's own Gson instance, the one ValdevelApp exposes.
        val result = ValdevelApp.gson.fromJson(json, FileViewerResultDomainDao::class.java)
        // actionType echoes the 2 passed to FileViewerFragment.open.
        assertEquals(2, result.actionType)
        assertEquals("Foto buram", result.rejectReason)
        assertEquals(1, result.verificationStatus)
        // The result also carries the attachment the decision was made on.
        assertEquals("foto_ktp.png", result.attachmentDomainDao?.fileName)
    }

    /** A camera frame (NV21) of width x height whose picture is the QR code of text, in its middle. */
    private fun qrFrame(text: String, width: Int, height: Int): ByteArray {
        // The code's side is 40% of the shorter dimension. For example, 640x480 gives side =
        // 480*4/10 = 192.
        val side = minOf(width, height) * 4 / 10
        // QRCodeWriter returns a BitMatrix of side x side in which true marks a dark module.
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        // An NV21 frame holds width*height luma bytes followed by width*height/2 interleaved
        // chroma bytes: 640x480 gives 460800 bytes. Every luma byte starts at -1 (bright) and
        // every chroma byte at -128 (neutral).
        val frame = ByteArray(width * height * 3 / 2) { i -> if (i < width * height) -1 else -128 }
        // Centres the code: for 640x480 and side 192, left = 224 and top = 144.
        val left = (width - side) / 2
        val top = (height - side) / 2
        for (y in 0 until side) for (x in 0 until side) {
            // Writing 0 luma makes a dark pixel at each dark module, in the frame's row-major luma
            // plane.
            if (code[x, y]) frame[(top + y) * width + left + x] = 0
        }
        return frame
    }

    @Test
    fun scannerReadsATicketsQrCodeForTheInbox() {
        // The ticket's QR text is "QR-REQ-7001", the text the scanner must read.
        val ticket = Store.Ticket(backend.store.ids.incrementAndGet(), 601, null, null, "QR-REQ-7001", 2, emptyMap(), number = "REQ-7001")
        backend.store.tickets.add(ticket)
        signIn(budi())
        val activity = launch { (screen(it) as? HomeFragment)?.let { h -> h.view != null && texts(h.binding.rvMainMenu).contains("Incoming service") } == true }
        val menu = (screen(activity) as HomeFragment).binding.rvMainMenu
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { texts(it).contains("Incoming service") }.performClick()
        // Waits for both the inbox screen and its list request, so the scan icon belongs to a
        // loaded inbox.
        runUntil { screen(activity) is InboxFragment && backend.requests.any { it.startsWith("GET /ticket/tickets/daftar-permohonan") } }
        // Camera permission is granted before the scan icon is tapped.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        activity.findViewById<View>(R.id.iv_scan)!!.performClick()
        // The scanner is started for a result. Its intent is taken here and used to build the
        // scanner activity by hand.
        val scan = shadowOf(activity).nextStartedActivityForResult

        // The scanner the inbox starts, on the device's back camera (Robolectric's), whose preview
        // starts once the scanner's texture is there.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // The scanner activity is built with the same intent the inbox started.
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, scan.intent).setup().get()
        val preview = scanner.findViewById<DecoratedBarcodeView>(R.id.barcode_scanner)!!.barcodeView
        // single() requires exactly one TextureView among the preview's children.
        val texture = (0 until preview.childCount).map { preview.getChildAt(it) }.filterIsInstance<TextureView>().single()
        texture.setSurfaceTexture(SurfaceTexture(0))
        // Under Robolectric no surface appears by itself, so a texture is set and the listener is
        // called directly to start the preview.
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(texture.surfaceTexture!!, texture.width, texture.height)
        var camera: Camera? = null
        // The camera opens asynchronously, so the private fields are read through reflection until
        // a camera exists and the preview is active.
        runUntil {
            // zxing's camera manager keeps the camera it opened to itself.
            val manager = preview.cameraInstance?.let { ReflectionHelpers.getField<Any?>(it, "cameraManager") }
            camera = manager?.let { ReflectionHelpers.getField<Camera?>(it, "camera") }
            camera != null && preview.isPreviewActive
        }
        // Frames must match the preview size the camera was set to.
        val size = camera!!.parameters.previewSize
        // The camera sees the ticket's QR code until the scanner has read it.
        runUntil {
            // A frame is fed on each pass. The scanner may need more than one frame before it
            // decodes and finishes, so feeding repeats until it is finishing.
            shadowOf(camera).invokePreviewCallback(qrFrame("QR-REQ-7001", size.width, size.height))
            scanner.isFinishing
        }

        val result = shadowOf(scanner)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The result extra holds the raw text the QR code encoded.
        assertEquals("QR-REQ-7001", result.resultIntent.getStringExtra(ScannerActivity.BARCODE_RESULT_EXTRA))
        // The inbox looks the text up and opens the ticket's link.
        shadowOf(activity).receiveResult(scan.intent, result.resultCode, result.resultIntent)
        // After the lookup, the inbox saves the opened page under CURRENT_PAGE_KEY as a path
        // ending in the ticket's id followed by "/detail".
        runUntil { PreferenceHelper.getString2(BaseFragment.CURRENT_PAGE_KEY)?.endsWith("/${ticket.id}/detail") == true }
        // The scanned text is resolved by a POST to the barcode decrypt endpoint before the ticket
        // opens.
        assertTrue(backend.requests.contains("POST /ticket/barcode/decrypt"))
    }
}
