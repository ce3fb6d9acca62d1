/*
 * Read-only list of ticket history entries, showing dinas, jabatan and a formatted createdAt on
 * each row, with no click handling.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.HistoryItemBinding
import app.files.DateUtils
import co.id.valdevel.domain_garrodor.data.TicketHistoryDomainDao

class TicketHistoryAdapter(private val items: List<co.id.valdevel.domain_garrodor.data.TicketHistoryDomainDao>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * dinas and jabatan go into the division and job text views unchanged, while createdAt passes
     * through DateUtils.formatMillis with a day-month-year and time pattern.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as TicketHistoryViewHolder
        val item = items[position]

        val dinas = item.dinas
        myHolder.dinasView.text = dinas

        val jabatan = item.jabatan
        myHolder.jabatanView.text = jabatan

        val date = DateUtils.formatMillis(item.createdAt, "dd-MMMM-yyyy HH:mm:ss")
        myHolder.dateView.text = date
    }

    /**
     * Unlike the other adapters, view creation is left entirely to HistoryItemBinding.inflate,
     * with no per-id lookups here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent)

        return TicketHistoryViewHolder(
            binding
        )
    }

    /**
     * Caches the binding's division, job and date text views under the field names used in
     * onBindViewHolder.
     */
    class TicketHistoryViewHolder(binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        val dinasView: TextView = binding.divisionText
        val jabatanView: TextView = binding.jobText
        val dateView: TextView = binding.dateText
    }
}
