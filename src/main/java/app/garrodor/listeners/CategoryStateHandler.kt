/*
 * Handles the category load state for the request form fragment. On success the category's opdName
 * becomes the subject, is shown in the action bar with the service name, and service info is then
 * loaded. Error and empty states hide the notice view, set hasFailed, and offer a retry that
 * clears the flag and reloads service detail.
 */
package app.garrodor.listeners

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class CategoryStateHandler(
    private val receiver: CreateMyRequestFragment
) {
    operator fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState<*> -> receiver.showNoticeView()
            is SuccessState<*> -> {
                receiver.hideNoticeView()
                val dao = state.data as CategoryDomainDao
                receiver.subjectName = dao.opdName
                receiver.showActionBarTitle(
                    receiver.serviceName,
                    receiver.subjectName,
                    0,
                )
                receiver.loadServiceInfo()
            }
            is ErrorState<*> -> {
                receiver.hideNoticeView()
                // hasFailed stays true until ResetLoadingCallback or ResetLoadingRetryCallback
                // clears it on retry.
                receiver.hasFailed = true
                receiver.showErrorWithRetry(state.error, ResetLoadingCallback(receiver))
            }
            is EmptyState<*> -> {
                receiver.hideNoticeView()
                receiver.hasFailed = true
                receiver.showNoConnectionSheet(ResetLoadingRetryCallback(receiver))
            }
        }
    }
}
