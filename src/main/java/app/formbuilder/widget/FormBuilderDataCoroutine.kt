/*
 * Chooses the form's element lists by the checker's role and passes them to updateElementResults
 * in one call.
 */
package app.formbuilder.widget

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.form_builder.WidgetChecker

/**
 * Passes updateElementResults the same role-based element selection that areaResultCoroutine uses.
 */
internal fun formBuilderDataCoroutine(widgetChecker: WidgetChecker) {
    val mode = widgetChecker.role
    if (mode == WidgetUtils.modeOfficer) {
        // In the officer-only and elements-only branches, a null list skips the update entirely.
        val officerElements = widgetChecker.formBuilder.officerElements ?: return
        widgetChecker.updateElementResults(officerElements)
    } else if (mode != 0 && mode != WidgetUtils.modeMixed) {
        // Plain elements come first, then officer elements. A null list is left out, and
        // updateElementResults is still called, with an empty list if both are null.
        val allElements = ArrayList<ElementDomainDao>()
        val elements = widgetChecker.formBuilder.elements
        if (elements != null) allElements.addAll(elements)
        val officerElements = widgetChecker.formBuilder.officerElements
        if (officerElements != null) allElements.addAll(officerElements)
        widgetChecker.updateElementResults(allElements)
    } else {
        val elements = widgetChecker.formBuilder.elements ?: return
        widgetChecker.updateElementResults(elements)
    }
}
