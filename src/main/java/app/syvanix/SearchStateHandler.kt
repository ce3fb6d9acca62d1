/*
 * Maps each ViewState of the public ticket search onto the fragment. Everything runs inside
 * fragment.run, so the unqualified calls go to the fragment. Success inflates a result layout,
 * fills a status badge from the ticket's numeric status, then the number, service, applicant,
 * creation date and info text, and shows it through showCustomView. Errors show a not-found sheet
 * whose action does nothing. Empty shows a no-connection sheet that reruns the search. Loading
 * shows the notice view, and other states are ignored.
 */
package app.syvanix

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.files.DateUtils
import app.res.ids.ColorRes
import app.res.ids.DrawableIds
import app.res.ids.LayoutIds
import app.res.ids.ResourceIds
import app.res.ids.StringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import co.id.valdevel.domain_garrodor.data.PublicSearchTicketDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.publicAccess.LoginContentPublicSearchTicketFragment

class SearchStateHandler(
    private val fragment: LoginContentPublicSearchTicketFragment,
) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        fragment.run {
            when (state) {
                is LoadingState -> showNoticeView()
                is SuccessState -> {
                    hideNoticeView()
                    // The success payload must be a PublicSearchTicketDomainDao; the cast throws
                    // otherwise.
                    val ticket = state.data as PublicSearchTicketDomainDao

                    // With a null root, the attach flag has no effect and the inflated layout
                    // itself is returned.
                    val view =
                        LayoutInflater.from(context).inflate(LayoutIds.layout_public_search_result, null, true)

                    // Each id must exist in the result layout, since the !! turns a missing view
                    // into a NullPointerException.
                    val tvStatus = view.findViewById<TextView>(ResourceIds.tv_status)!!
                    val tvTicketNumber = view.findViewById<TextView>(ResourceIds.tv_ticket_number)!!
                    val tvService = view.findViewById<TextView>(ResourceIds.tv_service)!!
                    val tvDate = view.findViewById<TextView>(ResourceIds.tv_applicant_date)!!
                    val tvTitlePemohon = view.findViewById<TextView>(ResourceIds.tv_applicant_title)!!
                    val tvPemohon = view.findViewById<TextView>(ResourceIds.tv_applicant)!!
                    val tvInfo = view.findViewById<TextView>(ResourceIds.tv_info)!!

                    val ticketStatus = ticket.ticketStatus
                    // The defaults are the new text in purple, so any code without a branch below,
                    // such as 4, shows as new in purple.
                    var status: String = ValdevelApp.getApplicationInstance().getString(StringRes.new_)
                    var statusColor = ColorRes.purple_3
                    var statusBgColor = ColorRes.purple_5
                    // Code 0 sets the same new text again and keeps the purple defaults.
                    if (ticketStatus == 0) {
                        status =
                            ValdevelApp
                                .getApplicationInstance()
                                .getString(StringRes.new_)
                    } else if (ticketStatus == 1) {
                        statusColor = ColorRes.blue_3
                        statusBgColor = ColorRes.blue_6
                        status = ValdevelApp.getApplicationInstance().getString(StringRes.process)
                    } else if (ticketStatus == 2) {
                        statusColor = ColorRes.green_2
                        statusBgColor = ColorRes.green_5
                        status = ValdevelApp.getApplicationInstance().getString(StringRes.approved)
                    } else if (ticketStatus == 3) {
                        statusColor = ColorRes.red_1
                        statusBgColor = ColorRes.red_4
                        status = ValdevelApp.getApplicationInstance().getString(StringRes.rejected)
                    } else if (ticketStatus == 5) {
                        statusColor = ColorRes.yellow_1
                        statusBgColor = ColorRes.yellow_4
                        status = ValdevelApp.getApplicationInstance().getString(StringRes.checkin)
                    } else if (ticketStatus == 6) {
                        statusColor = ColorRes.red_1
                        statusBgColor = ColorRes.red_4
                        status = ValdevelApp.getApplicationInstance().getString(StringRes.cancel)
                    }

                    // Both colours are resolved through the application instance: statusColor for
                    // the text and statusBgColor as the background tint.
                    tvStatus.setTextColor(ContextCompat.getColor(ValdevelApp.getApplicationInstance(), statusColor))
                    tvStatus.backgroundTintList =
                        ContextCompat.getColorStateList(ValdevelApp.getApplicationInstance(), statusBgColor)
                    tvStatus.text = status

                    tvTicketNumber.text = ticket.ticketNumber
                    tvService.text = ticket.categoryName

                    // TextUtils.isEmpty treats null like an empty string, so the applicant title
                    // is hidden in both cases, while the applicant text is still assigned.
                    tvTitlePemohon.visibility = if (TextUtils.isEmpty(ticket.pemohon)) View.GONE else View.VISIBLE
                    tvPemohon.text = ticket.pemohon

                    tvDate.text = DateUtils.formatMillis(ticket.createdAt, "dd MMM yyyy . HH:mm")
                    // The app name is formatted into the info description.
                    tvInfo.text = getString(StringRes.info_ticket_desc, getString(StringRes.app_name))

                    showCustomView(view)
                }

                is ErrorState -> {
                    // Every error shows the same ticket-not-found message, and its action is the
                    // no-op callback.
                    hideNoticeView()
                    showErrorSheetWithAction(
                        DrawableIds.img_action_not_found,
                        getString(StringRes.sorry),
                        getString(StringRes.ticket_number_not_found),
                        title = null,
                        onAction = NoopSearchAction,
                    )
                }

                is EmptyState -> {
                    hideNoticeView()
                    // Retrying from the no-connection sheet runs validateAndSearch again.
                    showNoConnectionSheet(RetrySearchAction(fragment))
                }

                else -> {}
            }
        }
    }
}
