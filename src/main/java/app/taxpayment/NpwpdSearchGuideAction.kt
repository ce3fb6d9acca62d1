/*
 * Shows the NPWPD search guide tooltip on npwpdGuideView and stores it in inputPopup. Its
 * callback, SolmeDorPeriodDialogAction, puts the period tooltip into inputPopup when invoked.
 */
package app.taxpayment

import app.resource.AppStringRes
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment
import app.files.GuideTooltipHelper

class NpwpdSearchGuideAction(private val fragment: TaxPaymentFragment) : () -> Unit {
    override fun invoke() {
        fragment.inputPopup = GuideTooltipHelper.showGuideTooltip(
            fragment.binding.npwpdGuideView,
            null,
            fragment.getString(AppStringRes.search_nopd_by_npwpd_guide),
            SolmeDorPeriodDialogAction(fragment)
        )
    }
}
