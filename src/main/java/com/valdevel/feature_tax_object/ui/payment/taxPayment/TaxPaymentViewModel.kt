/*
 * Fetches a tax inquiry for a year, nop and code through inquiryRepository inside executeUseCase,
 * whose scope context is Dispatchers.IO. It turns the Success, Failure or Loading result into a
 * ViewState and hands it to inquiryResult.k. A successful, non-null result with saveFavorite set
 * goes to SaveFavoriteCoroutine in a nested use case instead of being handed on. The selected
 * fields are plain vars that nothing here reads, and onViewDestroyed clears both result LiveData.
 */
package com.valdevel.feature_tax_object.ui.payment.taxPayment

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.InvoiceDomainDao
import favorite.source.FavoriteDataSource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import regional.repository.RegionalDataSource
import app.repository.TaxInquiryApi
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.MutableResultLiveData
import app.resources4.SuccessState
import app.resources4.ViewState
import response.Failure
import response.Loading
import response.Success
import app.taxpayment.SaveFavoriteCoroutine

class TaxPaymentViewModel(
    val inquiryRepository: TaxInquiryApi,
    val paymentRepository: RegionalDataSource,
    val vaRepository: FavoriteDataSource
) : BaseViewModel() {
    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO
    val inquiryResult = MutableResultLiveData<ViewState<InquiryDomainDao?>?>()
    val invoiceResult = MutableResultLiveData<ViewState<InvoiceDomainDao?>?>()
    var selectedNop: String? = null
    var selectedYear = 0
    var selectedCode: String? = null
    var selectedType = 0
    fun getTaxInquiry(year: Int, nop: String?, code: String?, saveFavorite: Boolean) {
        executeUseCase {
            val result = inquiryRepository.fetchInquiry(year, "" + nop, "" + code)
            if (result is Success) {
                val dao = (result as Success<InquiryDomainDao?>).data
                // With saveFavorite set but a null dao, the null is still handed on as a
                // SuccessState through postInquiry.
                if (saveFavorite && dao != null) {
                    executeUseCase { SaveFavoriteCoroutine(dao) }
                } else {
                    postInquiry(dao)
                }
            }
            if (result is Failure) {
                inquiryResult.k(ErrorState((result as Failure).error.throwable))
            }
            // A Loading result is shown as an EmptyState. The three checks are independent, and
            // any other result type hands nothing on.
            if (result is Loading) {
                inquiryResult.k(EmptyState())
            }
        }
    }

    fun postInquiry(dao: InquiryDomainDao?) {
        inquiryResult.k(SuccessState(dao))
    }

    var selectedTaxId: String? = null

    /** The screen's view is gone: its inquiry and invoice results are forgotten, so a new view starts empty. */
    fun onViewDestroyed() {
        inquiryResult.postValue(null)
        invoiceResult.postValue(null)
    }
}
