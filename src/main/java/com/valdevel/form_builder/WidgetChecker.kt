/*
 * Reads the values entered into a generated form layout and turns them into result records.
 * getFormBuilderResult, getFormBuilderResultRAW and updateElementResults decide for each element
 * whether it is editable for the current role. They then dispatch on element.type to one reader
 * method, which finds the element's views in layout by tag. Each reader returns one of four
 * things, and callers branch on each: a ResultDomainDao for a value, a list of
 * ElementResultDomainDao for nested fields, false when a rule failed, or null when nothing could
 * be read. Readers also clear or set the error text on the element's title view, so calling them
 * changes the layout. The companion helpers normalize decimals, resolve spinner picks from stored
 * options and compute the summed score kept in nilai.
 */
package com.valdevel.form_builder

import android.content.Context
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_form_builder.data.LocationResultDomainDao
import com.valdevel.domain_form_builder.data.OptionDomainDao
import com.valdevel.domain_form_builder.data.ResultDomainDao
import fields.FormFieldUtils
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import app.prefs.PreferenceHelper
import com.google.gson.reflect.TypeToken as RequestHolder
import app.formbuilder.widget.areaResultCoroutine
import app.formbuilder.widget.FormBuilderListAdapter
import widget.StringIds
import app.formbuilder.widget.WidgetUtils

/**
 * Every reader looks up views in layout by keys from WidgetUtils, so layout must already hold the
 * widgets built for formBuilder. role picks which element lists are read: officer only, regular
 * only for 0 and mixed, or both for any other value. lat and lng feed locationValue outside mixed
 * mode. locations holds map picks keyed by widget key. keepValues makes unauthorized elements
 * carry their stored result into getFormBuilderResult.
 */
