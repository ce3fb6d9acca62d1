/*
 * Drives the app under Robolectric against the test backend to check the draft list reached from
 * home. Drafts are made by filling a form and confirming the save prompt on back, then read both
 * from the screen and straight from the DataSource, so each check compares what is listed with
 * what was stored. setUp resets the backend and signs in before anything launches, and tearDown
 * stops Koin so the next launch can start it again. saveDraft and openDrafts each launch their own
 * activity, while tapMenu and businessName act on whichever activity they are handed.
 */
package co.id.valdevel.installer_smartgov_lite

import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.datasource.DataSource
import app.formbuilder.widget.WidgetUtils
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment
import androidx.navigation.fragment.NavHostFragment
import id.fendador.feature_installer_pemda.ui.archive.ArchiveFragment
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.Store

/**
 * Home's "Draft": the drafts the request form saved are listed, one reopens in the form with its
 * values and, sent, leaves the list; one deleted from its form goes, leaving the empty list.
 */
@RunWith(RobolectricTestRunner::class)
class DraftTest {
    /**
     * The backend's data, fresh from reset for each test; users are picked from it and sent
     * tickets are read back from it.
     */
    private lateinit var store: Store
    /**
     * Used only for its helpers that open the service form and find a form field by element id;
     * creating it runs none of its JUnit hooks, so those helpers rely on the setUp here.
     */
    private val form = CreateRequestTest()

