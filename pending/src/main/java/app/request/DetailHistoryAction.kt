/*
 * Action that moves from the detail screen to the ticket list.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class DetailHistoryAction(
    private val fragment: DetailRequestFragment
) : () -> Unit {

    override fun invoke() {
        fragment.goToTicketList()
    }
}
