/*
 * Holds the state of the create-request screen and starts its network and storage work. Choices
 * that must survive a recreated process live in LiveData from the SavedStateHandle: service and
 * dinas positions, creator, officers, attachments, and the form builder as JSON. dinasList and
 * categoryList hold the rows those positions index. Use cases run through executeUseCase and
 * report back by posting ViewState values to the MutableResultLiveData fields. The submit listener
 * reads the selections and attachmentNames, and the companion helpers copy location results and
 * element values out of a form.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.config2.ErrorMessages
import app.formbuilder.widget.WidgetUtils
import app.resources4.ErrorState
import app.resources4.MutableResultLiveData
import app.resources4.SuccessState
import app.resources4.ViewState
import app.session.UserSession
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.DraftGarrodorDomainDao
import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.LocationResultDomainDao
import com.valdevel.domain_user.data.DinasDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import app.request.listeners.PostPublicCoroutine
import app.request.listeners.PostSelfCoroutine
import app.request.listeners.ResendFileCoroutine
import app.request.listeners.SaveDraftCoroutine
import app.request.listeners.callAttachment
import app.request.listeners.callCategoryPublic
import app.request.listeners.callDinas
import app.request.listeners.callcategory
import app.request.listeners.getDraftById
import domain.DomainApi
import favorite.source.FavoriteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import repository.CategoryRepository
import result.Failure
import result.Success
import kotlin.coroutines.CoroutineContext

class CreateRequestViewModel(
    savedState: SavedStateHandle,
    val repository: CategoryRepository,
    val userRepository: FavoriteDataSource,
    val formRepository: DomainApi
) : BaseViewModel() {

    /**
     * Rows behind selectedDinasSource: the saved value is a position in this list, so
     * getSelectedDinasName works only once the list is filled.
     */
    val dinasList = ArrayList<DinasDomainDao>()
    val dinasLiveData = MutableResultLiveData<ViewState<List<DinasDomainDao>>>()
    /**
     * Rows behind selectedServiceSource; the category id and name are looked up here by position.
     */
    val categoryList = ArrayList<CategoryDomainDao>()
    val categoriesLiveData = MutableResultLiveData<ViewState<List<CategoryDomainDao>>>()
    val formAttachmentLiveData = MutableResultLiveData<ViewState<FormBuilderAttachmentDomainDao>>()
    val createTicketLiveData = MutableResultLiveData<ViewState<CreateTicketDomainDao>>()
    val saveDraftResultLiveData = MutableResultLiveData<ViewState<Long>>()
    val draftLiveData = MutableResultLiveData<ViewState<DraftGarrodorDomainDao>>()
    val booleanLiveData = MutableResultLiveData<ViewState<Boolean>>()

    /**
     * Rebuilt on every read from attachmentsSource. An attachment is listed only when its status
     * is 1, its filePath is empty and it has a name. For example, entries (status 1, no path, name
     * "a"), (status 1, path set) and (status 0, no path) yield just ["a"].
     */
    val attachmentNames: ArrayList<String>
        get() {
            val filenames = ArrayList<String>()
            val attachments = attachmentsSource.value as? ArrayList<AttachmentDomainDao>
            attachments?.forEach {
                if (it.status == 1 && TextUtils.isEmpty(it.filePath)) {
                    it.name?.let { name ->
                        filenames.add(name)
                    }
                }
            }
            return filenames
        }

    /**
     * Set by cacheLocationResult from a type 9 location element that WidgetUtils.isAuthorized
     * accepts.
     */
    var selectedLatitude = 0.0
    var selectedLongitude = 0.0

    /**
     * The device's current position; the submit listener treats 0.0 in either one as not yet
     * known.
     */
    var currentLatitude = 0.0
    var currentLongitude = 0.0
    /**
     * Names of the extra elements that saveDraft appends to the form before storing it.
     */
    val ticketNumberKey = "TicketNumber"
    val officersKey = "Officers"

    val attachmentList = ArrayList<AttachmentDomainDao>()
    val officerList = ArrayList<OfficerDomainDao>()

    /**
     * Kept under "formBuilder" in the saved state as a JSON string, so it survives a recreated
     * process; read and written through the formBuilder property.
     */
    val formBuilderJsonLiveData: MutableLiveData<String> = savedState.getLiveData("formBuilder")
    val formBuilderJsonSource = formBuilderJsonLiveData

    val callDraftLiveData: MutableLiveData<Boolean> = savedState.getLiveData("callDraft")
    val callDraftSource = callDraftLiveData

    /**
     * Holds a position in categoryList, not an id; null or -1 means nothing is chosen.
     */
    private val selectedServiceLiveData : MutableLiveData<Int> = savedState.getLiveData("selectedServicesPosition")
    val selectedServiceSource = selectedServiceLiveData

    private val selectedDinasLiveData : MutableLiveData<Int> = savedState.getLiveData("selectedDinasPosition")
    val selectedDinasSource = selectedDinasLiveData

    private val selectedCreatorLiveData : MutableLiveData<Int> = savedState.getLiveData("selectedCreator")
    val selectedCreatorSource = selectedCreatorLiveData

    /**
     * The chosen officers; saveDraft stores the whole list as JSON in an element named by
     * officersKey.
     */
    val officersLiveData : MutableLiveData<ArrayList<OfficerDomainDao>> = savedState.getLiveData("officers") //list petugas terpilih
    val officersSource = officersLiveData

    /**
     * Position of the attachment waiting for a file; setSelectedFilePath uses it up and resets it
     * to -1.
     */
    private val selectedFileLiveData : MutableLiveData<Int> = savedState.getLiveData("selectedFilePosition")
    val selectedFileSource = selectedFileLiveData

    val attachmentsLiveData: MutableLiveData<ArrayList<AttachmentDomainDao>> = savedState.getLiveData("attachments")
    val attachmentsSource = attachmentsLiveData

    /**
     * Creates and stores an empty list the first time, so callers get the same list
     * attachmentsSource holds, and later edits show up in attachmentNames.
     */
    fun getAttachments(): ArrayList<AttachmentDomainDao>? {
        if (attachmentsLiveData.value == null) {
            val attachments = ArrayList<AttachmentDomainDao>()
            attachmentsLiveData.value = attachments

        }
        return attachmentsLiveData.value as? ArrayList<AttachmentDomainDao>
    }

    val alurLayananLiveData: MutableLiveData<String> = savedState.getLiveData("alurLayanan")
    val alurLayananSource = alurLayananLiveData

        /**
         * Holds an OPD id rather than a position.
         */
        val selectedOfficerOpdLiveData: MutableLiveData<Int> = savedState.getLiveData("selectedOfficerOpdId") //ID OPD petugas terpilih
        val selectedOfficerOpdSource = selectedOfficerOpdLiveData

        val selectedAutoApproveTypeLiveData: MutableLiveData<Int> = savedState.getLiveData("selectedTicketCategoryAutoApproveType")
        val selectedAutoApproveTypeSource = selectedAutoApproveTypeLiveData

    var lastSearchText : String? = null

    /**
     * Returns Dispatchers.IO as this model's coroutine context, which is why use-case results
     * reach LiveData through postValue.
     */
    override fun getViewModelScope(): CoroutineContext {
        return Dispatchers.IO
    }

    /**
     * Keyed by widget key; cacheLocationResult fills locationResultsByName for type 10 elements.
     */
    val elementsByName = HashMap<String, ElementDomainDao>()
    val locationResultsByName = HashMap<String, LocationResultDomainDao>()
    val ticketResultLiveData = MutableResultLiveData<ViewState<CreateTicketDomainDao>>()


    /**
     * These setters use setValue, so they must run on the main thread, and the new value can be
     * read as soon as they return.
     */
    fun setSelectedService(selectedService: Int?) {
        selectedServiceLiveData.value = selectedService
    }

    fun setSelectedDinas(selectedDinas: Int?) {
        selectedDinasLiveData.value = selectedDinas
    }

    fun setSelectedCreator(selectedCreator: Int?) {
        selectedCreatorLiveData.value = selectedCreator
    }

    fun getSelectedDinasName() : String? {
        val pos = selectedDinasLiveData.value
        // Null when nothing is chosen, the list is empty or the position is past its end; with two
        // dinas, position 2 gives null.
        return if (pos!=null && dinasList.size>0 && pos!!<dinasList.size) {
            dinasList[pos].name
        } else
            null
    }

    /**
     * getOrNull gives null for any out-of-range position, so position 5 with three categories
     * gives -1, the same as no choice.
     */
    fun getSelectedCategoryId() = selectedServiceSource.value?.let { categoryList.getOrNull(it)?.id } ?: -1
    fun getSelectedCategoryName() : String? {
        val pos = selectedServiceSource.value
        // -1 is ruled out explicitly as the no-choice value before indexing.
        return if (
            pos!=null
            && pos!=-1
            && categoryList.size>0
            && pos!!<categoryList.size
        ) {
            categoryList[pos].name
        } else
            null
    }

        // Position of the first category whose name equals the given text
        fun getServicesPositionByText(selectedText : String) : Int? {
            var selectedPosition : Int? = null
            // Nothing inside runBlocking suspends, so the loop runs straight through on the
            // calling thread, and return@runBlocking stops at the first match. With names [A, B,
            // B] and text B the result is 1; an empty text or no match gives null.
            runBlocking {
                if (!TextUtils.isEmpty(selectedText)) {
                    for (i in 0 until categoryList.size) {
                        if ("" + categoryList[i].name == selectedText) {
                            selectedPosition = i
                            return@runBlocking
                        }
                    }
                }
            }
            return selectedPosition
        }

    /**
     * Stores the form as a draft. It loads the signed-in user, appends the ticket number and the
     * chosen officers as extra elements, and posts the repository's outcome to
     * saveDraftResultLiveData.
     */
    fun saveDraft(
        id : Long,
        form: FormBuilderDomainDao?,
        ticketNumber: String?,
        description: String?,
        officerId: Int?,
        officerKabupatenKotaId: Int?,
        ticketCategoryId: Int,
        ticketPurpose : String?,
        officerOpdId: Int
    ) {
        executeUseCase {
            var userDomain: UserDomainDao? = null
            try {
                // A missing or unparsable session leaves userDomain null, which leads to the error
                // state below.
                val strUserData = UserSession.loadUserData()
                userDomain = if (!TextUtils.isEmpty(strUserData)) {
                    ValdevelApp.gson.fromJson(strUserData, UserDomainDao::class.java) as UserDomainDao?
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val officerInfo = userDomain?.officerDomainDao
            // Without officer data no draft is saved, and only the default error message is
            // posted.
            if (officerInfo == null) {
                saveDraftResultLiveData.postValue(ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())))
            } else {
                // A given form is used as it is, not copied, so the caller's object receives the
                // new element list at the end.
                var formBuilder = FormBuilderDomainDao()
                if (form != null) {
                    formBuilder = form
                }

                // The elements are copied into a new list, so appending the extra ones leaves the
                // form's original list untouched.
                val elements = ArrayList<ElementDomainDao>()
                if (formBuilder.elements != null) {
                    elements.addAll(formBuilder.elements!!)
                }

                if (ticketNumber!=null) {
                    val elementResult = ElementResultDomainDao()
                    elementResult.value = ticketNumber

                    val elementDomain = ElementDomainDao()
                    elementDomain.name = ticketNumberKey
                    elementDomain.elementResult = elementResult
                    elements.add(elementDomain)
                }

                if (officersLiveData.value!=null) {
                    val elementResult = ElementResultDomainDao()
                    val officers = officersLiveData.value
                    elementResult.value = ValdevelApp.gson.toJson(officers)

                    val elementDomain = ElementDomainDao()
                    elementDomain.name = officersKey
                    elementDomain.elementResult = elementResult
                    elements.add(elementDomain)
                }



                formBuilder.elements = elements
                val attachments=getAttachments()
                // The kabupatenKotaId argument belongs to the signed-in officer and is read from
                // the session, while officerKabupatenKotaId is passed through as given.
                val res = repository.saveDraft(
                    id,
                    officerInfo.kabupatenKotaId,
                    4,
                    ticketPurpose,
                    ticketCategoryId,
                    ticketPurpose,
                    officerOpdId,
                    "",
                    formBuilder,
                    attachments,
                    description,
                    officerId,
                    officerKabupatenKotaId
                )
                // Success carries the repository's data; a Failure posts the default message
                // rather than its own cause, and any other result posts nothing.
                if (res is Success) {
                    saveDraftResultLiveData.postValue(SuccessState(res.data))
                }
                if (res is Failure) {
                    saveDraftResultLiveData.postValue(ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            }
        }
    }

    /**
     * Setting serializes the form to JSON and posts it; getting parses whatever JSON is current.
     * Because postValue delivers later on the main thread, a read right after a write can still
     * return the previous form.
     */
    var formBuilder: FormBuilderDomainDao?
      set(formBuilder) {
        val gson = ValdevelApp.gson
        val strFormBuilder = gson.toJson(formBuilder)
        // Posted, as the use cases set it from their IO dispatcher.
        formBuilderJsonLiveData.postValue(strFormBuilder)
      }
      get() {
        val strFormBuilder = formBuilderJsonSource.value
        // Empty JSON and unparsable JSON both give null; a parse error is printed, not thrown.
        if (!TextUtils.isEmpty(strFormBuilder)) {
            try {
                val gson = ValdevelApp.gson
                val formBuilder = gson.fromJson(strFormBuilder, FormBuilderDomainDao::class.java) as FormBuilderDomainDao?
                return formBuilder
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun setSelectedFilePath(filePath: String?): Boolean {
        val selectedFilePosition = selectedFileLiveData.value ?: -1
        // Writes the path into the attachment at the saved position and resets the position to -1,
        // so each pick is applied only once. With position 1 and three attachments, the second
        // entry gets the path and true is returned; no position, or one past the end, returns
        // false.
        return if (selectedFilePosition!=-1 && selectedFilePosition!!<getAttachments()!!.size) {
            attachmentsLiveData.value!![selectedFilePosition].filePath = filePath
            selectedFileLiveData.value = -1
            true
        } else {
            false
        }
    }

    // The screen's use cases; each runs its job of app.request.listeners.

    /** Where resending a created ticket's files reports. */
    val submitTicketLiveData = MutableResultLiveData<ViewState<CreateTicketDomainDao>>()

    /**
     * Each loader only starts its use case; the result arrives through the matching LiveData
     * field.
     */
    fun loadDinas() = executeUseCase { callDinas(this) }

    fun loadDinasCategories() = executeUseCase { callcategory(this) }

    fun loadCategories(isGarrodor: Boolean, isMobile: Boolean) = executeUseCase { callCategoryPublic(isGarrodor, isMobile) }

    fun loadForm() = executeUseCase { callAttachment() }

    fun loadDraft(draftId: Long) = executeUseCase { getDraftById(this, draftId) }

    fun deleteDraft(draftId: Long) = executeUseCase { app.request.listeners.deleteDraft(this, draftId) }

    /** Operational hours are those of the chosen service. */
    fun operationalUnitId() = getSelectedCategoryId()

    /**
     * Sends the request: a public request (request type 1) for the signed-in officer with the
     * chosen officers, else a request to the chosen dinas's service.
     */
    fun submitTicket(draftId: Long, form: FormBuilderResultDomainDao?, disposition: String?, note: String?, parentChainTrxId: Int?, chainTrxId: Int?) {
        // A null form becomes an empty result; a null disposition or note becomes an empty string.
        val formResult = form ?: FormBuilderResultDomainDao()
        executeUseCase {
            // Creator value 1 picks the public post, which takes the note; any other value, null
            // included, picks the self post with parentChainTrxId.
            if (selectedCreatorSource.value == 1) {
                PostPublicCoroutine(this, draftId, formResult, disposition ?: "", note ?: "")()
            } else {
                PostSelfCoroutine(this, draftId, formResult, disposition ?: "", parentChainTrxId)()
            }
        }
    }

    /** As submitTicket, once the category and dinas at the given positions are chosen. */
    fun createTicket(draftId: Long, form: FormBuilderResultDomainDao?, disposition: String?, note: String?, parentChainTrxId: Int?,
                     chainTrxId: Int?, categoryIndex: Int, categoryName: String, dinasIndex: Int) {
        // Both setters apply at once, so the positions are in place before submitTicket starts.
        setSelectedService(categoryIndex)
        setSelectedDinas(dinasIndex)
        submitTicket(draftId, form, disposition, note, parentChainTrxId, chainTrxId)
    }

    /**
     * ticket must not be null, since the !! throws otherwise.
     */
    fun resendFiles(ticket: CreateTicketDomainDao?) = executeUseCase { ResendFileCoroutine(this, ticket!!)() }

    /** Saves the form as a draft of the chosen service, with the disposition as its note. */
    fun saveDraft(draftId: Long, form: FormBuilderDomainDao?, disposition: String?, chainTrxId: Int?) =
        SaveDraftCoroutine(this, draftId, form ?: FormBuilderDomainDao(), "", disposition ?: "", chainTrxId, null)()

    /** Saves a public request's form as a draft, with its note. */
    fun savePublicDraft(draftId: Long, form: FormBuilderDomainDao?, disposition: String?, note: String?) =
        SaveDraftCoroutine(this, draftId, form ?: FormBuilderDomainDao(), "", note ?: disposition ?: "", null, null)()

    companion object {
        // Copies a location result out of an element. For type 9 it sets selectedLatitude and
        // selectedLongitude, but only if WidgetUtils.isAuthorized passes. For type 10 it caches
        // the point under the element's widget key when a place id is present. A null result, or
        // any other type, changes nothing.
        fun cacheLocationResult(model: CreateRequestViewModel, element: ElementDomainDao, resultValue: ElementResultDomainDao?) {
            if (resultValue != null) {

                if (element.type == 9) { // location element
                    val strLocationResult = resultValue.value
                    val formKeyPrefix = WidgetUtils.formKeyPrefix
                    if (WidgetUtils.isAuthorized(element)) {
                        val gson = ValdevelApp.gson
                        // Gson returns null for null or empty JSON, and then nothing is set.
                        val location = gson.fromJson(strLocationResult, LocationResultDomainDao::class.java) as LocationResultDomainDao?
                        if (location != null) {
                            model.selectedLatitude = location.lat
                            model.selectedLongitude = location.lng
                        }
                    }
                } else if (element.type == 10) { // location element with a place
                    val strLocationResult = resultValue.value

                    // For the place variant, parse errors are printed and the element is skipped.
                    try {
                        val gson = ValdevelApp.gson
                        val location = gson.fromJson(strLocationResult, LocationResultDomainDao::class.java) as LocationResultDomainDao?
                        if (location != null && !location.placeId.isNullOrEmpty()) {
                            val formKeyPrefix = WidgetUtils.formKeyPrefix
                            val uid = WidgetUtils.widgetKey(element)
                            // A new entry replaces any earlier one under the same key, so the
                            // latest result for each widget is kept.
                            model.locationResultsByName[uid] =
                                LocationResultDomainDao(
                                    uid,
                                    location.lat,
                                    location.lng,
                                    location.placeId,
                                    location.placeName
                                )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Returns the result value of the first element whose name equals elementName. A null
        // form, no matching element or no result gives null. A null elementName matches only
        // elements whose name is also null.
        fun findElementValue(model: CreateRequestViewModel, form: FormBuilderDomainDao?, elementName: String?): String? {
            var elementResultValue: String? = null
            if (form != null) {
                val elementDomain: ElementDomainDao? = form.elements.firstOrNull { elementName.equals(it.name) }
                if (elementDomain!=null) {
                    val elementResult = elementDomain.elementResult
                    if (elementResult!=null) {
                        elementResultValue = elementResult.value
                    }
                }

            }
            return elementResultValue
        }

    }
}
