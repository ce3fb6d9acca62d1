/*
 * Fetches an invoice for the given year, inquiry and period from the repository and reports the
 * outcome through invoiceResult. invoiceResult is set to loading before the call.
 */
package app.taxpayment

import kotlinx.coroutines.delay
import androidx.viewpager2.adapter.LoadingStates
import app.resources4.ErrorState
import app.resources4.SuccessState
import result.Failure
import result.Loading
import result.Success
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel

suspend fun TaxPaymentViewModel.InvoiceCoroutine(year: Int, inquiry: InquiryDomainDao, period: Int) {
    LoadingStates.postLoading(invoiceResult)
    delay(100L)

    // Success and Failure replace invoiceResult, while Loading passes it to LoadingStates.postLoading.
    when(val invoiceResource = inquiryRepository.fetchInvoice(year, inquiry, period)) {
        is Success -> {
            invoiceResult.value = SuccessState(invoiceResource.data)
        }
        is Failure -> {
            invoiceResult.value = ErrorState(invoiceResource.error.throwable)
        }
        is Loading -> {
            // A Loading result posts the loading state again rather than setting a value, so the
            // screen keeps waiting.
            LoadingStates.postLoading(invoiceResult)
        }
        else -> {
        }
    }
}
