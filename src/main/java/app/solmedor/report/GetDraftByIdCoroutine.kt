/*
 * Fetches a draft report by id and spreads it into the view model. On success it sets the
 * attachments, sets the tax object result when one is present, and posts the draft on draftReport.
 */
package app.solmedor.report

import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.domain_tax_smartgov.data.DraftReportSolmeDorDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import app.config2.ErrorMessages
import result.Failure
import result.Success

/**
 * Body of SolmeDorReportViewModel.getDraftById; does nothing once the draft has already been requested.
 */
class GetDraftByIdCoroutine(
    private val viewModel: SolmeDorReportViewModel,
    private val draftId: Long
) : suspend () -> Unit {

    override suspend fun invoke() {
        // A non-null callDraft value returns before any request, so no state is posted on that
        // call.
        if (this.viewModel.callDraft.value != null) {
            return
        }
        val result = this.viewModel.dispatcherProvider.getDraftSolmeDorReport(this.draftId)
        val success = result as? Success<*>
        if (success != null) {
            val domainDao = success.data as DraftReportSolmeDorDomainDao
            // Setting value synchronously, unlike postValue, is only allowed on the main thread.
            this.viewModel.callDraftLiveData.value = false
            this.viewModel.setAttachments(domainDao.attachments)
            domainDao.taxObjectDomainDao?.let { taxObjectDomainDao ->
                this.viewModel.setSolmeDorResult(taxObjectDomainDao)
            }
            this.viewModel.draftReport.postValue(SuccessState(domainDao))
        }
        val failure = result as? Failure<*>
        if (failure != null) {
            // The failure's own error is dropped, and observers get the generic data-not-found
            // message instead.
            this.viewModel.draftReport.postValue(ErrorState(Throwable(ErrorMessages.getDataNotFoundMessage())))
        }
    }
}
