/*
 * Loads a QRIS invoice for an inquiry and reports progress and outcome through
 * viewModel.invoiceState. It marks the state as loading, suspends for 100 ms, then reads the
 * selected area from preferences as JSON. With an area it calls the repository with the area's
 * kabupatenKotaId. Each Result case then goes back to invoiceState: Success as SuccessState,
 * Failure as ErrorState, and Loading as loading again.
 */
package app.norvolor.invoice

import android.text.TextUtils
import app.config2.ErrorMessages
import app.prefs.PreferenceHelper
import app.resources4.ErrorState
import app.resources4.SuccessState
import result.Result as Response
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_norvolor.data.NorvoLorInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.qris.norvoLor.NorvoLorViewModel
import kotlinx.coroutines.delay

class CallTaxInvoiceCoroutine(
    val viewModel: NorvoLorViewModel,
    val inquiryDao: InquiryDomainDao
) {

    suspend operator fun invoke() {
        androidx.viewpager2.adapter.LoadingStates.postLoading(viewModel.invoiceState)

        // Cancelling the calling coroutine during this delay throws CancellationException, and the
        // rest of the steps are skipped.
        delay(100)


        // A missing or empty preference, or JSON that fails to parse, leaves area null. A parse
        // failure is only printed.
        val areaData = run {
            var area: LocalGovtDomainDao? = null
            val serializedArea: String? = PreferenceHelper.getString2("SELECTED_AREA")
            if (!TextUtils.isEmpty(serializedArea)) {
                try {
                    area = ValdevelApp.ClassFirstJson.fromJson(LocalGovtDomainDao::class.java, serializedArea!!) as LocalGovtDomainDao?
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }


            area
        }

        // Without an area the repository is never called, and the state receives the default error
        // message.
        if (areaData == null) {
            viewModel.invoiceState.k(ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())))
            return
        }

        val response = viewModel.repository.fetchInvoiceQris(areaData.kabupatenKotaId, inquiryDao)
        if (response is Response.Success<*>) {
            // The cast throws ClassCastException if the success value is of any other type.
            val dao = response.value as NorvoLorInvoiceQrisDomainDao
            viewModel.invoiceState.k(SuccessState(dao))
        }

        if (response is Response.Failure) {
            val exception = response.error
            viewModel.invoiceState.k(ErrorState(exception.throwable))
        }

        // A Loading result sets the loading state again and nothing else.
        if (response is Response.Loading) {
            androidx.viewpager2.adapter.LoadingStates.postLoading(viewModel.invoiceState)
        }
    }
}
