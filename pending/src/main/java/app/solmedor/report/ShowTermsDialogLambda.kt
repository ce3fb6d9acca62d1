package app.solmedor.report

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment
import app.resource.AppStringRes
import app.files.GuideTooltipHelper

/**
 * Shows the "please agree to the terms of service" tooltip on the privacy checkbox.
 */
class ShowTermsDialogLambda(
    private val fragment: SolmeDorReportFragment
) : Function0<Unit> {
    override operator fun invoke() {
        // The returned tooltip, anchored to the privacy checkbox, replaces whatever reference
        // searchGuide held.
        fragment.searchGuide = GuideTooltipHelper.showGuideTooltip(fragment.binding.userPrivacyAcceptedCheckbox, null, fragment.getString(AppStringRes.please_agree_term_service), NoOpLambda)
    }
}
