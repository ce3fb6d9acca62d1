/*
 * Shows queue days as cards with month, date and day text, colored by status, with wider outer
 * margins on the first and last cards. Colors are resolved against the ValdevelApp application
 * instance, not a view context. Each bind attaches a QueueDayClickListener, which uses the status
 * to decide whether to call the public onDayClick lambda with the position and day.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.ItemQueueDayBinding
import app.color.ColorCompat
import app.res.ids.ColorRes
import app.res.ids.LayoutIds
import app.res.ids.ResourceIds
import app.ticket.api.TicketApiUrls
import app.viewutil.DensityUtils
import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao
import com.valdevel.core.ValdevelApp

class QueueDaysAdapter(
    private val days: List<QueueDaysDomainDao>,
    val onDayClick: (position: Int, day: QueueDaysDomainDao) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return days.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val myHolder = holder as QueueDayViewHolder

        val item = days[position]

        // The grey card and black text apply to any status other than TicketApiUrls.viewGrid,
        // which gives a red card, or viewList, which gives a green card; both of those use white
        // text.
        var cardColor = ColorRes.grey_4
        var textColor = ColorRes.black_1

        if (item.status == TicketApiUrls.viewGrid ) {
            cardColor = ColorRes.red_1
            textColor = ColorRes.white_1
        } else if (item.status == TicketApiUrls.viewList) {
            cardColor = ColorRes.green_1
            textColor = ColorRes.white_1
        }

        // New params are built on each bind, so a recycled holder never keeps the margins of its
        // previous position.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        val param00 = DensityUtils.dpToPx(4)
        val param04 = DensityUtils.dpToPx(24)

        // Example with five days: position 0 gets 24dp left and 4dp right, position 4 gets 4dp
        // left and 24dp right, and positions 1 to 3 get 4dp on both sides. With one day the first
        // branch wins, giving 24dp left and 4dp right.
        if (position == 0) {
            params.setMargins(param04, 0, param00, 0)
        } else if (position == days.size - 1) {
            params.setMargins(param00, 0, param04, 0)
        } else {
            params.setMargins(param00, 0, param00, 0)
        }
        myHolder.cardView.layoutParams = params

        // The same textColor is resolved separately for each of the three text views.
        ColorCompat.ColorResolver.resolve(ValdevelApp.applicationInstance, cardColor)
            .let { myHolder.cardView.setCardBackgroundColor(it) }

        ColorCompat.ColorResolver.resolve(ValdevelApp.applicationInstance, textColor)
            .let { myHolder.monthView.setTextColor(it) }

        ColorCompat.ColorResolver.resolve(ValdevelApp.applicationInstance, textColor)
            .let { myHolder.dateView.setTextColor(it) }

        ColorCompat.ColorResolver.resolve(ValdevelApp.applicationInstance, textColor)
            .let { myHolder.dayView.setTextColor(it) }

        myHolder.monthView.text = item.month
        myHolder.dateView.text = item.date
        myHolder.dayView.text = item.days

        // The listener holds this bind's item and position, which it passes to onDayClick.
        myHolder.cardView.setOnClickListener(
            QueueDayClickListener(
                myHolder.cardView,
                item,
                this,
                position
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutView =
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_queue_day, parent, false)
        // The inflated root must be a CardView; it fills both card slots of the binding.
        val card = layoutView as CardView

        // Every child view of the layout is required; the last looked-up id names the missing one
        var missingId = ResourceIds.tv_date
        val dateText = ViewBindings.findChildViewById(layoutView, missingId) as TextView?
        if (dateText != null) {
            missingId = ResourceIds.tv_day
            val dayText = ViewBindings.findChildViewById(layoutView, missingId) as TextView?
            if (dayText != null) {
                missingId = ResourceIds.tv_month
                val monthText = ViewBindings.findChildViewById(layoutView, missingId) as TextView?
                if (monthText != null) {
                    val binding = ItemQueueDayBinding(card, card, dateText, dayText, monthText)
                    return QueueDayViewHolder(binding)
                }
            }
        }
        // missingId is tv_date, tv_day or tv_month, whichever lookup returned null first.
        val resourceName = layoutView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class QueueDayViewHolder(binding: ItemQueueDayBinding) : RecyclerView.ViewHolder(binding.rootCard) {
        val cardView: CardView = binding.card
        val monthView: TextView = binding.monthText
        val dateView: TextView = binding.dateText
        val dayView: TextView = binding.dayText
    }
}
