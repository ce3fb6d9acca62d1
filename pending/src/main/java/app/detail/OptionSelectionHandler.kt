/*
 * Handles a choice on a form element of the detail fragment: it derives the chosen option's index,
 * applies it through the area builder view model and schedules a debounced area refresh with
 * PendingUpdateRunnable.
 */
package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import com.valdevel.form_builder.WidgetBuilder
import com.valdevel.form_builder.WidgetChecker

class OptionSelectionHandler(private val fragment: DetailMyRequestFragment) : (ElementDomainDao?, ElementDomainDao) -> Unit {
    override fun invoke(selected: ElementDomainDao?, element: ElementDomainDao) {
        // Elements with exactly one option are ignored entirely.
        if (element.options.size != 1) {
            val index = run {
                val option =
                    selected?.let {
                        WidgetChecker.findSelectedOption(fragment.binding.optionContainer, it)
                    }

                option
                    ?.value
                    ?.let { value ->
                        if (value.contains(";")) {
                            // toInt throws if the text before the first ";" is not an integer.
                            value.split(";")[0].toInt()
                        } else {
                            null
                        }
                    } ?: selected?.let { WidgetBuilder.parseIndex(it) }
            }

            with(fragment) {
                getAreaBuilderViewModel().applySelection(index, element)

                // Debounce the pending refresh
                pendingRunnable?.let { delayHandler.removeCallbacks(it) }
                // Each new selection replaces the queued refresh, so only the last one within 300
                // ms triggers it.
                pendingRunnable = PendingUpdateRunnable(fragment)
                delayHandler.postDelayed(pendingRunnable!!, 300L)
            }
        }
    }
}
