/*
 * Shows groups of bills, where each row holds a horizontal BillGroupAdapter over the group's
 * datas. Unless mode equals BillTypes.TOTAL, the row also has a header with the id and name and a
 * formatted total. The mode is fixed at construction and applies to every row alike. The context
 * is captured in onCreateViewHolder and is used to build the nested layout managers during
 * binding.
 */
package app.tax.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import billing.BillTypes
import app.files.CurrencyFormatter
import taxbinding.ItemInquiriesBillRecapBinding
import taxui.R

import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.GroupBillDomainDao

class  GroupBillAdapter(val mode:Int,val groupBills:List<GroupBillDomainDao>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = GroupBillViewHolder(ItemInquiriesBillRecapBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        context = parent.context
        return holder
    }

    class GroupBillViewHolder(binding: ItemInquiriesBillRecapBinding) : RecyclerView.ViewHolder(binding.root){
        val idText =  binding.tvTaxDetailOpId
        val nameText = binding.tvTaxDetailOpName
        val billList = binding.rvBills
        val totalLayout = binding.llTaxDetailTotalPayment
        val totalText = binding.tvTaxDetailTotalPayment
    }

    var context:Context? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as GroupBillViewHolder
        val data =  groupBills[position]
        // A new layout manager and adapter are set on every bind, so the nested columns always
        // reflect the group at this position.
        holder.billList.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        holder.billList.adapter = BillGroupAdapter(data.datas)
        // In TOTAL mode the header and total are hidden and their texts cleared; the else branch
        // makes them visible again, which recycled holders need.
        if(mode == BillTypes.TOTAL){
            holder.idText.visibility = View.GONE
            holder.nameText.visibility = View.GONE
            holder.totalLayout.visibility = View.GONE
            holder.idText.text = null
            holder.nameText.text = null
            holder.totalText.text = null
        } else {
            holder.idText.visibility = View.VISIBLE
            holder.nameText.visibility = View.VISIBLE
            holder.totalLayout.visibility = View.VISIBLE
            // The line joins the R.string.nopd label, " : " and data.id.
            holder.idText.text = "${ValdevelApp.getInstance().getString(R.string.nopd)} : ${data.id}"
            holder.nameText.text = data.name
            // The total is turned into text with a string template before
            // CurrencyFormatter.formatCurrency, and the result gets "Rp" and two spaces in front.
            holder.totalText.text = "Rp  ${CurrencyFormatter.formatCurrency("${data.total}")}"
        }
    }

    override fun getItemCount(): Int {
        return groupBills.size
    }
}
