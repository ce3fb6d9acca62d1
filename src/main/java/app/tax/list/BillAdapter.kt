/*
 * Lists bill text lines vertically, one plain TextView per entry in the fixed bills list. Entries
 * of type 1 get a grey background tint, and all others have the tint cleared.
 */
package app.tax.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import taxbinding.ItemBillRecapBinding

import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.BillDomainDao

class BillAdapter(val bills: List<BillDomainDao>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class BillViewHolder(binding: ItemBillRecapBinding, context: Context) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The binding's root is itself the TextView, so each row consists only of that text.
         */
        val textView: TextView = binding.root
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BillViewHolder(
            ItemBillRecapBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), parent.context
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates BillViewHolder.
        val  holder = holder as BillViewHolder
        val item = bills[position]
        val text = item.text
        val textView = holder.textView
        textView.text = text
        // The else branch clears the tint because rows are recycled; without it, a type-1 row's
        // grey would carry over to the next item bound there.
        if(item.type == 1){
            textView.backgroundTintList = ContextCompat.getColorStateList(ValdevelApp.getInstance(), coreres.R.color.grey_3)
        } else {
            textView.backgroundTintList = null
        }
    }

    override fun getItemCount(): Int {
        return bills.size
    }
}
