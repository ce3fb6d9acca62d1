/*
 * Lists the tickets of a chain history from the list given at construction, one row each with
 * ticket number, category, date and a tinted step icon. The ticket whose id equals currentTicketId
 * is marked by colour. Tapping any row calls onItemClick through ChainHistoryClickListener.
 */
package app.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.HistoryItemBinding
import app.files.DateUtils
import app.res.ids.ColorRes
import app.util.color.ColorCompat
import co.id.valdevel.domain_garrodor.data.ChainTicketHistoryDomainDao

class ChainHistoryAdapter(
    private val currentTicketId: Int,
    private val tickets: List<ChainTicketHistoryDomainDao>,
    val onItemClick: (ChainTicketHistoryDomainDao) -> Unit,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and read when resolving the icon colour during bind.
     */
    var context: Context? = null

    class ChainHistoryViewHolder(compositeBinding: HistoryItemBinding): RecyclerView.ViewHolder(compositeBinding.root){
        val lineLayout = compositeBinding.lineLayout
        val divisionText = compositeBinding.divisionText
        val jobText = compositeBinding.jobText
        val stepIcon = compositeBinding.stepIcon
        val dateText = compositeBinding.dateText
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int){
        val viewHolder = holder as ChainHistoryViewHolder
        val ticket = tickets[pos]

        //mengatur nomor tiket
        viewHolder.divisionText.text = ticket.ticketNumber

        //mengatur jenis layanan
        viewHolder.jobText.text = ticket.categoryName

        //mengatur tanggal history ticket
        viewHolder.dateText.text = DateUtils.formatMillis(ticket.createdAt, "dd-MMMM-yyyy HH:mm:ss")

        //mengatur icon history ticket
        val erasedColorId = if (ticket.ticketId == currentTicketId) ColorRes.yellow_4  else ColorRes.green_4
        val erasedColor = ColorCompat.ColorResolver.resolve(context, erasedColorId)

        viewHolder.stepIcon.setColorFilter(erasedColor, PorterDuff.Mode.SRC_ATOP)

        // A new listener is created on each bind and holds this row's ticket, so a recycled row
        // never reports the ticket it showed before.
        viewHolder.lineLayout.setOnClickListener(ChainHistoryClickListener(viewHolder.lineLayout, this, ticket))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = HistoryItemBinding.inflate(LayoutInflater.from(parent.context),parent)
        context = parent.context
        return ChainHistoryViewHolder(binding)
    }
}
