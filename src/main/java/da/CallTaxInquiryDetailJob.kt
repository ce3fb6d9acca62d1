/*
 * Fetches the inquiry detail for one tax object number and posts it to inquiryState. This happens
 * only when the selected area has the ticket module enabled; otherwise a restricted-access error
 * is posted and no request is sent.
 */
package da

import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel
import kotlinx.coroutines.delay
import app.area.AreaUtils
import app.config2.ErrorStringIds
import app.resources4.ErrorState
import app.resources4.SuccessState
import response.Failure
import response.Loading
import response.Success
import api.ApiEndpoints
import billing.BillTypes

fun SolmeDorViewModel.callTaxInquiryDetail(nop: String) = executeUseCase { callTaxInquiryDetailJob(nop) }

private suspend fun SolmeDorViewModel.callTaxInquiryDetailJob(nop: String) {
    // This is read before the module check, so a missing selected area throws even when the module
    // is off.
    val kabupatenKotaId = AreaUtils.getSelectedArea()?.kabupatenKotaId!!

    if(!AreaUtils.hasModuleEnabled(ApiEndpoints.TICKET_MODULE_CODE)){
        inquiryState.k(ErrorState(Throwable(ValdevelApp.applicationInstance.getString(ErrorStringIds.error_message_ticket_restricted))))
    } else{
        delay(100)

        // The inquiry type is fixed; only the area id and nop change from call to call.
        when(val result = ticketRepository.fetchInquiry(
            kabupatenKotaId,
            BillTypes.INQUIRY_TYPE,
            nop,
        )){
            is Success<*> ->{
                val data = result.data as InquiryDomainDao
                inquiryState.k(SuccessState(data))
            }
            is Failure -> inquiryState.k(ErrorState(result.error.throwable))
            is Loading -> {
                LoadingStates.postLoading(inquiryState)
            }
        }
    }
}
