/*
 * Loads one tax object by id and type and publishes it on taxObjectDetailState, keeping a copy in
 * taxObjectDetailLiveData. That field is cleared before the request, so it stays null until a
 * success arrives and remains null after a failure.
 */
package app.solmedor.report

import androidx.viewpager2.adapter.LoadingStates
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import kotlinx.coroutines.delay
import result.Failure
import result.Loading
import result.Success

/**
 * Body of SolmeDorReportViewModel.callTaxObjectDetailState.
 */
class TaxObjectDetailCoroutine(
    private val viewModel: SolmeDorReportViewModel,
    private val taxObjectId: Int,
    private val taxType: String?
) : suspend () -> Unit {

    override suspend fun invoke() {
        LoadingStates.postLoading(this.viewModel.taxObjectDetailState)
        delay(100L)

        this.viewModel.taxObjectDetailLiveData.value = null
        // Concatenating with "" turns a null taxType into the text "null" instead of passing null.
        val result = this.viewModel.dispatcherProvider.getTaxObject(this.taxObjectId, "" + this.taxType)
        val success = result as? Success<*>
        if (success != null) {
            val domainDao = success.data as TaxObjectDomainDao
            this.viewModel.taxObjectDetailLiveData.value = domainDao
            this.viewModel.taxObjectDetailState.postValue(SuccessState(domainDao))
        }
        val failure = result as? Failure<*>
        if (failure != null) {
            this.viewModel.taxObjectDetailState.postValue(ErrorState(failure.error.throwable))
        }
        val loading = result as? Loading<*>
        if (loading != null) {
            // A Loading result posts loading again instead of a final state, so observers are left
            // in the loading state.
            LoadingStates.postLoading(this.viewModel.taxObjectDetailState)
        }
    }
}
