/*
 * Binds a fixed list of tax inquiry records into RecyclerView rows. Each row shows a name, a
 * number, a localized look label, the tax period and an amount. onCreateViewHolder inflates
 * item_inquiry and wraps its binding in InquiryViewHolder, which keeps the views that
 * onBindViewHolder fills. When showDetails is true, each row also gets a status bar tint and an
 * icon chosen from the record's tax code; otherwise those views are hidden. A tap on the row goes
 * through InquiryItemClickListener and a tap on the look label through InquiryButtonClickListener,
 * and both call listener.onInquirySelected with the bound record.
 */
package app.tax.list

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.files.CurrencyFormatter
import app.files.DateUtils
import app.resource.AppLayoutRes
import app.resource.AppStringRes
import app.resource.ColorRes
import app.resource.DrawableIds
import app.tax.model.BillTypes
import app.ui.binding.InquiryItemBinding
import app.ui.compat.ColorCompat
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao

/**
 * showDetails is fixed when the adapter is built, so it applies to every row alike. items is read
 * by position on each bind, so its size and order must match what the RecyclerView was last told.
 */
class InquiryAdapter(
    val listener: InquiryListener,
    val items: List<InquiryDomainDao>,
    val showDetails: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the screen that owns the list; both click listeners reach it through
     * adapter.listener rather than holding it themselves.
     */
    interface InquiryListener {
        fun onInquirySelected(inquiry: InquiryDomainDao)
    }

    /**
     * Holds the views taken once from the binding, so each bind only sets values and does not look
     * the views up again.
     */
    class InquiryViewHolder(binding: InquiryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val root = binding.container
        val statusBar = binding.statusBar
        val iconView = binding.iconView
        val lookText = binding.lookText
        val nameText = binding.nameText
        val numberText = binding.numberText
        val amountText = binding.amountText
        val periodText = binding.periodText
    }

    override fun getItemCount() = items.size

    /**
     * viewType is ignored because every row uses item_inquiry. attachToRoot is false because
     * RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(AppLayoutRes.item_inquiry, parent, false)
        return InquiryViewHolder(
            InquiryItemBinding.bind(view)
        )
    }

    /**
     * The cast only holds for holders made by onCreateViewHolder here. Holders are reused, so
     * every field is set again on each bind, including visibility in both showDetails branches and
     * a fresh click listener. This keeps values from an earlier item out of the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InquiryViewHolder).apply {
            val item = items[position]
            // Strings and color lists are read through the application instance rather than
            // through the row's context.
            val app = ValdevelApp.applicationInstance

            // add name
            nameText.text = item.namaOp

            // add number
            "${app.getString(AppStringRes.nopd)}: ${item.noOp}".also { string ->
                numberText.text = string
            }

            // change text to specified language
            "${app.getString(AppStringRes.look)}".also { string ->
                lookText.text = string
            }

            // set status bar according to tax type
            statusBar.also { layout ->
                if (showDetails) {
                    layout.visibility = View.VISIBLE
                    numberText.visibility = View.VISIBLE
                    nameText.visibility = View.VISIBLE

                    // UI holder
                    var color = ColorRes.grey_4
                    // These are the defaults when the tax code matches none of the BillTypes cases
                    // below: a grey_4 tint with the ic_pbjt icon.
                    var icon = DrawableIds.ic_pbjt

                    // The code is placed in a string template so it can be compared with the
                    // BillTypes constants. A null code becomes the text "null", matches no branch
                    // and keeps the defaults.
                    when ("${item.kodePajak}") {
                        BillTypes.TAX_HOTEL -> {
                            color = ColorRes.hotel_1
                            icon = DrawableIds.ic_hotel
                        }
                        BillTypes.TAX_RESTO -> {
                            color = ColorRes.resto_1
                            icon = DrawableIds.ic_resto
                        }
                        BillTypes.TAX_PARKIR -> {
                            color = ColorRes.parkir_1
                            icon = DrawableIds.ic_parkir
                        }
                        BillTypes.TAX_HIBURAN -> {
                            color = ColorRes.hiburan_1
                            icon = DrawableIds.ic_hiburan
                        }
                        BillTypes.TAX_PENERANGAN -> {
                            color = ColorRes.penerangan_1
                            icon = DrawableIds.ic_penerangan
                        }
                        BillTypes.TAX_AIR_TANAH -> {
                            color = ColorRes.airtanah_1
                            icon = DrawableIds.ic_airtanah
                        }
                        BillTypes.TAX_TAMBANG -> {
                            color = ColorRes.tambang_1
                            icon = DrawableIds.ic_tambang
                        }
                        BillTypes.TAX_WALET -> {
                            color = ColorRes.walet_1
                            icon = DrawableIds.ic_walet
                        }
                        BillTypes.TAX_REKLAME -> {
                            color = ColorRes.reklame_1
                            icon = DrawableIds.ic_reklame
                        }
                        BillTypes.TAX_PBB -> {
                            color = ColorRes.pbb_1
                            icon = DrawableIds.ic_pbb
                        }
                    }

                    // The tint and icon are applied only after the when, so the views get exactly
                    // one pair, either the matched one or the default.
                    layout.backgroundTintList = ColorCompat.getColorStateList(app, color)
                    iconView.setImageResource(icon)
                } else {
                    // GONE is used rather than INVISIBLE, so the status bar, number and name take
                    // up no space in the row.
                    layout.visibility = View.GONE
                    numberText.visibility = View.GONE
                    nameText.visibility = View.GONE
                }
            }

            // date
            val period = if (!TextUtils.isEmpty(item.bulanPajak) && !TextUtils.isEmpty(item.tahunPajak)) {
                "${DateUtils.convertDateFormat(item.bulanPajak, "MM", "MMMM")} ${item.tahunPajak}"
            } else {
                // This branch runs when either the month or the year is empty, and then only the
                // year is shown. With month "03" and a year present, the other branch converts
                // "03" from MM to a full month name and appends the year.
                item.tahunPajak
            }
            // The amount set next is totalTagihan minus totalServiceCharge, and totalTagihan must
            // be non-null. For example, 150000 and 5000 give the formatted 145000 after "Rp  ".
            periodText.text = period

            // amount
            "${CurrencyFormatter.formatCurrency("${item.totalTagihan!!.subtract(item.totalServiceCharge)}")}".also { amount ->
                amountText.text = "Rp  $amount"
            }

            // init root
            root.also { layout ->
                layout.setOnClickListener(
                    InquiryItemClickListener(layout, this@InquiryAdapter, item)
                )
            }

            // The look label has its own listener, so a tap on it is handled there instead of by
            // the row, yet it reports the same record.
            lookText.also { text ->
                text.setOnClickListener(
                    InquiryButtonClickListener(text, this@InquiryAdapter, item)
                )
            }
        }
    }
}
