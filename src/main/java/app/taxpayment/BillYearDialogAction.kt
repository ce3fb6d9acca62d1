/*
 * Shows a guide tooltip on the bill-year view with the choose-bill-year text and stores it in the
 * fragment's inputPopup; its callback does nothing.
 */
package app.taxpayment

import app.resource.AppStringRes
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment
import app.files.GuideTooltipHelper

class BillYearDialogAction(private val fragment: TaxPaymentFragment) : () -> Unit {
    override fun invoke() {
        fragment.inputPopup = GuideTooltipHelper.showGuideTooltip(
            fragment.binding.billYearView,
            null,
            fragment.getString(AppStringRes.choose_bill_year),
            NoOpYearCallback()
        )
    }
}
