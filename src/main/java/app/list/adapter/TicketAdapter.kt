/*
 * Lists TicketDomainDao tickets in a RecyclerView, one ItemTicketBinding row each.
 * onBindViewHolder derives each shown property from the ticket: background and category weight
 * from isRead, the applicant line from creatorName, a status chip from the numeric status, and an
 * optional description. Rows are recycled, so every property, including the visibility of the
 * optional lines, is set on each bind. Taps go through a TicketClickListener that carries the
 * bound position and ticket to the constructor's listener.
 */
package app.list.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemTicketBinding
import app.files.DateUtils
import app.res.ids.ColorRes
import app.res.ids.StringRes
import app.resources.AppStringRes
import app.ticket.api.TicketApiUrls
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.core.ValdevelApp
import compat.ColorCompat

class TicketAdapter(
    val listener: OnTicketClickListener,
    val tickets: List<TicketDomainDao>
) : RecyclerView.Adapter<TicketAdapter.TicketViewHolder>() {
    interface OnTicketClickListener{
        fun onTicketClick(position: Int, data: TicketDomainDao)
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val data = tickets[position]
        // A ticket whose isRead equals TicketApiUrls.statusActive gets the grey_4 background and a
        // normal category font. Any other value gets white_1 and a bold category font.
        val bgId = if(data.isRead == TicketApiUrls.statusActive) ColorRes.grey_4 else ColorRes.white_1
        val bg = ColorCompat.ColorResolver.getColor(ValdevelApp.getApplicationInstance(), bgId)
        holder.root.setBackgroundColor(bg)

        val applicant = ValdevelApp.getApplicationInstance().getString(AppStringRes.applicant)
        holder.tvApplicant.visibility = View.VISIBLE
        holder.tvApplicant.setText("$applicant : ${data.creatorName}")
        // TextUtils.isEmpty is true for both null and "", so a ticket without a creator name hides
        // the applicant line instead of showing the label with no value.
        if(TextUtils.isEmpty(data.creatorName)){
            holder.tvApplicant.visibility = View.GONE
        }else{
            holder.tvApplicant.visibility = View.VISIBLE
        }
        val thicketNumber = data.ticketNumber
        val timestamp = data.createdAt
        val dateString = DateUtils.formatMillis(timestamp, "dd MMM yyyy . HH:mm")
        val ticketInfo = "$thicketNumber \u2022 $dateString"
        holder.tvTicketInfo.setText(ticketInfo)

        val category = data.category
        holder.tvCategory.setText(category)
        holder.tvCategory.setTypeface(holder.tvCategory.getTypeface(), if(data.isRead == TicketApiUrls.statusActive) Typeface.NORMAL else Typeface.BOLD)

        val status = data.status
        var statusColor: Int = ColorRes.purple_3
        var statusBackground: Int = ColorRes.purple_5
        var statusText: String? = ValdevelApp.getApplicationInstance().getString(StringRes.new_)
        // Statuses 0 to 3, 5 and 6 each pick a text color, a tint and a label. Any other value,
        // for example 4, keeps the purple defaults and the new_ label set above, the same as 0.
        if (status == 0) {
            statusColor = ColorRes.purple_3
            statusBackground = ColorRes.purple_5
            statusText = ValdevelApp.getApplicationInstance().getString(StringRes.new_)
        } else if (status == 1) {
            statusColor = ColorRes.blue_3
            statusBackground = ColorRes.blue_6
            statusText = ValdevelApp.getApplicationInstance().getString(StringRes.process)
        } else if (status == 2) {
            statusColor = ColorRes.green_2
            statusBackground = ColorRes.green_5
            statusText = ValdevelApp.getApplicationInstance().getString(StringRes.approved)
        } else if (status == 3) {
            statusColor = ColorRes.red_1
            statusBackground = ColorRes.red_4
            statusText = ValdevelApp.getApplicationInstance().getString(StringRes.rejected)
        } else if (status == 5) {
            statusColor = ColorRes.yellow_1
            statusBackground = ColorRes.yellow_4
            statusText = ValdevelApp.getApplicationInstance().getString(StringRes.checkin)
        } else if (status == 6) {
            statusColor = ColorRes.red_1
            statusBackground = ColorRes.red_4
            statusText = ValdevelApp.getApplicationInstance().getString(StringRes.cancel)
        }
        val statusTextColor = ColorCompat.ColorResolver.getColor(ValdevelApp.getApplicationInstance(), statusColor)
        holder.tvStatus.setTextColor(statusTextColor)
        val statusBackgroundColor = ColorCompat.getColorStateList(ValdevelApp.getApplicationInstance(), statusBackground)
        holder.tvStatus.setBackgroundTintList(statusBackgroundColor)
        holder.tvStatus.setText(statusText)


        // The description is hidden first and shown only when descriptionOnList is non-null, so a
        // recycled row never keeps a previous ticket's text. An empty string still makes the view
        // visible.
        holder.tvDescription.visibility = View.GONE
        var description: String? = data.descriptionOnList
        if (description != null) {
            holder.tvDescription.setVisibility(View.VISIBLE)
            holder.tvDescription.setText(description)
        }

        // For ticket number 42 the tag becomes "adapter selectticket 42".
        val tagName = "adapter" + " " + "selectticket " + data.ticketNumber
        holder.root.tag = tagName

        // The listener keeps the position from bind time and is replaced on every bind.
        holder.root.setOnClickListener(TicketClickListener(holder.root, this@TicketAdapter, position, data))
    }

    class TicketViewHolder(binding: ItemTicketBinding) : RecyclerView.ViewHolder(binding.root){
        val root = binding.root
        val tvTicketInfo = binding.tvTicketInfo
        val tvCategory = binding.tvCategory
        val tvStatus = binding.tvStatus
        val tvApplicant = binding.tvApplicant
        val tvDescription = binding.tvDescription
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val binding = ItemTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TicketViewHolder(binding)
    }



}
