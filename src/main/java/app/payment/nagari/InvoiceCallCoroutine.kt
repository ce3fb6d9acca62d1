/*
 * Loads a QRIS invoice for the selected local government area and reports loading, success or
 * error through the view model's state. It posts loading, waits 100 ms and reads the area saved as
 * JSON under "SELECTED_AREA". It then asks the repository for the invoice using the area's
 * kabupatenKotaId and the inquiry.
 */
package app.payment.nagari

import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.qris.selraVia.NagariViewModel
import app.config2.ErrorMessages
import app.resources4.ErrorState
import app.resources4.SuccessState
import app.prefs.PreferenceHelper
import app.results.Failure
import app.results.Loading
import app.results.Success
import kotlinx.coroutines.delay

class InvoiceCallCoroutine(private val viewModel: NagariViewModel, private val inquiryDao: InquiryDomainDao?) {

    suspend fun call() {
        androidx.viewpager2.adapter.LoadingStates.postLoading(viewModel.state)
        delay(100)
        val localGovt = PreferenceHelper.getString("SELECTED_AREA")
        var localGovtDao: LocalGovtDomainDao? = null
        // A missing or unparseable area leaves localGovtDao null, which yields an ErrorState with
        // the default error message instead of a request.
        if (!localGovt.isNullOrEmpty()) {
            try {
                localGovtDao =
                    ValdevelApp.gson.fromJson(localGovt, LocalGovtDomainDao::class.java)
            } catch (err: Exception) {
                err.printStackTrace()
            }
        }
        if (localGovtDao == null) {
            viewModel.state.k(
                ErrorState(
                    Throwable(ErrorMessages.getDefaultErrorMessage())
                )
            )
            return
        }
        val localGovtId = localGovtDao.kabupatenKotaId
        // inquiryDao must be non-null once the area is found; a null one throws here.
        val response = viewModel.repository.fetchInvoiceQris(localGovtId, inquiryDao!!)
        // Success and Failure become a SuccessState and an ErrorState passed to state.k, Loading
        // posts loading again, and any other result leaves the state as it is.
        when (response) {
            is Success -> {
                viewModel.state.k(SuccessState(response.data))
            }
            is Failure -> {
                viewModel.state.k(ErrorState(response.error.throwable))
            }
            is Loading -> {
                androidx.viewpager2.adapter.LoadingStates.postLoading(viewModel.state)
            }
            else -> {
            }
        }
    }
}
