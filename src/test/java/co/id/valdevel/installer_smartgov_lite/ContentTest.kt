/*
 * Drives the blog, FAQ and terms screens through the real activity under Robolectric, each test
 * starting from a freshly reset backend stub. A test launches the activity, polls with runUntil
 * until the expected fragment has a view, and then taps list rows or navigates by destination id.
 * Robolectric's web view fetches nothing, so each page test takes the shadow's last loaded URL,
 * fetches that URL itself, checks the HTML, and then reports the page finished to the app's
 * client. The blog test also checks what the create and update forms write into the stub's store.
 */
package co.id.valdevel.installer_smartgov_lite

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.google.android.material.chip.Chip
import com.valdevel.feature_garrodor_pemda.ui.content.ContentFragment
import com.valdevel.feature_garrodor_pemda.ui.content.CreateContentFragment
import com.valdevel.feature_garrodor_pemda.ui.content.DetailContentFragment
import com.valdevel.feature_garrodor_pemda.ui.content.UpdateContentFragment
import com.valdevel.feature_garrodor_pemda.ui.login.LoginPetugasFragment
import com.valdevel.feature_utils.databinding.FragmentCreateBlogBinding
import com.valdevel.feature_utils.ui.faq.FaqFragment
import com.valdevel.feature_utils.ui.termCondition.TermConditionFragment
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.BackendStub
import java.io.File
import java.net.URL

/**
 * The blog, FAQ and terms pages against the stand-in. Robolectric's web view loads no page: the
 * tests check the address the app gives it, read the page there as the web view would, and report
 * the page finished to the app's client.
 */
