/*
 * Loads the local-government list and picks the entry whose kabupatenKotaId equals regency. It
 * records the selection on the view model and then calls getTaxInquiry. inquiryResult is set to
 * loading first, and gets an error or empty state when the lookup does not succeed.
 */
package app.taxpayment

import kotlinx.coroutines.delay
import androidx.viewpager2.adapter.LoadingStates
import app.config2.ErrorMessages
import endpoints.ApiEndpoints
import app.resources4.EmptyState
import app.resources4.ErrorState
import result.Failure
import result.Loading
import result.Success
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel

suspend fun TaxPaymentViewModel.InquiryDetailCoroutine(npwpd: String, nop: String, year: Int, regency: Int, cluster: String, cat: String, isTaxObject: Boolean) {
    LoadingStates.postLoading(inquiryResult)
    delay(100L)
    val taxObjectDomainDaoResult = paymentRepository.getLocalGovts(false, ApiEndpoints.localGovtUrl)
    when (taxObjectDomainDaoResult) {
        is Success -> {
            val filtered: List<LocalGovtDomainDao>
            val localGovtKabupatenKotaDomainDaos = taxObjectDomainDaoResult.data
            filtered = localGovtKabupatenKotaDomainDaos.filter { localGovtKabupatenKota ->
                localGovtKabupatenKota.kabupatenKotaId == regency
            }
            // With duplicate ids only the first match is used. If there is no match, for example
            // regency 7 is absent from the list, a default error is posted and no inquiry is made.
            if (filtered.size > 0) {
                val localGovtKabupatenKota = filtered[0]
                // Mapping: npwpd goes to selectedTaxId, the entry's name to selectedNop, its id to
                // selectedYear, nop to selectedCode and year to selectedType.
                // SaveFavoriteCoroutine later passes these to addFavorite.
                selectedTaxId = npwpd
                selectedNop = localGovtKabupatenKota.name
                selectedYear = localGovtKabupatenKota.kabupatenKotaId
                selectedCode = nop
                selectedType = year
                getTaxInquiry(regency, cluster, cat, isTaxObject)
            } else {
                inquiryResult.postValue(ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())))
            }
        }
        is Failure -> {
            inquiryResult.postValue(ErrorState(taxObjectDomainDaoResult.error.throwable))
        }
        is Loading -> {
            inquiryResult.postValue(EmptyState())
        }
        else -> {
        }
    }
}
