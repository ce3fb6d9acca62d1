/*
 * Lists opdKabupatenKotaName values in a RecyclerView and styles the last row apart from the rest.
 * The last row gets green text, plus a clear icon when there is more than one row; earlier rows
 * get black text and a trailing slash. onCreateViewHolder checks the item layout and stores the
 * parent's context, which onBindViewHolder needs to resolve colors, so at least one holder must be
 * created before any bind. Clicks go through OpdItemClickListener and OpdClearClickListener, which
 * call back into the public listener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.ItemFilterBinding
import app.color.ColorCompat
import app.formbuilder.widget.AppColors
import app.res.ids.LayoutIds
import app.res.ids.ResourceIds
import co.id.valdevel.domain_garrodor.data.OpdDomainDao

class OpdKotaAdapter(
    val listener: OpdListener,
    private val items: List<OpdDomainDao>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder only after all lookups succeed; reading it before any holder is
     * created throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val myHolder = holder as OpdViewHolder

        val name = items[position].opdKabupatenKotaName

        myHolder.nameView.text = name
        var color = AppColors.green_1
        // Example with three items: lastPos is 2, so rows 0 and 1 take the else branch, and row 2
        // stays green with the clear icon shown. With one item, row 0 is last but the icon is
        // hidden because itemCount is 1.
        var lastPos = itemCount - 1
        if (position == lastPos) {
            if (itemCount > 1) {
                myHolder.clearIcon.visibility = View.VISIBLE
            } else {
                myHolder.clearIcon.visibility = View.GONE
            }
            myHolder.slashView.visibility = View.GONE

        } else {
            color = AppColors.black_3
            myHolder.clearIcon.visibility = View.GONE
            myHolder.slashView.visibility = View.VISIBLE
        }

        // Resolves the chosen color resource against the stored context before applying it as the
        // text color.
        ColorCompat.ColorResolver.resolve(context, color)
            .let { myHolder.nameView.setTextColor(it) }

        // The clear listener is set on every bind, even when the icon is hidden; the item listener
        // captures this bind's position.
        myHolder.clearIcon.setOnClickListener(OpdClearClickListener(myHolder.clearIcon, this))
        myHolder.container.setOnClickListener(
            OpdItemClickListener(
                myHolder.container,
                this,
                position
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutView =
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_filter, parent, false)

        // Every child view of the layout is required; the last looked-up id names the missing one
        var missingId = ResourceIds.iv_back
        val backIcon = ViewBindings.findChildViewById(layoutView, missingId) as ImageView?
        if (backIcon != null) {
            // The root serves as both the root and the container in the binding.
            val layout = layoutView as LinearLayout
            missingId = ResourceIds.tv_name
            val nameText = ViewBindings.findChildViewById(layoutView, missingId) as TextView?
            if (nameText != null) {
                missingId = ResourceIds.tv_slash
                val slashText = ViewBindings.findChildViewById(layoutView, missingId) as TextView?
                if (slashText != null) {
                    val binding = ItemFilterBinding(layout, backIcon, layout, nameText, slashText)
                    context = parent.context
                    return OpdViewHolder(binding)
                }
            }
        }
        val resourceName = layoutView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The layout's back icon is exposed as clearIcon, the view that onBindViewHolder shows or
     * hides by position.
     */
    class OpdViewHolder(binding: ItemFilterBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        val container: LinearLayout = binding.container
        val nameView: TextView = binding.nameText
        val slashView: TextView = binding.slashText
        val clearIcon: ImageView = binding.backIcon
    }

    /**
     * Implemented by the host; onItemClicked receives the position from bind time, and
     * onClearClicked receives nothing.
     */
    interface OpdListener {
        fun onItemClicked(position: Int)

        fun onClearClicked()
    }
}
