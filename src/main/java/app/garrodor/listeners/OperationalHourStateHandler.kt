/*
 * Shows the current service's operational hours and settles a pending request. Success displays
 * the hours list under the service name. Error and empty states show a "not found" or "connection
 * error" toast, but only while isPending is set. In every non-loading state a pending flag is
 * cleared and hasFailed is set to true.
 */
package app.garrodor.listeners

import android.widget.Toast
import app.res.ids.StringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import ui.operationalhour.OperationalHourBinder
import com.valdevel.domain_utils.data.OperationHourDomainDao

class OperationalHourStateHandler(
    private val receiver: CreateMyRequestFragment
) {
    operator fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState<*> -> receiver.showNoticeView()
            is SuccessState<*> -> {
                receiver.hideNoticeView()
                with(OperationalHourBinder) {
                    // Prefixing "" turns a null serviceName into the text "null" instead of
                    // passing null. The list cast is unchecked, so the element types are not
                    // verified here.
                    receiver.showOperationalHours("" + receiver.serviceName, state.data as List<OperationHourDomainDao>)
                }

                // As in the error branches, a pending request leaves hasFailed true even on
                // success.
                if (receiver.isPending) {
                    receiver.isPending = false
                    receiver.hasFailed = true
                }
            }
            is ErrorState<*> -> {
                receiver.hideNoticeView()
                // When nothing is pending, an error only hides the notice view, with no message.
                if (receiver.isPending) {
                    receiver.isPending = false
                    receiver.hasFailed = true
                    Toast.makeText(
                        receiver.requireContext(),
                        receiver.getString(StringRes.error_message_data_not_found),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            is EmptyState<*> -> {
                receiver.hideNoticeView()
                if (receiver.isPending) {
                    receiver.isPending = false
                    receiver.hasFailed = true
                    Toast.makeText(
                        receiver.requireContext(),
                        receiver.getString(StringRes.error_message_connection_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
