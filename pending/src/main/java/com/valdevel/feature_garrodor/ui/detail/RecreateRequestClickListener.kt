/*
 * Click listener that starts a new request from the ticket shown in the detail fragment. It makes
 * a copy of the ticket through JSON with the send status reset to 0. It then passes that copy to
 * CreateMyRequestFragment.submitWithObserver, and SaveDraftToRecreateStateHandler observes the
 * result on the fragment.
 */
package com.valdevel.feature_garrodor.ui.detail

import android.support.v4.media.SelectionLog
import android.view.View
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class RecreateRequestClickListener(view: View, private val fragment: DetailMyRequestFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        view.context?.run {
            SelectionLog.logSelection(view, ValdevelApp.ApplicationInstance, view)
        }
        // With no ticket the click only logs. The JSON edit below rewrites both the SendStatus and
        // sendStatus spellings, and only where 1 follows the colon directly, as in Gson's default
        // compact output.
        fragment.ticket?.run {
            // Copy the ticket through JSON with its send status cleared
            val noFrilsTicketResultString = ValdevelApp.gson.toJson(this).replace("SendStatus\":1", "SendStatus\":0").replace("sendStatus\":1", "sendStatus\":0")
            val noFrilsTicketResult = ValdevelApp.gson.b(TicketDomainDao::class.java, noFrilsTicketResultString) as TicketDomainDao
            // The category, ticket category id, opd id and form builder result all come from the
            // copy, so the new request keeps the original ticket's classification. The remaining
            // arguments are fixed values.
            CreateMyRequestFragment.submitWithObserver(
                fragment,
                SaveDraftToRecreateStateHandler(fragment),
                fragment.getCreateViewModel(),
                false,
                noFrilsTicketResult,
                0L,
                noFrilsTicketResult.category,
                noFrilsTicketResult.ticketCategoryId,
                noFrilsTicketResult.opdId,
                noFrilsTicketResult.formBuilderResult,
                -1
            )
        }
    }
}
