/*
 * A suspending task that refreshes the option spinner of each element in list order through the
 * given widget builder.
 */
package app.garrodor.listeners

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.form_builder.WidgetBuilder

class SaveElementsCoroutine(
    private val elements: List<ElementDomainDao>,
    private val formBuilder: WidgetBuilder
) {
    suspend operator fun invoke() {
        elements.forEach {
            formBuilder.refreshOptionSpinner(it)
        }
    }
}
