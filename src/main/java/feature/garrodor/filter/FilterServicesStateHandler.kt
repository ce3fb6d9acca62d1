package feature.garrodor.filter

import app.res.ids.StringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesFragment

/**
 * The OPD options of the filter's first level as they load: the level's spinner is filled and
 * those below it cleared, as OpdSpinnerItemListener does for the levels it loads. An empty level
 * (reported as the empty error) is silent.
 */
class FilterServicesStateHandler(private val fragment: FilterServicesFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> fragment.showNoticeView()
            is SuccessState -> {
                fragment.hideNoticeView()
                fragment.clearDownstreamFilters(fragment.viewModel.level)
                fragment.populateSpinner(fragment.viewModel.level, fragment.binding.spOpd, fragment.viewModel.opdList, null)
            }
            is ErrorState -> {
                fragment.hideNoticeView()
                if (state.throwable.message != fragment.getString(StringRes.empty)) fragment.showThrowableError(state.throwable)
            }
            is EmptyState -> {
                fragment.hideNoticeView()
                fragment.showNoConnectionSheet(NoOpCallback)
            }
        }
    }
}
