/*
 * Requests a tax stimulus calculation for the previous month and publishes it on stimulusResult.
 * Loading is posted, then after 100 ms the result becomes SuccessState or ErrorState, or a loading
 * state again.
 */
package app.solmedor.report

import androidx.viewpager2.adapter.LoadingStates
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import java.math.BigDecimal
import java.util.Calendar
import kotlinx.coroutines.delay

suspend fun SolmeDorReportViewModel.callSolmeDorTaxStimulusCalculation(
    taxObjectId: Int,
    taxCode: String,
    amount: BigDecimal,
    penalty: BigDecimal,
) {
    LoadingStates.postLoading(stimulusResult)
    delay(100L)

    // The calculation period is the previous month
    val now = Calendar.getInstance()
    now.add(Calendar.MONTH, -1)

    val year = now[Calendar.YEAR]
    // Calendar months are zero-based, hence the +1; run in January, the rollback gives month 12 of
    // the prior year.
    val month = now[Calendar.MONTH] + 1
    when (
        val static = dispatcherProvider
            .calculateSolmeDorStimulus(
                taxObjectId,
                taxCode,
                year,
                month,
                amount,
                penalty,
            )
    ) {
        is Success -> stimulusResult.value = SuccessState(static.data)
        is Failure -> stimulusResult.value = ErrorState(static.error.throwable)
        is Loading -> LoadingStates.postLoading(stimulusResult)
    }
}
