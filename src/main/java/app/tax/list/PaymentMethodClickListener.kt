/*
 * Handles a tap on a payment method row by passing the option it was built with to
 * PaymentMethodAdapter's listener.
 */
package app.tax.list

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.PaymentMethodOptionDomainDao

class PaymentMethodClickListener(
    v: View,
    val adapter: PaymentMethodAdapter,
    val method: PaymentMethodOptionDomainDao
) : View.OnClickListener {
    /**
     * The listener is notified whether or not the view has a context; the context only gates the
     * SelectionLog call.
     */
    override fun onClick(v: View) {
        v.context?.also {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp, v)
        }

        // send interface
        adapter.listener.onMethodSelected(method)
    }
}
