/*
 * Reacts to an option choice by working out a position from the previous element, adding the
 * current element through the view model, then scheduling one delayed bulk-data refresh; elements
 * with exactly one option are skipped.
 */
package group.callbacks

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment
import com.valdevel.form_builder.WidgetBuilder
import com.valdevel.form_builder.WidgetChecker

/** Called when an option is chosen in the group detail fragment. */
internal class OptionSelectionHandler(
    private val fragment: GroupDetailFragment,
) : (ElementDomainDao?, ElementDomainDao) -> Unit {
    override fun invoke(previous: ElementDomainDao?, current: ElementDomainDao) {
        if (current.options.size != 1) {
            var selectPos: Int? = null
            if (previous != null) {
                val option = WidgetChecker.findSelectedOption(fragment.binding.llFormBuilder, previous)
                // A value such as "2;x" gives position 2; a non-numeric prefix makes toInt throw.
                if (option != null && option.value?.contains(";") == true) {
                    selectPos = option.value!!.split(";")[0].toInt()
                }
                if (selectPos == null) selectPos = WidgetBuilder.parseIndex(previous)
            }
            fragment.viewModel.addElementIfAbsent(selectPos, current)
            // Cancelling the earlier post means rapid selections within 300 ms end in a single
            // refresh.
            fragment.pendingRunnable?.let { fragment.handler.removeCallbacks(it) }
            val runnable = DelayedRefreshRunnable(fragment)
            fragment.pendingRunnable = runnable
            fragment.handler.postDelayed(runnable, 300)
        }
    }
}
