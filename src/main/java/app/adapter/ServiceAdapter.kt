/*
 * Lists service categories, one row each with an icon or initial, name, description, operating
 * hours and completion estimate. The OPD name shows on the first row and wherever it differs from
 * the previous row's name, so consecutive rows with the same name form one group. Icons load
 * through the app instance with InitialsFallbackCallback, which shows the initial when loading
 * fails. Row and info-icon clicks reach the listener through local functions passed as references.
 */
package app.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.formbuilder.widget.AppColors
import app.res.ids.DrawableIds
import app.res.ids.LayoutIds
import app.res.ids.ResourceIds
import app.res.ids.StringRes
import app.ticket.api.TicketApiUrls
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_design.image.CircleImageView
import com.valdevel.core.ValdevelApp
import svg.load

class ServiceAdapter(
    private val listener: ServiceListener,
    private val services: List<CategoryDomainDao>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ServiceListener {
        fun onItemClick(dao: CategoryDomainDao)
        fun onInfoClick(dao: CategoryDomainDao)
    }

    /**
     * requireViewById throws when the layout lacks an id, so a mismatch fails as soon as the
     * holder is built.
     */
    class ServiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val opd = itemView.requireViewById<TextView>(ResourceIds.tv_opd)
        val parent = itemView.requireViewById<LinearLayout>(ResourceIds.ll_parent)
        val title = itemView.requireViewById<TextView>(ResourceIds.tv_title)
        val description = itemView.requireViewById<TextView>(ResourceIds.tv_description)
        val service = itemView.requireViewById<CircleImageView>(ResourceIds.iv_service)
        val initial = itemView.requireViewById<TextView>(ResourceIds.tv_initial)
        val info = itemView.requireViewById<LinearLayout>(ResourceIds.ll_info)
        val operationalHour = itemView.requireViewById<TextView>(ResourceIds.tv_operational_hour)
        val infoIcon = itemView.requireViewById<ImageView>(ResourceIds.iv_info)
        val estimation = itemView.requireViewById<TextView>(ResourceIds.tv_estimation)
    }

    // The braces end the declaration; without them the next line's "override" reads as its name.
    companion object {}

    override fun getItemCount(): Int {
        return services.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_services, parent, false)

        return ServiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates ServiceViewHolder.
        holder as ServiceViewHolder

        val service = services[position]

        // These local functions let the listener methods be passed to the click listeners as
        // (CategoryDomainDao) -> Unit references.
        fun item(dao: CategoryDomainDao) {
            listener.onItemClick(dao)
        }
        fun info(dao: CategoryDomainDao) {
            listener.onInfoClick(dao)
        }

        // Reset first because holders are reused. A failed icon load may have left the initial
        // visible and the icon hidden, and the branches below turn on only what this row needs.
        holder.opd.visibility = View.GONE
        holder.service.visibility = View.GONE
        holder.initial.visibility = View.GONE

        // With an icon path, the icon view shows and the initial appears only if loading fails.
        // Without one, the initial shows directly when it is present. A row with neither shows no
        // avatar.
        if (!TextUtils.isEmpty(service.ikon)) {
            holder.service.visibility = View.VISIBLE
            ValdevelApp.Companion.requireInstance().load(
                path = service.ikon,
                authorization = null,
                isUrl = true,
                imageView = holder.service,
                placeHolder = DrawableIds.ic_app,
                errorPlaceholder = DrawableIds.ic_app,
                fallbackCallback = InitialsFallbackCallback(
                    service,
                    holder.service,
                    holder.initial
                )
            )
        } else {
            service.initial?.let { initial ->
                holder.initial.visibility = View.VISIBLE
                holder.initial.text = initial
            }
        }

        holder.opd.text = service.opdName
        holder.title.text = service.name
        holder.description.text = service.description
        holder.operationalHour.text = service.jamOperasional
        // Hours equal to TicketApiUrls.emptyServiceMessage, ignoring case, are drawn red. Any
        // other value uses the primary colour, including null, which the concatenation turns into
        // the text null.
        holder.operationalHour.setTextColor(
            if (("" + service.jamOperasional).equals(TicketApiUrls.emptyServiceMessage, true))
                ContextCompat.getColor(ValdevelApp.Companion.requireInstance(), AppColors.red_1)
            else
                ContextCompat.getColor(ValdevelApp.Companion.requireInstance(), AppColors.primary_1)
        )

        // The estimate is formatted into the string even when it is zero; the visibility rule
        // below decides whether it shows.
        val estimation = ValdevelApp.Companion.requireInstance().getString(
            StringRes.complete_estimation,
            service.estimation
        )
        holder.estimation.text = estimation

        // The info row hides only when there is no estimate and no hours text. An estimate of 3
        // with empty hours keeps it visible.
        holder.info.visibility =
            if (service.estimation == 0 && TextUtils.isEmpty(service.jamOperasional)) View.GONE else View.VISIBLE

        // INVISIBLE, unlike GONE, keeps the estimate's space in the row.
        holder.estimation.visibility =
            if (service.estimation > 0) View.VISIBLE else View.INVISIBLE

        holder.parent.setOnClickListener(
            CategoryClickListener2(holder.parent, ::item, service)
        )

        // Type 5 rows hide the info icon, but its click listener is still attached below.
        if (service.tipeLayanan == 5)
            holder.infoIcon.visibility = View.GONE
        else
            holder.infoIcon.visibility = View.VISIBLE

        holder.infoIcon.setOnClickListener(
            CategoryClickListener(holder.infoIcon, ::info, service)
        )

        // Position 0 always shows the OPD name. Later rows compare their name with the previous
        // row's, and the concatenation makes two null names equal as the text null.
        if (position == 0)
            holder.opd.visibility = View.VISIBLE
        else if (!("" + services[position - 1].opdName).equals("" + service.opdName))
            holder.opd.visibility = View.VISIBLE
        else {
            holder.opd.visibility = View.GONE
        }

    }

}
