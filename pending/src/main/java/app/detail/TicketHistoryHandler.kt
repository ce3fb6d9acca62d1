package app.detail

import android.widget.Toast
import app.res.ids.StringRes
import co.id.valdevel.domain_garrodor.data.ChainTicketHistoryDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment

/**
 * Handler lambda untuk ChainTicketHistoryDomainDao
 */
class TicketHistoryHandler(
    private val ticket: TicketDomainDao,
    private val fragment: DetailMyRequestFragment
) : (ChainTicketHistoryDomainDao) -> Unit {

    /**
     * Opens a different ticket from the history, or shows a toast when the chosen ticket is
     * already open.
     */
    override fun invoke(history: ChainTicketHistoryDomainDao) {
        // Cek apakah nomor tiket sama dengan yang sedang dibuka
        if (history.ticketId != ticket.ticketId) {

            // Jika beda, panggil parent untuk handling back stack
            fragment.callParentBack()

            // Buka tiket baru menggunakan Static Method dari Companion Object
            val ticketId = history.ticketId
            // Parent back is called first, then the other ticket is opened.
            MyRequestFragment.Companion.openTicket(fragment, ticketId)

        } else {
            // Jika sama, tampilkan Toast
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(StringRes.already_open_this_ticket),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
