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
import app.repository.TaxObjectApi

class CreateMyRequestViewModel(
  state: SavedStateHandle,
  private val ticketRepository: CategoryRepository,
  private val formRepository: RegionalDataSource,
  private val locationProvider: TaxObjectApi,
  private val queueRepository: FavoriteDataSource): BaseViewModel() {

  companion object {
    private const val DRAFT_KEY_PREFIX = "DRAFT_OBJECT"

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

  private val categories = ArrayList<CategoryDomainDao>()
  private val filteredCategories = ArrayList<CategoryDomainDao>()
  val categoriesState = MutableResultLiveData<ViewState<List<CategoryDomainDao>>>()
  val selectedCategoryState = MutableResultLiveData<ViewState<CategoryDomainDao>>()
  val formBuilderAttachmentState = MutableResultLiveData<ViewState<FormBuilderAttachmentDomainDao>>()
  val createTicketState = MutableResultLiveData<ViewState<CreateTicketDomainDao>>()
  val validationState = MutableResultLiveData<ViewState<Boolean>>()

  // SELECTED CATEGORY
  val selectedCategoryLiveData = state.getLiveData<CategoryDomainDao>("selectedCategoryDao")
  val selectedCategory = selectedCategoryLiveData

  override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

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
  private val locationsByKey = HashMap<String, LocationResultDomainDao>()
  private val queueDays = ArrayList<QueueDaysDomainDao>()
  var selectedQueueSession: QueueSessionDomainDao? = null
  val queueSessions = ArrayList<QueueSessionDomainDao>()
  val queueSessionsState = MutableResultLiveData<ViewState<List<QueueSessionDomainDao?>>>()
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
  private val selectedFilePositionLiveData = state.getLiveData<Int>("selectedFilePosition")
  private val selectedFilePositionKey = selectedFilePositionLiveData
  private val attachmentsLiveData = state.getLiveData<ArrayList<AttachmentDomainDao>>("attachments")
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

  fun saveFormBuilder(formBuilderDomainDao: FormBuilderDomainDao) {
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
}
