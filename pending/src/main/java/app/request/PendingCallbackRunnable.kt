/*
 * Removes the fragment's pending callback from its handler if one is set, then refreshes the
 * ticket display.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class PendingCallbackRunnable(
    private val fragment: DetailRequestFragment
) : Runnable {

    override fun run() {
        fragment.pendingCallback?.let(fragment.handler::removeCallbacks)
        fragment.updateTicketDisplay()
    }
}
