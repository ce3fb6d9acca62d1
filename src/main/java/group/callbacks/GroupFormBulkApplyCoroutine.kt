package group.callbacks

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.form_builder.WidgetBuilder

/** Passes every element of the bulk data to the form builder. */
internal class GroupFormBulkApplyCoroutine(
    private val elements: List<ElementDomainDao?>,
    private val formBuilder: WidgetBuilder,
) {
    /**
     * Refreshes option spinners in list order; null entries are passed to the builder as they are.
     */
    suspend fun run() {
        for (el in elements) formBuilder.refreshOptionSpinner(el)
    }
}
