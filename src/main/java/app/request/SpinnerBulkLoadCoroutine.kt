/*
 * Walks the element list in order and has the form builder refresh each element's option spinner.
 */
package app.request

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.form_builder.WidgetBuilder

class SpinnerBulkLoadCoroutine(val elements: List<ElementDomainDao>, val formBuilder: WidgetBuilder) {
    fun run() {
        for (elem in elements) formBuilder.refreshOptionSpinner(elem)
    }
}
