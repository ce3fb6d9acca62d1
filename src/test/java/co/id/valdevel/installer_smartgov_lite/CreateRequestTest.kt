/*
 * Exercises creating a service request end to end: each test resets the backend stub, signs in the
 * seeded officer and reaches a service's form through openServiceForm. Form widgets are found by
 * the tag WidgetUtils builds from an element id, so fields are reached by element id rather than
 * by view id. Sent data is read back from the stub's store tickets, and drafts from the DataSource
 * in Koin's global context. Loads and sends run off the test thread, so every wait goes through
 * runUntil polling a condition instead of a single idle.
 */
package co.id.valdevel.installer_smartgov_lite

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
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
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment
import com.valdevel.feature_garrodor_pemda.ui.group.GroupItemDetailFragment
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import java.io.File
import java.time.Duration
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.Store

/**
 * The officer's request form, opened from home's "Create request": a dinas's service is chosen,
 * its form filled (with a group row and a file) and sent; a required field left empty is refused;
 * a half-filled form left is kept as a draft.
 */
@RunWith(RobolectricTestRunner::class)
class CreateRequestTest {
    /**
     * Set fresh in setUp, so tickets from one test never show up in another.
     */
    private lateinit var store: Store

    @Before
    fun setUp() {
        store = TestBackend.reset().store
        // Signing in happens before any launch, so every test opens on the signed-in home screen.
        signIn(store.users.first { it.userName == "budi" })
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * !! fails the test if no view carries the tag; the key is built from a dao that has only
     * elementId set.
     */
    internal fun field(root: android.view.View, elementId: Int): EditText =
        root.findViewWithTag(WidgetUtils.widgetKey(ElementDomainDao(elementId = elementId)))!!

    /** From home's menu to the form of the service "Izin Usaha Mikro" of "Dinas Perizinan". */
    internal fun openServiceForm(): Pair<AppActivity, CreateRequestFragment> {
        // Waits for the home menu to render its entry, because the menu is filled after launch.
        val activity = launch { (screen(it) as? HomeFragment)?.view?.let { v -> texts(v).contains("Create request") } == true }
        val menu = (screen(activity) as HomeFragment).binding.rvMainMenu
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { texts(it).contains("Create request") }.performClick()
        // The dinas dropdown is used only once its adapter has entries; typing earlier would match
        // nothing.
        runUntil { screen(activity) is CreateRequestFragment && (activity.findViewById<AutoCompleteTextView>(R.id.act_dinas)?.adapter?.count ?: 0) > 0 }
        val dinas = activity.findViewById<AutoCompleteTextView>(R.id.act_dinas)!!
        // The dropdowns take a typed name once the typing pauses.
        dinas.setText("Dinas Perizinan")
        val category = activity.findViewById<AutoCompleteTextView>(R.id.act_category)!!
        // The category list loads only after a dinas is chosen, so it is polled until it has
        // entries.
        runUntil { (category.adapter?.count ?: 0) > 0 }
        assertEquals("Izin Usaha Mikro", category.adapter.getItem(0))
        category.setText("Izin Usaha Mikro")
        val form = activity.findViewById<LinearLayout>(R.id.layout_form)!!
        // The form is built asynchronously after the category is chosen; element 9101 appearing
        // shows it has rendered.
        runUntil { form.findViewWithTag<EditText>(WidgetUtils.widgetKey(ElementDomainDao(elementId = 9101))) != null }
        return activity to screen(activity) as CreateRequestFragment
    }

    @Test
    fun filledFormIsSentWithItsGroupRowAndFile() {
        // Granted so that the file field's button opens the picker without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val (activity, create) = openServiceForm()
        val form = activity.findViewById<LinearLayout>(R.id.layout_form)!!
        field(form, 9101).setText("Warung Sejahtera")
        field(form, 9102).setText("5")
        // The area field's first drop-down lists the provinces of the region references.
        val province = form.findViewWithTag<Spinner>(WidgetUtils.widgetKey(ElementDomainDao(elementId = 91051)))!!
        // More than one entry is awaited because the check reads index 1; the entry at index 0 is
        // not taken as a province.
        runUntil { (province.adapter?.count ?: 0) > 1 }
        assertEquals("Jawa Barat", province.adapter.getItem(1))

        // A group row: its own form opens, is filled and comes back as a row of the list.
        val rows = form.findViewWithTag<RecyclerView>(WidgetUtils.widgetKey(ElementDomainDao(elementId = 9106)))!!
        ((rows.parent as ViewGroup).getChildAt(1) as Button).performClick()
        runUntil { screen(activity) is GroupFormFragment }
        val groupView = screen(activity)!!.requireView()
        field(groupView, 9107).setText("Siti Aminah")
        groupView.findViewById<TextView>(R.id.btn_submit)!!.performClick()
        // === demands the same fragment instance, so the form came back with its state kept, and
        // the new row must be in the adapter.
        runUntil { screen(activity) === create && rows.adapter?.itemCount == 1 }

        // A file for the file field: its button opens the picker, whose result the screen takes.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "usaha.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        form.findViewWithTag<ViewGroup>(WidgetUtils.widgetKey(ElementDomainDao(elementId = 9109)))!!
            .findViewWithTag<Button>(WidgetUtils.fileUploadKey).performClick()
        // The button tap starts the picker; the picker's answer is then handed to the screen
        // directly through handleSelectedFile.
        create.handleSelectedFile(file.absolutePath)

        activity.findViewById<Button>(R.id.btn_submit)!!.performClick()
        // Waits both for a stored file and for the confirmation text, because the upload may reach
        // the store after the ticket does.
        runUntil { store.tickets.firstOrNull()?.results?.any { it.file != null } == true && texts(activity.window.decorView).contains("Service request sent") }

        val ticket = store.tickets.single()
        // The category id and the form_id field agree: the number 611 and the string "611".
        assertEquals(611, ticket.categoryId)
        assertEquals("611", ticket.fields["form_id"])
        // associate keeps the last value for each label, so two answers under one label would hide
        // the earlier one.
        val answers = ticket.results.associate { it.label to it.value }
        assertEquals("Warung Sejahtera", answers["Nama usaha"])
        assertEquals("5", answers["Jumlah karyawan"])
        assertEquals("Siti Aminah", answers["Nama pemilik"])
        val upload = ticket.results.single { it.file != null }
        assertEquals("Foto tempat usaha", upload.label)
        assertEquals("usaha.jpg", upload.fileName)
        // The uploaded bytes must equal the four bytes written to the file.
        assertTrue(upload.file!!.contentEquals(byteArrayOf(1, 2, 3, 4)))
        assertTrue(texts(activity.window.decorView).contains("Congratulations"))
    }

    /** The detail leaves at once on a device without Play services: here they are present. */
    @Test
    @org.robolectric.annotation.Config(shadows = [GoogleApiAvailabilityShadow::class])
    fun aTicketSentWithTwoGroupItemsListsThemOnItsDetailAndARowOpensWithItsValues() {
        // Both group rows are added through the same form, so this test depends on openServiceForm
        // as the others do.
        val (activity, create) = openServiceForm()
        val form = activity.findViewById<LinearLayout>(R.id.layout_form)!!
        field(form, 9101).setText("Warung Sejahtera")
        field(form, 9102).setText("5")
        val rows = form.findViewWithTag<RecyclerView>(WidgetUtils.widgetKey(ElementDomainDao(elementId = 9106)))!!
        // withIndex lets each pass expect exactly i + 1 rows after its own add, so a dropped or
        // duplicated row fails on that pass.
        for ((i, owner) in listOf("Siti Aminah" to "3201014101800001", "Ahmad Fauzi" to "3201010202850002").withIndex()) {
            ((rows.parent as ViewGroup).getChildAt(1) as Button).performClick()
            runUntil { screen(activity) is GroupFormFragment }
            val groupView = screen(activity)!!.requireView()
            field(groupView, 9107).setText(owner.first)
            field(groupView, 9108).setText(owner.second)
            groupView.findViewById<TextView>(R.id.btn_submit)!!.performClick()
            // childCount counts the row views actually laid out, so it checks what is shown, not
            // only the adapter.
            runUntil { screen(activity) === create && rows.childCount == i + 1 }
        }
        // Each row of the form shows its answers.
        assertEquals(listOf(listOf("Nama pemilik : Siti Aminah\nNIK : 3201014101800001"), listOf("Nama pemilik : Ahmad Fauzi\nNIK : 3201010202850002")),
            (0 until 2).map { texts(rows.getChildAt(it)) })
        activity.findViewById<Button>(R.id.btn_submit)!!.performClick()
        // The single ticket is read only after the confirmation text appears, so the send has
        // finished.
        runUntil { store.tickets.isNotEmpty() && texts(activity.window.decorView).contains("Service request sent") }
        val ticket = store.tickets.single()

        // The officer's own requests list it; its detail lists both rows of the group.
        val again = launch { (screen(it) as? HomeFragment)?.view?.let { v -> texts(v).contains("My requests") } == true }
        val menu = (screen(again) as HomeFragment).binding.rvMainMenu
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { texts(it).contains("My requests") }.performClick()
        // The task list loads asynchronously; its first row is tapped only once one exists.
        runUntil { (again.findViewById<RecyclerView>(R.id.rv_task)?.childCount ?: 0) > 0 }
        again.findViewById<RecyclerView>(R.id.rv_task)!!.getChildAt(0).performClick()
        // A lambda, so each poll finds the applicant form's group list again after the detail
        // loads or rebuilds.
        val applicant = { again.findViewById<LinearLayout>(R.id.ll_applicant_form)?.findViewWithTag<RecyclerView>(WidgetUtils.widgetKey(ElementDomainDao(elementId = 9106))) }
        // The detail counts as ready only once its group list shows both rows.
        runUntil { screen(again) is DetailRequestFragment && applicant()?.childCount == 2 }
        assertEquals(ticket.number, again.findViewById<TextView>(R.id.tv_ticket_number)!!.text.toString())
        val detailRows = applicant()!!
        assertEquals(listOf(listOf("Nama pemilik : Siti Aminah\nNIK : 3201014101800001"), listOf("Nama pemilik : Ahmad Fauzi\nNIK : 3201010202850002")),
            (0 until 2).map { texts(detailRows.getChildAt(it)) })

        // The second row opens the group item's detail with its values.
        detailRows.getChildAt(1).performClick()
        // The group item's detail has opened once its fragment has a view.
        runUntil { (screen(again) as? GroupItemDetailFragment)?.view != null }
        val item = screen(again)!!.requireView()
        assertEquals("Ahmad Fauzi", field(item, 9107).text.toString())
        assertEquals("3201010202850002", field(item, 9108).text.toString())
    }

    @Test
    fun emptyRequiredFieldIsRefused() {
        val (activity, _) = openServiceForm()
        val form = activity.findViewById<LinearLayout>(R.id.layout_form)!!
        field(form, 9102).setText("5")
        activity.findViewById<Button>(R.id.btn_submit)!!.performClick()
        // Moves the main clock 500 ms ahead so that any delayed work from the tap runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(300) // a request sent anyway would reach the stand-in by now
        assertTrue(store.tickets.isEmpty())
        // The error is looked up on the view tagged with the field's title key, not on the input
        // itself.
        assertEquals("Mandatory", form.findViewWithTag<TextView>(WidgetUtils.titleKey(ElementDomainDao(elementId = 9101))).error.toString())
        assertTrue(texts(activity.window.decorView).contains("Mandatory fields must be filled in"))
    }

    @Test
    fun leavingAHalfFilledFormStoresADraft() {
        val (activity, _) = openServiceForm()
        field(activity.findViewById(R.id.layout_form)!!, 9101).setText("Warung Sejahtera")
        // Going back from a form that has one filled field should ask whether to keep a draft.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("Save as a draft?"))
        // The positive button is the one that saves the draft.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val drafts = GlobalContext.get().get<DataSource>()
        // The draft is written asynchronously, so the suspending fetch is polled through
        // runBlocking until it returns an item.
        runUntil { runBlocking { drafts.fetchItems(3201, 0, 10) }.isNotEmpty() }
        val draft = runBlocking { drafts.fetchItems(3201, 0, 10) }.single()
        assertEquals(611, draft.serviceId)
        assertEquals("Izin Usaha Mikro", draft.serviceName)
        // Passing the stored data as the message prints it if the typed value is missing.
        assertTrue(draft.data!!, draft.data!!.contains("Warung Sejahtera"))
        // Saving a draft must not send a ticket.
        assertTrue(store.tickets.isEmpty())
    }
}
