/*
 * Decides a payment click: it either calls proceedPayment at once or first shows the period
 * confirmation. The choice depends on payment codes and on whether the inquiry's tax period is
 * last month.
 */
package ui.payment.actions

import android.view.View

import com.valdevel.core.ValdevelApp
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment

import java.util.Calendar

import channels.PaymentChannels
import endpoints.ApiEndpoints

class PeriodeCheckClickListener(
        view: View,
        private val periode: String,
        private val fragment: BasePaymentFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null) {
            ValdevelApp.helpMe(view.context, view)
        }
        // Nothing happens unless all of these hold: the period is neither excluded channel, a
        // method above threshold or a QRIS URI exists, and an inquiry is present.
        if (periode != PaymentChannels.excludedChannel
            && periode != PaymentChannels.excludedChannelAlt
            && (fragment.paymentMethod > PaymentChannels.threshold || fragment.qrisUri != null) && fragment.inquiry != null
        ) {
            // Any combination other than the listed QRIS and payment codes pays directly. The "" +
            // prefix turns a null code into "null", so it compares as a string.
            if ("" + fragment.qrisCode != ApiEndpoints.QRIS_CODE
                && "" + fragment.paymentCode != ApiEndpoints.PAYMENT_CODE_ONE
                && "" + fragment.paymentCode != ApiEndpoints.PAYMENT_CODE_TWO
            ) {
                fragment.proceedPayment()
                return
            }
            // PAYMENT_CODE_ONE always asks for confirmation, so only a matching QRIS code or
            // PAYMENT_CODE_TWO reaches the period check.
            if ("" + fragment.paymentCode == ApiEndpoints.PAYMENT_CODE_ONE) {
                BasePaymentFragment.showPeriodConfirmation(fragment)
                return
            }
            // previous month as the year followed by a two-digit month
            val instance = Calendar.getInstance()
            // Field 2 is Calendar.MONTH and field 1 is YEAR. Subtracting a month in January rolls
            // the year back and gives month 12.
            instance.add(2, -1)
            val i = instance[1]
            // MONTH is zero-based, hence the +1. Month 3 becomes "03" while 11 stays "11", so
            // periodePajak must match year then two digits.
            val i2 = instance[2] + 1
            val str = "" + i2
            if ("" + i + (if (i2 < 10) "0" + i2 else str) != "" + fragment.inquiry!!.periodePajak
            ) {
                BasePaymentFragment.showPeriodConfirmation(fragment)
            } else {
                fragment.proceedPayment()
            }
        }
    }
}
