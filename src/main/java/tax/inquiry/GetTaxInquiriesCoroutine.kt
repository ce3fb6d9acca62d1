/*
 * Loads the inquiry list for one service and identity within the area stored under SELECTED_AREA,
 * and publishes the rows and a state through the view model. It first posts a loading state, then
 * reads and parses the area, and stops with the default error message when no area can be parsed.
 * On success it may save a favorite, then either filters the rows for the tax-object service or
 * year-sorts them for the others. The list and its state are swapped together on the main thread.
 */
package tax.inquiry

import android.text.TextUtils
import androidx.viewpager2.adapter.LoadingStates
import app.area.AreaUtils
import billing.BillTypes
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxInquiry.TaxInquiryViewModel
import app.config2.ErrorMessages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.prefs.PreferenceHelper
import response.Failure
import response.Loading
import response.Success
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState

suspend fun TaxInquiryViewModel.getTaxInquiriesCoroutine(
    serviceId: Int,
    identity: String,
    saveToFavorite: Boolean,
    taxObject: TaxObjectDomainDao?,
    partialMath: Boolean
) {
    this.inquiriesState.postValue(LoadingState())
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
    // An empty preference and a JSON parse error both end here, so the caller sees the default
    // error and the list is emptied.
    if (localGovtDomain == null) {
        withContext(Dispatchers.Main) { inquiries.clear(); inquiriesState.value = ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())) }
        return
    }

    val govtAreaId = localGovtDomain.kabupatenKotaId
    val apiResponseInquiries = this.paymentRepository.getInquiryList(serviceId, govtAreaId, identity)
    if (apiResponseInquiries is Success) {
        val data = (apiResponseInquiries as Success).data
        if (saveToFavorite) {
            // saveFavoriteCoroutine reads the view model's searchKeyword, not the identity passed
            // here, so the favorite reflects what the view model last searched.
            this.executeUseCase { saveFavoriteCoroutine() }
        }
        // The rows are gathered here; the shown list takes them on the main thread together with
        // the state that tells its adapter (set there, not posted), so it never changes under it.
        val kept = arrayListOf<InquiryDomainDao>()
        when (serviceId) {
            BillTypes.taxObjectServiceId -> {
                if (taxObject == null) {
                    kept.addAll(data)
                } else if (partialMath) {
                    kept.addAll(
                        data.filter { taxObject.identitasObjekPajak.toString().contains(it.noOp.toString()) }
                    )
                } else {
                    // Exact match needs both the number and the name to be equal; a row with the
                    // right noOp but another namaOp is dropped.
                    kept.addAll(
                        data.filter { taxObject.identitasObjekPajak.toString() == it.noOp.toString() && taxObject.namaObjekPajak.toString() == it.namaOp.toString() }
                    )
                }
            }

            else -> {
                // When either area check is true, rows are sorted by TaxYearComparator so that a
                // larger tahunPajak comes first; otherwise the server order is kept.
                if (!AreaUtils.isYearSortedCity() && !AreaUtils.isYearSortedRegency()) {
                    kept.addAll(data)
                } else {
                    kept.addAll(data.sortedWith(TaxYearComparator()))
                }
            }
        }

        val successState = SuccessState(data)
        withContext(Dispatchers.Main) { inquiries.clear(); inquiries.addAll(kept); inquiriesState.value = successState }
    }

    if (apiResponseInquiries is Failure) {
        val error = (apiResponseInquiries as Failure).error
        withContext(Dispatchers.Main) { inquiries.clear(); inquiriesState.value = ErrorState(error.throwable) }
    }

    // Only Success, Failure and Loading are checked; any other response leaves inquiriesState at
    // the LoadingState posted at the start.
    if (apiResponseInquiries is Loading) {
        withContext(Dispatchers.Main) { inquiries.clear(); LoadingStates.postLoading(inquiriesState) }
    }
}
