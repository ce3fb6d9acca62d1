/*
 * Handles taps on an inquiry row's look label by passing the record it was built with to the
 * adapter's InquiryListener.
 */
package app.tax.list

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao

class InquiryButtonClickListener(
    v: View,
    val adapter: InquiryAdapter,
    val inquiry: InquiryDomainDao
) : View.OnClickListener {
    /**
     * The listener is called even when the view has no context; only the SelectionLog call depends
     * on a context.
     */
    override fun onClick(v: View) {
        v.context?.also {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp, v)
        }

        // send interface
        adapter.listener.onInquirySelected(inquiry)
    }
}
