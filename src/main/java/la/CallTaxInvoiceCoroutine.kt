/*
 * Fetches the QRIS invoice for the area saved under SELECTED_AREA and reports each stage through
 * model.invoiceState: a loading state first, an ErrorState with the default message when no area
 * can be read, otherwise the state matching the repository result.
 */
package la

import androidx.viewpager2.adapter.LoadingStates

import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.qris.obraTix.ObraTixViewModel

import kotlinx.coroutines.delay

import r4.Failure
import r4.Loading
import r4.Success

import app.resources4.ErrorState
import app.resources4.SuccessState

import app.config2.ErrorMessages

import app.prefs.PreferenceHelper

internal suspend fun callTaxInvoiceCoroutine(
    model: ObraTixViewModel,
    taxDomainDao: InquiryDomainDao
) {
    LoadingStates.postLoading(model.invoiceState)

    delay(100)

    val selectedArea = PreferenceHelper.string("SELECTED_AREA")

    var kabupatenKota: LocalGovtDomainDao? = null

    // A null or empty stored value skips parsing, and a parse exception is only printed; both
    // leave kabupatenKota null and lead to the error below.
    if (!selectedArea.isNullOrEmpty()) {
        try {
            kabupatenKota = ValdevelApp.ClassFirstJson.fromJson(LocalGovtDomainDao::class.java, selectedArea) as LocalGovtDomainDao?
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // No stored area: report the default error instead of querying
    if (kabupatenKota == null) {
        model.invoiceState.postValue(
            ErrorState(
                Throwable(ErrorMessages.getDefaultErrorMessage())
            )
        )
        return
    }

    // Each result type maps to one posted state; a Loading result just posts loading again.
    when (val result = model.repository.fetchQrisInvoice(
        kabupatenKota.kabupatenKotaId,
        taxDomainDao
    )) {
        is Loading -> {
            LoadingStates.postLoading(model.invoiceState)
        }

        is Success -> {
            model.invoiceState.postValue(SuccessState(result.data))
        }

        is Failure -> {
            model.invoiceState.postValue(ErrorState(result.error.throwable))
        }
    }
}
