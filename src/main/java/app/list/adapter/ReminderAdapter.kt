package app.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.installer_smartgov_lite.R
import com.valdevel.domain_tax_smartgov.data.ReminderDomainDao

/**
 * The non-PBB reminders: each row shows its message and when it repeats (day of month and time);
 * a tap hands the row's position and reminder to onClick.
 */
class ReminderAdapter(
    private val items: List<ReminderDomainDao>,
    private val onClick: (Int, ReminderDomainDao) -> Unit
) : RecyclerView.Adapter<ReminderAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val message: TextView = view.findViewById(R.id.tv_reminder_message)!!
        val schedule: TextView = view.findViewById(R.id.tv_reminder_schedule)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_reminder, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.message.text = item.message
        holder.schedule.text = holder.itemView.context.getString(R.string.reminder_schedule, item.dayOfMonth, item.time)
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition, item) }
    }
}
