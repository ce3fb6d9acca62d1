/*
 * On click, builds a payment number from the nop label, object number and tax year, then hands it
 * to the fragment's showPaymentNumber with both layouts.
 */
package ui.payment.actions

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import taxres.AppStringRes
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment

class NopInquiryClickListener(
        view: View,
        private val fragment: BasePaymentFragment,
        private val layout: LinearLayout,
        private val textView: TextView,
        private val dao: InquiryDomainDao,
        private val layout2: LinearLayout
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null) {
            ValdevelApp.helpMe(view.context, view)
        }
        // The pieces are joined in fixed order with no separator: label, then noOp, then
        // tahunPajak. NopdInquiryClickListener builds the same string and adds the month.
        val value = StringBuilder().apply {
            append(fragment.getString(AppStringRes.nop))
            append(dao.noOp)
            append(dao.tahunPajak)
        }.toString()
        fragment.showPaymentNumber(layout, textView, value, layout2)
    }
}
