/*
 * On click, builds a payment number from the nopd label, object number, tax year and tax month.
 * The fragment's showPaymentNumber then displays it.
 */
package ui.payment.actions

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import taxres.AppStringRes
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment

class NopdInquiryClickListener(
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
        // Order and lack of separators match NopInquiryClickListener, with bulanPajak appended
        // last. Changing the order changes the shown number.
        val value = StringBuilder().apply {
            append(fragment.getString(AppStringRes.nopd))
            append(dao.noOp)
            append(dao.tahunPajak)
            append(dao.bulanPajak)
        }.toString()
        fragment.showPaymentNumber(layout, textView, value, layout2)
    }
}
