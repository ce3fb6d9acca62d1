/*
 * Gathers the results of a form's elements for the widget checker's role and records whether any
 * element failed its check. Each element goes through WidgetChecker.applySpinnerSelection: a false
 * answer clears the shared valid flag, and an ElementDomainDao answer adds its non-null
 * elementResult to results. The caller owns both valid and results, so it must set them up before
 * the call and read them afterwards. This function only ever sets valid to false and only appends
 * to results.
 */
package app.formbuilder.widget

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.form_builder.WidgetChecker
import kotlin.jvm.internal.Ref

internal fun areaResultCoroutine(
    widgetChecker: WidgetChecker,
    formBuilderDao: FormBuilderDomainDao,
    isValid: Boolean,
    valid: Ref.BooleanRef,
    results: ArrayList<ElementResultDomainDao>,
) {
    val mode = widgetChecker.role
    // Role 1 takes officer elements only, and roles 0 and modeMixed take plain elements only. Any
    // other role, such as 2, takes plain elements first and then officer elements.
    if (mode == WidgetUtils.modeOfficer) {
        for (element in formBuilderDao.officerElements) {
            val target = WidgetChecker.applySpinnerSelection(widgetChecker, element, isValid)
            if (target != null) {
                // Answers of any other type, including true, are ignored.
                if (target is Boolean && target == false)
                    valid.element = false
                if (target is ElementDomainDao) {
                    target.elementResult?.let { results.add(it) }
                }
            }
        }
    } else if (mode != 0 && mode != WidgetUtils.modeMixed) {
        // The size checks only skip empty lists, where the loops would do nothing anyway.
        if (formBuilderDao.elements.size > 0) {
            for (element in formBuilderDao.elements) {
                val target = WidgetChecker.applySpinnerSelection(widgetChecker, element, isValid)
                if (target != null) {
                    if (target is Boolean && target == false)
                        valid.element = false
                    if (target is ElementDomainDao) {
                        target.elementResult?.let { results.add(it) }
                    }
                }
            }
        }
        if (formBuilderDao.officerElements.size > 0) {
            for (element in formBuilderDao.officerElements) {
                val target = WidgetChecker.applySpinnerSelection(widgetChecker, element, isValid)
                if (target != null) {
                    if (target is Boolean && target == false)
                        valid.element = false
                    if (target is ElementDomainDao) {
                        target.elementResult?.let { results.add(it) }
                    }
                }
            }
        }
    } else {
        for (element in formBuilderDao.elements) {
            val target = WidgetChecker.applySpinnerSelection(widgetChecker, element, isValid)
            if (target != null) {
                if (target is Boolean && target == false)
                    valid.element = false
                if (target is ElementDomainDao) {
                    target.elementResult?.let { results.add(it) }
                }
            }
        }
    }
}
