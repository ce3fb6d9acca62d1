/*
 * Shows a fixed list of admin users in a RecyclerView, one row per entry with name and email, and
 * turns a tap on a row's delete text into a call on the AdminActionListener given at construction.
 * Rows are bound from the admins list by position, and getItemCount reports that list's size.
 */
package app.tax.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import taxbinding.ItemTaxAdminBinding

import com.valdevel.domain_tax_smartgov.data.PengelolaUserPelaporanSolmeDorDomainDao

class AdminAdapter(
    val listener: AdminActionListener,
    val admins: List<PengelolaUserPelaporanSolmeDorDomainDao>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface AdminActionListener {
        fun onDelete(marker:PengelolaUserPelaporanSolmeDorDomainDao)
    }

    class AdminViewHolder(binding: ItemTaxAdminBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameText: TextView = binding.tvAdminName
        val emailText: TextView = binding.tvAdminEmail
        val deleteText: TextView = binding.tvAdminDelete
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AdminViewHolder(ItemTaxAdminBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AdminViewHolder.
        val holder = holder as AdminViewHolder
        val item = admins[position]
        holder.nameText.text = item.nama
        holder.emailText.text = item.userEmail
        // A new listener is set on every bind, so a recycled row deletes the item it now shows
        // rather than the one it showed before.
        holder.deleteText.setOnClickListener(AdminDeleteClickListener(holder.deleteText,this,item))
    }

    override fun getItemCount(): Int {
        return admins.size
    }
}
