/*
 * Fetches a single inquiry for an identity and type in the area stored under SELECTED_AREA, and
 * reports it through selectedInquiry. It marks selectedInquiry as loading, parses the area, then
 * asks paymentRepository for the inquiry. A missing or unparsable area ends with the default error
 * message.
 */
package tax.inquiry

import android.text.TextUtils
import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxInquiry.TaxInquiryViewModel
import app.config2.ErrorMessages
import kotlinx.coroutines.delay
import app.prefs.PreferenceHelper
import response.Failure
import response.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

suspend fun TaxInquiryViewModel.getTaxInquiryCoroutine(
    identity: String,
    type: String
) {
    LoadingStates.postLoading(this.selectedInquiry)
    delay(100L)
    val govtAreaJson = PreferenceHelper.getString("SELECTED_AREA")
    val localGovtDomain =
        if (!TextUtils.isEmpty(govtAreaJson)) {
            try {
                ValdevelApp.ClassFirstJson.fromJson(LocalGovtDomainDao::class.java, govtAreaJson)
                    ?.takeIf { it != null }
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
        } else {
            null
        }
    // States here are posted rather than set, so this function does not switch to the main thread
    // itself.
    if (localGovtDomain == null) {
        this.selectedInquiry.postValue(ErrorState(
            Throwable(ErrorMessages.getDefaultErrorMessage())
        ))
        return
    }
    val apiResponseInquiry =
        this.paymentRepository.fetchInquiry(localGovtDomain.kabupatenKotaId, identity, type)
    // Only Success and Failure change the state; any other response leaves selectedInquiry as
    // loading.
    if (apiResponseInquiry is Success) {
        this.selectedInquiry.postValue(SuccessState(
                (apiResponseInquiry as Success).data
            ))
    }

    if (apiResponseInquiry is Failure) {
        this.selectedInquiry.postValue(ErrorState(
            (apiResponseInquiry as Failure).error.throwable
        ))
    }
}
