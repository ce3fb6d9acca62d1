/*
 * Requests a QRIS invoice for the given inquiry and reports progress and outcome through the view
 * model's invoiceState. The selected area is read from preferences as JSON and parsed, and its
 * kabupatenKotaId becomes the region code passed to the payment use case together with the
 * inquiry. If the area is missing, empty or cannot be parsed, the flow stops with the default
 * error message before any fetch.
 */
package payment.qris.listeners

import android.text.TextUtils
import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_bankriaukepri.data.BankRiaukepriInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriViewModel
import app.config2.ErrorMessages
import kotlinx.coroutines.delay
import app.prefs.PreferenceHelper
import resource.Failure
import resource.Loading
import resource.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

/**
 * Coroutine:
 * Loads the local government area from preferences.
 * If found → fires the bank invoices QRIS use-case.
 * If not found → posts an error state.
 */
class CallTaxInvoiceCoroutine(
    private val viewModel: BankRiauKepriViewModel,
    private val inquiry: InquiryDomainDao?
) {
    suspend operator fun invoke() {
        LoadingStates.postLoading(viewModel.invoiceState)
        delay(100L)

        val localGovtJson = PreferenceHelper.getString("SELECTED_AREA")
        var localGovt: LocalGovtDomainDao? = null

        // A null or empty string skips parsing and leaves localGovt null.
        if (!TextUtils.isEmpty(localGovtJson)) {
            try {
                // Parse errors are only printed, so a malformed value also ends in the error
                // branch below.
                localGovt = ValdevelApp.ClassFirstJson.fromJson(LocalGovtDomainDao::class.java, localGovtJson!!) as LocalGovtDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (localGovt == null) {
            viewModel.invoiceState.k(ErrorState(
                Throwable(ErrorMessages.defaultErrorMessage)
            ))
            return
        }

        val kode = localGovt.kabupatenKotaId
        val result = viewModel.paymentUseCase.fetchQrisInvoice(kode, inquiry)

        if (result is Success) {
            val data = result.data as BankRiaukepriInvoiceQrisDomainDao
            viewModel.invoiceState.k(SuccessState(data))
        }
        if (result is Failure) {
            viewModel.invoiceState.k(ErrorState(result.error.throwable))
        }
        // A Loading result posts loading again instead of a final state.
        if (result is Loading) {
            LoadingStates.postLoading(viewModel.invoiceState)
        }
    }
}
