/*
 * Turns each state of the operational-hour lookup into fragment UI. Loading shows the notice view.
 * Success hides it and passes the search field's text and the result list to
 * OperationalHourBinder. Error, and any other state, hide the notice and show a short toast.
 */
package app.request.listeners

import android.widget.Toast
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import app.res.ids.StringRes
import ui.operationalhour.OperationalHourBinder
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

/**
 * Operational hour state handler - has explicit fragment reference but used as lambda
 */
@Suppress("UNCHECKED_CAST")
internal class CallOperationalHourStateHandler(private val fragment: CreateRequestFragment) : (ViewState<Any?>) -> Unit {
    override fun invoke(state: ViewState<Any?>) {
        when (state) {
            is LoadingState -> fragment.showNoticeView()
            is SuccessState -> {
                fragment.hideNoticeView()
                // If the search field's text is null, nothing is shown after the notice is hidden.
                fragment.getBinding().searchField.text?.let { selectableText ->
                    OperationalHourBinder.showOperationalHours(
                        fragment,
                        selectableText.toString(),
                        state.data as List<Nothing>
                    )
                }
            }
            is ErrorState -> {
                fragment.hideNoticeView()
                Toast.makeText(fragment.requireContext(), fragment.getString(StringRes.error_message_data_not_found), Toast.LENGTH_SHORT).show()
            }
            else -> {
                // This branch catches every state not matched above, such as an empty state, and
                // reports a connection error rather than missing data.
                fragment.hideNoticeView()
                Toast.makeText(fragment.requireContext(), fragment.getString(StringRes.error_message_connection_error), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
