/*
 * Lists tax report records as rows that show a month-and-year period, a status description and a
 * colored status label. onBindViewHolder builds the period from the numeric periode and tahun. It
 * then picks the description, the label and a color pair from the status, falling back to the
 * unreport label in purple. Tapping a row sends its record to ReportListener through
 * SolmeDorReportClickListener.
 */
package app.tax.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.files.DateUtils
import app.resource.AppLayoutRes
import app.resource.AppStringRes
import app.resource.ColorRes
import app.tax.model.BillTypes
import app.ui.binding.ReportItemBinding
import app.ui.compat.ColorCompat
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao

class SolmeDorReportAdapter(
    val listener: ReportListener,
    val reports: List<SolmeDorReportDomainDao>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ReportListener {
        fun onReportSelected(report: SolmeDorReportDomainDao)
    }

    class ReportViewHolder(binding: ReportItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val root = binding.container
        val statusIcon = binding.statusIcon
        val periodText = binding.periodText
        val detailText = binding.detailText
        val statusText = binding.statusText
    }

    override fun getItemCount() = reports.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(AppLayoutRes.item_tax_report, parent, false)
        return ReportViewHolder(ReportItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ReportViewHolder).also { viewHolder ->
            val report = reports[position]
            val app = ValdevelApp.applicationInstance

            // periode is padded to two digits so it parses with "MM yyyy": 7 becomes "07" and 11
            // stays "11". The result is then reformatted as a full month name followed by the
            // year.
            report.periode.let { month ->
                "${if (month < 10) "0$month" else "$month"} ${report.tahun}".also { inputDate ->
                    DateUtils.convertDateFormat(inputDate, "MM yyyy", "MMMM yyyy").also { period ->
                        viewHolder.periodText.text = period
                    }
                }
            }

            // UI sptpd holder
            var details = app.getString(AppStringRes.report_sptpd_verification_process)
            // Any status not matched below keeps these defaults: the verification-process
            // description, the unreport label and purple colors. STATUS_NOT_REPORTED changes only
            // the description and keeps the purple colors.
            var statusText = app.getString(AppStringRes.unreport)
            var bgColor = ColorRes.purple_3
            var tintColor = ColorRes.purple_5

            // when takes the first matching branch. Status 0 gets the process label in blue, both
            // noted statuses share the verified green, and sent back shows rejected in red.
            when (report.status) {
                BillTypes.STATUS_NOT_REPORTED -> {
                    details = app.getString(AppStringRes.report_sptpd_verification_not_reported_sptpd)
                    statusText = app.getString(AppStringRes.unreport)
                }
                0 -> {
                    details = app.getString(AppStringRes.report_sptpd_verification_process)
                    statusText = app.getString(AppStringRes.process)
                    bgColor = ColorRes.blue_3
                    tintColor = ColorRes.blue_6
                }
                BillTypes.STATUS_VERIFIED -> {
                    details = app.getString(AppStringRes.report_sptpd_verification)
                    statusText = app.getString(AppStringRes.verified)
                    bgColor = ColorRes.green_2
                    tintColor = ColorRes.green_5
                }
                // These two codes look like plain verified, with the same label and green colors,
                // and differ from it only in the description.
                BillTypes.STATUS_VERIFIED_WITH_NOTE, BillTypes.STATUS_NOTED -> {
                    details = app.getString(AppStringRes.report_sptpd_verification_w_note)
                    statusText = app.getString(AppStringRes.verified)
                    bgColor = ColorRes.green_2
                    tintColor = ColorRes.green_5
                }
                BillTypes.STATUS_SENT_BACK -> {
                    details = app.getString(AppStringRes.report_sptpd_verification_send_back)
                    statusText = app.getString(AppStringRes.rejected)
                    bgColor = ColorRes.red_1
                    tintColor = ColorRes.red_4
                }
            }

            // detail text
            viewHolder.detailText.also { textView ->
                textView.text = details
            }

            // status text
            viewHolder.statusText.also { textView ->
                textView.setTextColor(ColorCompat.ColorResolver.resolve(app, bgColor))

                textView.text = statusText
                // The label's text color comes from bgColor, while its background tint and the
                // status icon below both use tintColor, so each status shows one color pair across
                // the two views.
                textView.backgroundTintList = ColorCompat.getColorStateList(ValdevelApp.applicationInstance, tintColor)
            }

            viewHolder.statusIcon.also { imageView ->
                val colorcompat = ColorCompat.getColorStateList(app, tintColor)
                imageView.backgroundTintList = colorcompat
            }

            // item click
            viewHolder.root.also { layout ->
                layout.setOnClickListener(
                    SolmeDorReportClickListener(layout, this@SolmeDorReportAdapter, report)
                )
            }
        }
    }
}
