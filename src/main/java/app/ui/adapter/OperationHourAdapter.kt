/*
 * Lists operating hours, with one row per entry showing its day and its description text. The
 * description is coloured by status: black_2 when the entry is OPEN and red_2 for any other
 * status. Colours are resolved through the application instance rather than the row's own context.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.domain.status.OperationStatus
import co.id.valdevel.installer_smartgov_lite.R
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_utils.data.OperationHourDomainDao
import ui.binding.ItemOperationalHourBinding

class OperationHourAdapter(
    private val hours: List<OperationHourDomainDao>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemOperationalHourBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OperationHourViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OperationHourViewHolder
        val item = hours[position]

        viewHolder.dayView.text = item.hari
        viewHolder.hourView.text = item.description

        // Both branches set a colour, so a recycled row never keeps the colour of the row it
        // showed before.
        if (item.status == OperationStatus.OPEN) {
            viewHolder.hourView.setTextColor(
                ContextCompat.getColor(ValdevelApp.getApplicationInstance(), R.color.black_2)
            )
        } else {
            viewHolder.hourView.setTextColor(
                ContextCompat.getColor(ValdevelApp.getApplicationInstance(), R.color.red_2)
            )
        }
    }

    override fun getItemCount(): Int = hours.size

    class OperationHourViewHolder(binding: ItemOperationalHourBinding): RecyclerView.ViewHolder(binding.root) {
        val dayView: TextView = binding.tvDay
        val hourView: TextView = binding.tvHour
    }
}
