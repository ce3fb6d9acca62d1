/*
 * Shows queue sessions as cards with a start-to-end time and a status text chosen by
 * statusAntrian. Colors and strings come from the ValdevelApp application instance. Each bind
 * attaches a QueueSessionClickListener, which calls the public onSessionClick lambda only for some
 * statuses.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.ItemQueueSessionBinding
import app.color.ColorCompat
import app.res.ids.ColorRes
import app.res.ids.LayoutIds
import app.res.ids.ResourceIds
import app.res.ids.StringRes
import app.ticket.api.TicketApiUrls
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao
import com.valdevel.core.ValdevelApp

class QueueSessionAdapter(
    private val sessions: List<QueueSessionDomainDao>,
    val onSessionClick: (position: Int, session: QueueSessionDomainDao) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return sessions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val myHolder = holder as QueueSessionViewHolder

        val item = sessions[position]

        // The defaults are a grey card, black text and the quota_available string, kept for any
        // status not matched below.
        var cardColor = ColorRes.grey_4
        var textColor = ColorRes.black_1
        var status = ValdevelApp.applicationInstance.getString(StringRes.quota_available)

        // Branches are checked in order and the first match decides. TicketApiUrls.tabHome gives
        // red text with full_quota, 0 gives red text with close, and TicketApiUrls.tabDetail gives
        // a green card with white text and keeps quota_available.
        if (item.statusAntrian == TicketApiUrls.tabHome) {
            textColor = ColorRes.red_1
            status = ValdevelApp.applicationInstance.getString(StringRes.full_quota)
        } else if (item.statusAntrian == 0) {
            textColor = ColorRes.red_1
            status = ValdevelApp.applicationInstance.getString(StringRes.close)
        } else if (item.statusAntrian == TicketApiUrls.tabDetail) {
            cardColor = ColorRes.green_1
            textColor = ColorRes.white_1
        }

        ColorCompat.ColorResolver.resolve(ValdevelApp.applicationInstance, cardColor)
            .let { myHolder.cardView.setCardBackgroundColor(it) }

        ColorCompat.ColorResolver.resolve(ValdevelApp.applicationInstance, textColor)
            .let { myHolder.timeView.setTextColor(it) }

        ColorCompat.ColorResolver.resolve(ValdevelApp.applicationInstance, textColor)
            .let { myHolder.statusView.setTextColor(it) }

        // Example: jamMulai 08:00 and jamSelesai 10:00 are shown as 08:00 - 10:00.
        myHolder.timeView.text = item.jamMulai + " - " + item.jamSelesai
        myHolder.statusView.text = status

        myHolder.cardView.setOnClickListener(
            QueueSessionClickListener(
                myHolder.cardView,
                item,
                this,
                position
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutView =
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_queue_session, parent, false)
        // The root must be a CardView; it fills both card slots of the binding.
        val card = layoutView as CardView

        // Every child view of the layout is required; the last looked-up id names the missing one
        var missingId = ResourceIds.tv_session
        val sessionText = ViewBindings.findChildViewById(layoutView, missingId) as TextView?
        if (sessionText != null) {
            missingId = ResourceIds.tv_status
            val statusText = ViewBindings.findChildViewById(layoutView, missingId) as TextView?
            if (statusText != null) {
                val binding = ItemQueueSessionBinding(card, card, sessionText, statusText)
                return QueueSessionViewHolder(binding)
            }
        }
        // missingId is tv_session or tv_status, whichever lookup returned null first.
        val resourceName = layoutView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class QueueSessionViewHolder(binding: ItemQueueSessionBinding) : RecyclerView.ViewHolder(binding.rootCard) {
        val cardView: CardView = binding.card
        val timeView: TextView = binding.sessionText
        val statusView: TextView = binding.statusText
    }
}
