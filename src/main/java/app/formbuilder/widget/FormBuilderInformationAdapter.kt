/*
 * Adapter that lists form entries as cards, each with a group header, a title and an optional
 * description. The header appears only where name differs from the previous item's name, so a run
 * of items with the same name shares one header. A tap is routed through DispatchClickListener
 * with the adapter, position, item and the code 2.
 */
package app.formbuilder.widget

import co.id.valdevel.installer_smartgov_lite.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.formbuilder.widget.databinding.ItemGroupInformationBinding
import app.resources4.DispatchClickListener
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import java.util.ArrayList

class FormBuilderInformationAdapter(
    val items: ArrayList<FormBuilderDomainDao>,
    @JvmField val onItemClick: (Int, FormBuilderDomainDao) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds an InformationViewHolder.
        val viewHolder = holder as InformationViewHolder

        val items = items
        val formDao: FormBuilderDomainDao = items[position]

        val headerView = viewHolder.nameView
        // Names "A", "A", "B" show the header at positions 0 and 2 and hide it at 1.
        if (position == 0) {
            headerView.visibility = View.VISIBLE
        } else {
            val prevDao = items[position - 1]
            // Appending "" turns a null name into the string "null", so two null names count as
            // equal and hide the second header.
            val prevSop = prevDao.name + ""
            val currSop = formDao.name + ""
            if (prevSop == currSop) {
                headerView.visibility = View.GONE
            } else {
                headerView.visibility = View.VISIBLE
            }
        }
        headerView.text = formDao.name

        val title = formDao.title
        viewHolder.titleView.text = title

        val descriptionView = viewHolder.descriptionView
        // Holders are reused, so the description is hidden first and shown again only when this
        // item has one.
        descriptionView.visibility = View.GONE
        val description = formDao.description
        if (description != null) {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = description
        }

        // FormBuilderListAdapter passes 1 here instead of 2.
        viewHolder.layout.setOnClickListener(DispatchClickListener(this, position, formDao, 2))
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(group.context).inflate(R.layout.item_group_information, group, false)
        return InformationViewHolder(ItemGroupInformationBinding.bind(view))
    }

    /**
     * Caches the binding's views once per holder so each bind avoids looking them up again.
     */
    class InformationViewHolder(view: ItemGroupInformationBinding) : RecyclerView.ViewHolder(view.root) {

        val layout: LinearLayout = view.root
        val nameView: TextView = view.tvHeader
        val titleView: TextView = view.tvTitle
        val descriptionView: TextView = view.tvDescription
    }
}
