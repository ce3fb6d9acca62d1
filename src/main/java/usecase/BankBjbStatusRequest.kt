/*
 * Runs the QRIS invoice request for the view model and reports each stage through qrisResult:
 * LoadingState first, then an error, a success carrying the repository's data, or EmptyState. The
 * selected area is read from AreaUtils on every call. That area's kabupatenKotaId goes to
 * bankBjbRepository together with the inquiry.
 */
package usecase

import app.area.AreaUtils
import app.config2.ErrorMessages
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.va.bankBjb.BankBJBViewModel
import kotlinx.coroutines.delay
import result.Failure
import result.Loading
import result.Success

/**
 * Loads the bill's QRIS invoice, with its code and whether it is paid, into qrisResult (offline:
 * the empty state).
 */
suspend fun BankBJBViewModel.BankBjbStatusRequest(inquiry: InquiryDomainDao?) {
    qrisResult.postValue(LoadingState())
    delay(100L)
    val region = AreaUtils.getSelectedArea()
    // A null inquiry or no stored area ends with the default error message, and the repository is
    // never called.
    if (inquiry == null || region == null) {
        qrisResult.postValue(ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())))
        return
    }
    when (val result = bankBjbRepository.getQrisInvoice(region.kabupatenKotaId, inquiry)) {
        is Success -> qrisResult.postValue(SuccessState(result.data))
        is Failure -> qrisResult.postValue(ErrorState(result.error.throwable))
        is Loading -> qrisResult.postValue(EmptyState())
    }
}
