/*
 * Binds each local government in the given list to a row showing only its name, in the list's own
 * order; the adapter neither sorts nor filters. The click listener is replaced on every bind, so a
 * recycled row reports the government at its current position. The list is held by reference, so
 * changes to it need the owner to notify the adapter.
 */
package app.blog.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.core.utils.LocalGovtDomainDao
import ui.binding.ItemLocalGovtBinding

/** The local governments by name; a tap hands the row's local government to the listener. */
class LocalGovtAdapter(
    private val listener: LocalGovtAdapterListener,
    private val localGovts: List<LocalGovtDomainDao>
) : RecyclerView.Adapter<LocalGovtAdapter.LocalGovtViewHolder>() {

    interface LocalGovtAdapterListener {
        fun onGovtClick(localGovtDomainDao: LocalGovtDomainDao)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalGovtViewHolder =
        LocalGovtViewHolder(ItemLocalGovtBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LocalGovtViewHolder, position: Int) {
        val localGovt = localGovts[position]
        holder.binding.tvLocalGov.text = localGovt.name
        holder.binding.root.setOnClickListener { listener.onGovtClick(localGovt) }
    }

    override fun getItemCount(): Int = localGovts.size

    class LocalGovtViewHolder(val binding: ItemLocalGovtBinding) : RecyclerView.ViewHolder(binding.root)
}
