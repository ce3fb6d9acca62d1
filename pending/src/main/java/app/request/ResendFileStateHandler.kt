/*
 * Maps each state of a file resend onto the detail screen. Loading shows the notice view, and
 * every other state hides it first. Success clears the sheet flag, shows a success sheet and
 * closes the dialog. Error shows a generic error whose action clears saved ticket searches, then
 * turns its title and subtitle into resend and close controls. Empty offers the no-connection
 * sheet, with a route back to the ticket list.
 */
package app.request

import android.view.View
import app.res.ids.StringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

internal class ResendFileStateHandler(
    private val fragment: DetailRequestFragment
) : (ViewState<*>) -> Unit {

    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> {
                fragment.showNoticeView()
            }
            is SuccessState -> {
                fragment.hideNoticeView()
                fragment.isBottomSheetOpen = false
                // The message is the file text, a space, then the send-success text.
                fragment.showSuccessSheet(fragment.getString(StringRes.congrats), buildString {
                    append(fragment.getString(StringRes.file)).append(' ').append(fragment.getString(StringRes.send_success))
                })
                fragment.dismissDialog()
            }
            is ErrorState -> {
                fragment.hideNoticeView()
                fragment.showGenericError(null, TicketSearchNavigationAction)
                fragment.getTitleTextView()?.apply {
                    visibility = View.VISIBLE
                    text = buildString {
                        append(fragment.getString(StringRes.resend)).append(' ').append(fragment.getString(StringRes.file))
                    }
                    // Tapping the title resets the activity UI and returns to the ticket list.
                    setOnClickListener(DetailResendClickListener(this, fragment))
                }
                fragment.getSubtitleTextView()?.apply {
                    text = fragment.getString(StringRes.close)
                    setOnClickListener(SearchClickListener(this, fragment))
                }
            }
            is EmptyState -> {
                fragment.hideNoticeView()
                fragment.showNoConnectionSheet(DetailHistoryAction(fragment))
            }
        }
    }
}
