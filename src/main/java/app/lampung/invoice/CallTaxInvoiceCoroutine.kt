/*
 * Runs one inquiry for the stored selected area and reports the outcome through the view model's
 * state. It posts a loading state, pauses briefly, then reads and parses the saved area JSON. If
 * that JSON is blank or fails to parse, it posts an error state with the default message.
 * Otherwise it sends the area's kabupatenKotaId and the given inquiry data to the repository, and
 * maps a Success, Failure or Loading result to the matching state.
 */
package app.lampung.invoice

import android.text.TextUtils


import app.config2.ErrorMessages
import app.prefs.PreferenceHelper
import app.resources4.ErrorState
import app.resources4.SuccessState
import app.result.Failure
import app.result.Loading
import app.result.Success

import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungViewModel
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao

import kotlinx.coroutines.delay

suspend fun callTaxInvoiceCoroutine(
    viewModel: BankLampungViewModel,
    inquiryDao: InquiryDomainDao
) {
    androidx.viewpager2.adapter.LoadingStates.postLoading(viewModel.state)
    // Suspends for 100 ms without blocking a thread, so callers must run this inside a coroutine.
    delay(100)
    PreferenceHelper.getString2("SELECTED_AREA").let {
        val selectedArea: LocalGovtDomainDao? = try {
            if (TextUtils.isEmpty(it)) {
                null
            } else {
                // A parse exception is caught below and gives null, so a corrupt stored value
                // leads to the error state and does not crash the app.
                ValdevelApp.ClassFirstJson.fromJson(LocalGovtDomainDao::class.java, it) as LocalGovtDomainDao?
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (selectedArea == null) {
            viewModel.state.postValue(
                ErrorState(
                    Throwable(ErrorMessages.getDefaultErrorMessage())
                )
            )
            // Because let is inline, this return leaves the whole function.
            return
        }
        val kabupatenKotaId = selectedArea.kabupatenKotaId
        val result = viewModel.repository.inquire(kabupatenKotaId, inquiryDao)
        if (result is Success) {
            viewModel.state.postValue(
                SuccessState(
                    result.data
                )
            )
        }
        if (result is Failure) {
            viewModel.state.postValue(
                ErrorState(
                    result.error.throwable
                )
            )
        }
        // A result that is none of these three types posts nothing, so the earlier loading state
        // stays in place.
        if (result is Loading) {
            androidx.viewpager2.adapter.LoadingStates.postLoading(viewModel.state)
        }
    }
}
