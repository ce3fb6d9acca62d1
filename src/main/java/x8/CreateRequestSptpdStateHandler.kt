/*
 * Maps each view state to fragment UI. Loading shows the notice view. Success either opens the
 * report link for the selected category or shows an error sheet whose action opens the management
 * link. Error and empty states hide the notice and offer a retry that calls observeViewModels
 * again.
 */
package x8

import android.net.Uri
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.ErrorStringResources
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import app.res.ids.DrawableIds
import app.res.ids.StringRes
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment

class CreateRequestSptpdStateHandler(private val fragment: CreateRequestServicesFragment) :
    (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> fragment.showNoticeView()
            is SuccessState -> {
                fragment.hideNoticeView()
                // Success data must be a Boolean; any other type makes this cast throw.
                val has = state.data as Boolean
                val dao = fragment.viewModel.selectedCategory.value as CategoryDomainDao?
                if (has && dao != null) {
                    // The fragment may have lost its view by the time the state arrives; in that
                    // case nothing opens.
                    if (fragment.view != null) {
                        // The format string receives the category id and true as its arguments.
                        val uri = Uri.parse(fragment.getString(ErrorStringResources.feature_tax_services_tax_report, dao.id, true))
                        fragment.openUri(true, uri)
                    }
                } else {
                    fragment.showErrorSheetWithAction(
                        DrawableIds.img_action_not_found,
                        fragment.getString(StringRes.tax_object_is_not_available),
                        fragment.getString(StringRes.add_op_before_report_sptd),
                        fragment.getString(StringRes.tax_object_management)
                    ) {
                        if (fragment.view != null) {
                            val uri = Uri.parse(fragment.getString(ErrorStringResources.feature_tax_management_solmedor))
                            fragment.openUri(true, uri)
                        }
                    }
                }
            }
            is ErrorState -> {
                fragment.hideNoticeView()
                fragment.showGenericError(null) { fragment.observeViewModels() }
            }
            is EmptyState -> {
                fragment.hideNoticeView()
                fragment.showNoConnectionSheet { fragment.observeViewModels() }
            }
        }
    }
}
