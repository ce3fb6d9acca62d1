/*
 * Refreshes the option spinner of each given form element through the WidgetBuilder, in list
 * order; an empty list does nothing.
 */
package app.request.listeners

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.form_builder.WidgetBuilder

class BulkElementsLoader(
    private val elements: List<ElementDomainDao>,
    private val formBuilder: WidgetBuilder
) {

    fun load() {
        elements.forEach {
            formBuilder.refreshOptionSpinner(it)
        }
    }
}
