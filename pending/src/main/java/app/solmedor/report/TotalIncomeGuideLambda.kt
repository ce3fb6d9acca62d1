/*
 * Shows a guide tooltip at the total income anchor whose text names the previous month and year.
 * The returned tooltip is kept in the fragment's searchGuide, and dismissal is handled by
 * TotalIncomeGuideDismissLambda.
 */
package app.solmedor.report

import app.files.DateUtils
import app.files.GuideTooltipHelper
import app.resource.AppStringRes
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment
import java.util.Calendar

class TotalIncomeGuideLambda(private val viewModel: SolmeDorReportFragment) : () -> Unit {
    override fun invoke() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        // Month name plus year; a call in January names December of the prior year.
        val previousMonthYear = DateUtils.formatDate(calendar.timeInMillis, "MMMM yyyy")
        viewModel.searchGuide = GuideTooltipHelper.showGuideTooltip(
            viewModel.getBinding().totalIncomeGuideAnchor,
            associatedParentView = null,
            guideTooltipText = viewModel.getString(
                AppStringRes.total_income_guide_desc,
                "" + previousMonthYear
            ),
            onDismissCallback = TotalIncomeGuideDismissLambda(viewModel)
        )
    }
}
