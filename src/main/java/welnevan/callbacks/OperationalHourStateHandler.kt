/*
 * Reacts to the operational-hour load by showing a notice while loading and showing the hours
 * through OperationalHourBinder on success. The success, error and empty outcomes each hide the
 * notice. When isOperationalHourPending is set, each of them clears it and sets hasLoadError. Only
 * the error and empty outcomes also show a toast: data-not-found for an error and connection-error
 * for an empty result. The toast appears only while a request was pending.
 */
package welnevan.callbacks

import android.widget.Toast
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment
import ui.operationalhour.OperationalHourBinder
import com.valdevel.domain_utils.data.OperationHourDomainDao
import app.resource.AppStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

internal fun WelneVanFragment.handleCallOperationalHour(viewState: ViewState<*>?) {
    when(viewState) {
        is LoadingState<*> -> showNoticeView()
        is SuccessState<*> -> {
            hideNoticeView()
            with(OperationalHourBinder) {
                // title is joined to "", so a null title would appear as the text null. The data
                // is cast unchecked to a list of OperationHourDomainDao.
                @Suppress("UNCHECKED_CAST")
                showOperationalHours("" + title, viewState.data as List<OperationHourDomainDao>)
            }
            if (isOperationalHourPending) {
                isOperationalHourPending = false
                hasLoadError = true
            }
        }
        is ErrorState<*> -> {
            hideNoticeView()
            if (isOperationalHourPending) {
                isOperationalHourPending = false
                hasLoadError = true
                Toast.makeText(
                    requireContext(),
                    getString(AppStringRes.error_message_data_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        is EmptyState<*> -> {
            hideNoticeView()
            if (isOperationalHourPending) {
                isOperationalHourPending = false
                hasLoadError = true
                Toast.makeText(
                    requireContext(),
                    getString(AppStringRes.error_message_connection_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        else -> {}
    }
}
