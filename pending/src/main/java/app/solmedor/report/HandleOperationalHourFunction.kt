/*
 * Maps each operational-hour view state onto the fragment's notice view and its processing flags.
 * A loading state shows the notice, and every other handled state hides it.
 */
package app.solmedor.report

import android.widget.Toast
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment
import ui.operationalhour.OperationalHourBinder
import app.resource.AppStringRes

/**
 * Reference to SolmeDorReportFragment.handleCallOperationalHour: reacts to the operational hour view state.
 */
class HandleOperationalHourFunction(
    private val fragment: SolmeDorReportFragment
) : (ViewState<*>) -> Unit {
    override operator fun invoke(state: ViewState<*>) {
        if (state is LoadingState) {
            fragment.showNoticeView()
        } else if (state is SuccessState<*>) {
            fragment.hideNoticeView()
            // The data is cast to a list without any check. It is passed to showOperationalHours
            // together with the fragment and its title.
            OperationalHourBinder.showOperationalHours(fragment, fragment.title, state.data as List<Nothing>)
            // Only a pending operation is closed out: isProcessing is cleared and loadFailed is
            // set. This happens in the success branch as well as in the error and empty branches.
            if (fragment.isProcessing) {
                fragment.isProcessing = false
                fragment.loadFailed = true
            }
        } else if (state is ErrorState<*>) {
            fragment.hideNoticeView()
            if (fragment.isProcessing) {
                fragment.isProcessing = false
                fragment.loadFailed = true
                // Duration 0 is Toast.LENGTH_SHORT. An error state shows the data-not-found
                // message, while the empty state below shows the connection-error message, and
                // each toast appears only while an operation is pending.
                Toast.makeText(fragment.requireContext(), fragment.getString(AppStringRes.error_message_data_not_found), 0).show()
            }
        } else if (state is EmptyState<*>) {
            fragment.hideNoticeView()
            if (fragment.isProcessing) {
                fragment.isProcessing = false
                fragment.loadFailed = true
                Toast.makeText(fragment.requireContext(), fragment.getString(AppStringRes.error_message_connection_error), 0).show()
            }
        }
    }
}
