/*
 * Click listener that loads the ticket's disposition history. It subscribes the history observer
 * on the first click and runs LoadDispositionHistory on every click.
 */
package com.valdevel.feature_garrodor.ui.detail

import android.support.v4.media.SelectionLog
import android.view.View
import com.valdevel.core.ValdevelApp
import detail.LoadDispositionHistory

class DispositionLoadClickListener(view: View, private val fragment: DetailMyRequestFragment) : View.OnClickListener {
    /**
     * Per-instance guard so later clicks add no second observer, since each observer would open
     * the history dialog again.
     */
    private var historyObserved = false

    override fun onClick(view: View) {
        view.context?.run {
            SelectionLog.logSelection(view, ValdevelApp.ApplicationInstance, view)
        }
        if (!historyObserved) {
            fragment.getDetailViewModel().ticketHistoryState.observe(fragment, DispositionHistoryStateHandler(fragment))
            historyObserved = true
        }
        // Needs a loaded ticket, because ticket!! throws when it is null.
        fragment.getDetailViewModel().executeUseCase(LoadDispositionHistory(fragment.getDetailViewModel(), fragment.requestId, fragment.ticket!!.status, null))
    }
}
