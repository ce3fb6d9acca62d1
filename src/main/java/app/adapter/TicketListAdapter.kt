/*
 * Lists tickets from the list given at construction, each row showing number and date, category, a
 * coloured status badge and an optional description. The read state, compared with
 * TicketApiUrls.statusActive, sets both the row background and the category weight. The status
 * picks the badge text and colours. Taps go through TicketClickListener to OnTicketClickListener.
 * Colours and strings are resolved from ValdevelApp.applicationInstance, so no view context is
 * kept.
 */
package app.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemTicketBinding
import app.files.DateUtils
import app.res.ids.ColorRes
import app.res.ids.StringRes
import app.ticket.api.TicketApiUrls
import app.util.color.ColorCompat
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.core.ValdevelApp

class TicketListAdapter(val listener: OnTicketClickListener, private val tickets: List<TicketDomainDao>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnTicketClickListener {
        fun onTicketClick(selected: TicketDomainDao)
    }

    class TicketViewHolder(compositeBinding :ItemTicketBinding): RecyclerView.ViewHolder(compositeBinding.root) {
        val root = compositeBinding.root
        val ticketInfo = compositeBinding.tvTicketInfo
        val category = compositeBinding.tvCategory
        val status = compositeBinding.tvStatus
        val description = compositeBinding.tvDescription
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int){
        val viewHolder = holder as TicketViewHolder
        val ticket = tickets[pos]

        //mengatur warna root layout sesuai status telah read atau belum
        val bgColorId = if (ticket.isRead == TicketApiUrls.statusActive) ColorRes.grey_4 else ColorRes.white_1
        val bgColor = ColorCompat.ColorResolver.resolve(ValdevelApp.applicationInstance, bgColorId)
        viewHolder.root.setBackgroundColor(bgColor)

        //mengatur info base ticket
        val ticketInfo = ticket.ticketNumber +
                " \u2022 " +
                DateUtils.formatMillis(ticket.createdAt, "dd MMM yyyy . HH:mm")
        viewHolder.ticketInfo.text = ticketInfo

        //mengatur informasi ticket
        val category = ticket.category
        viewHolder.category.text = category
        // mengatur ketebalan/bolt text sesuai statusRead (sudah dibaca atau belum)
        val style = if (ticket.isRead == TicketApiUrls.statusActive) Typeface.NORMAL else Typeface.BOLD
        viewHolder.category.setTypeface(viewHolder.category.typeface, style)

        //mengatur informasi status
        val status = ticket.status
        // These defaults cover status 0 and every unlisted value. For example, status 4 or -1
        // falls through the when and shows the new label in purple.
        var text = ValdevelApp.applicationInstance.getString(StringRes.new_)
        var txtColor = ColorRes.purple_3
        var bgColor2 = ColorRes.purple_5

        when (status) {
            0 -> {
                text = ValdevelApp.applicationInstance.getString(StringRes.new_)
            }
            1 -> {
                text = ValdevelApp.applicationInstance.getString(StringRes.process)
                txtColor = ColorRes.blue_3
                bgColor2 = ColorRes.blue_6
            }
            2 -> {
                text = ValdevelApp.applicationInstance.getString(StringRes.approved)
                txtColor = ColorRes.green_2
                bgColor2 = ColorRes.green_5
            }
            3 -> {
                text = ValdevelApp.applicationInstance.getString(StringRes.rejected)
                txtColor = ColorRes.red_1
                bgColor2 = ColorRes.red_4
            }
            5 -> {
                text = ValdevelApp.applicationInstance.getString(StringRes.checkin)
                txtColor = ColorRes.yellow_1
                bgColor2 = ColorRes.yellow_4
            }
            6 -> {
                text = ValdevelApp.applicationInstance.getString(StringRes.cancel)
                txtColor = ColorRes.red_1
                bgColor2 = ColorRes.red_4
            }
        }

        val color = ColorCompat.ColorResolver.resolve(ValdevelApp.applicationInstance, txtColor)
        viewHolder.status.setTextColor(color)
        // The badge background is tinted through a ColorStateList, so the view keeps its
        // background shape and only the colour changes.
        viewHolder.status.backgroundTintList = ColorCompat.resolveColorStateList(ValdevelApp.applicationInstance, bgColor2)
        viewHolder.status.text = text

        // mengatur description (notes ticket)
        viewHolder.description.visibility = View.GONE
        if (ticket.descriptionOnList != null){
            viewHolder.description.visibility = View.VISIBLE
            viewHolder.description.text = ticket.descriptionOnList
        }

        // The tag is the fixed prefix, including its trailing space, followed by the ticket
        // number.
        viewHolder.root.tag = "adapter selectticket " + ticket.ticketNumber

        viewHolder.root.setOnClickListener(TicketClickListener(viewHolder.root, this, ticket))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TicketViewHolder(binding)
    }
}
