/*
 * Drives the detail fragment's UI from a ViewState. A loading state shows the notice view. Every
 * other handled state hides it, then shows a success sheet, an error sheet or a no-connection
 * sheet. A state of any other type is ignored.
 */
package app.detail

import android.view.View
import android.widget.TextView
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import app.res.ids.StringRes
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class ViewStateHandler(
    private val receiver: DetailMyRequestFragment
) : (ViewState<*>) -> Unit {

    override fun invoke(state: ViewState<*>) {
        if (state is LoadingState) {
            this.receiver.showNoticeView()
            return
        }

        if (state is SuccessState) {
            this.receiver.hideNoticeView()
            this.receiver.hasError = false
            // The message joins two strings with a space: file, then send_success.
            this.receiver.showSuccessSheet(
                this.receiver.getString(StringRes.congrats),
                this.receiver.getString(StringRes.file) + " " + this.receiver.getString(StringRes.send_success)
            )
            this.receiver.clearFormAndReload()
            return
        }

        if (state is ErrorState) {
            this.receiver.hideNoticeView()
            this.receiver.showGenericError(null, NoOpAction)

            // Set after showGenericError, so this text and listener replace whatever that call put
            // on the title view; a null view is skipped.
            val titleView: TextView? = this.receiver.getTitleTextView()
            if (titleView != null) {
                titleView.visibility = View.VISIBLE
                titleView.text = this.receiver.getString(StringRes.resend) + " " + this.receiver.getString(StringRes.file)
                titleView.setOnClickListener(ReloadOnClickListener(titleView, this.receiver))
            }

            val subTitleView: TextView? = this.receiver.getSubtitleTextView()
            if (subTitleView != null) {
                subTitleView.text = this.receiver.getString(StringRes.close)
                // The title retries via ReloadOnClickListener, while the subtitle, labelled close,
                // gets TicketSearchClickListener.
                subTitleView.setOnClickListener(TicketSearchClickListener(subTitleView, this.receiver))
            }
            return
        }

        if (state is EmptyState) {
            this.receiver.hideNoticeView()
            this.receiver.showNoConnectionSheet(RetryConnectionAction(this.receiver))
        }
    }
}
