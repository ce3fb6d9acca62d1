package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import com.valdevel.core.ValdevelApp
import app.request.CallDispositionHistoryCoroutine

/**
 * Observes the request view model result and requests it for [DetailRequestFragment.ticketId].
 */
internal class ModelObserverClickListener(
    view: View, private val fragment: DetailRequestFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null) ValdevelApp.AppFunction.triggerVibrationFeedback(view)
        // The history observer is registered on the fragment before the request is launched;
        // an earlier click's observer goes first.
        fragment.requestViewModel().ticketHistoriesResult.removeObservers(fragment)
        fragment.requestViewModel().ticketHistoriesResult.observe(fragment, TicketHistoriesStateHandler(fragment))
        val model = fragment.requestViewModel()
        // Disposition history is requested for ticketId with the fragment's limit. The last
        // argument is passed as null.
        model.launch(CallDispositionHistoryCoroutine(model, fragment.ticketId, fragment.limit, null))
    }
}