    @Before
    fun setUp() {
        // Reset comes first so that the store kept here, and the user signed in from it, belong to
        // the fresh backend.
        store = TestBackend.reset().store
        signIn(store.users.first { it.userName == "budi" })
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Reads the stored drafts through the DataSource held in Koin, with the arguments as given,
     * and blocks the test thread so that runUntil can poll storage rather than the list on screen.
     */
    private fun drafts() = runBlocking { GlobalContext.get().get<DataSource>().fetchItems(3201, 0, 10) }

    /** Fills the business name into the service's form and leaves it, saving it as a draft. */
    private fun saveDraft(name: String) {
        // Each call opens a new activity through the borrowed helper; only the activity is kept.
        val (activity, _) = form.openServiceForm()
        // Element 9101 is the business-name field, whose text later identifies the draft both in
        // storage and in the reopened form.
        form.field(activity.findViewById(R.id.layout_form)!!, 9101).setText(name)
        // Leaving the form raises the save prompt; idling the main looper lets the dialog show
        // before it is fetched, and its positive button is the save choice.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until home is back and storage holds a draft containing the name, so a second call
        // starts from a settled state.
        runUntil { screen(activity) is HomeFragment && drafts().any { it.data!!.contains(name) } }
    }

    /** Starts the app and opens home's "Draft"; gives the list's rows. */
    private fun openDrafts(): Pair<AppActivity, RecyclerView> {
        // The launch waits until home's menu text includes Draft, because the menu rows are filled
        // after the view exists.
        val activity = launch { (screen(it) as? HomeFragment)?.view?.let { v -> texts(v).contains("Draft") } == true }
        // The menu row is found by its text rather than by position, so a change in menu order
        // does not break the lookup.
        val menu = (screen(activity) as HomeFragment).binding.rvMainMenu
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { texts(it).contains("Draft") }.performClick()
        // The list is ready only once the archive view exists and its loading overlay is gone;
        // counting rows earlier would see an empty list.
        runUntil { (screen(activity) as? ArchiveFragment)?.let { it.view != null && !it.isOverlayShown } == true }
        // The RecyclerView itself is returned, so callers can poll its childCount while it fills.
        return activity to activity.findViewById(R.id.rv_draft)!!
    }

    /**
     * Selects a toolbar item by title through the activity's menu callback, as a tap would, then
     * idles the main looper so the action's work runs before returning; an unknown title makes
     * first throw NoSuchElementException.
     */
    private fun tapMenu(activity: AppActivity, title: String) {
        val menu = activity.toolbar!!.menu
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The business name the form shows, once its fields are built. */
    private fun businessName(activity: AppActivity) = activity.findViewById<LinearLayout>(R.id.layout_form)
        ?.findViewWithTag<EditText>(WidgetUtils.widgetKey(ElementDomainDao(elementId = 9101)))?.text?.toString()

    /**
     * The texts a draft row should show: the service name, then the draft's updatedAt formatted
     * with the Indonesian locale as day, short month, year and 24-hour time.
     */
    private fun shown(draft: app.entity.DraftEntity) =
        listOf("Izin Usaha Mikro", SimpleDateFormat("dd MMM yyyy HH:mm", Locale("id", "ID")).format(Date(draft.updatedAt)))

    @Test
    fun savedDraftsAreListedAndOneReopensAndIsSent() {
        saveDraft("Warung Sejahtera")
        saveDraft("Toko Makmur")
        // Destructuring needs at least two stored drafts; sorted by updatedAt, older is the one
        // saved first, which the search below expects to be the Warung Sejahtera draft.
        val (older, newer) = drafts().sortedBy { it.updatedAt }
        val (activity, rows) = openDrafts()
        assertEquals("Draft", activity.toolbar!!.title)
        // The rows appear asynchronously once the adapter is filled.
        runUntil { rows.childCount == 2 }
        // Most recently saved first.
        assertEquals(shown(newer), texts(rows.getChildAt(0)))
        assertEquals(shown(older), texts(rows.getChildAt(1)))

        // A word of the saved form finds its draft.
        val search = activity.findViewById<EditText>(R.id.et_search_draft)!!
        // The filter runs on the Enter key, so setting the text alone leaves the list unchanged.
        search.setText("Warung")
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // Only the draft whose saved form holds the word is left.
        runUntil { rows.childCount == 1 }
        assertEquals(shown(older), texts(rows.getChildAt(0)))

        // Opening the row restores the saved field value, and the test waits for that before
        // checking which screen is shown.
        rows.getChildAt(0).performClick()
        runUntil { businessName(activity) == "Warung Sejahtera" }
        assertTrue(screen(activity) is CreateRequestFragment)
        val fields = activity.findViewById<LinearLayout>(R.id.layout_form)!!
        // The agency and category pickers also come back filled from the draft.
        assertEquals("Dinas Perizinan", activity.findViewById<AutoCompleteTextView>(R.id.act_dinas)!!.text.toString())
        assertEquals("Izin Usaha Mikro", activity.findViewById<AutoCompleteTextView>(R.id.act_category)!!.text.toString())
        // Element 9102 takes the count that the sent ticket later reports under Jumlah karyawan.
        form.field(fields, 9102).setText("5")
        activity.findViewById<Button>(R.id.btn_submit)!!.performClick()
        // Sending is complete only once the store holds a ticket and the confirmation text is on
        // screen.
        runUntil { store.tickets.isNotEmpty() && texts(activity.window.decorView).contains("Service request sent") }
        // single fails if the draft produced more than one ticket; results are keyed by label so
        // that each answer can be checked.
        val answers = store.tickets.single().results.associate { it.label to it.value }
        assertEquals("Warung Sejahtera", answers["Nama usaha"])
        assertEquals("5", answers["Jumlah karyawan"])

        // A fresh launch reloads the list: the sent draft is gone from screen and storage, and
        // only the newer one remains.
        val (_, left) = openDrafts()
        runUntil { left.childCount == 1 }
        assertEquals(shown(newer), texts(left.getChildAt(0)))
        assertEquals(listOf(newer.id), drafts().map { it.id })
    }

    @Test
    fun deletedDraftGoesAndTheEmptyListShowsItsState() {
        saveDraft("Warung Sejahtera")
        val (activity, rows) = openDrafts()
        runUntil { rows.childCount == 1 }
        rows.getChildAt(0).performClick()
        runUntil { businessName(activity) == "Warung Sejahtera" }
        // Delete is an action on the reopened form's toolbar and asks for confirmation before
        // acting.
        tapMenu(activity, "Delete")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("Delete this draft?"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming returns the app to the list, and storage then holds no drafts at all.
        runUntil { screen(activity) is ArchiveFragment && drafts().isEmpty() }

        // The list shown is reloaded from its menu.
        tapMenu(activity, "Refresh")
        // With nothing stored, the reload hides the list and shows the empty-state layout, whose
        // only text is Empty.
        runUntil { rows.visibility == View.GONE }
        val empty = activity.findViewById<LinearLayout>(R.id.ll_draft_empty)!!
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(listOf("Empty"), texts(empty))
    }

    /** The citizen's form (a service of the catalogue) saved from its back prompt reopens from the list with its answer. */
    @Test
    fun aCitizensRequestDraftReopensInTheCitizensForm() {
        // Adds a required field 9001 to service 601, the service later named Kartu Keluarga, so
        // that its form has something to answer.
        store.formElements.add(Store.FormElement(601, 9001, "Nama pemohon", required = true))
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        // My requests is reached by navigating to its destination directly; its floating button
        // then opens the catalogue.
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.citizenMyRequestFragment)
        runUntil { (screen(activity) as? MyRequestFragment)?.view != null }
        activity.getBinding().fabBottom.performClick()
        runUntil { (screen(activity) as? CreateRequestServicesFragment)?.view?.findViewById<RecyclerView>(R.id.rv_services)?.childCount ?: 0 > 0 }
        screen(activity)!!.requireView().requireViewById<RecyclerView>(R.id.rv_services).getChildAt(0).requireViewById<View>(R.id.ll_parent).performClick()
        // Looks the answer field up by its widget tag on every call, since the form's views are
        // built after the screen appears; it gives null until then.
        val answer = { (screen(activity) as? CreateMyRequestFragment)?.view?.findViewWithTag<EditText>(WidgetUtils.widgetKey(ElementDomainDao(elementId = 9001))) }
        runUntil { answer() != null }
        answer()!!.setText("Siti Aminah")
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for a stored draft of type 3, the type this form's save produces.
        runUntil { drafts().any { it.type == 3 } }

        // A new launch gives a new activity, which the lambdas below read.
        val (again, rows) = openDrafts()
        runUntil { rows.childCount == 1 }
        rows.getChildAt(0).performClick()
        val reopened = { (screen(again) as? CreateMyRequestFragment)?.view?.findViewWithTag<EditText>(WidgetUtils.widgetKey(ElementDomainDao(elementId = 9001)))?.text?.toString() }
        runUntil { reopened() == "Siti Aminah" }
        assertEquals("Siti Aminah", reopened())
        // The reopened form is bound to the same service the draft was saved from.
        assertEquals("Kartu Keluarga", (screen(again) as CreateMyRequestFragment).serviceName)

        // Left without saving and opened again: the draft comes from its cache, still with its answer.
        again.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // Yields the list only while the archive is shown with its overlay hidden, so the row
        // count is never read mid-load.
        val listed = { again.findViewById<RecyclerView>(R.id.rv_draft)?.takeIf { (screen(again) as? ArchiveFragment)?.isOverlayShown == false } }
        runUntil { listed()?.childCount == 1 }
        listed()!!.getChildAt(0).performClick()
        runUntil { reopened() == "Siti Aminah" }
        assertEquals("Siti Aminah", reopened())
    }
}
