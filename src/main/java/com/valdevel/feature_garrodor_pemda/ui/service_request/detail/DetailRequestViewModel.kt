/*
 * Holds the state of the service-request detail screen and starts its requests. Each request
 * method wraps one imported function in executeUseCase from BaseViewModel, and getViewModelScope
 * gives that work the IO dispatcher. Results come back through MutableResultLiveData channels
 * carrying ViewState. Comments, disposition categories and histories also keep plain lists beside
 * their channels. Attachments, the selected attachment position and both form results live in the
 * SavedStateHandle, so they survive a process restart. Editing an attachment takes two steps: set
 * selectedPositionData first, then call updateSelectedAttachment, which clears the selection
 * afterwards.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.DispositionCategoryDomainDao
import co.id.valdevel.domain_garrodor.data.ResultCommentDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import co.id.valdevel.domain_garrodor.data.TicketHistoryDomainDao
import co.id.valdevel.domain_garrodor_pemda.data.BogorTndDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.LocationResultDomainDao
import app.videocall.VideoCallGateway as RepositoryDefinition
import kotlinx.coroutines.Dispatchers
import request.CategoryRepository
import domain.DomainApi
import app.request.approveTicketCoroutine
import app.request.callDispositionCategoryCoroutine
import app.request.callDispositionHistoryCoroutine
import app.request.callDispositionTicketCoroutine
import app.request.callListCommentCoroutine
import app.request.createCommentCoroutine
import app.request.detailLoadCoroutine
import app.request.printReview
import app.request.rejectTicket
import app.request.runReadNotification
import app.request.runSendToBogorTnd
import app.request.runSetTicketNumber
import app.request.runUpdateApplicantFormBuilder
import app.request.updateOfficerFormBuilder
import app.request.CallSignTicketCoroutine
import app.request.CreateVcallCoroutine
import app.request.DeleteCommentCoroutine
import app.request.PostActionCoroutine
import app.request.TakeTicketCoroutine
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import kotlin.coroutines.CoroutineContext

/**
 * The three repositories are public vals that no code in this class body reads, so anything that
 * uses them reaches them through the instance.
 */
