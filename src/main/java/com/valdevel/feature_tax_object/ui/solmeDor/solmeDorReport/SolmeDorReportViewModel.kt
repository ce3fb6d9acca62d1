/*
 * Keeps the state of a tax object's monthly report screen and runs its calls: the attachment list,
 * the object detail, the tax calculation, the report submission and local drafts. The attachments,
 * the selected file position, the chosen object and its detail live in LiveData taken from
 * SavedStateHandle, so they are restored after the process is recreated. The report fields and the
 * ViewState LiveData are plain properties that start empty again. The screen loads attachments,
 * marks a row in selectedFilePosition when the user picks a file, and attachFilePath writes the
 * path into that row. submitReport uploads every file not yet sent, then saves the report with the
 * list.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.area.AreaUtils
import com.valdevel.component_base_feature.BaseViewModel
import app.resources4.ViewState
import com.valdevel.domain_tax_smartgov.data.DraftReportSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorTaxStimulusCalculationDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import favorite.source.FavoriteDataSource
import regional.repository.RegionalDataSource
import app.repository.TaxObjectApi
import app.repository.TaxServiceApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.solmedor.report.GetDraftByIdCoroutine
import com.valdevel.core.ValdevelApp
import co.id.valdevel.installer_smartgov_lite.R
import app.resources4.MutableResultLiveData
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.result.Failure
import app.result.Success
import app.solmedor.report.CallTaxObjectCoroutine
import app.solmedor.report.TaxObjectDetailCoroutine
import app.solmedor.report.callAttachment
import app.solmedor.report.callSolmeDorTaxStimulusCalculation
import app.area.AreaUtils.selectedArea
import java.math.BigDecimal
import java.util.Calendar

/**
 * dispatcherProvider uploads files and saves reports and drafts, and userSession removes drafts by
 * id.
 */