class WidgetChecker(
    val context: Context,
    val formBuilder: FormBuilderDomainDao,
    val layout: LinearLayout,
    val role: Int,
    val lat: Double,
    val lng: Double,
    val locations: HashMap<String, LocationResultDomainDao>,
    val keepValues: Boolean = false
) {

    /**
     * Builds the submission result and returns null if any reader reported false. Every element is
     * still read, so all error marks get set in one pass. When isRetrying is true and a stored
     * result exists, the entry's elementId comes from that stored result instead of from the
     * element. When isSaving is true, most values come from the stored results instead of the
     * widgets.
     */
    fun getFormBuilderResult(isRetrying: Boolean, isSaving: Boolean): FormBuilderResultDomainDao? {

        val result = FormBuilderResultDomainDao()
        result.formId = formBuilder.formId
        // The result carries the form's ids so it can be matched to the stored form.
        result.formResultId = formBuilder.formResultId

        // Set to false by any reader failure and only checked after the loop.
        var isValid = true
        val elementResults = ArrayList<ElementResultDomainDao>()

        // runBlocking holds the calling thread until the loop ends, so the method stays
        // synchronous even though groupResults starts its own blocking scope inside.
        runBlocking {
            // Collect the elements shown for this role, ordered by sortOrder.
            val allElements = ArrayList<ElementDomainDao>()
            // Officer mode reads only officer elements, role 0 and mixed mode only regular ones,
            // and any other role reads both lists.
            when (role) {
                WidgetUtils.modeOfficer -> allElements.addAll(formBuilder.officerElements)
                0, WidgetUtils.modeMixed -> allElements.addAll(formBuilder.elements)
                else -> {
                    allElements.addAll(formBuilder.elements)
                    allElements.addAll(formBuilder.officerElements)
                }
            }
            // Sorting makes elementResults follow sortOrder across both lists; for example, an
            // officer element with sortOrder 3 lands after a regular one with sortOrder 2.
            allElements.sortWith(compareBy<ElementDomainDao> { it.sortOrder })

            runBlocking {
                for (element in allElements) {
                    // checked says whether this element's widgets are read. In officer mode it
                    // follows authorization. For role 0 and mixed mode it follows only
                    // formBuilder.status, the same for every element. Otherwise, unrestricted
                    // elements follow the form status and restricted ones follow authorization.
                    val checked = if (role == WidgetUtils.modeOfficer) {
                        if (WidgetUtils.isAuthorized(element)) {
                            true
                        } else {
                            // Unauthorized element: keep its previous result when values are kept.
                            if (keepValues) {
                                val elementResult = element.elementResult
                                // The entry reuses the stored raw and shown values and recomputes
                                // nilai from the stored value, so an element the officer may not
                                // edit still appears in the submission.
                                elementResults.add(
                                    ElementResultDomainDao(
                                        elementResultId = if (elementResult != null) elementResult.elementId else 0,
                                        elementId = if (elementResult != null && isRetrying) elementResult.elementId else element.elementId,
                                        question = element.label,
                                        rawValue = if (elementResult != null) elementResult.rawValue else null,
                                        value = if (elementResult != null) elementResult.value else null,
                                        presence = element.presence,
                                        type = element.type,
                                        nilai = getNilaiAkumulasiPerhitungan(element, elementResult?.value)
                                    )
                                )
                            }
                            false
                        }
                    } else if (role == 0 || role == WidgetUtils.modeMixed) {
                        formBuilder.status != 0
                    } else {
                        // An empty authorization list means the element is not restricted, so only
                        // the form status decides.
                        if (element.elementAuthorization.size == 0) {
                            formBuilder.status != 0
                        } else {
                            if (WidgetUtils.isAuthorized(element)) {
                                true
                            } else {
                                // Unauthorized element: keep its previous result when values are kept.
                                if (keepValues) {
                                    val elementResult = element.elementResult
                                    // Same carry-over as in officer mode, here for restricted
                                    // elements the current role may not edit.
                                    elementResults.add(
                                        ElementResultDomainDao(
                                            elementResultId = elementResult?.elementId ?: 0,
                                            elementId = if (elementResult != null && isRetrying) elementResult.elementId else element.elementId,
                                            question = element.label,
                                            rawValue = elementResult?.rawValue,
                                            value = elementResult?.value,
                                            presence = element.presence,
                                            type = element.type,
                                            nilai = getNilaiAkumulasiPerhitungan(element, elementResult?.value)
                                        )
                                    )
                                }
                                false
                            }
                        }
                    }

                    if (checked) {
                        var elementValue: Any? = null

                        // Only active elements (status 1) are read; any other status leaves
                        // elementValue null, which counts as an empty value below.
                        if (element.status == 1) {
                            // Outside saving, every readable element is taken from its widgets,
                            // and the readers get true as their second argument, so required-field
                            // errors are always shown on this path.
                            if (!isSaving) {
                                // Types 1, 2, 3, 7 and 8 share the text reader, and this
                                // type-to-reader mapping is the same in all three builders.
                                elementValue = when {
                                    element.type == 1 -> {
                                        textValue(element, true)
                                    }
                                    element.type == 2 -> {
                                        textValue(element, true)

                                    }
                                    element.type == 3 -> {
                                        textValue(element, true)

                                    }
                                    element.type == 7 -> {
                                        textValue(element, true)

                                    }
                                    element.type == 8 -> {
                                        textValue(element, true)

                                    }
                                    element.type == 4 -> {
                                        radioValue(element, true)

                                    }
                                    element.type == 5 -> {
                                        checkboxValue(element, true)

                                    }
                                    element.type == 6 -> {
                                        spinnerValue(element, true)

                                    }
                                    element.type == 9 -> {
                                        locationValue(element)

                                    }
                                    element.type == 10 -> {
                                        mapLocationValue(element)

                                    }
                                    // Type 11 gives null when FormFieldUtils marks its type and
                                    // subtype as skipped, so it becomes an empty entry unless
                                    // mandatory.
                                    element.type == 11 -> {
                                        if (!FormFieldUtils.isSkippedType(element.type, element.subType)) recyclerValue(
                                            element,
                                            true
                                        ) else null

                                    }
                                    element.type == 12 -> {
                                        // Returns a list of nested entries, false or null; it is
                                        // never a ResultDomainDao.
                                        groupResults(element, true)
                                    }
                                    element.type == 13 -> {
                                        recyclerValue(element, true)
                                    }
                                    element.type == 14 -> {
                                        recyclerValue(element, true)
                                    }
                                    element.type == 15 -> {
                                        // Reads no widget, so it can never report a failure.
                                        defaultResult(element)
                                    }
                                    element.type == 16 -> {
                                        attachmentValue(element, true)
                                    }
                                    else -> null
                                }
                            } else {
                                // When saving, only attachments not yet sent (sendStatus 0) and
                                // list types 11, 13 and 14 are read again. Everything else comes
                                // from element.elementResult, so those results must already hold
                                // current input, such as what updateElementResults writes.
                                elementValue = when {
                                    element.type == 16 && element.attachmentDomainDao != null && element.attachmentDomainDao!!.sendStatus == 0 -> {
                                        attachmentValue(element, true)
                                    }
                                    element.type == 11 && !FormFieldUtils.isSkippedType(element.type, element.subType) -> {
                                        recyclerValue(element, true)
                                    }
                                    element.type == 13 -> {
                                        recyclerValue(element, true)
                                    }
                                    element.type == 14 -> {
                                        recyclerValue(element, true)
                                    }
                                    else -> {
                                        // Everything else reuses the stored result
                                        element.elementResult?.let { ResultDomainDao(it.rawValue, it.value) }
                                    }
                                }
                            }
                        }

                        if (elementValue != null) {
                            // false is the readers' failure signal: it makes the method return
                            // null but adds no entry for this element.
                            if (elementValue == false) {
                                isValid = false
                            } else if (elementValue is ResultDomainDao) {
                                elementResults.add(
                                    ElementResultDomainDao(
                                        elementResultId = if (element.elementResult != null) element.elementResult!!.elementId else 0,
                                        elementId = if (element.elementResult != null && isRetrying) element.elementResult!!.elementId else element.elementId,
                                        question = element.label,
                                        rawValue = elementValue.rawValue,
                                        value = elementValue.value.toString(),
                                        presence = element.presence,
                                        type = element.type,
                                        nilai = getNilaiAkumulasiPerhitungan(
                                            element,
                                            elementValue.value.toString()
                                        )
                                    )
                                )
                            } else if (elementValue is ArrayList<*>) {
                                // group element
                                elementResults.addAll(elementValue as java.util.ArrayList<ElementResultDomainDao>)
                            }
                        } else {
                            // A mandatory element that produced null adds no entry and leaves
                            // isValid untouched, so the result can still be returned without it.
                            if (element.presence == 1) {

                            } else {
                                // optional element left empty
                                elementResults.add(
                                    ElementResultDomainDao(
                                        elementResultId = if (element.elementResult != null) element.elementResult!!.elementId else 0,
                                        elementId = if (element.elementResult != null && isRetrying) element.elementResult!!.elementId else element.elementId,
                                        question = element.label,
                                        rawValue = null,
                                        value = null,
                                        presence = element.presence,
                                        type = element.type,
                                        nilai = null
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        result.elementResults = elementResults

        // Returning null instead of a partial result is how the caller learns that at least one
        // field failed.
        if (isValid) {
            return result
        } else {
            return null
        }
    }

    /**
     * Builds a result that is never rejected. A reader's false becomes an entry with null values,
     * and isSaving is passed through to the readers, so error marks appear only when saving.
     * Unlike getFormBuilderResult, it keeps list order instead of sorting by sortOrder and copies
     * no stored results for skipped elements. It also always uses element.elementId as the id.
     */
    fun getFormBuilderResultRAW(isSaving: Boolean): FormBuilderResultDomainDao {

        val result = FormBuilderResultDomainDao()
        result.formId = formBuilder.formId
        result.formResultId = formBuilder.formResultId

        val elementResults = ArrayList<ElementResultDomainDao>()

        runBlocking {
            // Collect the elements shown for this role
            val elements = ArrayList<ElementDomainDao>()
            when (role) {
                WidgetUtils.modeOfficer -> elements.addAll(formBuilder.officerElements)
                0, WidgetUtils.modeMixed -> {
                    elements.addAll(formBuilder.elements)
                }
                else -> {
                    elements.addAll(formBuilder.elements)
                    elements.addAll(formBuilder.officerElements)
                }
            }

            runBlocking {
                elements.forEach { element ->
                    val checked = if (role == WidgetUtils.modeOfficer) {
                        WidgetUtils.isAuthorized(element)
                    } else if (role == 0 || role == WidgetUtils.modeMixed) {
                        formBuilder.status != 0
                    } else {
                        if (element.elementAuthorization.size == 0) {
                            formBuilder.status != 0
                        } else {
                            WidgetUtils.isAuthorized(element)
                        }
                    }
                    if (checked) {
                        var elementValue: Any? = null
                        // Inactive elements give null, so they only get an entry when they are
                        // optional.
                        if (element.status == 1) {
                            elementValue = when {
                                element.type == 1 -> {
                                    textValue(element, isSaving)
                                }
                                element.type == 2 -> {
                                    textValue(element, isSaving)

                                }
                                element.type == 3 -> {
                                    textValue(element, isSaving)

                                }
                                element.type == 7 -> {
                                    textValue(element, isSaving)

                                }
                                element.type == 8 -> {
                                    textValue(element, isSaving)

                                }
                                element.type == 4 -> {
                                    radioValue(element, isSaving)

                                }
                                element.type == 5 -> {
                                    checkboxValue(element, isSaving)

                                }
                                element.type == 6 -> {
                                    spinnerValue(element, isSaving)

                                }
                                element.type == 9 -> {
                                    locationValue(element)

                                }
                                element.type == 10 -> {
                                    mapLocationValue(element)

                                }
                                element.type == 11 -> {
                                    if (!FormFieldUtils.isSkippedType(element.type, element.subType)) recyclerValue(
                                        element,
                                        isSaving
                                    ) else null

                                }
                                element.type == 12 -> {
                                    groupResults(element, isSaving)
                                }
                                element.type == 13 -> {
                                    recyclerValue(element, isSaving)
                                }
                                element.type == 14 -> {
                                    recyclerValue(element, isSaving)
                                }
                                element.type == 15 -> {
                                    defaultResult(element)
                                }
                                element.type == 16 -> {
                                    attachmentValue(element, isSaving)
                                }
                                else -> null
                            }
                        }

                        if (elementValue != null) {
                            // A failed rule still yields an entry, with null values, so an invalid
                            // element is listed instead of dropped.
                            if (elementValue == false) {
                                elementResults.add(
                                    ElementResultDomainDao(
                                        elementResultId = if (element.elementResult != null) element.elementResult!!.elementId else 0,
                                        elementId = element.elementId,
                                        question = element.label,
                                        rawValue = null,
                                        value = null,
                                        presence = element.presence,
                                        type = element.type,
                                        nilai = null
                                    )
                                )
                            }

                            // false is not a ResultDomainDao or a list, so after the branch above
                            // nothing more is added for it.
                            if (elementValue is ResultDomainDao) {
                                elementResults.add(
                                    ElementResultDomainDao(
                                        elementResultId = if (element.elementResult != null) element.elementResult!!.elementId else 0,
                                        elementId = element.elementId,
                                        question = element.label,
                                        rawValue = elementValue.rawValue,
                                        value = elementValue.value.toString(),
                                        presence = element.presence,
                                        type = element.type,
                                        nilai = getNilaiAkumulasiPerhitungan(
                                            element,
                                            elementValue.value.toString()
                                        )
                                    )
                                )
                            } else if (elementValue is ArrayList<*>) {
                                // group element
                                elementResults.addAll(elementValue as java.util.ArrayList<ElementResultDomainDao>)
                            }
                        } else {
                            // A mandatory element with no readable value is left out of the raw
                            // result.
                            if (element.presence == 1) {

                            } else {
                                // optional element left empty
                                elementResults.add(
                                    ElementResultDomainDao(
                                        elementResultId = if (element.elementResult != null) element.elementResult!!.elementId else 0,
                                        elementId = element.elementId,
                                        question = element.label,
                                        rawValue = null,
                                        value = null,
                                        presence = element.presence,
                                        type = element.type,
                                        nilai = null
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        result.elementResults = elementResults

        return result
    }

    /**
     * Writes each editable, active element's current widget value back into element.elementResult
     * instead of building a result. Later reads of stored results, such as the saving path of
     * getFormBuilderResult, then see this input. Readers get false as their second argument, so no
     * required-field errors are shown. Elements skipped here keep their previous result.
     */
    fun updateElementResults(elements: ArrayList<ElementDomainDao>) {
        for (element in elements) {
            val checked = if (role == WidgetUtils.modeOfficer) {
                WidgetUtils.isAuthorized(element)
            } else if (role == 0 || role == WidgetUtils.modeMixed) {
                formBuilder.status != 0
            } else {
                if (element.elementAuthorization.size == 0) {
                    formBuilder.status != 0
                } else {
                    WidgetUtils.isAuthorized(element)
                }
            }

            // Unlike the result builders, inactive elements are left untouched here instead of
            // getting an empty entry.
            if (checked && element.status == 1) {
                val elementValue: Any? = when {
                    element.type == 1 -> {
                        textValue(element, false)
                    }
                    element.type == 2 -> {
                        textValue(element, false)
                    }
                    element.type == 3 -> {
                        textValue(element, false)
                    }
                    element.type == 7 -> {
                        textValue(element, false)
                    }
                    element.type == 8 -> {
                        textValue(element, false)
                    }
                    element.type == 4 -> {
                        radioValue(element, false)
                    }
                    element.type == 5 -> {
                        checkboxValue(element, false)
                    }
                    element.type == 6 -> {
                        spinnerValue(element, false)
                    }
                    element.type == 9 -> {
                        locationValue(element)
                    }
                    element.type == 10 -> {
                        mapLocationValue(element)
                    }
                    element.type == 11 && !FormFieldUtils.isSkippedType(element.type, element.subType) -> {
                        recyclerValue(element, false)
                    }
                    element.type == 12 -> {
                        groupResults(element, false)
                    }
                    element.type == 13 -> {
                        recyclerValue(element, false)
                    }
                    element.type == 14 -> {
                        recyclerValue(element, false)
                    }
                    element.type == 15 -> {
                        defaultResult(element)
                    }
                    element.type == 16 -> {
                        attachmentValue(element, false)
                    }
                    else -> null
                }

                var rawValue: String? = null
                var value: String? = null
                // Only a ResultDomainDao fills the values; false, null and group lists all store a
                // result with null values, which also makes nilai null.
                if (elementValue != null && elementValue != false && elementValue is ResultDomainDao) {
                    rawValue = elementValue.rawValue
                    value = elementValue.value.toString()
                }

                // The new result takes its id from the previous result, or 0 when there is none;
                // isGrup is false because these are top-level elements.
                element.elementResult = ElementResultDomainDao(
                    elementResultId = if (element.elementResult != null) element.elementResult!!.elementId else 0,
                    elementId = element.elementId,
                    question = element.label,
                    rawValue = rawValue,
                    value = value,
                    presence = element.presence,
                    type = element.type,
                    isGrup = false,
                    nilai = getNilaiAkumulasiPerhitungan(element, value)
                )
            }
        }
    }

    /**
     * Reads a group element through areaResultCoroutine. It passes this checker, the group's
     * builder, isSaving, a mutable valid flag and the list to fill. It returns the filled list
     * when valid is still true afterwards and false when it was cleared. Any exception, including
     * a missing title view, gives null. A group without groupBuilder returns an empty list.
     */
    fun groupResults(element: ElementDomainDao, isSaving: Boolean): Any? {
        return try {
            // Ref.BooleanRef is a mutable box, so the called code can report failure by setting
            // valid.element.
            val valid = Ref.BooleanRef()
            valid.element = true

            val field = layout.findViewWithTag<TextView>(WidgetUtils.titleKey(element))
            // Clearing the title error first removes a stale mark left by an earlier check.
            field.error = null

            var sortedElements = ArrayList<ElementResultDomainDao>()
            element.groupBuilder?.let {
                runBlocking {
                    areaResultCoroutine(
                        this@WidgetChecker,
                        it,
                        isSaving,
                        valid,
                        sortedElements
                    )
                }
            }
            if (valid.element) sortedElements else false
        } catch (e: Exception) {
            null
        }

    }

    /**
     * Returns the option picked in the element's RadioGroup, with its text as raw value and its
     * option value as value. A mandatory, visible element with no pick gives false, and the error
     * is shown only when isSaving. An optional pick keeps its text but drops the value when the
     * title is GONE. Any exception gives null.
     */
    fun radioValue(element: ElementDomainDao, isSaving: Boolean): Any? {

        if (element.status == 1) {
            try {
                val field = layout.findViewWithTag<TextView>(WidgetUtils.titleKey(element))

                // Without the group view the element counts as unread, so the method returns null,
                // not false.
                val group =
                    layout.findViewWithTag<RadioGroup>(WidgetUtils.widgetKey(element)) ?: return null

                // Check which radio button has been selected.
                val options = element.options

                options?.let {
                    for (i in 0 until it.size) {
                        val option = it[i]
                        if (option.status == 1) {
                            val rb: RadioButton? =
                                layout.findViewWithTag(WidgetUtils.indexedElementKey(option.optionId, element))
                        }
                    }
                }

                var selectedOption: OptionDomainDao? = null


                // With nothing checked the id is -1 and no view is found. A checked view's tag is
                // compared with each option's indexed key, so a tag matching no option also leaves
                // selectedOption null.
                val checkedView = layout.findViewById<RadioButton>(group.checkedRadioButtonId)
                if (checkedView != null) {
                    val tag = checkedView.tag

                    if (options != null) {
                        selectedOption = options.firstOrNull {
                            WidgetUtils.indexedElementKey(
                                it.optionId,
                                element
                            ) == tag
                        }
                    }
                }

                field.error = null

                // A hidden title makes even a mandatory element follow the optional branch, so
                // hidden required fields never fail.
                return if (element.presence == 1 && field.visibility != View.GONE) {
                    if (selectedOption == null) {
                        if (isSaving) {
                            field.error = context.getString(StringIds.mandatory)
                        }

                        false
                    } else {
                        ResultDomainDao(selectedOption.text, selectedOption.value)
                    }
                } else {
                    if (selectedOption == null) {
                        null
                    } else {
                        ResultDomainDao(
                            selectedOption.text,
                            if (field.visibility != View.GONE) selectedOption.value else null
                        )
                    }
                }

            } catch (e: Exception) {
            }
        }

        return null
    }

    /**
     * Reads the attachment from a reloaded copy of the element (WidgetBuilder.reloadElement)
     * rather than from the argument. When saving a mandatory element, a missing attachment or
     * empty file path returns false and marks the title. The result holds the attachment as JSON
     * for the raw value and the attachment object itself as the value. Exceptions give null.
     */
    fun attachmentValue(element: ElementDomainDao, isSaving: Boolean): Any? {

        try {
            val field = layout.findViewWithTag<TextView>(WidgetUtils.titleKey(element))
            // field may be null here; the safe calls keep a missing title view from ending the
            // read.
            field?.error = null

            val e: ElementDomainDao = WidgetBuilder.reloadElement(element)

            if (e.presence == 1 && isSaving) {
                if (e.attachmentDomainDao == null || TextUtils.isEmpty(e.attachmentDomainDao?.filePath)) {
                    field?.error = context.getString(StringIds.mandatory)
                    return false
                }
            }

            // Setting the attachment's id to element.elementId before serializing puts the element
            // id into the stored JSON.
            e.attachmentDomainDao?.id = element.elementId
            val raw = ValdevelApp.gson.toJson(e.attachmentDomainDao)
            return ResultDomainDao(raw, e.attachmentDomainDao)
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Returns the default value as both raw and shown value. When the default is empty and a
     * stored result exists, the stored value is used instead, so an empty default with a stored
     * "5" gives ("5", "5"). No views are read.
     */
    fun defaultResult(element: ElementDomainDao): ResultDomainDao? {
        try {
            val value = if (TextUtils.isEmpty(element.defaultValue) && element.elementResult != null) {
                element.elementResult!!.value
            } else {
                element.defaultValue
            }
            return ResultDomainDao(value, value)
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Returns the map pick stored in locations under the widget key, as the same JSON for raw and
     * shown value. A missing entry returns false, which getFormBuilderResult treats as a failed
     * field whatever the element's presence.
     */
    fun mapLocationValue(element: ElementDomainDao): Any? {
        try {
            val key = WidgetUtils.widgetKey(element)

            val location: LocationResultDomainDao =
                locations[key] ?: return false

            val raw = ValdevelApp.gson.toJson(location)
            return ResultDomainDao(raw, raw)
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Builds a location result keyed by the widget key, using the same JSON string for raw and
     * shown value. In mixed mode the coordinates come from the stored result's JSON, or 0.0, 0.0
     * when nothing is stored. Every other role uses the checker's lat and lng.
     */
    fun locationValue(element: ElementDomainDao): ResultDomainDao? {
        try {
            val key = WidgetUtils.widgetKey(element)

            val latitude: Double
            val longitude: Double

            if (role == WidgetUtils.modeMixed) {
                var tmpLatitude: Double = 0.0
                var tmpLongitude: Double = 0.0

                if (element.elementResult != null && element.elementResult!!.value != null) {
                    try {
                        val dao: LocationResultDomainDao = ValdevelApp.gson.fromJson(
                            element.elementResult!!.value, LocationResultDomainDao::class.java
                        )
                        tmpLatitude = dao.lat
                        tmpLongitude = dao.lng
                    } catch (e: Exception) {
                        // Stored JSON that cannot be parsed makes the element read as null instead
                        // of falling back to zeros.
                        return null
                    }
                }

                latitude = tmpLatitude
                longitude = tmpLongitude
            } else {
                latitude = lat
                longitude = lng
            }

            val location = LocationResultDomainDao(key, latitude, longitude, null, null)
            val raw = ValdevelApp.gson.toJson(location)
            return ResultDomainDao(raw, raw)
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Reads a list element whose entries are FormBuilderDomainDao items held by its RecyclerView
     * adapter. It flattens every field of every item into entries marked isGrup. A mandatory,
     * visible list with no items returns false, with the error shown only when isSaving. Missing
     * views, another adapter class or any exception give null.
     */
    fun recyclerValue(element: ElementDomainDao, isSaving: Boolean): Any? {
        var isVisible = false
        // isMandatory ends up true only when the list is hidden, or optional and empty; it selects
        // the placeholder output below.
        var isMandatory = false

        var rawValue: String?
        var value: String?

        var items: ArrayList<FormBuilderDomainDao>

        try {
            val field = layout.findViewWithTag<TextView>(WidgetUtils.titleKey(element))
            field.error = null

            val recycler =
                layout.findViewWithTag<RecyclerView>(WidgetUtils.widgetKey(element)) ?: return null

            // The cast throws for any other adapter class, and the catch turns that into null.
            val adapter = recycler.adapter as FormBuilderListAdapter
            val size = adapter.itemCount
            items = adapter.items

            // For example, an optional visible list with 2 items takes the second branch, while an
            // optional list with 0 items, or any hidden list, takes the third.
            if (element.presence == 1 && field.visibility != View.GONE) {
                isVisible = true
                if (size == 0) {
                    if (isSaving) {
                        field.error = context.getString(StringIds.mandatory)
                    }
                    return false
                }
            } else if (size > 0 && field.visibility != View.GONE) {
                isVisible = true
            } else {
                isMandatory = true
            }
        } catch (e: Exception) {
            return null
        }

        try {
            // Placeholder entries carry the text "null", not a null reference, for raw and shown
            // value. There is one per field of the group's regular elements for role 0 and mixed
            // mode, and of its officer elements otherwise. Without groupBuilder the !! throws and
            // the method returns null.
            if (isMandatory) {
                // Nothing listed: report every group field with an empty value
                val elements = ArrayList<ElementResultDomainDao>()
                if (role == 0 || role == WidgetUtils.modeMixed) {
                    element.groupBuilder!!.let {
                        elements.addAll(
                            it.elements.map {
                                ElementResultDomainDao(
                                    elementResultId = if (it.elementResult != null) it.elementResult!!.elementId else 0,
                                    elementId = it.elementId,
                                    question = it.label,
                                    rawValue = "null",
                                    value = "null",
                                    presence = it.presence,
                                    type = it.type,
                                    isGrup = true,
                                    nilai = null
                                )
                            })
                    }
                } else {
                    element.groupBuilder!!.let {
                        elements.addAll(
                            it.officerElements.map {
                                ElementResultDomainDao(
                                    elementResultId = if (it.elementResult != null) it.elementResult!!.elementId else 0,
                                    elementId = it.elementId,
                                    question = it.label,
                                    rawValue = "null",
                                    value = "null",
                                    presence = it.presence,
                                    type = it.type,
                                    isGrup = true,
                                    nilai = null
                                )
                            })
                    }
                }
                return elements
            }

            // Keeps the adapter's item list on the element alongside the entries read from it.
            element.groupBuilderResult = items

            val elements = ArrayList<ElementResultDomainDao>()

            // Regular fields are added for every role except officer mode, and officer fields
            // whenever role is nonzero or equals modeMixed.
            items.forEach { item ->
                if (role != WidgetUtils.modeOfficer) {
                    elements.addAll(item.elements.map {

                        var accumulation: String? = null
                        // rawValue and value are locals of the enclosing method, reassigned for
                        // each field. Each field's values come from its own stored elementResult,
                        // not from widgets.
                        rawValue =
                            if (it.elementResult != null) it.elementResult!!.rawValue else null

                        var convertedRawValue = rawValue
                        // The formatting check uses the list element's type and subtype, not the
                        // inner field's. formatValue gets true here, where textValue passes false.
                        if (element.type == 3 && (element.subType == 8 || element.subType == 7)) {
                            convertedRawValue = FormFieldUtils.formatValue(rawValue, element, true)
                        }

                        value =
                            if (it.elementResult != null) it.elementResult!!.value else null

                        // nilai is computed against the inner field, so its own type and options
                        // decide the score.
                        accumulation = getNilaiAkumulasiPerhitungan(it, value)

                        ElementResultDomainDao(
                            elementResultId = if (it.elementResult != null) it.elementResult!!.elementId else 0,
                            elementId = it.elementId,
                            question = it.label,
                            rawValue = convertedRawValue,
                            value = value,
                            presence = it.presence,
                            type = it.type,
                            isGrup = true,
                            nilai = accumulation
                        )
                    }.filterNotNull())
                }

                if (role != 0 || role == WidgetUtils.modeMixed) {
                    elements.addAll(item.officerElements.map {

                        var accumulation: String? = null
                        rawValue =
                            if (it.elementResult != null) it.elementResult!!.rawValue else null

                        var convertedRawValue = rawValue
                        // Same formatting rule as for regular fields, again keyed on the list
                        // element.
                        if (element.type == 3 && (element.subType == 8 || element.subType == 7)) {
                            convertedRawValue = FormFieldUtils.formatValue(rawValue, element, true)
                        }

                        value =
                            if (it.elementResult != null) it.elementResult!!.value else null

                        accumulation = getNilaiAkumulasiPerhitungan(it, value)

                        ElementResultDomainDao(
                            elementResultId = if (it.elementResult != null) it.elementResult!!.elementId else 0,
                            elementId = it.elementId,
                            question = it.label,
                            rawValue = convertedRawValue,
                            value = value,
                            presence = it.presence,
                            type = it.type,
                            isGrup = true,
                            nilai = accumulation
                        )
                    }.filterNotNull())
                }
            }

            return elements
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Maps the spinner's selected position to an option. The list rebuilt here puts a placeholder
     * at index 0 followed by active options only, so position 0 means no pick and position 2 means
     * the second active option. This lines up only if the spinner's entries were built in the same
     * order. There is no try block, so a missing view or null options throws to the caller.
     */
    fun spinnerValue(element: ElementDomainDao, isSaving: Boolean): Any? {

        if (element.status == 1) {
            val field = layout.findViewWithTag<TextView>(WidgetUtils.titleKey(element))
            val spinner =
                layout.findViewWithTag<Spinner>(WidgetUtils.widgetKey(element))

            val selectedItem = spinner.selectedItemPosition
            val options = element.options!!

            val listValues: ArrayList<OptionDomainDao> = ArrayList()

            // With no options nothing is added, not even the placeholder.
            if (options.size > 0) {

                listValues.add(OptionDomainDao(-1, "-1", "----", 0, 1))

                options.forEach {
                    if (it.status == 1) {
                        listValues.add(it)
                    }
                }
            }

            field.error = null

            // A mandatory, visible spinner left on the placeholder gives false; the error is shown
            // only when isSaving.
            return if (element.presence == 1 && field.visibility != View.GONE) {
                if (selectedItem < 1) {
                    if (isSaving) {
                        field.error = context.getString(StringIds.mandatory)
                    }
                    false
                } else {
                    ResultDomainDao(listValues[selectedItem].text, listValues[selectedItem].value)
                }
            } else {
                // An optional pick keeps its text but drops the value when the title is hidden.
                if (selectedItem > 0) {
                    return ResultDomainDao(
                        listValues[selectedItem].text,
                        if (field.visibility != View.GONE) listValues[selectedItem].value else null
                    )
                }
                null
            }
        }

        return null
    }

    /**
     * Collects every checked active option and joins texts and values with commas. For example, A
     * (value 1) and C (value 3) checked give raw "A,C" and value "1,3". A null text is left out of
     * the raw text, but the option's value still counts, and a null value joins as "null". A
     * missing checkbox for any active option makes the whole element null.
     */
    fun checkboxValue(element: ElementDomainDao, isSaving: Boolean): Any? {

        if (element.status == 1) {
            try {
                val field = layout.findViewWithTag<TextView>(WidgetUtils.titleKey(element))
                // Check which checkbox was selected.
                val options = element.options

                val selectedOptions = ArrayList<String>()
                val selectedOptionValues = ArrayList<String?>()

                options?.let {
                    for (i in 0 until it.size) {
                        val option = it[i]
                        if (option.status == 1) {
                            val cb =
                                layout.findViewWithTag<CheckBox>(WidgetUtils.indexedElementKey(option.optionId, element))
                                    ?: return null
                            if (cb.isChecked) {
                                option.text?.let { text -> selectedOptions.add(text) }
                                selectedOptionValues.add(option.value)
                            }
                        }
                    }
                }

                field.error = null

                // A mandatory, visible element needs at least one checked value, or it returns
                // false; optional results are kept only while the title is visible.
                return if (element.presence == 1 && field.visibility != View.GONE) {
                    if (selectedOptionValues.size == 0) {
                        if (isSaving) {
                            field.error = context.getString(StringIds.mandatory)
                        }
                        false
                    } else {
                        ResultDomainDao(
                            selectedOptions.joinToString(","),
                            selectedOptionValues.joinToString(",")
                        )
                    }
                } else {
                    if (selectedOptionValues.size > 0 && field.visibility != View.GONE) {
                        return ResultDomainDao(
                            selectedOptions.joinToString(","),
                            selectedOptionValues.joinToString(",")
                        )
                    }
                    null
                }
            } catch (e: Exception) {
            }
        }

        return null
    }

    /**
     * Reads the element's EditText. Non-empty text shorter than minimumLength fails first, and its
     * message is shown only when isSaving. Type 3 text is normalized. Subtype 9 must match
     * Android's email pattern, and that error is shown even when not saving. For type 3 with
     * subtype 7 or 8, the raw value is formatValue's output, or the normalized text when that is
     * null; filled values store the normalized text.
     */
    fun textValue(element: ElementDomainDao, isSaving: Boolean): Any? {

        if (element.status == 1) {
            try {
                val field = layout.findViewWithTag<TextView>(WidgetUtils.titleKey(element))
                field.error = null

                val value = layout.findViewWithTag<EditText>(WidgetUtils.widgetKey(element))

                // A missing EditText reads as null.
                val textValue = value?.text ?: return null

                if (textValue.isNotEmpty()) {
                    // For example, minimumLength 5 with "abc" returns false; empty text skips this
                    // check and is judged by the presence rules below.
                    element.minimumLength?.let { minLen ->
                        if (minLen > 0 && minLen > textValue.length) {
                            if (isSaving) {
                                field.error = context.getString(
                                    StringIds.must_contain_digit,
                                    field.text.toString(),
                                    "$minLen"
                                )
                                value.error = context.getString(
                                    StringIds.must_contain_digit,
                                    field.text.toString(),
                                    "$minLen"
                                )
                            }

                            return false
                        }
                    }
                }

                // Mandatory and visible: empty text gives false, and the mandatory error is shown
                // only when isSaving.
                return if (element.presence == 1 && field.visibility != View.GONE) {
                    if (TextUtils.isEmpty(textValue)) {
                        if (isSaving) {
                            field.error = context.getString(StringIds.mandatory)
                        }
                        false
                    } else {
                        val valueRaw = textValue.toString()

                        var valueToSave = valueRaw
                        // Only type 3 is normalized; for example, "1.250,75" becomes "1250.75".
                        if (element.type == 3) {
                            valueToSave = normalizeDecimal(element, valueToSave)
                        }

                        if (element.subType == 9) {
                            if (Patterns.EMAIL_ADDRESS.matcher(valueToSave).matches()) {
                                ResultDomainDao(
                                    if (element.type == 3 && (element.subType == 8 || element.subType == 7)) FormFieldUtils.formatValue(
                                        valueToSave,
                                        element,
                                        false
                                    ) ?: valueToSave else valueToSave, valueToSave
                                )
                            } else {
                                field.error = context.getString(StringIds.wrong_format_email)
                                value.error = context.getString(StringIds.wrong_format_email)
                                false
                            }
                        } else {
                            ResultDomainDao(
                                if (element.type == 3 && (element.subType == 8 || element.subType == 7)) FormFieldUtils.formatValue(
                                    valueToSave,
                                    element,
                                    false
                                ) ?: valueToSave else valueToSave, valueToSave
                            )
                        }
                    }
                } else {
                    // Optional fields are read only while visible and filled. In the plain case,
                    // raw and value are both the typed text.
                    if (!TextUtils.isEmpty(textValue) && field.visibility != View.GONE) {

                        val valueRaw = textValue.toString()

                        var valueToSave = valueRaw
                        if (element.type == 3) {
                            valueToSave = normalizeDecimal(element, valueToSave)
                        }

                        if (element.subType == 9) {
                            if (Patterns.EMAIL_ADDRESS.matcher(valueToSave).matches()) {

                                ResultDomainDao(
                                    if (element.type == 3 && (element.subType == 8 || element.subType == 7)) FormFieldUtils.formatValue(
                                        valueToSave,
                                        element,
                                        false
                                    ) ?: valueToSave else valueToSave, valueToSave
                                )
                            } else {
                                field.error = context.getString(StringIds.wrong_format_email)
                                value.error = context.getString(StringIds.wrong_format_email)
                                false
                            }
                        } else {
                            // Type 3 keeps the normalized value, formatted for display when its
                            // subtype is 7 or 8.
                            if (element.type == 3) {
                                ResultDomainDao(
                                    if (element.subType == 8 || element.subType == 7) FormFieldUtils.formatValue(
                                        valueToSave,
                                        element,
                                        false
                                    ) ?: valueToSave else valueToSave, valueToSave
                                )
                            } else {
                                ResultDomainDao(textValue.toString(), textValue.toString())
                            }
                        }
                    } else {

                        // An optional field that is now empty or hidden but has a stored non-empty
                        // value returns empty strings, so the old value is overwritten, not kept.
                        // With no stored value it gives null.
                        return if (element.elementResult != null && !TextUtils.isEmpty(element.elementResult!!.value)) {
                            ResultDomainDao("", "")
                        } else {
                            null
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    companion object {
        // Drops thousand separators and turns the decimal comma into a dot.
        fun normalizeDecimal(element: ElementDomainDao, value: String?): String {
            // value must not be null. For subtype 8 a trailing comma gets a 0 before the comma
            // becomes the decimal point: "1.234," becomes "1234,", then "1234,0", then "1234.0".
            // Empty text makes last() throw for subtype 8.
            var valueToSave = value!!.replace(".", "")
            if (element.subType == 8) {
                if (valueToSave.last() == ',') {
                    valueToSave += "0"
                }
            }

            return valueToSave.replace(",", ".")
        }

        /**
         * Resolves a spinner pick through findSelectedOption and writes it straight into
         * element.elementResult marked isGrup, returning the element itself on success. No pick on
         * a mandatory element returns false, with the error shown when isSaving. No pick on an
         * optional element, a missing title view or any exception gives null. It matches by
         * displayed text against stored options, not by position as spinnerValue does.
         */
        fun applySpinnerSelection(
            checker: WidgetChecker,
            element: ElementDomainDao,
            isSaving: Boolean
        ): Any? {
            val layout = checker.layout

            try {
                val field =
                    layout.findViewWithTag<TextView>(WidgetUtils.titleKey(element)) ?: return null
                field.error = null

                val dao = findSelectedOption(layout, element)
                if (dao != null) {
                    element.elementResult = ElementResultDomainDao(
                        elementResultId = if (element.elementResult != null) element.elementResult!!.elementId else 0,
                        elementId = element.elementId, question = element.label,
                        rawValue = dao.text, value = dao.value, presence = element.presence,
                        type = element.type, isGrup = true
                    )
                    return element
                } else if (element.presence == 1) {
                    if (isSaving) {
                        field.error = checker.context.getString(StringIds.mandatory)
                    }
                    return false
                }
            } catch (e: Exception) {

            }

            return null
        }

        /**
         * Finds the option behind the spinner's current item. A missing spinner, or position 0 or
         * less (placeholder or no selection), gives null. Options are read as a JSON list from
         * PreferenceHelper under a key built from the element id and WidgetUtils.areaDataSuffix.
         * The last option whose text equals the selected item's text, case-sensitively, wins. No
         * stored list, no match or a parsing error gives null.
         */
        fun findSelectedOption(
            layout: LinearLayout,
            element: ElementDomainDao
        ): OptionDomainDao? {
            val spinner =
                layout.findViewWithTag<Spinner>(WidgetUtils.widgetKey(element)) ?: return null

            val position = spinner.selectedItemPosition

            if (position <= 0) return null

            val selected = spinner.selectedItem.toString()
            val fetchedValues = ArrayList<OptionDomainDao>()

            return try {
                val rawOptions =
                    PreferenceHelper.getString2("FORMBUILDER_WIDGET_${element.elementId}${WidgetUtils.areaDataSuffix}")
                if (rawOptions != null) {
                    // The anonymous subclass of the Gson TypeToken imported as RequestHolder keeps
                    // the generic List<OptionDomainDao> type, so Gson builds OptionDomainDao
                    // objects.
                    val option =
                        object : RequestHolder<List<OptionDomainDao>>() {}.type
                    fetchedValues.addAll(ValdevelApp.gson.fromJson<List<OptionDomainDao>>(rawOptions, option))
                }

                fetchedValues.findLast { f -> f.text.equals(selected, ignoreCase = false) }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Computes the score kept in nilai. Null input gives null, and type 3 returns the value
         * unchanged. Types 4, 5 and 6 split the value on commas and sum the nilai of each option
         * whose value is in that list. For example, "1,3" with options valued "1" (nilai 2) and
         * "3" (nilai 5) gives "7". Other types give null.
         */
        fun getNilaiAkumulasiPerhitungan(element: ElementDomainDao, value: String?): String? {
            if (value == null) {
                return null
            }

            if (element.type == 3) {
                return value
            }

            if (element.type == 4 || element.type == 5 || element.type == 6) {
                val selectedValues = ArrayList<String>()
                // A value matching no option sums to "0"; each option is counted once even if its
                // value appears twice, and element.options must be present or the !! throws.
                if (value.contains(",")) {
                    selectedValues.addAll(value.split(","))
                } else {
                    selectedValues.add(value)
                }

                var accValue = BigDecimal.valueOf(0L)
                runBlocking {
                    element.options!!.forEach {
                        if (selectedValues.contains(it.value)) {
                            accValue = accValue.add(it.nilai)
                        }
                    }
                }

                // BigDecimal's text keeps the largest scale of the added nilai values, so 2.50
                // plus 1.5 gives "4.00".
                return "${accValue}"
            }

            return null
        }
    }
}
