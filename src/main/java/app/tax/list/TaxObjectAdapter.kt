/*
 * Shows a list of tax objects in a RecyclerView, one row per entry of taxObjects, and exposes its
 * row-filling logic through the companion so other screens can fill the same kinds of views.
 * onCreateViewHolder inflates the row layout and wraps it in a holder backed by the view binding.
 * onBindViewHolder passes the holder's views to bindTaxObject, showing the extra layout and
 * turning text selection off, then attaches a click listener that hands the tapped object to
 * listener. The status badge appears only when showVerification is true at construction.
 */
package app.tax.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resource.AppLayoutRes
import app.resource.AppStringRes
import app.resource.BillTypes
import app.resource.ColorRes
import app.resource.DrawableIds
import app.ui.binding.TaxInfoBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao

/**
 * Rows read taxObjects by position, so the item count and the bound data both come from this one
 * list, which the adapter has no method to replace.
 */
class TaxObjectAdapter(
    val listener: TaxObjectAdapter.OnTaxObjectSelectedListener,
    val taxObjects: List<TaxObjectDomainDao>,
    val showVerification: Boolean = false) : RecyclerView.Adapter<TaxObjectAdapter.TaxObjectViewHolder>() {
    override fun getItemCount(): Int {
        return taxObjects.size
    }

    override fun onBindViewHolder(holder: TaxObjectViewHolder, position: Int) {
        // position is always in 0 until getItemCount(), so this index cannot go out of range while
        // the list is unchanged.
        val taxObject = taxObjects[position]
        val context = ValdevelApp.getApplicationInstance()

        // The last two arguments are showExtra true, which makes extraLayout visible, and
        // selectable false, which leaves the name, NOPD, NPWPD and address text views not
        // selectable in list rows.
        TaxObjectBinder.bindTaxObject(
            context,
            taxObject,
            showVerification,
            holder.backgroundLayout,
            holder.iconView,
            holder.nopdText,
            holder.businessTypeText,
            holder.nameText,
            holder.npwpdText,
            holder.addressText,
            holder.statusText,
            holder.extraLayout,
            true,
            false)
        // The tag carries the object's identity; for example, identity 123 gives the tag "adapter
        // selectTaxObject 123".
        holder.container.tag = "adapter selectTaxObject ${taxObject.identitasObjekPajak}"
        // A new listener is set on every bind, so a recycled holder reports the object now at its
        // position, not the one it showed before.
        holder.container.setOnClickListener(TaxObjectClickListener(holder.container, this, taxObject))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaxObjectViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(AppLayoutRes.item_tax_object, parent, false)
        return TaxObjectViewHolder(TaxInfoBinding.bind(view))
    }

    /**
     * A named companion, so callers can use TaxObjectAdapter.bindTaxObject or
     * TaxObjectBinder.bindTaxObject.
     */
    companion object TaxObjectBinder {
        fun bindTaxObjectSimple(
            context: Context,
            taxObject: TaxObjectDomainDao,
            backgroundLayout: RelativeLayout,
            iconView: ImageView,
            nopdText: TextView,
            businessTypeText: TextView,
            nameText: TextView,
            npwpdText: TextView,
            addressText: TextView,
            statusText: TextView,
            extraLayout: View,
            showExtra: Boolean,
        ) {
            // Fixes showVerification to false, so the status text is always hidden, and selectable
            // to true, so the four text fields can be selected.
            bindTaxObject(context, taxObject, false, backgroundLayout, iconView, nopdText, businessTypeText, nameText, npwpdText, addressText, statusText, extraLayout, showExtra, true)
        }
        /**
         * Sets every view on each call, so views reused for another object keep no stale colour,
         * icon, text or visibility.
         */
        fun bindTaxObject(
            context: Context,
            taxObject: TaxObjectDomainDao,
            showVerification: Boolean,
            backgroundLayout: RelativeLayout,
            iconView: ImageView,
            nopdText: TextView,
            businessTypeText: TextView,
            nameText: TextView,
            npwpdText: TextView,
            addressText: TextView,
            statusText: TextView,
            extraLayout: View,
            showExtra: Boolean,
            selectable: Boolean,
        ) {
            // Grey and ic_pbjt are the fallback, and the else branch sets the same pair for any
            // code that matches none of the listed types.
            var colorId = ColorRes.grey_4
            var iconId = DrawableIds.ic_pbjt

            // The code is turned to a string before matching, so it is compared as text against
            // the BillTypes constants.
            when (taxObject.kodeJenisPajak.toString()) {
                BillTypes.HOTEL -> {colorId = ColorRes.hotel_1; iconId = DrawableIds.ic_hotel}
                BillTypes.RESTO -> {colorId = ColorRes.resto_1; iconId = DrawableIds.ic_resto}
                BillTypes.PARKIR -> {colorId = ColorRes.parkir_1; iconId = DrawableIds.ic_parkir}
                BillTypes.HIBURAN -> {colorId = ColorRes.hiburan_1; iconId = DrawableIds.ic_hiburan}
                BillTypes.PENERANGAN -> {colorId = ColorRes.penerangan_1; iconId = DrawableIds.ic_penerangan}
                BillTypes.AIR_TANAH -> {colorId = ColorRes.airtanah_1; iconId = DrawableIds.ic_airtanah}
                BillTypes.TAMBANG -> {colorId = ColorRes.tambang_1; iconId = DrawableIds.ic_tambang}
                BillTypes.WALET -> {colorId = ColorRes.walet_1; iconId = DrawableIds.ic_walet}
                BillTypes.REKLAME -> {colorId = ColorRes.reklame_1; iconId = DrawableIds.ic_reklame}
                BillTypes.TAX_PBB -> {colorId = ColorRes.pbb_1; iconId = DrawableIds.ic_pbb}
                else -> { colorId = ColorRes.grey_4; iconId = DrawableIds.ic_pbjt}
            }
            // The colour resource is resolved as a ColorStateList and applied as a tint, so the
            // row's own background shape stays and only its colour changes.
            backgroundLayout.backgroundTintList = ContextCompat.getColorStateList(ValdevelApp.getApplicationInstance(), colorId)
            iconView.setImageResource(iconId)
            businessTypeText.text = taxObject.namaJenisPajakUsaha
            nameText.text = taxObject.namaObjekPajak
            // Builds "label: value" from a string resource and the identity, and a null identity
            // prints as "null".
            nopdText.text = "${ValdevelApp.getApplicationInstance().getString(AppStringRes.nopd)}: ${taxObject.identitasObjekPajak}"
            npwpdText.text = "${ValdevelApp.getApplicationInstance().getString(AppStringRes.npwpd)}: ${taxObject.nomorIdentitasWp}"
            addressText.text = taxObject.alamatObjekPajak
            // businessTypeText is left out, so its selectable state is never changed here.
            nameText.setTextIsSelectable(selectable)
            nopdText.setTextIsSelectable(selectable)
            npwpdText.setTextIsSelectable(selectable)
            addressText.setTextIsSelectable(selectable)

            if (showVerification) {
                statusText.visibility = View.VISIBLE
                // These starting values match the verificationStatus 0 branch, and every branch
                // below overwrites all three.
                var statusColorId = ColorRes.purple_3
                var backgroundColorId = ColorRes.purple_5
                var statusString = context.getString(AppStringRes.unverified)
                // 0 gives purple "unverified", VERIFICATION_REJECTED gives red "rejected", and any
                // other value, including unknown codes, gives green "verified".
                if (taxObject.verificationStatus == 0) {
                    statusColorId = ColorRes.purple_3
                    backgroundColorId = ColorRes.purple_5
                    statusString = context.getString(AppStringRes.unverified)
                } else if (taxObject.verificationStatus == BillTypes.VERIFICATION_REJECTED) {
                    statusColorId = ColorRes.red_1
                    backgroundColorId= ColorRes.red_4
                    statusString = context.getString(AppStringRes.rejected)
                } else {
                    statusColorId= ColorRes.green_2
                    backgroundColorId = ColorRes.green_5
                    statusString = context.getString(AppStringRes.verified)
                }
                statusText.setTextColor(ContextCompat.getColor(ValdevelApp.getApplicationInstance(), statusColorId))
                statusText.backgroundTintList = ContextCompat.getColorStateList(ValdevelApp.getApplicationInstance(), backgroundColorId)
                statusText.text = statusString
            } else {
                // GONE rather than INVISIBLE, so the hidden badge takes no space in the row.
                statusText.visibility = View.GONE
            }
            extraLayout.visibility = if (showExtra) View.VISIBLE else View.GONE
        }
    }
    /**
     * Called by TaxObjectClickListener with the object of the row that was tapped.
     */
    interface OnTaxObjectSelectedListener {
        fun onTaxObjectSelected(taxObject: TaxObjectDomainDao)
    }

    /**
     * Looks up each child view from the binding once, when the holder is created, so binding a row
     * needs no view lookups; extraLayout is the binding's vLine.
     */
    class TaxObjectViewHolder(binding: TaxInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        val container = binding.llTax
        val backgroundLayout = binding.rlTax
        val iconView = binding.ivTax
        val nopdText = binding.tvTaxNopd
        val nameText = binding.tvTaxName
        val businessTypeText = binding.tvBusinessType
        val npwpdText = binding.tvTaxNpwpd
        val addressText = binding.tvTaxAddress
        val statusText = binding.tvStatus
        val extraLayout = binding.vLine
    }
}