class DetailRequestViewModel(
    savedStateHandle: SavedStateHandle,
    val requestRepository: CategoryRepository,
    val configRepository: DomainApi,
    val storageRepository: RepositoryDefinition,
) : BaseViewModel() {

    /**
     * Both start at 0.0 and only change from outside, because nothing in this class reads or
     * writes them.
     */
    var latitude : Double = 0.0
    var longitude : Double = 0.0

    /**
     * The underscore field and its getter hand out the same public object, so the screen may
     * observe or post through either name. The pairs below follow the same shape.
     */
    val _ticketResult = MutableResultLiveData<ViewState<TicketDomainDao>>()
    val ticketResult get() = _ticketResult

    val _submitResult = MutableResultLiveData<ViewState<BooleanDomainDao>>()
    val submitResult get() = _submitResult

    val _updateResult = MutableResultLiveData<ViewState<BooleanDomainDao>>()
    val updateResult get() = _updateResult

    val _deleteResult = MutableResultLiveData<ViewState<BooleanDomainDao>>()
    val deleteResult get() = _deleteResult

    val _approveResult = MutableResultLiveData<ViewState<BooleanDomainDao>>()
    val approveResult get() = _approveResult

    val _rejectResult = MutableResultLiveData<ViewState<BooleanDomainDao>>()
    val rejectResult get() = _rejectResult

    val _dispositionResult = MutableResultLiveData<ViewState<BooleanDomainDao>>()
    val dispositionResult get() = _dispositionResult

    val _verifyResult = MutableResultLiveData<ViewState<BooleanDomainDao>>()
    val verifyResult get() = _verifyResult


    /**
     * Nothing in this class adds to or clears these lists, so the code that fills them decides
     * whether a reload replaces the items or appends to them.
     */
    val comments = arrayListOf<CommentDomainDao>()
    val commentResult = MutableResultLiveData<ViewState<ResultCommentDomainDao>>()

    val postCommentResult = MutableResultLiveData<ViewState<CommentDomainDao>>()

    val dispositionCategories = arrayListOf<DispositionCategoryDomainDao>()
    val dispositionCategoriesResult = MutableResultLiveData<ViewState<List<DispositionCategoryDomainDao>>>()

    val ticketHistories : ArrayList<TicketHistoryDomainDao> = arrayListOf()
    val ticketHistoriesResult = MutableResultLiveData<ViewState<List<TicketHistoryDomainDao>>>()

    val downloadUrlResult = MutableResultLiveData<ViewState<String>>()
    val previewUrlResult = MutableResultLiveData<ViewState<String>>()

    val _tndResult = MutableResultLiveData<ViewState<BogorTndDomainDao?>>()
    val tndResult get() = _tndResult

    // Form Builder
    val applicantElements = hashMapOf<String, ElementDomainDao>()
    /**
     * Applicant and officer answers are kept in separate maps keyed by String. Putting a second
     * value under an existing key replaces the first.
     */
    val applicantLocations = hashMapOf<String, LocationResultDomainDao>()
    val officerElements = hashMapOf<String, ElementDomainDao>()
    val officerLocations = hashMapOf<String, LocationResultDomainDao>()
    // Validation
    val validationResult = MutableResultLiveData<ViewState<Boolean>>()

    // Save Result
    val saveResult = MutableResultLiveData<ViewState<BooleanDomainDao>>()

    //create ticket
    val createTicketResult = MutableResultLiveData<ViewState<CreateTicketDomainDao>>()

    //submit ticket
    val submitTicketResult = MutableResultLiveData<ViewState<CreateTicketDomainDao>>()

    /**
     * Backed by its saved-state key, so the list outlives process death. Its value stays null
     * until something sets it, and getAttachments covers that case.
     */
    private val attachmentsLiveData: MutableLiveData<ArrayList<String>> = savedStateHandle.getLiveData(KEY_ATTACHMENT)
    val attachmentsData: LiveData<ArrayList<String>> = attachmentsLiveData

    /**
     * Null and -1 both mean no attachment is selected, and updateSelectedAttachment treats them
     * alike.
     */
    private val selectedPositionLiveData: MutableLiveData<Int> = savedStateHandle.getLiveData(KEY_SELECTED_INDEX)
    /**
     * Typed as MutableLiveData and the same object as the private field, so the screen writes the
     * selection through this name.
     */
    val selectedPositionData: MutableLiveData<Int> = selectedPositionLiveData

    val applicantFormResult: MutableLiveData<String> = savedStateHandle.getLiveData(KEY_APPLICANT_FORM_ELEMENT_RESULT)
    val officerFormResult: MutableLiveData<String> = savedStateHandle.getLiveData(KEY_OFFICER_FORM_ELEMENT_RESULT)
    /**
     * Same object as officerFormResult, so a write through either name shows up on both.
     */
    val officerFormData: MutableLiveData<String> = officerFormResult

    /**
     * Hands BaseViewModel the IO dispatcher as this view model's coroutine context.
     */
    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    /**
     * Creates and stores an empty list on first use, then returns the stored list object itself.
     * Setting a LiveData value must happen on the main thread, so the first call belongs there.
     * In-place edits to the returned list notify no observer.
     */
    fun getAttachments():ArrayList<String> {
        return if (attachmentsData.value == null) {
            attachmentsLiveData.value = arrayListOf<String>()

            attachmentsData.value!!
        } else {
            attachmentsData.value!!
        }
    }

    /**
     * Replaces or removes the attachment at the saved selection and returns whether anything
     * changed. Example: with 3 items, position 2 and url "", it removes the last item, leaves 2,
     * resets the position to -1 and returns true. With position -1 or 3 it returns false and
     * changes nothing.
     */
    fun updateSelectedAttachment(url: String):Boolean {
        val position = selectedPositionData.value ?: -1
        // getAttachments runs first in the condition, so the list exists before the !! below.
        return if (position != -1 && position < getAttachments().size) {

            if (TextUtils.isEmpty(url)) {
                // The list is edited in place, so only the position LiveData fires, not the
                // attachments one.
                attachmentsLiveData.value!!.removeAt(position)
            } else {
                attachmentsLiveData.value!!.set(position, url)
            }

            // Clearing the selection makes a repeated call without a new pick return false.
            selectedPositionLiveData.value = -1
            true
        } else false
    }

    // The detail screen's requests, each run as a use case of this view model: the ticket, its
    // comments and histories, and the officer's actions on it. Each one publishes on its state above.

    fun loadDetail(ticketId: Int) = executeUseCase { detailLoadCoroutine(ticketId) }

    fun markAsRead(ticketId: Int) = executeUseCase { runReadNotification(ticketId) }

    fun loadComments(ticketId: Int) = executeUseCase { callListCommentCoroutine(this, ticketId) }

    fun sendComment(ticketId: Int, comment: String, files: List<String>, type: Int) =
        executeUseCase { createCommentCoroutine(ticketId, comment, files, type) }

    /**
     * DeleteCommentCoroutine is built and invoked at once, and the position travels with the
     * comment object.
     */
    fun deleteComment(position: Int, comment: CommentDomainDao) =
        executeUseCase { DeleteCommentCoroutine(this, comment, position)() }

    fun loadHistories(ticketId: Int, limit: Int) = executeUseCase { callDispositionHistoryCoroutine(this, ticketId, limit) }

    fun loadDispositionTypes() = executeUseCase { callDispositionCategoryCoroutine(this) }

    /** Forwards the ticket; the print number, when set, heads the note before the reason. */
    fun disposeRequest(ticketId: Int, officers: List<OfficerDomainDao>, reason: String?, files: List<String>, categoryIndex: Int, printNumber: String?) =
        executeUseCase { callDispositionTicketCoroutine(this, officers, printNumber, reason, categoryIndex, ticketId, files) }

    /**
     * Each null optional value reaches approveTicketCoroutine as an empty string, so a missing
     * latLong, for example, is sent as "" rather than null.
     */
    fun approveRequest(ticketId: Int, remark: String?, files: List<String>, latLong: String?, tag: String?, signature: String?) =
        executeUseCase { approveTicketCoroutine(ticketId, remark ?: "", files, latLong ?: "", tag ?: "", signature ?: "") }

    /**
     * rejectTicket takes the tag second and the reason last, which differs from this method's
     * order. A null tag becomes "".
     */
    fun rejectRequest(ticketId: Int, reason: String, files: List<String>, tag: String?) =
        executeUseCase { rejectTicket(ticketId, tag ?: "", files, reason) }

    /** The officer takes the ticket on (tickets/response). */
    fun takeTicket(ticketId: Int) = executeUseCase { TakeTicketCoroutine(this, ticketId)() }

    /** The officer's paraf (signature) at the ticket's current flow step. */
    fun initialRequest(ticketId: Int, flowDetailId: Int?) = executeUseCase { CallSignTicketCoroutine(this, ticketId, flowDetailId)() }

    /**
     * A null reason is sent as an empty string, while direction and flowDetailId pass through
     * unchanged.
     */
    fun processFlow(ticketId: Int, direction: Int, flowDetailId: Int, reason: String?) =
        executeUseCase { PostActionCoroutine(this, ticketId, direction, flowDetailId, reason ?: "")() }

    fun sendToTnd(ticketId: Int, comment: String, letterNumber: String?) =
        executeUseCase { runSendToBogorTnd(ticketId, comment, letterNumber ?: "") }

    /**
     * A null print number or email each become an empty string.
     */
    fun updatePrintNumber(ticketId: Int, printNumber: String?, email: String?) =
        executeUseCase { runSetTicketNumber(ticketId, printNumber ?: "", email ?: "") }

    fun loadPrintReview(ticketId: Int) = executeUseCase { printReview(this, ticketId) }

    fun saveApplicantForm(ticketId: Int, form: FormBuilderResultDomainDao) =
        executeUseCase { runUpdateApplicantFormBuilder(ticketId, form) }

    fun saveOfficerForm(ticketId: Int, form: FormBuilderResultDomainDao) =
        executeUseCase { updateOfficerFormBuilder(this, ticketId, form) }

    fun createVideoCall(ticketId: Int) = executeUseCase { CreateVcallCoroutine(this, ticketId)() }

    /**
     * These strings are the SavedStateHandle keys. Renaming one drops whatever an existing saved
     * state stored under the old key.
     */
    companion object {
        private const val KEY_ATTACHMENT = "attachments"
        private const val KEY_SELECTED_INDEX = "selectedFilePosition"
        private const val KEY_APPLICANT_FORM_ELEMENT_RESULT = "applicantFormElementResult"
        private const val KEY_OFFICER_FORM_ELEMENT_RESULT = "officerFormElementResult"
    }
}
