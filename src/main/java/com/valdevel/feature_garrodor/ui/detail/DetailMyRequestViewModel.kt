package com.valdevel.feature_garrodor.ui.detail

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import co.id.valdevel.domain_garrodor.data.ResultCommentDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import co.id.valdevel.domain_garrodor.data.TicketHistoryDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import app.resources4.ViewState
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import datasource.CategoryRepository
import app.repository.TaxServiceApi
import app.resources4.MutableResultLiveData
import app.resources4.LoadingState
import app.detail.CancelTicketLambda
import app.detail.ReadNotificationLambda
import app.detail.TicketDetailCoroutine
import app.detail.callListCommentContinuation
import app.detail.AttachmentApprovalCoroutine
import app.detail.CreateCommentCoroutine
import app.detail.DeleteCommentLambda
import kotlinx.coroutines.Dispatchers

/**
 * ViewModel for the request detail screen
 */
class DetailMyRequestViewModel(
    savedStateHandle: SavedStateHandle,
    internal val dataSource: CategoryRepository,
    val eventBus: TaxServiceApi
) : BaseViewModel() {

    /**
     * Backed by the saved state under "attachments", so the list survives process recreation;
     * attachmentPathsLiveData is this same LiveData under a second name.
     */
    internal val createMyRequestPref = savedStateHandle.getLiveData<ArrayList<String>>("attachments")
    internal val attachmentPathsLiveData: MutableLiveData<ArrayList<String>> = createMyRequestPref

    /**
     * Index of the attachment chosen for replacement; -1 or no value means nothing is selected.
     */
    internal val updatePositionFilePref = savedStateHandle.getLiveData<Int>("selectedFilePosition")
    internal val selectedPositionLiveData: MutableLiveData<Int> = updatePositionFilePref

    // LiveData to observe ticket detail state
    val ticketState = MutableResultLiveData<ViewState<TicketDomainDao>>()
    val updateState = MutableResultLiveData<ViewState<BooleanDomainDao>>()
    val submitState = MutableResultLiveData<ViewState<BooleanDomainDao>>()
    // comment
    val comments = arrayListOf<CommentDomainDao>()
    val commentResultState = MutableResultLiveData<ViewState<ResultCommentDomainDao>>()
    val commentState = MutableResultLiveData<ViewState<CommentDomainDao>>()
    val deleteState = MutableResultLiveData<ViewState<Boolean>>()
    val reportState = MutableResultLiveData<ViewState<SolmeDorReportDomainDao>>()
    val pbbRequestState = MutableResultLiveData<ViewState<PbbRequestServiceDomainDao>>()
    val ticketHistories = arrayListOf<TicketHistoryDomainDao>()
    val ticketHistoryState = MutableResultLiveData<ViewState<List<TicketHistoryDomainDao>>>()
    val attachmentState = MutableResultLiveData<ViewState<AttachmentDomainDao>>()
    val attachmentUploadState = MutableResultLiveData<ViewState<AttachmentDomainDao>>()

    override fun getViewModelScope() = Dispatchers.IO

    /**
     * Safe getter: always returns a non-null list (create if needed)
     */
    internal fun getAttachmentPaths(): ArrayList<String> {
        // A null value is replaced with an empty list so callers never see null. Changing the
        // returned list in place does not call setValue, so observers are not notified.
        if (createMyRequestPref.value == null) {
            createMyRequestPref.value = arrayListOf()
        }
        return createMyRequestPref.value!!
    }



    fun replaceSelectedAttachment(newPath: String?): Boolean {
        // A missing selection counts as -1. Returns false, changing nothing, when nothing is
        // selected or the index is past the end.
        val selectedPosition = updatePositionFilePref.value ?: -1
        if (selectedPosition == -1 || selectedPosition >= getAttachmentPaths().size) return false
        // An empty or null newPath removes the entry, otherwise the entry is overwritten. Example:
        // paths [a, b, c] at position 1 become [a, c] for "" and [a, d, c] for "d".
        if (TextUtils.isEmpty(newPath)) getAttachmentPaths().removeAt(selectedPosition) else getAttachmentPaths()[selectedPosition] = newPath!!
        // Clears the selection, so a second call without a new selection returns false.
        updatePositionFilePref.value = -1
        return true
    }

    /** Loads the ticket's detail into ticketState. */
    fun getTicketDetail(ticketId: Int) = executeUseCase { TicketDetailCoroutine(this, ticketId).execute() }

    /** Cancels the ticket; the outcome goes to submitState. */
    fun cancelTicket(ticketId: Int) {
        submitState.postValue(LoadingState())
        executeUseCase(CancelTicketLambda(this, ticketId))
    }

    /** Marks the ticket's notifications read; the outcome goes to deleteState. */
    fun readNotification(ticketId: Int) = executeUseCase(ReadNotificationLambda(this, ticketId))

    /** Loads the next comments of the ticket into comments; the outcome goes to commentResultState. */
    fun loadComments(ticketId: Int) = executeUseCase { callListCommentContinuation(ticketId) }

    /** Sends a comment on the ticket with its files; the outcome goes to updateState. */
    fun createComment(ticketId: Int, comment: String, files: List<String>?) =
        executeUseCase { CreateCommentCoroutine(this, ticketId, comment, files).execute() }

    /** Cancels the comment at [position] of comments; the outcome goes to commentState. */
    fun deleteComment(comment: CommentDomainDao, position: Int) = executeUseCase(DeleteCommentLambda(this, comment, position))

    /** Approves (0) or rejects (1) an attachment with a note; 3 cancels a rejection. The outcome goes to attachmentState. */
    fun approveAttachment(approvalType: Int, attachment: AttachmentDomainDao, note: String) =
        executeUseCase { AttachmentApprovalCoroutine(this, approvalType, attachment, note).execute() }
}
