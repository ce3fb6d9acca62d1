/*
 * Asks the widget builder to refresh the option spinner for each given element, in list order and
 * on the calling thread.
 */
package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.form_builder.WidgetBuilder

class SpinnerBulkDataCoroutine(
    private val elements: List<ElementDomainDao>,
    private val formBuilder: WidgetBuilder
) {
    fun execute() {
        for (oe in elements) {
            formBuilder.refreshOptionSpinner(oe)
        }
    }

}
