/*
 * Appends each element's groupBuilderResult from builder.formDao to items, in element order. items
 * is not cleared first, so a second call adds the same entries again.
 */
package app.formbuilder.widget

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.form_builder.WidgetBuilder

class GenerateInformationCoroutine(val builder: WidgetBuilder, val items: ArrayList<FormBuilderDomainDao>) {

    operator fun invoke() {
        val formDao = builder.formDao
        val allElements = formDao.elements

        for (element in allElements) {
            items.addAll(element.groupBuilderResult)
        }
    }
}
