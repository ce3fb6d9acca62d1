/*
 * Handles a tap on a whole inquiry row by passing the row's record to the adapter's
 * InquiryListener.
 */
package app.tax.list

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao

class InquiryItemClickListener(
    v: View,
    val adapter: InquiryAdapter,
    val inquiry: InquiryDomainDao
) : View.OnClickListener {
    /**
     * Only the SelectionLog call needs the view's context. onInquirySelected runs on every tap.
     */
    override fun onClick(v: View) {
        v.context?.also {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp, v)
        }

        // send interface
        adapter.listener.onInquirySelected(inquiry)
    }
}
