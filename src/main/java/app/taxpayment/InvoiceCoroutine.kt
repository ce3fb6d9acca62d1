package app.taxpayment

import androidx.activity.result.c_2
import kotlinx.coroutines.delay
import androidx.viewpager2.adapter.a_2
import app.resources4.ErrorState
import app.resources4.SuccessState
import result.Failure
import result.Loading
import result.Success
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel

suspend fun TaxPaymentViewModel.InvoiceCoroutine(year: Int, inquiry: InquiryDomainDao, period: Int) {
    a_2.h(invoiceResult)
    delay(100L)

    // Success and Failure replace invoiceResult, while Loading passes it to c_2.k.
    when(val invoiceResource = inquiryRepository.fetchInvoice(year, inquiry, period)) {
        is Success -> {
            invoiceResult.value = SuccessState(invoiceResource.data)
        }
        is Failure -> {
            // Only the failure's throwable is kept.
            invoiceResult.value = ErrorState(invoiceResource.error.throwable)
        }
        is Loading -> {
            // Any result other than these three leaves invoiceResult unchanged.
            c_2.k(invoiceResult)
        }
        else -> {
        }
    }
}
