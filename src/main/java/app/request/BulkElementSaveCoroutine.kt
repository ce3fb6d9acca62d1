package app.request

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.form_builder.WidgetBuilder

/**
 * Coroutine:
 * Iterates over all [ElementDomainDao] items and refreshes the option
 * spinner of each one in the form builder via [WidgetBuilder].
 */
class BulkElementSaveCoroutine(
    private val elements: List<ElementDomainDao>,
    private val formBuilder: WidgetBuilder
) {
    suspend operator fun invoke() {
        // Elements are refreshed one by one in list order; an empty list does nothing.
        for (dao in elements) {
            formBuilder.refreshOptionSpinner(dao)
        }
    }
}
