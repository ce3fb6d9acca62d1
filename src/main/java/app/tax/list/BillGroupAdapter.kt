/*
 * Lays out bill groups as side-by-side columns, where each column is a nested RecyclerView filled
 * by a vertical BillAdapter over that group's bills. GroupBillAdapter places it in a horizontal
 * list. The context is captured in onCreateViewHolder and passed to each inner layout manager.
 */
package app.tax.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import taxbinding.ItemBillRecapRecyclerBinding
import app.viewutil.DensityUtils

import com.valdevel.domain_tax_smartgov.data.BillDomainDao

class BillGroupAdapter(val groups:List<List<BillDomainDao>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    class BillGroupViewHolder(binding: ItemBillRecapRecyclerBinding):RecyclerView.ViewHolder(binding.root){
        val billList = binding.root
    }
    var context:Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return BillGroupViewHolder(ItemBillRecapRecyclerBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BillGroupViewHolder
        val data = groups[position]
        // Fresh params are built on each bind, so a margin set for an edge column does not stay on
        // a recycled holder.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = DensityUtils.dpToPx(24)
        // Only the outer edges of the first and last columns get a margin
        when(position){
            0 -> layoutParams.setMargins(margin,0,0,0)
            groups.size - 1 -> layoutParams.setMargins(0,0,margin,0)
            else -> layoutParams.setMargins(0,0,0,0)
        }
        holder.billList.layoutParams = layoutParams
        // A new layout manager and a new BillAdapter are created on every bind, so an inner list
        // is never reused between groups.
        holder.billList.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        holder.billList.adapter = BillAdapter(data)
    }

    override fun getItemCount(): Int {
        return groups.size
    }
}
