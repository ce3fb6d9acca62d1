/*
 * Builds forms into a real Robolectric activity and reads them back. Each test calls builder,
 * which makes a WidgetBuilder over the shared vertical layout and builds it at once. The test then
 * finds widgets by the tags that WidgetUtils derives from each element, and asks a fresh
 * WidgetChecker for single values or a whole result. start must run first: WidgetBuilder needs the
 * activity, an attached fragment and the layout, and ValdevelApp's activity and application must
 * be set before any form is built. The builder's callbacks only record a name in opened, so a test
 * can see which screen a click would have opened.
 */
package com.valdevel.form_builder

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.formbuilder.widget.FormBuilderListAdapter
import app.formbuilder.widget.WidgetUtils
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.OptionDomainDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A form built by WidgetBuilder in a real activity, read back by WidgetChecker: one widget per
 * element type, and the required-field rules. The form needs no Koin, so a plain Application
 * runs it (a Koin left started by another test class does not matter then).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FormWidgetsTest {

    private lateinit var activity: FragmentActivity
    private lateinit var fragment: Fragment
    private lateinit var layout: LinearLayout
    /**
     * Names recorded by the builder's callbacks, in the order they were called; the add button of
     * a list records group.
     */
    private val opened = ArrayList<String>()

    @Before
    fun start() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The app's global activity and application point at this activity, and clear resets both,
        // so a later test never sees this one.
        ValdevelApp.currentActivity = activity
        ValdevelApp.application = activity.application
        fragment = Fragment()
        // commitNow adds the fragment at once, so it is attached before any test hands it to
        // WidgetBuilder.
        activity.supportFragmentManager.beginTransaction().add(fragment, "form").commitNow()
        layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        // Setting the layout as content puts every built widget into the activity's window
        // hierarchy.
        activity.setContentView(layout)
    }

    @After
    fun clear() {
        ValdevelApp.currentActivity = null
        ValdevelApp.application = null
    }

    /**
     * Three options, the second inactive (fifth field 0): only Red and Blue ever get a view, and
     * their nilai 10 and 5 add up to 15 when both are chosen.
     */
    private fun options() = arrayListOf(
        OptionDomainDao(1, "1", "Red", 1, 1, nilai = 10.toBigDecimal()),
        OptionDomainDao(2, "2", "Green", 2, 0, nilai = 20.toBigDecimal()),
        OptionDomainDao(3, "3", "Blue", 3, 1, nilai = 5.toBigDecimal())
    )

    /**
     * An element is mandatory unless presence is 0, and its sort order equals its id. Only types 4
     * to 6 get the options; the assertions show these as radio group, check boxes and spinner.
     */
    private fun element(id: Int, type: Int, subType: Int = 0, presence: Int = 1) = ElementDomainDao(
        elementId = id, label = "Q$id", sortOrder = id, type = type, subType = subType,
        presence = presence, status = 1, options = if (type in 4..6) options() else ArrayList()
    )

    /**
     * Every callback slot only records its name in opened. build(true) runs before the builder is
     * returned, so layout is already filled.
     */
    private fun builder(form: FormBuilderDomainDao, readOnly: Boolean = false) = WidgetBuilder(
        activity, fragment, layout, form, 0, 0, readOnly, false, null,
        { _, _ -> opened.add("group") }, { _, _, _ -> opened.add("row") }, { _, _ -> opened.add("area") },
        { opened.add("more") }, { opened.add("info") }, { opened.add("refresh") },
        { opened.add("template") }, { opened.add("file") }
    ).also { it.build(true) }

    /**
     * A checker reads whatever the views hold when it is asked, so each test makes one only after
     * its answers are set.
     */
    private fun checker(form: FormBuilderDomainDao) =
        WidgetChecker(activity, form, layout, 0, 1.5, 2.5, HashMap())

    @Test
    fun eachElementTypeGetsItsWidget() {
        // A list element (type 13) carries its own group form, here with a single text element,
        // and hands it on when rows are added.
        val group = FormBuilderDomainDao(formId = 13, elements = arrayListOf(element(131, 1)))
        val list = element(13, 13).apply { groupBuilder = group }
        val file = element(16, 16).apply { attachmentDomainDao = AttachmentDomainDao(filePath = "/tmp/a.pdf") }
        // The element with status 0 sits last, at index 11, which the title check below relies on.
        val form = FormBuilderDomainDao(formId = 1, status = 1, elements = arrayListOf(
            element(1, 1), element(2, 2), element(3, 3, 8), element(4, 4), element(5, 5), element(6, 6),
            element(7, 7), element(8, 8), list, element(15, 15).apply { defaultValue = "Read me" }, file,
            element(99, 1).apply { status = 0 }
        ))
        builder(form)

        assertTrue(layout.findViewWithTag<View>(WidgetUtils.widgetKey(form.elements[0])) is EditText)
        assertTrue(layout.findViewWithTag<View>(WidgetUtils.widgetKey(form.elements[3])) is RadioGroup)
        // Only active options get a view: Green (status 0) has none.
        assertNotNull(layout.findViewWithTag<CheckBox>(WidgetUtils.indexedElementKey(1, form.elements[4])))
        assertNull(layout.findViewWithTag<CheckBox>(WidgetUtils.indexedElementKey(2, form.elements[4])))
        val spinner = layout.findViewWithTag<Spinner>(WidgetUtils.widgetKey(form.elements[5]))
        // The placeholder plus the two active options gives 1 + 2 = 3, with Green left out.
        assertEquals(3, spinner.adapter.count)
        assertEquals("----", spinner.adapter.getItem(0))
        assertTrue(layout.findViewWithTag<RecyclerView>(WidgetUtils.widgetKey(list)).adapter is FormBuilderListAdapter)
        assertEquals("Read me", layout.findViewWithTag<TextView>(WidgetUtils.widgetKey(form.elements[9])).text.toString())
        // The file widget holds a hint view that shows only the name after the last slash:
        // /tmp/a.pdf becomes a.pdf.
        assertEquals("a.pdf", layout.findViewWithTag<View>(WidgetUtils.widgetKey(file))
            .findViewWithTag<TextView>(WidgetUtils.fileHintKey).text.toString())
        // A mandatory title ends with a star; an element with status 0 is not built.
        assertEquals("Q1 *", layout.findViewWithTag<TextView>(WidgetUtils.titleKey(form.elements[0])).text.toString())
        assertNull(layout.findViewWithTag<View>(WidgetUtils.titleKey(form.elements[11])))

        // The add button of the list hands a copy of the element and its group form to the screen.
        val add = layout.findViewWithTag<View>(WidgetUtils.widgetKey(list)).parent as LinearLayout
        // The add button is the second child of the list's parent, and its click goes to the group
        // callback.
        add.getChildAt(1).performClick()
        assertEquals(listOf("group"), opened)
        // A row coming back is added to the list, and a null form at its position removes it.
        val row = FormBuilderDomainDao(formId = 13, title = "row")
        // This second builder is never built. updateGroup changes the list element's data in form
        // directly, and position -1 appends the row.
        WidgetBuilder(activity, fragment, layout, form, 0, 0, false, false, null,
            { _, _ -> }, { _, _, _ -> }, { _, _ -> }, {}, {}, {}, {}, {}).updateGroup(13, row, -1)
        assertEquals(1, list.groupBuilderResult.size)
    }

    @Test
    fun requiredFieldsMustBeAnswered() {
        val text = element(1, 1)
        val radio = element(4, 4)
        val optional = element(5, 5, presence = 0)
        val form = FormBuilderDomainDao(formId = 1, status = 1, elements = arrayListOf(text, radio, optional))
        builder(form)

        // Nothing is answered yet, and the text and radio elements are mandatory, so the checker
        // gives no result.
        assertNull(checker(form).getFormBuilderResult(false, false))
        val title = layout.findViewWithTag<TextView>(WidgetUtils.titleKey(text))
        // The mandatory error goes on the title view of the unanswered field, not on the EditText
        // itself.
        assertEquals(activity.getString(co.id.valdevel.installer_smartgov_lite.R.string.mandatory), title.error)

        layout.findViewWithTag<EditText>(WidgetUtils.widgetKey(text)).setText("Answer")
        // The button tagged with index 3 is Blue's.
        layout.findViewWithTag<RadioButton>(WidgetUtils.indexedElementKey(3, radio)).isChecked = true
        val result = checker(form).getFormBuilderResult(false, false)!!
        // value holds the option code and rawValue its label, so Blue gives 3 and Blue; the
        // unanswered optional element gives null.
        assertEquals(listOf("Answer", "3", null), result.elementResults.map { it.value })
        assertEquals("Blue", result.elementResults[1].rawValue)
        // The radio answer carries the nilai of its option; an unanswered optional one is kept empty.
        assertEquals("5", result.elementResults[1].nilai)
        assertNull(result.elementResults[2].rawValue)
    }

    @Test
    fun textRulesAmountsEmailsAndLength() {
        // By the assertions below, type 3 with subtype 8 is read as an amount, and type 1 with
        // subtype 9 as an email.
        val amount = element(3, 3, 8)
        val email = element(9, 1, 9)
        val short = element(10, 1).apply { minimumLength = 5 }
        val boxes = element(5, 5)
        val form = FormBuilderDomainDao(formId = 1, status = 1, elements = arrayListOf(amount, email, short, boxes))
        builder(form)

        val amountField = layout.findViewWithTag<EditText>(WidgetUtils.widgetKey(amount))
        amountField.setText("1234,5")
        // Idling the main looper runs everything queued on it, so whatever the watcher posts has
        // finished before the text is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The watcher regroups the typed amount.
        assertEquals("1.234,5", amountField.text.toString())
        layout.findViewWithTag<EditText>(WidgetUtils.widgetKey(email)).setText("not-an-email")
        layout.findViewWithTag<EditText>(WidgetUtils.widgetKey(short)).setText("abc")
        layout.findViewWithTag<CheckBox>(WidgetUtils.indexedElementKey(1, boxes)).isChecked = true
        layout.findViewWithTag<CheckBox>(WidgetUtils.indexedElementKey(3, boxes)).isChecked = true

        val checker = checker(form)
        // Invalid text gives false instead of a result. not-an-email fails the email rule, and abc
        // has 3 characters against a minimum of 5.
        assertEquals(false, checker.textValue(email, true))
        assertEquals(false, checker.textValue(short, true))
        val money = checker.textValue(amount, true) as com.valdevel.domain_form_builder.data.ResultDomainDao
        // The stored value drops the dot grouping and turns the decimal comma into a point
        // (1.234,5 becomes 1234.5), while rawValue keeps the displayed text.
        assertEquals("1234.5", money.value)
        assertEquals("1.234,5", money.rawValue)
        val chosen = checker.checkboxValue(boxes, true) as com.valdevel.domain_form_builder.data.ResultDomainDao
        // Checked boxes are joined in option order, with the labels going into rawValue and the
        // codes into value.
        assertEquals("Red,Blue", chosen.rawValue)
        assertEquals("1,3", chosen.value)
        // The accumulated nilai sums the chosen options: Red 10 plus Blue 5 gives 15.
        assertEquals("15", WidgetChecker.getNilaiAkumulasiPerhitungan(boxes, "1,3"))
        // The invalid email and the short text make the whole result null, although the amount and
        // the boxes are valid.
        assertNull(checker.getFormBuilderResult(false, false))
    }

    @Test
    fun storedAnswersAreShownAgainAndReadOnlyFormsCannotChange() {
        // Each element's stored result is put back into its widget when the form is built.
        val text = element(1, 1).apply { elementResult = ElementResultDomainDao(rawValue = "kept", value = "kept") }
        val spinner = element(6, 6).apply { elementResult = ElementResultDomainDao(rawValue = "Blue", value = "3") }
        val form = FormBuilderDomainDao(formId = 1, status = 1, elements = arrayListOf(text, spinner))
        // readOnly builds the same widgets, but disabled.
        builder(form, readOnly = true)

        val field = layout.findViewWithTag<EditText>(WidgetUtils.widgetKey(text))
        assertEquals("kept", field.text.toString())
        assertFalse(field.isEnabled)
        // Position 2 is Blue: 0 is the ---- placeholder and 1 is Red, and Green has no entry.
        assertEquals(2, layout.findViewWithTag<Spinner>(WidgetUtils.widgetKey(spinner)).selectedItemPosition)
        val result = checker(form).getFormBuilderResult(false, false)!!
        // A read-only form still gives its stored answers back as a full result.
        assertEquals(listOf("kept", "3"), result.elementResults.map { it.value })
    }
}