class SolmeDorReportViewModel(
    savedStateHandle: SavedStateHandle,
    val dispatcherProvider: TaxServiceApi,
    private val solmeDorRepository: RegionalDataSource,
    val taxRepository: TaxObjectApi,
    val userSession: FavoriteDataSource
) : BaseViewModel() {

    /* ================= STATE ================= */

    val saveStatus = MutableResultLiveData<ViewState<Boolean>>()
    val stimulusResult = MutableResultLiveData<ViewState<SolmeDorTaxStimulusCalculationDomainDao>>()

    /**
     * Plain list outside saved state, so its rows are lost when the process is recreated.
     */
    val taxObjects = ArrayList<TaxObjectDomainDao>()
    val taxObjectList = MutableResultLiveData<ViewState<List<TaxObjectDomainDao>>>()

    val validationState = MutableResultLiveData<ViewState<Boolean>>()

    /**
     * After submitReport succeeds it holds the id of the new report. It starts at 0 and is not
     * kept in saved state.
     */
    var selectedTaxObjectId: Int = 0
    var taxObjectPosition: Int = 0

    // Report Info Fields
    var reportNumber: String? = null
    var reportDate: String? = null
    var reportYear: Int = 0
    var reportName: String? = null
    var reportStatus: Int = 0
    val draftReport = MutableResultLiveData<ViewState<DraftReportSolmeDorDomainDao>>()
    val submitState = MutableResultLiveData<ViewState<Boolean>>()

    /* ================= Internal LiveData ================= */
    val callDraftLiveData: MutableLiveData<Boolean> = savedStateHandle.getLiveData(KEY_CALL_DRAFT)
    /**
     * Both names point to the same LiveData object, so a write through either one updates the
     * SavedStateHandle entry.
     */
    val callDraft: MutableLiveData<Boolean> = callDraftLiveData

    /**
     * Index of the attachment row that is waiting for a file, where -1 or null means no row is
     * waiting. attachFilePath sets it back to -1 after use.
     */
    private val selectedFilePositionLiveData: MutableLiveData<Int> =
        savedStateHandle.getLiveData(KEY_SELECTED_FILE_POSITION)
    val selectedFilePosition: MutableLiveData<Int> = selectedFilePositionLiveData

    /**
     * The chosen tax object, saved under the key "solmeDorResult". saveDraft reads its identity
     * from here.
     */
    private val solmeDorResultLiveData: MutableLiveData<TaxObjectDomainDao?> =
        savedStateHandle.getLiveData(KEY_NON_PBB_RESULT)
    val solmeDorResult: MutableLiveData<TaxObjectDomainDao?> = solmeDorResultLiveData

    internal val taxObjectDetailLiveData: MutableLiveData<TaxObjectDomainDao?> =
        savedStateHandle.getLiveData(KEY_TAX_OBJECT_DETAIL)
    /**
     * taxObjectDetailState reports the progress of the fetch, while taxObjectDetailLiveData keeps
     * the last loaded object in saved state. submitReport sends that object's id.
     */
    val taxObjectDetailState = MutableResultLiveData<ViewState<TaxObjectDomainDao>>()
    val taxObjectDetail: MutableLiveData<TaxObjectDomainDao?> = taxObjectDetailLiveData

    internal val attachmentsLiveData: MutableLiveData<ArrayList<TaxAttachmentDomainDao>?> =
        savedStateHandle.getLiveData(KEY_ATTACHMENTS)
    /**
     * attachmentsState tracks the fetch, while attachmentsLiveData holds the rows that files are
     * written into.
     */
    val attachmentsState = MutableResultLiveData<ViewState<List<TaxAttachmentDomainDao>>>()
    val attachments: MutableLiveData<ArrayList<TaxAttachmentDomainDao>?> = attachmentsLiveData

    /* ================= HELPER METHOD ================= */

    fun requireAttachments(): ArrayList<TaxAttachmentDomainDao> {
        // Creates an empty list on first use so callers never get null. The list goes through
        // setAttachments, so the region filter also runs on the empty list.
        if (attachments.value == null) {
            setAttachments(arrayListOf())
        }
        // The !! holds because setAttachments has just assigned a list that is never null.
        return attachments.value!!
    }

    fun setAttachments(attachments: ArrayList<TaxAttachmentDomainDao>) {

        // In region mode only rows with status 1 are kept, and a copy of them is stored. For
        // example, rows with status 1, 0 and 1 leave two rows. In other modes the caller's own
        // list object is stored, so later changes to that list show up here.
        if (AreaUtils.isRegionMode()) {
            val mandatoryAttachments = attachments.filter { it.status == 1 }
            attachmentsLiveData.value = ArrayList(mandatoryAttachments)
        } else {
            attachmentsLiveData.value = attachments
        }

    }

    fun solmeDorResultValue(): TaxObjectDomainDao? = solmeDorResult.value

    fun setSolmeDorResult(result: TaxObjectDomainDao) {
        solmeDorResultLiveData.value = result
    }

    fun taxObjectDetailValue(): TaxObjectDomainDao? = taxObjectDetail.value

    fun getPendingAttachmentNames(): ArrayList<String> {
        val names = ArrayList<String>()

        attachments.value?.forEach {
            // A row is pending when its status is 1 and it has no local file path. A row without a
            // name is skipped, so the result can be shorter than the number of pending rows.
            if (it.status == 1 && android.text.TextUtils.isEmpty(it.filePath)) {
                it.nama?.let { name -> names.add(name) }
            }
        }

        return names
    }

    /**
     * With 3 rows, a selected position of 2 succeeds. A position of 3, -1 or null returns false
     * and changes nothing. After a success the position is cleared, so the next file needs a new
     * selection.
     */
    fun attachFilePath(filePath: String?): Boolean {
        val index = selectedFilePosition.value ?: -1
        return if (index != -1 && index < requireAttachments().size) {
            // The !! holds because requireAttachments ran in the condition above.
            attachmentsLiveData
                .value!![index].filePath = filePath
            selectedFilePositionLiveData.value = -1
            true
        } else {
            false
        }
    }

    /* ================= Calls of the report screen ================= */

    /** Runs a use case on the main thread, as the saved-state values it reads back need. */
    private fun onMain(useCase: suspend () -> Unit) = executeUseCase { withContext(Dispatchers.Main) { useCase() } }

    fun getAttachments(): ArrayList<TaxAttachmentDomainDao> = requireAttachments()

    fun getTaxObjectDetail(): TaxObjectDomainDao? = taxObjectDetailValue()

    /** The taxpayer's verified objects, the NOPD picker's list (taxObjectList). */
    fun fetchTaxObjects(query: String?, filterDuplicates: Boolean) = executeUseCase(CallTaxObjectCoroutine(this, filterDuplicates))

    /** The object nopd of the region, with its tax rate (taxObjectDetailState). */
    fun fetchTaxObjectDetail(kabupatenKotaId: Int, nopd: String) = onMain(TaxObjectDetailCoroutine(this, kabupatenKotaId, nopd))

    /** The attachments a report asks for in the selected region (attachmentsState). */
    fun fetchAttachments() = onMain { callAttachment(selectedArea!!.kabupatenKotaId) }

    /** The server's tax of last month's turnover and service revenue (stimulusResult). */
    fun calculateTaxStimulus(kabupatenKotaId: Int, nopd: String, turnover: BigDecimal, serviceCharge: BigDecimal) =
        executeUseCase { callSolmeDorTaxStimulusCalculation(kabupatenKotaId, nopd, turnover, serviceCharge) }

    /**
     * Files last month's report of the object nopd (service category categoryId): the attached
     * files go up first, then the report names them. The new report's id is kept in
     * selectedTaxObjectId (submitState).
     */
    fun submitReport(name: String, serviceName: String, categoryId: Int, draftId: Long, kabupatenKotaId: Int, nopd: String,
                     turnover: BigDecimal, serviceCharge: BigDecimal) = onMain {
        // Loading is posted before the upload loop so the screen waits while files go up.
        submitState.value = LoadingState()
        for (attachment in getAttachments()) {
            // Only rows with a local file and no server file name are uploaded. A retry after a
            // failure therefore skips files that were already sent.
            if (!TextUtils.isEmpty(attachment.filePath) && TextUtils.isEmpty(attachment.serverFileName)) {
                // The first failed upload ends the call with ErrorState and no report is saved.
                // Server names stored for earlier rows are kept for the next attempt.
                when (val upload = dispatcherProvider.getStringByCode("" + attachment.filePath)) {
                    is Success -> attachment.serverFileName = upload.data
                    is Failure -> { submitState.value = ErrorState(upload.error.throwable); return@onMain }
                    else -> {}
                }
            }
        }
        // The report covers the previous calendar month. Calendar rolls the year back, so a call
        // made in January gives month 12 of the year before. Calendar months count from 0, hence
        // the +1 below.
        val period = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        when (val result = dispatcherProvider.saveSolmeDorDraft(draftId, kabupatenKotaId, categoryId, nopd, period[Calendar.YEAR],
            period[Calendar.MONTH] + 1, turnover, serviceCharge, getTaxObjectDetail()?.id, getAttachments())) {
            is Success -> {
                // The id is stored before SuccessState is posted, so observers that react to
                // success already read the new id.
                selectedTaxObjectId = result.data.id
                submitState.value = SuccessState(true)
            }
            is Failure -> submitState.value = ErrorState(result.error.throwable)
            else -> {}
        }
    }

    fun getDraft(draftId: Long) = onMain(GetDraftByIdCoroutine(this, draftId))

    val saveDraftState = MutableResultLiveData<ViewState<Boolean>>()

    /** Keeps the report on the device as a draft of the service categoryId (a new one when draftId is 0). */
    fun saveDraft(draftId: Long, categoryId: Int, turnover: BigDecimal, serviceCharge: BigDecimal) = onMain {
        saveDraftState.value = LoadingState()
        // The draft takes its identity from the chosen object. When no object is chosen, null is
        // sent for both values.
        val taxObject = solmeDorResultValue()
        // selectedArea must be set before this call, or the !! throws inside the use case.
        // fetchAttachments has the same requirement.
        val result = dispatcherProvider.saveSolmeDorRequest(draftId, selectedArea!!.kabupatenKotaId, ValdevelApp.getContext().getString(R.string.sptpd_report),
            categoryId, taxObject?.identitasObjekPajak, taxObject, turnover, serviceCharge, getAttachments())
        // Every result that is not a Failure counts as success.
        saveDraftState.value = if (result is Failure) ErrorState(result.error.throwable) else SuccessState(true)
    }

    val deleteDraftState = MutableResultLiveData<ViewState<Boolean>>()

    fun deleteDraft(draftId: Long) = executeUseCase {
        deleteDraftState.value = LoadingState()
        // Any result from removeFavorite that is not a Failure is reported as success.
        val result = userSession.removeFavorite(draftId)
        deleteDraftState.value = if (result is Failure) ErrorState(result.error.throwable) else SuccessState(true)
    }

    override fun getViewModelScope(): CoroutineContext {
        // Use cases run on Dispatchers.IO, which is why onMain switches to the main thread before
        // saved-state values are touched.
        return Dispatchers.IO
    }

    companion object {
        /**
         * Keys for saved state. Renaming a key loses the value saved under the old key when state
         * is restored.
         */
        private const val KEY_CALL_DRAFT = "callDraft"
        private const val KEY_SELECTED_FILE_POSITION = "selectedFilePosition"
        private const val KEY_NON_PBB_RESULT = "solmeDorResult"
        private const val KEY_TAX_OBJECT_DETAIL = "taxObjectDetail"
        private const val KEY_ATTACHMENTS = "attachments"
    }
}
