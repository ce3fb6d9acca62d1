/*
 * Feeds tax objects to a drop-down or auto-complete view through an ArrayAdapter whose backing
 * list is items. Searches run over allItems, a copy taken at construction, and match the name,
 * NOPD or NPWPD text without regard to case. publishResults then clears items and refills it with
 * the matches. Each search result ends with a placeholder whose kabupatenKotaId is -1.
 * getTaxObjectView, used for both the closed and drop-down views, draws that placeholder as the
 * add-other-tax row and draws every other entry as tax data.
 */
package app.tax.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resource.AppLayoutRes
import app.resource.BillTypes
import app.resource.DrawableIds
import app.resource.ResourceIds
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao

class TaxObjectArrayAdapter(context: Context, var items: ArrayList<TaxObjectDomainDao>) : ArrayAdapter<TaxObjectDomainDao>(context, 0, items) {
    companion object {}

    /**
     * A copy, so the clear and add calls made while filtering items never shrink the searchable
     * set; objects added to items later are not searched.
     */
    var allItems: ArrayList<TaxObjectDomainDao> = ArrayList(items)
    var filteredItems = ArrayList<TaxObjectDomainDao>()
    private val filter: Filter = object : Filter() {
        // A null query returns an empty FilterResults with count 0, which publishResults ignores,
        // so the shown list stays as it was.
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val filteredResults = ArrayList<TaxObjectDomainDao>()
            if (charSequence != null) {
                // A new list is made on each run, so results from an earlier query are not carried
                // over.
                filteredItems = ArrayList()
                allItems.forEach {
                    val query = charSequence.toString()
                    val itemName = it.namaObjekPajak.toString()
                    val itemNopd = it.identitasObjekPajak.toString()
                    val itemNpwpd = it.nomorIdentitasWp.toString()
                    // Case is ignored, so the query "ab" matches the name "Abc"; an empty query
                    // matches every entry, because every string contains "".
                    if (itemName.contains(query, true) || itemNopd.contains(query, true) || itemNpwpd.contains(query, true)) {
                        // Entries with kabupatenKotaId -1 or lower are skipped, so a placeholder
                        // row never appears twice.
                        if (it.kabupatenKotaId.toInt() > -1) filteredResults.add(it)
                    }
                }
                val results = FilterResults()
                filteredItems.apply {
                    addAll(filteredResults)
                    // trailing entry with id -1 is shown as the "add other tax" row
                    add(TaxObjectDomainDao().apply {
                        this.kabupatenKotaId = -1
                    })
                }
                // The placeholder makes count at least 1, so any non-null query replaces the list,
                // even when nothing matches and only the add row is left.
                results.values = filteredItems
                results.count = filteredItems.size
                return results
            } else {
                return FilterResults()
            }
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            // Count is 0 only for the null-query case, which leaves the shown entries unchanged.
            if (filterResults != null && filterResults.count > 0) {
                clear()
                // Every add writes into items, the list the ArrayAdapter was built on, so
                // getTaxObjectView sees the filtered entries.
                for (item in filterResults.values as List<TaxObjectDomainDao>) {
                    add(item)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getTaxObjectView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getTaxObjectView(position, convertView, parent)
    }

    fun getTaxObjectView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused as it is, so every branch below must set the visibility
        // of both layouts.
        val taxObject = convertView ?: LayoutInflater.from(context).inflate(AppLayoutRes.item_array_simple_tax_object, parent, false)
        // Reads items rather than allItems, because items holds the currently filtered entries in
        // the order they are shown.
        val item = items[position]
        val insertedTaxObject = taxObject as View
        // The non-null assertions throw if the inflated layout lacks any of these ids.
        val iconView = insertedTaxObject.findViewById<ImageView>(ResourceIds.iv_tax)!!
        val titleView = insertedTaxObject.findViewById<TextView>(ResourceIds.tv_tax_name)!!
        val businessTypeView = insertedTaxObject.findViewById<TextView>(ResourceIds.tv_business_type)!!
        val nopdView = insertedTaxObject.findViewById<TextView>(ResourceIds.tv_tax_nopd)!!
        val npwpdView = insertedTaxObject.findViewById<TextView>(ResourceIds.tv_tax_npwpd)!!
        val taxDataLayout = insertedTaxObject.findViewById<LinearLayout>(ResourceIds.ll_tax_data)!!
        val addOtherTaxLayout = insertedTaxObject.findViewById<LinearLayout>(ResourceIds.ll_add_other_tax)!!

        // Only the -1 placeholder and any lower id take the else branch and show the add-other-tax
        // layout.
        if (item.kabupatenKotaId.toInt() > -1) {
            taxDataLayout.visibility = View.VISIBLE
            addOtherTaxLayout.visibility = View.GONE
            // an identity holding several comma-separated values gets no icon
            if (item.identitasObjekPajak.toString().contains(",")) {
                // Resource id 0 clears the image, so a recycled view keeps no old icon.
                iconView.setImageResource(0)
            } else {
                when (item.kodeJenisPajak.toString()) {
                    BillTypes.HOTEL -> iconView.setImageResource(DrawableIds.ic_hotel)
                    BillTypes.RESTO -> iconView.setImageResource(DrawableIds.ic_resto)
                    BillTypes.PARKIR -> iconView.setImageResource(DrawableIds.ic_parkir)
                    BillTypes.HIBURAN -> iconView.setImageResource(DrawableIds.ic_hiburan)
                    BillTypes.PENERANGAN -> iconView.setImageResource(DrawableIds.ic_penerangan)
                    BillTypes.AIR_TANAH -> iconView.setImageResource(DrawableIds.ic_airtanah)
                    BillTypes.TAMBANG -> iconView.setImageResource(DrawableIds.ic_tambang)
                    BillTypes.WALET -> iconView.setImageResource(DrawableIds.ic_walet)
                    BillTypes.REKLAME -> iconView.setImageResource(DrawableIds.ic_reklame)
                    BillTypes.TAX_PBB -> iconView.setImageResource(DrawableIds.ic_pbb)
                    else -> iconView.setImageResource(DrawableIds.ic_pbjt)
                }
            }
            businessTypeView.text = item.namaJenisPajakUsaha
            titleView.text = item.namaObjekPajak
            // The labels are fixed text here, unlike TaxObjectAdapter, which reads them from
            // string resources.
            nopdView.text = "NOPD : ${item.identitasObjekPajak}"
            npwpdView.text = "NPWPD : ${item.nomorIdentitasWp}"
        } else {
            taxDataLayout.visibility = View.GONE
            addOtherTaxLayout.visibility = View.VISIBLE
        }
        return insertedTaxObject
    }
}
