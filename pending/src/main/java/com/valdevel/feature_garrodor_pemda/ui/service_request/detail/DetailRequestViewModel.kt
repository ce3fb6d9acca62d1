package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.text.TextUtils
import androidx.activity.result.c_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import concurrency.WorkContext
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
import storage.RepositoryDefinition
import request.CategoryRepository
import domain.DomainApi

/**
 * State for the request detail screen. The attachment list, the selected index and both form
 * results come from SavedStateHandle, so they survive process recreation. The other fields start
 * over with each new ViewModel.
 */
class DetailRequestViewModel(
    savedStateHandle: SavedStateHandle,
    private val requestRepository: CategoryRepository,
    private val configRepository: DomainApi,
    private val storageRepository: RepositoryDefinition,
) : BaseViewModel() {

    /**
     * Stays 0.0 until a caller assigns a location. 0.0 is also a valid coordinate, so it cannot
     * mark "unset".
     */
    var latitude : Double = 0.0
    var longitude : Double = 0.0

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

    private val _verifyResult = MutableResultLiveData<ViewState<BooleanDomainDao>>()
    val verifyResult get() = _verifyResult


    val comments = arrayListOf<CommentDomainDao>()
    val commentResult = MutableResultLiveData<ViewState<ResultCommentDomainDao>>()

    val postCommentResult = MutableResultLiveData<ViewState<CommentDomainDao>>()

    val dispositionCategories = arrayListOf<DispositionCategoryDomainDao>()
    val dispositionCategoriesResult = MutableResultLiveData<ViewState<List<DispositionCategoryDomainDao>>>()

    val ticketHistories : ArrayList<TicketHistoryDomainDao> = arrayListOf()
    val ticketHistoriesResult = MutableResultLiveData<ViewState<List<TicketHistoryDomainDao>>>()

    val downloadUrlResult = MutableResultLiveData<ViewState<String>>()
    val previewUrlResult = MutableResultLiveData<ViewState<String>>()

    private val _tndResult = MutableResultLiveData<ViewState<BogorTndDomainDao?>>()
    val tndResult get() = _tndResult

    // Form Builder
    val applicantElements = hashMapOf<String, ElementDomainDao>()
    val applicantLocations = hashMapOf<String, LocationResultDomainDao?>()
    val officerElements = hashMapOf<String, ElementDomainDao>()
    val officerLocations = hashMapOf<String, LocationResultDomainDao?>()
    // Validation
    val validationResult = MutableResultLiveData<ViewState<Boolean>>()

    // Save Result
    val saveResult = MutableResultLiveData<ViewState<BooleanDomainDao>>()

    //create ticket
    val createTicketResult = MutableResultLiveData<ViewState<CreateTicketDomainDao>>()

    //submit ticket
    val submitTicketResult = MutableResultLiveData<ViewState<CreateTicketDomainDao>>()

    /**
     * Restored from saved state under KEY_ATTACHMENT, so the list outlives process recreation.
     */
    private val attachmentsLiveData: MutableLiveData<ArrayList<String>> = savedStateHandle.getLiveData(KEY_ATTACHMENT)
    val attachmentsData: LiveData<ArrayList<String>> = attachmentsLiveData

    /**
     * A missing value or -1 means no attachment is selected. updateSelectedAttachment sets it back
     * to -1 after a change.
     */
    private val selectedPositionLiveData: MutableLiveData<Int> = savedStateHandle.getLiveData(KEY_SELECTED_INDEX)
    val selectedPositionData: MutableLiveData<Int> = selectedPositionLiveData

    private val applicantFormElementResultLiveData: MutableLiveData<String> = savedStateHandle.getLiveData(KEY_APPLICANT_FORM_ELEMENT_RESULT)
    private val officerFormElementResultLiveData: MutableLiveData<String> = savedStateHandle.getLiveData(KEY_OFFICER_FORM_ELEMENT_RESULT)
    val officerFormData: MutableLiveData<String> = officerFormElementResultLiveData

    override fun workContext(): WorkContext = c_2.d()

    /**
     * On first use this stores an empty list, so callers never get null. Later edits act on that
     * same stored instance.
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
     * An empty url removes the selected attachment and any other url replaces it. With no
     * selection (null or -1) it returns false. Example: list [a, b] with position 1 becomes [a]
     * for "", or [a, c] for "c".
     */
    fun updateSelectedAttachment(url: String):Boolean {
        val position = selectedPositionData.value ?: -1
        return if (position != -1 && position <= getAttachments().size) {

            if (TextUtils.isEmpty(url)) {
                // The list is changed in place, so attachmentsData observers are not notified of
                // this edit.
                attachmentsLiveData.value!!.removeAt(position)
            } else {
                attachmentsLiveData.value!!.set(position, url)
            }

            // Clears the selection so a second result cannot overwrite the same slot.
            selectedPositionLiveData.value = -1
            true
        } else false
    }

    /**
     * SavedStateHandle keys. Renaming one loses any state already saved under the old name.
     */
    companion object {
        private const val KEY_ATTACHMENT = "attachments"
        private const val KEY_SELECTED_INDEX = "selectedFilePosition"
        private const val KEY_APPLICANT_FORM_ELEMENT_RESULT = "applicantFormElementResult"
        private const val KEY_OFFICER_FORM_ELEMENT_RESULT = "officerFormElementResult"
    }
}
