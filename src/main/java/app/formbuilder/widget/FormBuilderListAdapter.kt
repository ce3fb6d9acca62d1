/*
 * Adapter that lists forms as rows, each with a text line and a colored status bar. The text is
 * description, or title when description is null or empty. sendStatus decides the look: 0 gives a
 * red bar and shows the unsent label, and any other value gives green. A tap goes through
 * DispatchClickListener with the code 1.
 */
package app.formbuilder.widget

import androidx.core.content.ContextCompat
import co.id.valdevel.installer_smartgov_lite.R
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.formbuilder.widget.databinding.ItemGroupBinding
import app.resources4.DispatchClickListener
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import java.util.ArrayList

class FormBuilderListAdapter(
    val items: ArrayList<FormBuilderDomainDao>,
    @JvmField val onItemClick: (Int, FormBuilderDomainDao) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FormBuilderViewHolder

        val formDao: FormBuilderDomainDao = items[position]

        var description = formDao.description
        // TextUtils.isEmpty is true for both null and "", so either one falls back to title.
        if (TextUtils.isEmpty(description)) {
            description = formDao.title
        }

        // Green and a hidden unsent label are the defaults, reset on every bind because holders
        // are reused. Only sendStatus 0 switches to red and shows the label.
        var statusColor = R.color.green_2
        viewHolder.unsentView.visibility = View.GONE
        if (formDao.sendStatus == 0) {
            statusColor = R.color.red_2
            viewHolder.unsentView.visibility = View.VISIBLE
        }

        // Resolved through the application instance instead of the holder's context. The !! throws
        // if no color state list comes back.
        val tintStateList: ColorStateList =
            ContextCompat.getColorStateList(ValdevelApp.applicationInstance, statusColor)!!
        viewHolder.statusBar.backgroundTintList = tintStateList
        viewHolder.titleView.text = description

        // FormBuilderInformationAdapter passes 2 here instead of 1.
        viewHolder.layout.setOnClickListener(DispatchClickListener(this, position, formDao, 1))
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(group.context).inflate(R.layout.item_group, group, false)
        return FormBuilderViewHolder(ItemGroupBinding.bind(view))
    }

    class FormBuilderViewHolder(view: ItemGroupBinding) : RecyclerView.ViewHolder(view.root) {

        val layout: LinearLayout = view.parentLayout
        val titleView: TextView = view.tvAnswer
        val unsentView: TextView = view.tvUnsent
        val statusBar: View = view.vwSentStatus
    }
}