@RunWith(RobolectricTestRunner::class)
class ContentTest {
    /**
     * Replaced before every test, so store contents and logged requests never carry over from one
     * test to the next.
     */
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        // Runs before each test so that the seeded users, posts and request log always start from
        // the same state.
        backend = TestBackend.reset()
    }

    /**
     * Stops the global Koin context so that the next test can start a new one; Koin refuses to
     * start while a context is already running.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * first throws if the seeded store has no such user, which fails the test at once instead of
     * signing in nobody.
     */
    private fun budi() = backend.store.users.first { it.userName == "budi" }

    /** The page at [url] as the stand-in serves it. */
    private fun page(url: String) = URL(url).readText()

    /** What the web view shows once its page is in: the page and no progress bar. */
    private fun finishPage(webView: WebView, progress: View) {
        // The client is given the URL the app last loaded, as a real web view would report it; the
        // app's client should then show the web view and hide the progress bar, which the two
        // asserts check.
        val url = shadowOf(webView).lastLoadedUrl
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, progress.visibility)
    }

    /**
     * Only rows currently attached to the list are searched, so a row that is not bound yet is not
     * found and first throws.
     */
    private fun rowWithText(list: ViewGroup, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }

    @Test
    fun homeBlogOpensItsPageOnThePortal() {
        signIn(budi())
        // The predicate waits until the home blog list has rendered text, because its rows come
        // from an asynchronous load and an earlier tap would find no row.
        val activity = launch { (screen(it) as? HomeFragment)?.let { h -> h.view != null && texts(h.binding.rvBlog).isNotEmpty() } == true }
        rowWithText((screen(activity) as HomeFragment).binding.rvBlog, "Layanan KK kini daring").performClick()
        runUntil { (screen(activity) as? DetailContentFragment)?.view != null }

        val detail = screen(activity) as DetailContentFragment
        val url = shadowOf(detail.binding.webView).lastLoadedUrl
        // The path ends with the post's title with its spaces turned to hyphens: "Layanan KK kini
        // daring" becomes "Layanan-KK-kini-daring".
        assertEquals(backend.baseUrl + "blog/read/801/Layanan-KK-kini-daring", url)
        val html = page(url)
        // Passing the HTML as the message prints the whole page if either sentence is missing.
        assertTrue(html, html.contains("Layanan KK kini daring") && html.contains("Permohonan Kartu Keluarga dapat diajukan dari aplikasi."))
        finishPage(detail.binding.webView, detail.binding.progressBar)
    }

    @Test
    fun officerCreatesAPostWithItsPictureAndUpdatesIt() {
        signIn(budi())
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        // No screen of the app opens the officer's blog list: it is opened by its destination.
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.contentFragment)
        // A lambda, not a value: each call finds rv_blog again and reads its texts, so it sees the
        // list after every reload, and it gives an empty list while no list is on screen.
        val list = { activity.findViewById<ViewGroup>(R.id.rv_blog)?.let(::texts).orEmpty() }
        runUntil { screen(activity) is ContentFragment && list().contains("Layanan KK kini daring") }

        // Another officer's post opens its page, not the update form.
        // A row that a later load of the list rebinds ignores a tap: the tap is made on the list shown.
        runUntil {
            // Rows are read again on every poll because a reload rebinds them, and a tap is only
            // tried while the list screen shows, so no tap lands once the detail has opened.
            val rows = activity.findViewById<ViewGroup>(R.id.rv_blog)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()
            if (screen(activity) is ContentFragment) rows.firstOrNull { texts(it).contains("Layanan KK kini daring") }?.performClick()
            (screen(activity) as? DetailContentFragment)?.view != null
        }
        assertEquals(backend.baseUrl + "blog/read/801/Layanan-KK-kini-daring", shadowOf((screen(activity) as DetailContentFragment).binding.webView).lastLoadedUrl)
        activity.onBackPressedDispatcher.onBackPressed()
        // Waits for the list to reload after going back before the button is tapped, so the form
        // opens from a settled list.
        runUntil { screen(activity) is ContentFragment && list().isNotEmpty() }

        activity.getBinding().fabBottom.performClick()
        // The form counts as ready only once the category spinner holds exactly two entries, which
        // shows the categories have loaded.
        runUntil { (screen(activity) as? CreateContentFragment)?.view?.findViewById<android.widget.Spinner>(R.id.sp_category)?.adapter?.count == 2 }
        // bind wraps the fragment's existing view, so the binding's fields are the same widgets
        // the fragment reads when it saves.
        val form = FragmentCreateBlogBinding.bind((screen(activity) as CreateContentFragment).requireView())
        form.articleInput.setText("Kantor buka pukul 08.00 sampai 15.00.")
        form.tagInput.setText("jam layanan")
        // Tapping the add-tag layout turns the typed tag into a chip; the chip texts are compared
        // exactly, so a duplicate or dropped chip fails here.
        form.addTagLayout.performClick()
        assertEquals(listOf("jam layanan"), (0 until form.tagGroup.childCount).map { (form.tagGroup.getChildAt(it) as Chip).text.toString() })
        val picture = pickPicture(activity, form)

        // Without a title the form stays, says so and sends nothing.
        form.saveButton.performClick()
        // Runs the posted main-thread work so that validation has set the error before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Mandatory", form.titleLabel.error.toString())
        assertTrue(screen(activity) is CreateContentFragment)
        // Passes only if the stub logged no request with this method and path.
        assertFalse(backend.requests.contains("PATCH /api/taxpayer/blog"))

        form.titleInput.setText("Jam layanan baru")
        form.saveButton.performClick()
        // Waits until the list shows the new title, which proves the save returned to the list and
        // the list reloaded.
        runUntil { screen(activity) is ContentFragment && list().contains("Jam layanan baru") }

        val post = backend.store.blogs.first { it.title == "Jam layanan baru" }
        assertEquals("Kantor buka pukul 08.00 sampai 15.00.", post.content)
        // The chip text "jam layanan" is stored with its space turned to a hyphen, as
        // "jam-layanan".
        assertEquals("jam-layanan", post.tags)
        assertEquals(1, post.blogCategoryId)
        assertEquals("198001012005011001", post.createdBy)
        // !! fails the test if no picture reached the store; otherwise the stored thumbnail must
        // match the picked file byte for byte.
        assertTrue(picture.readBytes().contentEquals(post.thumbnail!!))

        // The author's own post opens on the update form, filled from the server's post.
        rowWithText(activity.findViewById(R.id.rv_blog)!!, "Jam layanan baru").performClick()
        // The title is filled asynchronously from the server's post, so the form counts as ready
        // only once it is not empty.
        runUntil { (screen(activity) as? UpdateContentFragment)?.view?.findViewById<TextView>(R.id.et_title)?.text?.isNotEmpty() == true }
        val update = FragmentCreateBlogBinding.bind((screen(activity) as UpdateContentFragment).requireView())
        assertEquals("Kantor buka pukul 08.00 sampai 15.00.", update.articleInput.text.toString())
        assertTrue(update.statusSwitch.isChecked)
        update.titleInput.setText("Jam layanan diperpanjang")
        update.articleInput.setText("Kantor buka pukul 08.00 sampai 16.00.")
        update.saveButton.performClick()
        runUntil { screen(activity) is ContentFragment && list().contains("Jam layanan diperpanjang") }

        // post is the object fetched before the update, so these asserts pass only if the stub
        // changes that object in place.
        assertEquals("Kantor buka pukul 08.00 sampai 16.00.", post.content)
        assertEquals("Jam layanan diperpanjang", post.title)
        assertTrue("the picture stays", picture.readBytes().contentEquals(post.thumbnail!!))
        // The old title is gone from the list, so the update replaced the row instead of adding
        // another one.
        assertFalse(list().contains("Jam layanan baru"))
    }

    /** Picks a picture for the form as a user does: the thumbnail, change, a file, the document picker's answer. */
    private fun pickPicture(activity: AppActivity, form: FragmentCreateBlogBinding): File {
        // Arbitrary bytes; only their equality with the uploaded thumbnail is checked later.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "jam.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        // Granted up front so that the picker opens without first asking for media permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        form.attachmentImage.performClick()
        // The change action lives in the dialog that the thumbnail tap shows, so it is found
        // through the latest dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_media_viewer_change)!!.performClick()
        activity.findViewById<View>(R.id.ll_pick_media_file)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Delivers RESULT_OK with the file's URI to the request the activity started, as the
        // document picker would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // Runs the work the result posts so that the form holds the picture before the test saves.
        shadowOf(Looper.getMainLooper()).idle()
        return picture
    }

    @Test
    fun faqShowsThePortalsQuestions() {
        signIn(budi())
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        // No screen of the app opens the FAQ: it is opened by its destination.
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.faqFragment)
        runUntil { (screen(activity) as? FaqFragment)?.view != null }

        val faq = screen(activity) as FaqFragment
        val url = shadowOf(faq.binding.webView).lastLoadedUrl
        assertEquals(backend.baseUrl + "faq", url)
        val html = page(url)
        assertTrue(html, html.contains("Bagaimana cara mengajukan permohonan?") && html.contains("Paling lama tiga hari kerja."))
        // The page check and the finish both work on the FAQ fragment's own web view and progress
        // bar.
        finishPage(faq.binding.webView, faq.binding.progressBar)
    }

    @Test
    fun loginTermsLinkShowsTheTerms() {
        // No user is signed in here, so launching lands on the officer login screen.
        val activity = launch { screen(it) is LoginPetugasFragment }
        val terms = (screen(activity) as LoginPetugasFragment).binding.tvTermService
        // A tap on the link runs its span.
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).single().onClick(terms)
        runUntil { (screen(activity) as? TermConditionFragment)?.view != null }

        val termsPage = screen(activity) as TermConditionFragment
        val url = shadowOf(termsPage.binding.webviewTerm).lastLoadedUrl
        // The terms page is expected at baseUrl plus "term-and-condition", with no further path.
        assertEquals(backend.baseUrl + "term-and-condition", url)
        assertTrue(page(url).contains("Pengguna wajib memberikan data yang benar."))
        finishPage(termsPage.binding.webviewTerm, termsPage.binding.progressBar)
    }
}
