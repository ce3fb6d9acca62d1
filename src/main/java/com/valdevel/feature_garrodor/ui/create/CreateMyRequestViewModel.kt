package com.valdevel.feature_garrodor.ui.create

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import category.CategoryRepository
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.DraftGarrodorDomainDao
import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.LocationResultDomainDao
import common.Constants
import favorite.source.FavoriteDataSource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import app.prefs.PreferenceHelper
import regional.repository.RegionalDataSource
import app.resources4.LoadingState
import app.resources4.MutableResultLiveData
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import garrodor.create.CreateAttachmentCoroutine
import garrodor.create.CreateCategoryByIdCoroutine
import garrodor.create.CreateCategoryCoroutine
import garrodor.create.DraftDeleter
import garrodor.create.FileResender
import garrodor.create.OpLaporSptpdChecker
import garrodor.create.QueueDayLoader
import garrodor.create.QueueSessionsLoader
import garrodor.create.saveDraftCoroutine
import garrodor.create.sendDataCoroutine
import app.repository.TaxObjectApi

class CreateMyRequestViewModel(
  state: SavedStateHandle,
  internal val ticketRepository: CategoryRepository,
  internal val formRepository: RegionalDataSource,
  internal val locationProvider: TaxObjectApi,
  internal val queueRepository: FavoriteDataSource): BaseViewModel() {

  companion object {
    const val DRAFT_KEY_PREFIX = "DRAFT_OBJECT"

    /** Preference key of the form the user left on the request form (saveForm), removed once the form is done with. */
    const val FORM_DRAFT_KEY = "FORM_DRAFT"

    /** Preference key of a service category chosen for the catalogue's screens. */
    const val SELECTED_GLOBAL_CATEGORY = "SELECTED_GLOBAL_CATEGORY"

    /**
     * Returns null when nothing is stored for the category or the stored JSON fails to parse.
     */
    fun loadDraft(categoryId: Long): DraftGarrodorDomainDao? {
      val json = PreferenceHelper.getString(DRAFT_KEY_PREFIX + categoryId)
      if (!TextUtils.isEmpty(json)) {
        try {
          return ValdevelApp.gson.fromJson(json, DraftGarrodorDomainDao::class.java)
        } catch (ignore: Exception) {
        }
      }
      return null
    }

    /**
     * One draft is kept per category id. Passing null deletes it.
     */
    fun saveDraft(categoryId: Long, draft: DraftGarrodorDomainDao?) {
      if (draft != null) {
        PreferenceHelper.putString(DRAFT_KEY_PREFIX + categoryId, ValdevelApp.gson.toJson(draft))
      } else {
        PreferenceHelper.remove(DRAFT_KEY_PREFIX + categoryId)
      }
    }
  }

  val categories = ArrayList<CategoryDomainDao>()
  val filteredCategories = ArrayList<CategoryDomainDao>()
  val categoriesState = MutableResultLiveData<ViewState<List<CategoryDomainDao>>>()
  val selectedCategoryState = MutableResultLiveData<ViewState<CategoryDomainDao>>()
  val formBuilderAttachmentState = MutableResultLiveData<ViewState<FormBuilderAttachmentDomainDao>>()
  val createTicketState = MutableResultLiveData<ViewState<CreateTicketDomainDao>>()
  val validationState = MutableResultLiveData<ViewState<Boolean>>()

  // SELECTED CATEGORY
  val selectedCategoryLiveData = state.getLiveData<CategoryDomainDao>("selectedCategoryDao")
  val selectedCategory = selectedCategoryLiveData

  // The use cases set the saved state's values (the form, the attachments), which only the main
  // thread may set; the repository's calls leave it for their requests.
  override fun getViewModelScope(): CoroutineContext = Dispatchers.Main

  /**
   * Each call rebuilds categories from filteredCategories. It first keeps those whose dinasId
   * matches the OPD, then those matching the query. The same list instance is posted every time.
   */
  fun filterCategories(query: String?, selectedOpd: OpdDomainDao?) {
    categoriesState.postValue(LoadingState())
    categories.clear()
    var sourceCategories = filteredCategories
    if (selectedOpd != null) {
      val list = ArrayList<CategoryDomainDao>()
      sourceCategories.forEach {
        if (it.dinasId == selectedOpd.opdKabupatenKotaId) {
          list.add(it)
        }
      }
      sourceCategories = list
    }
    if (!TextUtils.isEmpty(query)) {
      val list = ArrayList<CategoryDomainDao>()
      sourceCategories.forEach {
        // Prefixing with an empty string avoids null checks. A null field becomes the text "null",
        // and matching ignores case.
        if (("" + it.name).contains("" + query, true) || ("" + it.description).contains("" + query, true) || ("" + it.opdName).contains("" + query, true)) {
          list.add(it)
        }
      }
      categories.addAll(list)
    } else {
      categories.addAll(sourceCategories)
    }
    categoriesState.postValue(SuccessState(categories))
  }

  // -- QUEUE VARIABLE
  var pendingQueueNumber = 0
  var queueSlot = 0
  var selectedQueueDay: QueueDaysDomainDao? = null
  val queueDaysState = MutableResultLiveData<ViewState<List<QueueDaysDomainDao>>>()
  val queueNumberState = MutableResultLiveData<ViewState<Long>>()
  val draftState = MutableResultLiveData<ViewState<DraftGarrodorDomainDao>>()
  val submitState = MutableResultLiveData<ViewState<Boolean>>()

  private val elementsByKey = HashMap<String, ElementDomainDao>()
  val locationsByKey = HashMap<String, LocationResultDomainDao>()
  val queueDays = ArrayList<QueueDaysDomainDao>()
  var selectedQueueSession: QueueSessionDomainDao? = null
  val queueSessions = ArrayList<QueueSessionDomainDao>()
  val queueSessionsState = MutableResultLiveData<ViewState<List<QueueSessionDomainDao>>>()
  val createTicketResultState = MutableResultLiveData<ViewState<CreateTicketDomainDao>>()
  var requestTitle: String? = null
  var requestDescription: String? = null
  var requestNumber: String? = null
  var latitude = 0.0
  var longitude = 0.0
  var previousLatitude = 0.0
  var previousLongitude = 0.0

  private val formBuilderLiveData = state.getLiveData<String>("formBuilder")
  private val formBuilderKeyLiveData = formBuilderLiveData
  val selectedFilePositionLiveData = state.getLiveData<Int>("selectedFilePosition")
  private val selectedFilePositionKey = selectedFilePositionLiveData
  val attachmentsLiveData = state.getLiveData<ArrayList<AttachmentDomainDao>>("attachments")
  private val attachmentsKeyLiveData = attachmentsLiveData

  /**
   * Lists names of attachments with status 1 that have no file path yet. Attachments without a
   * name are skipped.
   */
  val pendingAttachmentNames: ArrayList<String?>
    get() {
      val list = ArrayList<String?>()
      attachmentsKeyLiveData.value?.forEach {
        if (it.status == 1 && TextUtils.isEmpty(it.filePath)) {
          it.name?.let { name -> list.add(name) }
        }
      }
      return list
    }

  /**
   * The first read stores an empty list in saved state and returns it, so callers see a list
   * rather than null.
   */
  val attachments: ArrayList<AttachmentDomainDao>?
    get() {
      val value = attachmentsKeyLiveData.value
      if (value == null) {
        attachmentsLiveData.setValue(ArrayList<AttachmentDomainDao>())
      }
      return attachmentsKeyLiveData.value
    }

  /**
   * The form builder lives in saved state as JSON. An empty or unparsable value yields null.
   */
  val formBuilder: FormBuilderDomainDao?
    get() {
      val value = formBuilderKeyLiveData.value
      if (!TextUtils.isEmpty(value)) {
        try {
          return ValdevelApp.gson.fromJson(value, FormBuilderDomainDao::class.java)
        } catch (ignore: Exception) {
          ignore.printStackTrace()
        }
      }
      return null
    }

  fun saveFormBuilder(formBuilderDomainDao: FormBuilderDomainDao?) {
    formBuilderLiveData.setValue(ValdevelApp.gson.toJson(formBuilderDomainDao))
  }

  /**
   * The previous day is reset to status 0 by comparing fullDate as strings, so two null dates
   * match. Then the new day is marked. Passing null only clears the selection.
   */
  fun selectQueueDay(queueDay: QueueDaysDomainDao?) {
    if (selectedQueueDay != null) {
      queueDays.find { ("" + it.fullDate).equals("" + selectedQueueDay?.fullDate) }?.status = 0
    }
    selectedQueueDay = null
    if (queueDay != null) {
      queueDay.status = Constants.DAY_SELECTED
      selectedQueueDay = queueDay
    }
  }

  fun selectQueueSession(queueSession: QueueSessionDomainDao?) {
    if (selectedQueueSession != null) {
      // The previous session is found by id and unmarked before the new one is marked. Passing
      // null only clears the selection.
      queueSessions.find { it?.id == selectedQueueSession?.id }?.statusAntrian = Constants.SESSION_UNSELECTED
    }
    selectedQueueSession = null
    if (queueSession != null) {
      queueSession.statusAntrian = Constants.SESSION_SELECTED
      selectedQueueSession = queueSession
    }
  }

  /**
   * Writes the path into the attachment at the saved position, then resets the position to -1 so
   * one pick fills one slot. Returns false when no position is set or it is out of range.
   */
  fun setAttachmentFilePath(filePath: String?): Boolean {
    var result = false;
    val position = selectedFilePositionKey.value ?: -1
    // Reading attachments seeds an empty list when none exists, so the size check has a list to
    // use.
    if (position != -1 && position < attachments!!.size) {
      attachmentsLiveData.value?.get(position)?.filePath = filePath
      selectedFilePositionLiveData.setValue(-1)
      result = true
    }
    return result
  }

  // The members the request form and the catalogue call, under their names, each running one of
  // the use cases of garrodor.create on the states those publish.

  /** The chosen service (the catalogue's selectedCategory). */
  val category get() = selectedCategoryLiveData
  val categoryState get() = categoriesState
  val serviceDetailState get() = selectedCategoryState
  val attachmentState get() = formBuilderAttachmentState
  val queueScheduleState get() = queueDaysState
  val queueSessionState get() = queueSessionsState
  val createState get() = createTicketState
  val resendState get() = createTicketResultState
  val opLaporSptpdState get() = validationState
  /** The outcome of saving the form as a draft: the draft's id. */
  val draftIsStoredState = MutableResultLiveData<ViewState<Long>>()
  val saveState get() = draftIsStoredState

  /** What the favourite of a created request and its draft are stored with (see saveFavoriteCoroutine). */
  var draftRequestTitle: String? = null
  var draftIdType = 0
  var lastCpnNumber = 0

  /** The place the user picked on a form map (restored from a draft's answer); 0.0 for none. */
  var selectedLatitude: Double
    get() = previousLatitude
    set(value) { previousLatitude = value }
  var selectedLongitude: Double
    get() = previousLongitude
    set(value) { previousLongitude = value }

  /** The places picked on the form's maps, by widget key. */
  val locationResults get() = locationsByKey
  /** The form's map elements, by widget key. */
  val mapElements get() = elementsByKey

  /** The attachment position the user picked, which the next file fills. */
  val attachmentPosition get() = selectedFilePositionLiveData
  val pickedPosition get() = selectedFilePositionLiveData
  val attachmentList get() = attachmentsLiveData

  fun attachmentItems(): ArrayList<AttachmentDomainDao> = attachments!!

  /** The names of the mandatory attachments without a file. */
  fun missingMandatoryAttachments() = pendingAttachmentNames

  /** The service's form, as last loaded or read. */
  fun getFormBuilderDomainDao() = formBuilder

  /** Puts a file in the picked attachment (null empties it); true when one was changed. */
  fun updateAttachment(filePath: String?) = setAttachmentFilePath(filePath)

  /** Keeps the form as the user left it, for the form's next load and as the form draft. */
  fun saveForm(form: FormBuilderDomainDao?) {
    if (form != null) {
      saveFormBuilder(form)
      PreferenceHelper.putString(FORM_DRAFT_KEY, ValdevelApp.gson.toJson(form))
    }
  }

  /**
   * The region's services: refresh drops the stored ones; parentId is the region, opd an OPD
   * filter, categoryIds the services to keep, categoryName the catalogue's kind (payment or the
   * rest) and search the typed text.
   */
  fun loadCategoryList(refresh: Boolean, parentId: Int, opd: OpdDomainDao?, kabupatenKotaId: Int?, categoryIds: List<Int>, categoryName: String?, search: String?) =
    executeUseCase { CreateCategoryCoroutine(this, refresh, parentId, opd, kabupatenKotaId, categoryIds, categoryName, search)() }

  fun getCategory(refresh: Boolean, parentId: Int, opd: OpdDomainDao?, kabupatenKotaId: Int?, categoryIds: List<Int>, categoryName: String?, search: String?) =
    loadCategoryList(refresh, parentId, opd, kabupatenKotaId, categoryIds, categoryName, search)

  /** Whether the user has a verified tax object to report on (an SPTPD service). */
  fun checkOpLaporSptpd() = executeUseCase { OpLaporSptpdChecker(this)() }

  /** The service (serviceId) of an OPD (dinasId) in the region (kabupatenKotaId). */
  fun getServiceDetail(kabupatenKotaId: Int, dinasId: Int, kabupaten: Int?, serviceId: Int) =
    executeUseCase { CreateCategoryByIdCoroutine(this, kabupatenKotaId, dinasId, kabupaten, serviceId)() }

  /** The service's form and attachments. */
  fun getAttachments(serviceId: Int) = executeUseCase { CreateAttachmentCoroutine(this, serviceId)() }

  /** The service's coming queue days; the first open one is chosen. */
  fun getQueueSchedule(serviceId: Int) = executeUseCase { QueueDayLoader(this, serviceId)() }

  /** The queue sessions of the chosen day. */
  fun getQueueSessions(kabupatenKotaId: Int, serviceId: Int) = executeUseCase { QueueSessionsLoader(this, kabupatenKotaId, serviceId)() }

  /**
   * Sends the request (tickets/create) with the chosen queue day and session; link is the form's
   * own link, which the created request's favourite keeps.
   */
  fun createRequest(link: String, serviceName: String?, serviceId: Int, draftId: Long, kabupatenKotaId: Int, dinasId: Int, form: FormBuilderResultDomainDao?, chainTrxId: Int?) {
    val area = try {
      ValdevelApp.gson.fromJson(PreferenceHelper.getString("SELECTED_AREA"), LocalGovtDomainDao::class.java)
    } catch (e: Exception) {
      null
    }
    requestTitle = link
    requestDescription = area?.name
    lastCpnNumber = kabupatenKotaId
    draftRequestTitle = serviceName
    draftIdType = serviceId
    executeUseCase { sendDataCoroutine(this, draftId, kabupatenKotaId, dinasId, serviceId, null, form, chainTrxId) }
  }

  /** Sends the files of a created request again. */
  fun resendFile(kabupatenKotaId: Int, created: CreateTicketDomainDao) = executeUseCase { FileResender(this, kabupatenKotaId, created)() }

  /** Reads a draft into the form. */
  fun getDraft(draftId: Long) = executeUseCase { GetDraftByIdCoroutine(draftId, this) }

  fun deleteDraft(draftId: Long) = executeUseCase { DraftDeleter(draftId, this)() }

  /**
   * Stores the form as a draft of the given type (3, the citizen's request) of the service of an
   * OPD (dinasId), with the chain it continues and the ticket it follows (requestId).
   */
  fun saveDraft(serviceName: String?, serviceId: Int, draftId: Long, type: Int, dinasId: Int, description: String?, form: FormBuilderDomainDao?, chainTrxId: Int?, requestId: Int?) =
    executeUseCase { saveDraftCoroutine(this, serviceName ?: "", serviceId, draftId, type, dinasId, description ?: "", form ?: FormBuilderDomainDao(), chainTrxId, requestId) }
}
