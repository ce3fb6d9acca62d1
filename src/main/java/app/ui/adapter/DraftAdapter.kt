/*
 * Shows a fixed list of drafts in a RecyclerView, with one row per draft giving its service name
 * and its last update time. Each bound row gets a DraftClickListener that passes the draft back to
 * the listener given to the constructor, so the caller decides what a tap does.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.files.DateUtils
import com.valdevel.domain_common.data.DraftDomainDao
import ui.binding.ItemDraftBinding

class DraftAdapter(
    val listener: OnDraftClickListener,
    private val drafts: List<DraftDomainDao>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDraftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DraftViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a DraftViewHolder.
        val viewHolder = holder as DraftViewHolder
        val item = drafts[position]
        viewHolder.serviceNameView.text = item.serviceName
        viewHolder.updatedAtView.text = DateUtils.formatMillis(item.updatedAt, "dd MMM yyyy HH:mm")
        // The tag joins a fixed prefix with the service id; for example, id 7 gives "adapter draft
        // 7".
        viewHolder.rootView.tag = "adapter draft ${item.serviceId}"
        viewHolder.rootView.setOnClickListener(
            DraftClickListener(viewHolder.rootView, this, item)
        )
    }

    override fun getItemCount(): Int = drafts.size

    class DraftViewHolder(binding: ItemDraftBinding) : RecyclerView.ViewHolder(binding.root) {
        val rootView: LinearLayout = binding.root
        val serviceNameView: TextView = binding.tvServiceType
        val updatedAtView: TextView = binding.tvTaskNumber
    }

    fun interface OnDraftClickListener {
        fun onDraftClick(item: DraftDomainDao)
    }
}
