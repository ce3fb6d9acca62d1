/*
 * Handles a tap on a report row by passing the report it was built with to SolmeDorReportAdapter's
 * ReportListener.
 */
package app.tax.list

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao

class SolmeDorReportClickListener(
    v: View,
    val adapter: SolmeDorReportAdapter,
    val report: SolmeDorReportDomainDao
) : View.OnClickListener {
    /**
     * The report is passed on every tap. A context is needed only for the SelectionLog call made
     * first.
     */
    override fun onClick(v: View) {
        v.context?.also {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp, v)
        }

        // send interface
        adapter.listener.onReportSelected(report)
    }
}
