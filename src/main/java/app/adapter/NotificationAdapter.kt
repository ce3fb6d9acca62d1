/*
 * Shows a fixed list of notifications in a RecyclerView. onCreateViewHolder inflates the item
 * layout and checks that its children exist. onBindViewHolder fills in the title, formatted date,
 * description and a read or unread icon, and attaches a NotificationClickListener to each row.
 * That listener reads the public listener property back from this adapter, so a click reaches
 * NotificationListener only through it. The item list is read by index and never changed here.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.ItemNotifBinding
import app.files.DateUtils
import app.ticket.api.TicketApiUrls
import app.res.ids.DrawableIds
import app.res.ids.LayoutIds
import app.res.ids.ResourceIds
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao

class NotificationAdapter(
    private val items: List<NotificationDomainDao>,
    val listener: NotificationListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the host; NotificationClickListener calls it only for notifications whose
     * link is non-empty.
     */
    interface NotificationListener {
        fun onNotificationClicked(item: NotificationDomainDao)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder returns only NotificationViewHolder or throws.
        val myHolder = holder as NotificationViewHolder

        val item = items[position]

        myHolder.titleView.text = item.title

        val date = DateUtils.formatMillis(item.createdAt, "dd MMM yyyy")
        myHolder.dateView.text = date
        myHolder.descriptionView.text = item.description

        // A new listener is made on each bind, so it carries the item now at this position; it
        // takes the adapter to reach its listener.
        myHolder.container.setOnClickListener(NotificationClickListener(myHolder.container, item,  this))

        // isRead is compared with TicketApiUrls.roleCitizen: a match shows the read icon, and any
        // other value shows the unread one.
        if (item.isRead == TicketApiUrls.roleCitizen) {
            myHolder.readIcon.setImageResource(DrawableIds.ic_message_read)
        } else {
            myHolder.readIcon.setImageResource(DrawableIds.ic_message_unread)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutView =
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_notif, parent, false)

        // Every child view of the layout is required; the last looked-up id names the missing one
        var missingId = ResourceIds.iv_isread
        val readIcon = ViewBindings.findChildViewById(layoutView, missingId) as ImageView?
        if (readIcon != null) {
            // The root is used for both the root and container slots of the binding, so container
            // clicks cover the whole row.
            val layout = layoutView as LinearLayout
            missingId = ResourceIds.tv_date
            val dateText = ViewBindings.findChildViewById(layoutView, missingId) as TextView?
            if (dateText != null) {
                missingId = ResourceIds.tv_description
                val descriptionText = ViewBindings.findChildViewById(layoutView, missingId) as TextView?
                if (descriptionText != null) {
                    missingId = ResourceIds.tv_title
                    val titleText = ViewBindings.findChildViewById(layoutView, missingId) as TextView?
                    if (titleText != null) {
                        // v_line is only checked for presence; it is not kept in the binding.
                        missingId = ResourceIds.v_line
                        if (ViewBindings.findChildViewById<View>(layoutView, missingId) != null) {
                            val binding = ItemNotifBinding(
                                layout,
                                readIcon,
                                layout,
                                dateText,
                                descriptionText,
                                titleText
                            )
                            return NotificationViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; missingId then holds that id. For example, it is
        // tv_description if the read icon and date were found but the description was not.
        val resourceName = layoutView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Caches the binding's views so onBindViewHolder can set text and listeners without further
     * lookups.
     */
    class NotificationViewHolder(binding: ItemNotifBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        val container: LinearLayout = binding.container
        val titleView: TextView = binding.titleText
        val dateView: TextView = binding.dateText
        val descriptionView: TextView = binding.descriptionText
        val readIcon: ImageView = binding.readIcon
    }
}
