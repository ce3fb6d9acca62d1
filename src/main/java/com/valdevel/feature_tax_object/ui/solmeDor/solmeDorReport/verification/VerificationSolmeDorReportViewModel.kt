/*
 * The attachment list lives in AttachmentsHolder, and the rows' filePath fields hold the files
 * picked, so missing files are found from the list directly. loadAttachments asks for the region's
 * list, attachFilePath records a file against a row, and sendDataSolmeDor sends the request.
 * submitReport then sends the files and posts the final state to saveResult.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.repository.TaxServiceApi
import app.resources4.ErrorState
import app.resources4.MutableResultLiveData
import app.resources4.SuccessState
import app.resources4.ViewState
import co.id.valdevel.installer_smartgov_lite.R
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import verification.SolmeDorSendDataCoroutine
import verification.SolmeDorSendImageCoroutine
import verification.callAttachmentCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * The verification of a report user: the attachments the region asks for, the request to report
 * for an object (its NOPD) and its files sent after it.
 */
class VerificationSolmeDorReportViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: TaxServiceApi
) : BaseViewModel() {

    val attachmentsResult = MutableResultLiveData<ViewState<List<TaxAttachmentDomainDao>>>()
    val saveResult = MutableResultLiveData<ViewState<Boolean>>()

    /** The attachments held, with the files picked for them. */
    val attachmentsData = AttachmentsHolder()
    @get:JvmName("attachmentList")
    val attachments: List<TaxAttachmentDomainDao> get() = attachmentsData.value ?: emptyList()

    /** The id of the request once sent, so a retry sends only its files. */
    var attachmentIndex = 0

    /**
     * Kept in the SavedStateHandle under selectedPositionView, so it survives the process being
     * recreated.
     */
    private val selectedPosition: MutableLiveData<Int> = savedStateHandle.getLiveData("selectedPositionView")

    fun loadAttachments(kabKotaId: Int) = executeUseCase { callAttachmentCoroutine(this, kabKotaId) }

    fun getAttachments(): List<TaxAttachmentDomainDao> = attachments

    /** Names of the required attachments (status 1) with no file yet. */
    fun getMissingFileNames(): List<String> = attachments.filter { it.status == 1 && TextUtils.isEmpty(it.filePath) }.mapNotNull { it.nama }

    fun getSelectedPositionView(): Int? = selectedPosition.value

    fun setSelectedPositionView(position: Int) {
        selectedPosition.value = position
    }

    fun attachFilePath(index: Int, filePath: String?) {
        // An index outside the list is ignored; the file path is set on the held object itself.
        attachments.getOrNull(index)?.filePath = filePath
    }

    fun sendDataSolmeDor(kabKotaId: Int, nopd: String?) = executeUseCase { SolmeDorSendDataCoroutine(this, kabKotaId, "" + nopd)() }

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    /** Holds the list at once (j), so the state posted right after it reads the new list. */
    class AttachmentsHolder {
        /**
         * Volatile, so a list set on an IO thread is seen at once by a reader on another thread.
         */
        @Volatile var value: List<TaxAttachmentDomainDao>? = null
        fun j(list: List<TaxAttachmentDomainDao>?) { value = list }
    }

    companion object {
        /** Sends the picked files to the request attachmentIndex; a failed one tells the data went but a file did not. */
        suspend fun submitReport(model: VerificationSolmeDorReportViewModel) {
            // Starts true, so saveResult gets success unless the image coroutine, given this same
            // holder, leaves it false.
            val sent = Ref.BooleanRef().apply { element = true }
            // coroutineScope returns only when every child started in it has finished, so sent is
            // read after all that work ends.
            coroutineScope { SolmeDorSendImageCoroutine(model, sent)(this) }
            model.saveResult.k(if (sent.element) SuccessState(true)
            else ErrorState(Throwable(ValdevelApp.getContext().getString(R.string.data_was_send_but_file_failed))))
        }
    }
}
