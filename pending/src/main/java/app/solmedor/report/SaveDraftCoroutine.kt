/*
 * Saves a draft report. It stores the ticket number and status on the view model, reads the
 * selected area from preferences as JSON, and sends the draft with the area id, tax object data
 * and attachments. Every outcome goes to validationState: a generic error when the area is missing
 * or cannot be parsed, when the ticket number is empty or when the call fails, and
 * SuccessState(true) on success. A Loading result posts nothing.
 */
package app.solmedor.report

import android.text.TextUtils
import app.prefs.PreferenceHelper
import app.resources4.ErrorState
import app.resources4.SuccessState
import app.config2.ErrorMessages
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import app.result.Failure
import app.result.Loading
import app.result.Success
import java.math.BigDecimal

suspend fun saveDraftCoroutine(viewModel: SolmeDorReportViewModel, ticketNo: String, penaltyRevisionStatus: Int, salesMovementOrderId: Long, chargePenalty: BigDecimal, ppnJumlah: BigDecimal) {
    viewModel.reportName = ticketNo
    viewModel.reportStatus = penaltyRevisionStatus
    val selectedArea = PreferenceHelper.getString("SELECTED_AREA")
    // An empty stored value and a parse failure both produce null, which stops the save below.
    val localGovtDomainDao: LocalGovtDomainDao? = if (!TextUtils.isEmpty(selectedArea)) {
        try {
            ValdevelApp.jsonParser.fromJson(LocalGovtDomainDao::class.java, selectedArea)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } else {
        null
    }
    if (localGovtDomainDao == null) {
        viewModel.validationState.postValue(ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())))
        return
    }
    // reportYear takes the area's kabupatenKotaId; saveDraft gets it here and saveFavorite reads
    // it later.
    viewModel.reportYear = localGovtDomainDao.kabupatenKotaId
    // reportName was just set to ticketNo, so this rejects an empty ticket number.
    if (TextUtils.isEmpty(viewModel.reportName)) {
        viewModel.validationState.postValue(ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())))
    } else {
        // Stays null unless the loaded tax object has a non-empty identitasObjekPajak.
        var taxObjectRegNo: String? = null
        val taxObjectData = viewModel.solmeDorResult
        val taxObjectDetail = taxObjectData.value
        if (taxObjectDetail != null && !TextUtils.isEmpty(taxObjectDetail.identitasObjekPajak)) {
            taxObjectRegNo = taxObjectDetail.identitasObjekPajak
        }
        val atb = viewModel.getAttachments()
        when (val result = viewModel.dispatcherProvider.saveDraft(salesMovementOrderId, viewModel.reportYear, ticketNo, penaltyRevisionStatus, taxObjectRegNo, taxObjectData.value, chargePenalty, ppnJumlah, atb)) {
            is Success -> viewModel.validationState.postValue(SuccessState(true))
            is Failure -> viewModel.validationState.postValue(ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())))
            is Loading -> {}
        }
    }
}
