/*
 * Click handler that resubmits the fragment's ticket as a new request through
 * CreateRequestFragment.submitRequest. It passes a reset copy of the ticket plus its
 * formBuilderResult, ticketCategoryId, category and opdId, with zero and nulls for the remaining
 * arguments.
 */
package app.request

import android.view.View
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class ResubmitClickListener(targetView: View, val fragment: DetailRequestFragment) : View.OnClickListener {
    override fun onClick(targetView: View) {
        if (targetView.context != null) android.support.v4.media.SelectionLog.logSelection(targetView, ValdevelApp, targetView)
        // With no ticket the click only logs the selection.
        if (fragment.ticket != null) {
            val config = ValdevelApp.gson
            // Copy the ticket through JSON with its send status reset to 0
            val ticket = run {
                var shifted = config.toJson(fragment.ticket)
                // Both key casings are covered; a match needs the value written directly after the
                // colon, as in Gson's compact output.
                shifted = shifted.replace("SendStatus\":1", "SendStatus\":0")
                shifted = shifted.replace("sendStatus\":1", "sendStatus\":0")
                config.fromJson(shifted, TicketDomainDao::class.java)
            }
            val callback = SaveDraftRecreateReference(fragment)
            val viewModel = fragment.createRequestViewModel
            val formBuilderResult = ticket.formBuilderResult
            val ticketCategoryId = ticket.ticketCategoryId
            val category = ticket.category
            val opdId = ticket.opdId
            CreateRequestFragment.submitRequest(
                fragment, callback, viewModel, ticket, 0L, formBuilderResult, null, null, null,
                ticketCategoryId, category, opdId
            )
        }
    }
}
