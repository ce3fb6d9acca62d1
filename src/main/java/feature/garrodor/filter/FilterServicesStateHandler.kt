/*
 * Maps each ViewState of the filter fragment's OPD loading onto the screen, and hides the notice
 * view once loading ends. On success it reads which level the view model just loaded. It then
 * clears the filters below that level and fills one spinner from one of the view model's lists.
 * For every level but the first it also passes a layout from the binding; level 1 passes null. An
 * error is shown unless its message is the empty string resource, and a lost connection shows the
 * no-connection sheet.
 */
package feature.garrodor.filter

import app.res.ids.StringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesFragment

/**
 * The OPD options of each level as they load: the level's spinner is filled and those below it
 * cleared, as OpdSpinnerItemListener does for the levels it loads. An empty level (reported as
 * the empty error) is silent.
 */
class FilterServicesStateHandler(private val fragment: FilterServicesFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> fragment.showNoticeView()
            is SuccessState -> {
                fragment.hideNoticeView()
                // A value reaches only the first observer, this one: the level just loaded fills
                // its own spinner, as OpdSpinnerItemListener's observer does.
                val level = fragment.viewModel.level
                // Runs before the spinner is filled, so the deeper levels are cleared before this
                // level's options go in.
                fragment.clearDownstreamFilters(level)
                // Any level other than 1, 2 or 3 takes the else branch, including 0 or negative
                // values.
                when (level) {
                    1 -> fragment.populateSpinner(level, fragment.binding.spOpd, fragment.viewModel.opdList, null)
                    2 -> fragment.populateSpinner(level, fragment.binding.spKelurahan, fragment.viewModel.kelurahanList, fragment.binding.llKelurahan)
                    3 -> fragment.populateSpinner(level, fragment.binding.spRw, fragment.viewModel.rtList, fragment.binding.llRw)
                    else -> fragment.populateSpinner(level, fragment.binding.spRt, fragment.viewModel.rwList, fragment.binding.llRt)
                }
            }
            is ErrorState -> {
                fragment.hideNoticeView()
                // A throwable with a null message does not equal the resource string, so it is
                // shown as well.
                if (state.throwable.message != fragment.getString(StringRes.empty)) fragment.showThrowableError(state.throwable)
            }
            is EmptyState -> {
                fragment.hideNoticeView()
                fragment.showNoConnectionSheet(NoOpCallback)
            }
        }
    }
}
