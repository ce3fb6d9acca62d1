/*
 * Shows a guide tooltip on the period view with the non-PBB period text and stores it in
 * inputPopup; its callback does nothing.
 */
package app.taxpayment

import app.resource.AppStringRes
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment
import app.files.GuideTooltipHelper

class SolmeDorPeriodDialogAction(private val fragment: TaxPaymentFragment) : () -> Unit {
    override fun invoke() {
        fragment.inputPopup = GuideTooltipHelper.showGuideTooltip(
            fragment.binding.periodView,
            null,
            fragment.getString(AppStringRes.choose_non_pbb_period),
            NoOpPeriodCallback()
        )
    }
}
