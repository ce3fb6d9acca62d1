/*
 * Searches tax objects by code for one tax year and publishes the outcome to searchResult. A null
 * or empty query posts an empty success list at once, with no loading state and no repository
 * call.
 */
package cydalia

import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.ui.solmeDor.cydaLia.CydaLiaViewModel
import kotlinx.coroutines.delay
import resource.Failure
import resource.Loading
import resource.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

suspend fun cydaLiaCoroutine(
    query: String?,
    viewModel: CydaLiaViewModel,
    taxYear: Int,
    reportType: String?
) {
    if (query.isNullOrEmpty()) {
        viewModel.searchResult.postValue(SuccessState(ArrayList<TaxObjectDomainDao>()))
        return
    }

    LoadingStates.postLoading(viewModel.searchResult)
    delay(100)
    when (val result = viewModel.searchRepository.getTaxObjectsByCode(taxYear, query)) {
        is Success -> {
            // Only objects with statusObjekPajak equal to 1 are kept; for statuses [1, 0, 1], two
            // objects remain.
            val data = result.data.filter { it.statusObjekPajak == 1 }
            val mutableData = if (data.isNotEmpty())
                // Sorts ascending by identitasObjekPajak, with null identities first.
                data.sortedWith(compareBy { it.identitasObjekPajak }) else data

            val sptpd =
                ValdevelApp.applicationInstance.getString(R.string.sptpd_report)
            // Both branches post the same list, so reportType does not change what is published.
            if (reportType == sptpd) {
                viewModel.searchResult.postValue(SuccessState(mutableData))
            } else {
                viewModel.searchResult.postValue(SuccessState(mutableData))
            }
        }
        is Failure -> {
            viewModel.searchResult.postValue(ErrorState(result.error.throwable))
        }
        is Loading -> {
            LoadingStates.postLoading(viewModel.searchResult)
        }
    }
}
