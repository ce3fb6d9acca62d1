/*
 * Lets a user create a service request, or a chain request that follows an existing ticket, and
 * save or reopen it as a draft. loadData picks one of three starts: a stored draft, a chain
 * ticket, or a new form. For a new form, setupRequestForm reads the stored user. A TU officer
 * first picks a request type, and other users pick a dinas. Picking a dinas loads its categories,
 * and picking a category loads and builds its form. When the form holds a location element,
 * buildForm then asks for the device location. Submitting checks the category and the form and
 * posts through the view model; handlePostState reports the outcome, including a ticket whose
 * files failed and can be resent. Most selection state (creator, dinas, service, form,
 * coordinates) lives in the view model returned by model(), alongside this class's flags
 * isSubmitted, createdTicketId and isFileSet.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AttachmentListAdapter
import app.formbuilder.widget.formBuilderDataCoroutine
import app.request.listeners.LocationUpdateCallback
import app.request.listeners.HandlePostStateFunction
import app.request.listeners.NavigateAction
import app.request.listeners.CreateRequestDelayedTask
import app.request.listeners.CreateRequestItemClickListener
import app.request.listeners.CreateRequestTouchListener
import app.request.listeners.ClearFormAction
import app.request.listeners.SpinnerItemSelectedListener
import app.request.listeners.getDinasPositionByText
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.ChainCategoryDomainDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.DraftGarrodorDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_common.data.DraftDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_form_builder.data.GroupResultDomainDao
import com.valdevel.domain_form_builder.data.LocationResultDomainDao
import com.valdevel.domain_form_builder.data.OptionDomainDao
import com.valdevel.domain_user.data.DinasDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment
import com.valdevel.feature_garrodor_pemda.R
import com.valdevel.feature_garrodor_pemda.databinding.FragmentCreateRequestBinding
import com.valdevel.feature_garrodor_pemda.ui.officer.OfficerFragment
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import com.valdevel.feature_garrodor.ui.create.AreaBuilderViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.valdevel.form_builder.WidgetChecker
import com.valdevel.form_builder.WidgetBuilder
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import constants.AppConstants
import app.formbuilder.widget.WidgetUtils
import com.google.gson.reflect.TypeToken as JsonType
import formbuilder.FormConstants
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import permission.PermissionHelper
import permission.PermissionUtils
import app.prefs.PreferenceHelper
import app.session.UserSession
import app.resources4.ErrorState as Failure
import app.resources4.LoadingState as Loading
import app.resources4.EmptyState as NoConnection
import app.resources4.SuccessState as Success
import app.resources4.ViewState
import viewutil.ViewUtils
import com.valdevel.feature_garrodor.R as GarrodorR

/**
 * Extends the detail screen so a chain request can show the parent ticket's sections, which
 * setupChainView trims. It also listens to the attachment list for upload, file and template
 * clicks.
 */
open class CreateRequestFragment : DetailRequestFragment(), AttachmentListAdapter.AttachmentActionListener {

    companion object {
        /**
         * Takes the owner, observer and view model as arguments rather than reading fragment
         * fields, so it depends only on what is passed in.
         */
        fun postRequest(
            owner: LifecycleOwner,
            observer: (ViewState<*>) -> Unit,
            model: CreateRequestViewModel,
            ticket: TicketDomainDao?,
            draftId: Long,
            form: FormBuilderResultDomainDao?,
            chainTrxId: Int?,
            disposition: String?,
            note: String?,
            categoryIndex: Int?,
            categoryName: String?,
            dinasIndex: Int?
        ) {
            // The service and dinas are selected only when their indexes are given. submitRequest
            // passes null for both, so the view model keeps whatever selection the dropdowns
            // already made.
            if (categoryIndex != null) {
                model.setSelectedService(categoryIndex)
            }
            if (dinasIndex != null) {
                model.setSelectedDinas(dinasIndex)
            }
            // Old observers are removed before the new one is added. A retry from the error dialog
            // calls submitRequest again, and without this step each earlier observer would also
            // handle the new states.
            model.createTicketLiveData.removeObservers(owner)
            model.createTicketLiveData.observe(owner, Observer { state: ViewState<*> -> observer(state) })
            // The parent chain id is taken only for a chain request whose ticket is loaded. For
            // example, chainTrxId 5 with ticket.chainTrxId 12 gives 12. A chainTrxId of -1 or
            // null, or a null ticket, gives null.
            val parentChainTrxId: Int? = if (chainTrxId != null && chainTrxId > 0 && ticket != null) {
                ticket.chainTrxId
            } else {
                null
            }
            // createTicket runs only when both indexes are given. "" + categoryName turns a null
            // name into the text "null".
            if (categoryIndex != null && dinasIndex != null) {
                model.createTicket(
                    draftId, form, disposition, note, parentChainTrxId, chainTrxId, categoryIndex,
                    "" + categoryName, dinasIndex
                )
            } else {
                // submitRequest always reaches this branch, because it passes null indexes.
                model.submitTicket(draftId, form, disposition, note, parentChainTrxId, chainTrxId)
            }
        }
    }

    /**
     * Set once a post result arrives, on success and on failure alike. While it is true,
     * handleBackPress and onSuccessDialogClosed leave the screen instead of offering to save a
     * draft.
     */
    var isSubmitted = false
    /**
     * Filled by setupRequestForm from the stored user. A null value makes isDinasValid false.
     */
    var officerDao: OfficerDomainDao? = null
    /**
     * Mirrors officerDao.isTu. It decides whether the request-type spinner appears and which save
     * call saveDraft makes.
     */
    var isTuOfficer = false
    /**
     * Read from the arguments, with 0 meaning no draft. A value above 0 loads the draft, disables
     * the type, dinas and category fields, and adds the delete menu item.
     */
    var draftId: Long = 0

    // ========== FORM BUILDER ==========
    var formBuilder: WidgetBuilder? = null

    // ========== SEARCH ==========
    val dinasHandler = Handler(Looper.getMainLooper())
    /**
     * The pending dinas text task. Each keystroke cancels it and posts a new one, so only the last
     * edit within 4000 ms runs.
     */
    var dinasSearchRunnable: Runnable? = null

    val categoryHandler = Handler(Looper.getMainLooper())
    /**
     * The same debounce as the dinas task, for the category text.
     */
    var categorySearchRunnable: Runnable? = null

    val elementHandler = Handler(Looper.getMainLooper())
    /**
     * Debounces chained-dropdown child changes from buildForm by 300 ms. clearResources cancels it
     * with the other two tasks.
     */
    var elementChangeRunnable: Runnable? = null

    /**
     * -1 means no ticket was created. handleBackPress opens the ticket's detail only when this is
     * above -1.
     */
    var createdTicketId = -1
    /**
     * Once true, resetDinas and resetCategory do nothing, so a picked file is not lost by changing
     * dinas or service. onFileSelected sets it on every call, even with a null path.
     */
    var isFileSet = false
    /**
     * Written by saveDraft with the parent chain id it sent.
     */
    var selectedChainTrxId: Int? = null
    /**
     * The ticket parsed from a failure message when the ticket was created but its files were not
     * sent. resendFile needs it and shows the failed dialog when it is null.
     */
    var createdTicket: CreateTicketDomainDao? = null

    /**
     * Binds the create layout's views from the fragment's view. Every createBinding read therefore
     * needs that view to exist.
     */
    private val createBinding: FragmentCreateRequestBinding by FragmentAutoClearedValueBinding(
        FragmentCreateRequestBinding::bind
    )

    // ==================== ATTACHMENT ADAPTER ====================
    val adapter = AttachmentListAdapter(this)

    // A TU officer may fill the disposition only for public requests or for his own dinas
    private val isDinasValid: Boolean
        get() {
            // Non-TU users, or a missing officer, always give false. Request type position 1
            // always gives true for a TU officer. Otherwise the selected dinas must carry the
            // stored officer's dinasId. For example, selected index 2 where dinasList[2].id is 7
            // and the officer's dinasId is 7 gives true.
            val employeeOfficer = officerDao
            var isValid = false
            if (employeeOfficer != null && employeeOfficer.isTu) {
                val isDinasMatch: Boolean
                // Position 1 is the request type that hides the dinas field and loads categories
                // directly (see onRequestTypeSelected).
                if (createBinding.spRequestType.selectedItemPosition != 1) {
                    var userJson: String? = null
                    try {
                        // A failed read leaves userJson null, which yields a null user.
                        userJson = PreferenceHelper.getString("USER_DATA")
                    } catch (e: Exception) {
                        // no stored user, treated as empty
                    }
                    // An empty string or a parse error gives a null user. Both are caught here
                    // rather than thrown.
                    val user: UserDomainDao? = try {
                        if (!TextUtils.isEmpty(userJson)) {
                            ValdevelApp.jsonConverter.fromJson(UserDomainDao::class.java, userJson)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    val userOfficer: OfficerDomainDao? = user?.officerDomainDao
                    val dinasList: ArrayList<DinasDomainDao> = model().dinasList
                    // A null or negative selection counts as no match, so the disposition is not
                    // offered.
                    val index = model().selectedDinasSource.value
                    isDinasMatch = !(index == null || index < 0 || index > dinasList.size ||
                            userOfficer!!.dinasId != dinasList[index].id)
                } else {
                    isDinasMatch = true
                }
                if (isDinasMatch) {
                    isValid = true
                }
            }
            return isValid
        }

    // ==================== SUBMIT ====================

    fun submitRequest() {
        // The category is valid only when the dropdown has an adapter and the selected service
        // index is 0 or more. resetDinas removes the adapter, so the check fails until categories
        // load again.
        val mandatory = getString(R.string.mandatory)
        // The error is cleared first so that a now-valid category drops an earlier "mandatory"
        // mark.
        createBinding.tilCategory.error = null
        val isCategoryValid: Boolean
        if (createBinding.actCategory.adapter == null) {
            createBinding.tilCategory.error = mandatory
            isCategoryValid = false
        } else {
            val index = model().selectedServiceSource.value
            if (index == null) {
                createBinding.tilCategory.error = mandatory
                isCategoryValid = false
            } else if (index >= 0) {
                isCategoryValid = true
            } else {
                createBinding.tilCategory.error = mandatory
                isCategoryValid = false
            }
        }
        if (isCategoryValid) {
            // The disposition is sent only when the officer may fill it (isDinasValid) and the
            // field holds text; otherwise null goes out.
            var disposition: String? = null
            if (isDinasValid) {
                createBinding.etDisposition.error = null
                if (!TextUtils.isEmpty(createBinding.etDisposition.text)) {
                    disposition = createBinding.etDisposition.text.toString()
                }
            }
            // As the submit click's check: a form that reads as null (a required field left empty)
            // is refused.
            val formResult = buildFormResult()
            // buildFormResult also returns null when a location element is waiting for a fix. In
            // that case its toast shows along with this message, and nothing is posted.
            if (model().formBuilder != null && formResult == null) {
                showMessage(getString(R.string.mandatory_field_must_be_filled))
                return
            }
            // The three trailing nulls make postRequest call submitTicket with the view model's
            // current selection.
            postRequest(
                viewLifecycleOwner, HandlePostStateFunction(this), model(), ticket, draftId, formResult,
                chainTrxId, disposition, getNoteText(), null, null, null
            )
        } else {
            // Reached when no adapter is set or no service index is 0 or above; tilCategory
            // already shows the error.
            showMessage(getString(R.string.mandatory_field_must_be_filled))
        }
    }

    fun callOperationalHour() {
        // Each call adds an observer tied to the fragment's lifecycle. Only Success updates the
        // notice; other states change nothing here.
        operationalHourViewModel.operationHoursState.observe(this) { state ->
            if (state is Success) {
                updateNoticeVisibility()
            }
        }
        // The unit id is read before the user check, but the load runs only for a stored user who
        // has an officer record.
        val unitId = model().operationalUnitId()
        var userJson: String? = null
        try {
            userJson = PreferenceHelper.getString("USER_DATA")
        } catch (e: Exception) {
            // no stored user, treated as empty
        }
        val user: UserDomainDao? = try {
            if (!TextUtils.isEmpty(userJson)) {
                ValdevelApp.jsonConverter.fromJson(UserDomainDao::class.java, userJson)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (user?.officerDomainDao != null) {
            operationalHourViewModel.loadOperationalHour(unitId)
        }
    }

    fun handleCategoryState(state: ViewState<*>) {
        when (state) {
            is Loading -> showLoadingOverlay()
            is Success -> {
                hideLoadingOverlay()
                // For a chain request, only categories listed in the parent ticket's categoryChain
                // are offered. For example, chain ids [3, 8] against category ids [1, 3, 5, 8]
                // leave [3, 8].
                if (isChainService()) {
                    val chainTicket = ticket
                    if (chainTicket != null) {
                        // keep only the categories that belong to the chain
                        val chainCategoryIds = chainTicket.categoryChain.map { chain: ChainCategoryDomainDao ->
                            chain.ticketCategoryId
                        }
                        val model = model()
                        // The matches are copied out first because categories is the view model's
                        // own list, which is then cleared and refilled in place.
                        val filtered = ArrayList<CategoryDomainDao>()
                        val categories = model.categoryList
                        filtered.addAll(categories.filter { category -> chainCategoryIds.contains(category.id) })
                        categories.clear()
                        categories.addAll(filtered)
                        setupCategoryDropdown()
                    } else {
                        // A chain request without a loaded ticket cannot be filtered, so the
                        // screen shows an error toast and closes.
                        Toast.makeText(
                            requireContext(),
                            getString(GarrodorR.string.error_message_data_not_found),
                            Toast.LENGTH_SHORT
                        ).show()
                        closeFeature()
                    }
                } else {
                    setupCategoryDropdown()
                }
            }
            is Failure -> {
                hideLoadingOverlay()
                // Both error paths offer a retry that reruns loadCategories, which observes and
                // loads again.
                showErrorDialog(state.throwable) { loadCategories() }
            }
            is NoConnection -> {
                hideLoadingOverlay()
                showNoInternetDialog { loadCategories() }
            }
        }
    }

    fun handlePostState(state: ViewState<*>) {
        when (state) {
            is Loading -> showLoadingOverlay()
            is Success -> {
                // The cast assumes the create call's LiveData carries a CreateTicketDomainDao.
                val result = state.data as CreateTicketDomainDao
                if (result.isSuccess) {
                    // On success, the ticket id is stored. Closing the success dialog goes to
                    // onSuccessDialogClosed, and from there handleBackPress opens this ticket's
                    // detail.
                    isSubmitted = true
                    createdTicketId = result.ticketId
                    showSuccessDialog(getString(R.string.congrats), getString(R.string.request_service_success))
                } else {
                    // A result with isSuccess false leaves isSubmitted false, so the user can
                    // submit again.
                    showFailedDialog()
                }
                hideLoadingOverlay()
            }
            is Failure -> {
                hideLoadingOverlay()
                // A failure still marks the request as submitted, so back press closes the screen
                // instead of offering a draft.
                isSubmitted = true
                var throwable = state.throwable
                var isFileFailed = false
                if (throwable != null) {
                    try {
                        // the ticket was created but uploading its files failed
                        val sentTicket: CreateTicketDomainDao? =
                            ValdevelApp.jsonConverter.fromJson(CreateTicketDomainDao::class.java, throwable.message)
                        createdTicket = sentTicket
                        if (sentTicket != null) {
                            isFileFailed = true
                            createdTicketId = sentTicket.ticketId
                            // The cached "tickets/search" entry is dropped once a ticket is known
                            // to exist.
                            PreferenceHelper.remove("tickets/search")
                        }
                        // Only a parsed ticket replaces the error text.
                        if (isFileFailed) throwable = Throwable(getString(GarrodorR.string.data_was_send_but_file_failed))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The retry resubmits the whole request only for an ordinary failure. After a file
                // failure the buttons are replaced below, so the ticket is not created twice.
                showErrorDialog(throwable) {
                    if (!isFileFailed) {
                        submitRequest()
                    }
                }
                // For a file failure, the positive button resends the files and the negative one
                // goes back. Because isSubmitted and createdTicketId are set by then, going back
                // opens the new ticket's detail.
                if (isFileFailed) {
                    val positiveButton: TextView? = dialogPositiveButton()
                    if (positiveButton != null) {
                        positiveButton.visibility = View.VISIBLE
                        positiveButton.text = getString(GarrodorR.string.resend) + " " + getString(GarrodorR.string.file)
                        positiveButton.setOnClickListener { resendFile() }
                    }
                    val negativeButton: TextView? = dialogNegativeButton()
                    if (negativeButton != null) {
                        negativeButton.text = getString(GarrodorR.string.close)
                        negativeButton.setOnClickListener { handleBackPress() }
                    }
                }
            }
            is NoConnection -> {
                hideLoadingOverlay()
                showNoInternetDialog(NavigateAction(this))
            }
        }
    }

    fun resendFile() {
        if (createdTicket != null) {
            // The observer is attached before resendFiles starts. On success the screen leaves
            // through handleBackPress; errors offer resendFile again.
            model().submitTicketLiveData.observe(this) { state ->
                when (state) {
                    is Loading -> showLoadingOverlay()
                    is Success -> {
                        hideLoadingOverlay()
                        handleBackPress()
                    }
                    is Failure -> {
                        hideLoadingOverlay()
                        showErrorDialog(state.throwable) { resendFile() }
                    }
                    is NoConnection -> {
                        hideLoadingOverlay()
                        showNoInternetDialog { resendFile() }
                    }
                }
            }
            model().resendFiles(createdTicket)
        } else {
            showFailedDialog()
        }
    }

    // ==================== ATTACHMENT ====================

    override fun onFileSelected(filePath: String?) {
        // Both the form element path and the plain attachment list path mark a file as set.
        isFileSet = true
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            // A stored element JSON means a form attachment element asked for the file. Without
            // it, the path goes to the attachment at the view model's selected index, and the list
            // refreshes only when setSelectedFilePath returns true.
            val elementJson = PreferenceHelper.getString(WidgetUtils.selectedElementDaoKey)
            if (TextUtils.isEmpty(elementJson)) {
                if (model().setSelectedFilePath(filePath)) {
                    updateAttachmentList()
                }
            } else {
                try {
                    val element: ElementDomainDao? =
                        ValdevelApp.jsonConverter.fromJson(ElementDomainDao::class.java, elementJson)
                    // The element's attachment gets the path and a sendStatus of 0, and the
                    // builder redraws that element. A parse failure is caught and the file is
                    // ignored.
                    val attachmentDomainDao = element!!.attachmentDomainDao
                    if (attachmentDomainDao != null) {
                        attachmentDomainDao.filePath = filePath
                        attachmentDomainDao.sendStatus = 0
                    }
                    formBuilder!!.updateElement(element)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The attachment error clears only when the view model holds no attachment names.
        if (model().attachmentNames.size == 0) {
            createBinding.tilAttachment.error = null
        }
    }

    // ==================== CATEGORY DROPDOWN ====================

    fun loadDinasCategories() {
        // Observers are attached before each load starts, with the fragment as lifecycle owner.
        model().categoriesLiveData.observe(this, CategoryStateHandler(this))
        model().loadDinasCategories()
    }

    fun loadDinas() {
        model().dinasLiveData.observe(this, DinasStateHandler(this))
        model().loadDinas()
    }

    /**
     * A form load replaces the attachments and widgets. A lost connection runs ClearFormAction
     * instead of a retry.
     */
    fun loadForm() {
        model().formAttachmentLiveData.observe(this) { state ->
            when (state) {
                is Loading -> showLoadingOverlay()
                is Success -> {
                    hideLoadingOverlay()
                    // The form is built first, then operational hours are requested for the
                    // notice. The service's attachments are listed as the form's state handler
                    // lists them.
                    updateAttachmentList()
                    buildForm()
                    callOperationalHour()
                }
                is Failure -> {
                    hideLoadingOverlay()
                    showErrorDialog(state.throwable) { loadForm() }
                }
                is NoConnection -> {
                    hideLoadingOverlay()
                    showNoInternetDialog(ClearFormAction(this))
                }
            }
        }
        model().loadForm()
    }

    fun loadCategories() {
        model().categoriesLiveData.observe(this, CategoryStateHandlerCopy(this))
        // Categories load without a dinas; onRequestTypeSelected takes this path for request type
        // 1.
        model().loadCategories(false, true)
    }

    fun getNoteText(): String? {
        // The note field is shown only for request type 1. While it is hidden, typed text is not
        // sent.
        return if (createBinding.layoutNote.visibility == View.VISIBLE &&
            !TextUtils.isEmpty(createBinding.etNote.text)
        ) {
            createBinding.etNote.text.toString()
        } else {
            null
        }
    }

    // ==================== FORM BUILDING ====================

    fun buildFormDomain(): FormBuilderDomainDao? {
        // Reads the form's current state from the widgets, so a draft or a rebuilt form keeps what
        // was typed. A zero selected coordinate falls back to the current one: selectedLatitude
        // 0.0 with currentLatitude -6.2 passes -6.2.
        val dataForm = model().formBuilder
        if (dataForm != null) {
            try {
                val builder = WidgetChecker(
                    requireContext(),
                    dataForm,
                    createBinding.layoutForm,
                    FormConstants.TYPE_APPLICANT,
                    if (model().selectedLatitude == 0.0) model().currentLatitude else model().selectedLatitude,
                    if (model().selectedLongitude == 0.0) model().currentLongitude else model().selectedLongitude,
                    model().locationResultsByName
                )
                // runBlocking waits for formBuilderDataCoroutine to fill the checker before its
                // formBuilder is read.
                runBlocking { formBuilderDataCoroutine(builder) }
                return builder.formBuilder
            } catch (e: Exception) {
                e.printStackTrace()
                // If reading the widgets throws, the stored form is returned unchanged and is not
                // lost.
                return dataForm
            }
        }
        return dataForm
    }

    override fun onUploadClick(index: Int) {
        // Selects the attachment, then clears its path so the row asks for a new file.
        model().selectedFileSource.value = index
        if (model().setSelectedFilePath(null)) {
            updateAttachmentList()
        }
    }

    override fun registerGroupDetailResult() {
        // Takes the result of a group form screen. A deleted group is removed at its position, and
        // an edited one replaces it. Results are dropped when no form is built or the JSON fails
        // to parse.
        registerResultListener("GROUP_DETAIL_RESULT") { result: String? ->
            if (result != null) {
                try {
                    val groupResult: GroupResultDomainDao? =
                        ValdevelApp.jsonConverter.fromJson(GroupResultDomainDao::class.java, result)
                    if (groupResult != null) {
                        val builder = formBuilder
                        if (builder != null) {
                            val position = groupResult.selectedPosition
                            val builderDomainDao = groupResult.formBuilderDomainDao
                            val id = builderDomainDao.formId
                            if (groupResult.isDeleted) {
                                builder.updateGroup(id, null, position)
                            } else {
                                builder.updateGroup(id, builderDomainDao, position)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun buildFormResult(): FormBuilderResultDomainDao? {
        // A form with a location element waits for the first fix. Until both coordinates are
        // non-zero it shows a toast and returns null.
        if (hasLocationElement() && (model().currentLatitude == 0.0 || model().currentLongitude == 0.0)) {
            Toast.makeText(
                requireContext(),
                getString(GarrodorR.string.location_not_found_please_wait),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            try {
                val dataForm = model().formBuilder
                if (dataForm != null) {
                    val result = WidgetChecker(
                        requireContext(),
                        dataForm,
                        createBinding.layoutForm,
                        FormConstants.TYPE_APPLICANT,
                        if (model().selectedLatitude == 0.0) model().currentLatitude else model().selectedLatitude,
                        if (model().selectedLongitude == 0.0) model().currentLongitude else model().selectedLongitude,
                        model().locationResultsByName
                    ).getFormBuilderResult(false, false)
                    if (result != null) {
                        // drop results that hold neither a value nor a raw value
                        val items = result.elementResults.filter { element: ElementResultDomainDao ->
                            !(("" + element.value) == "null" && ("" + element.rawValue) == "null")
                        }
                        val elements = ArrayList<ElementResultDomainDao>()
                        if (items.size > 0) elements.addAll(items)
                        result.elementResults = elements
                    }
                    return result
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Also reached when there is no form or when the checker throws.
        return null
    }

    override fun registerOfficerResult() {
        // OfficerFragment's empty result keeps the earlier choice. Any other result is read as a
        // JSON list of officers, which replaces both the view model's list and the field text.
        registerResultListener(getString(R.string.pass_officer_data)) { result: String? ->
            if (!TextUtils.isEmpty(result)) {
                if (!result.equals(OfficerFragment.EMPTY_RESULT, false)) {
                    createBinding.etOfficer.error = null
                    val type = object : JsonType<ArrayList<OfficerDomainDao>>() {}.type
                    val officers: ArrayList<OfficerDomainDao>? = ValdevelApp.jsonConverter.fromJsonType(result, type)
                    if (officers != null) {
                        model().officersSource.value = officers
                        showSelectedOfficers(officers)
                    }
                }
            }
        }
    }

    // ==================== DINAS DROPDOWN ====================

    @SuppressLint("ClickableViewAccessibility")
    fun setupDinasDropdown() {
        val dinasList = model().dinasList
        // "" + name turns a null dinas name into the text "null" in the list.
        val spinnerItems = Array(dinasList.size) { "" + dinasList[it].name }

        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            spinnerItems
        )

        // A threshold of 0 lets the list open with no typed text.
        createBinding.actDinas.threshold = 0
        createBinding.actDinas.setAdapter(adapter)

        createBinding.actDinas.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Each change cancels the pending task and posts a fresh one for 4000 ms. The dinas
            // side passes 1 to all three helpers; the category side passes 2 to the delayed task
            // and 0 to the click and touch helpers.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                dinasSearchRunnable?.let {
                    dinasHandler.removeCallbacks(it)
                }
                val runnable = CreateRequestDelayedTask(this@CreateRequestFragment, 1)
                dinasSearchRunnable = runnable
                dinasHandler.postDelayed(runnable, 4000L)
            }
        })

        createBinding.actDinas.setOnItemClickListener(CreateRequestItemClickListener(this, 1))

        createBinding.actDinas.setOnTouchListener(CreateRequestTouchListener(this, 1))

        // restore the dinas saved in the draft
        val model = model()
        val draft: DraftGarrodorDomainDao? = CreateMyRequestViewModel.loadDraft(draftId)
        if (draft != null) {
            // indexOfFirst gives -1 when the draft's dinas is not in the list, and
            // setSelectedDinas receives that -1.
            model.setSelectedDinas(model.dinasList.indexOfFirst { dinas -> dinas.id == draft.dinasId })
        }
        // Any restored or earlier selection is written back into the field, and
        // updateDinasSelection then loads that dinas's categories.
        if (model().selectedDinasSource.value != null) {
            createBinding.actDinas.setText(model().getSelectedDinasName())
            updateDinasSelection()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupCategoryDropdown() {
        val categories = model().categoryList
        val spinnerItems = Array(categories.size) { "" + categories[it].name }

        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            spinnerItems
        )

        createBinding.actCategory.threshold = 0
        createBinding.actCategory.setAdapter(adapter)

        // AUTO-DISMISS TIMER
        createBinding.actCategory.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                categorySearchRunnable?.let {
                    categoryHandler.removeCallbacks(it)
                }
                val runnable = CreateRequestDelayedTask(this@CreateRequestFragment, 2)
                categorySearchRunnable = runnable
                categoryHandler.postDelayed(runnable, 4000L)
            }
        })

        // HANDLE ITEM CLICK
        createBinding.actCategory.setOnItemClickListener(CreateRequestItemClickListener(this, 0))

        createBinding.actCategory.setOnTouchListener(CreateRequestTouchListener(this, 0))

        // restore the service saved in the draft
        val model = model()
        val draft: DraftGarrodorDomainDao? = CreateMyRequestViewModel.loadDraft(draftId)
        if (draft != null) {
            val draftDomainDao: DraftDomainDao? = draft.draftDomainDao
            if (draftDomainDao != null) {
                // The service is matched by the draft's serviceId; no match passes -1, as with the
                // dinas.
                model.setSelectedService(model.categoryList.indexOfFirst { category ->
                    category.id == draftDomainDao.serviceId
                })
            }
        }
        // Writing the name back and calling updateCategorySelection loads the restored service's
        // form.
        if (model().selectedServiceSource.value != null) {
            createBinding.actCategory.setText(model().getSelectedCategoryName())
            updateCategorySelection()
        }
    }

    fun hasLocationElement(): Boolean {
        val formData = model().formBuilder
        if (formData != null) {
            val elementMerge = ArrayList<ElementDomainDao>()
            // When TYPE_APPLICANT equals modeOfficer, only officer elements are checked; otherwise
            // both lists are merged.
            if (FormConstants.TYPE_APPLICANT == WidgetUtils.modeOfficer) {
                elementMerge.addAll(formData.officerElements)
            } else {
                elementMerge.addAll(formData.elements)
                elementMerge.addAll(formData.officerElements)
            }
            // Uses the same test as buildForm: any element of type 9 or 10 with status 1.
            val result = elementMerge.firstOrNull { widgetElementDao ->
                (widgetElementDao.type == 10 || widgetElementDao.type == 9) && widgetElementDao.status == 1
            }
            return result != null
        }
        return false
    }

    // ==================== LOCATION ====================

    fun loadMapForElement(element: ElementDomainDao, isOfficer: Boolean) {
        // Does nothing until a fix arrives, since 0.0 marks an unknown coordinate. isOfficer true
        // animates the camera (canSelect), and false jumps straight there (updateLocation).
        if (model().currentLatitude != 0.0 && model().currentLongitude != 0.0) {
            val builder = formBuilder
            if (builder != null) {
                val mapFragment: SupportMapFragment? = builder.findMapFragment(element)
                mapFragment?.getMapAsync { googleMap: GoogleMap ->
                    val position = LatLng(model().currentLatitude, model().currentLongitude)
                    if (isOfficer) {
                        googleMap.animateCamera(CameraUpdateFactory.newLatLng(position))
                    } else {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(position))
                    }
                }
            }
        }
    }

    fun updateAttachmentList() {
        // The section is hidden for both a null and an empty list, and shown otherwise.
        val attachments = model().attachmentsSource.value
        if (attachments == null) {
            createBinding.layoutAttachment.visibility = View.GONE
        } else if (attachments.size == 0) {
            createBinding.layoutAttachment.visibility = View.GONE
        } else {
            createBinding.layoutAttachment.visibility = View.VISIBLE
        }
        // notifyDataSetChanged follows submitList so rows are redrawn even when the same list
        // object comes back with changed paths.
        adapter.submitList(attachments)
        adapter.notifyDataSetChanged()
    }

    override fun getArgumentData() {
        // draftId stays 0 without its key. chainTrxId changes only when the ticket id key is
        // present, and defaults to -1.
        val bundle = requireArguments()
        val passDraftId = GarrodorR.string.pass_draft_id
        if (bundle.containsKey(getString(passDraftId))) {
            draftId = requireArguments().getLong(getString(passDraftId), 0L)
        }
        if (requireArguments().containsKey(getString(GarrodorR.string.pass_ticket_id))) {
            chainTrxId = requireArguments().getInt(getString(R.string.pass_ticket_id), -1)
        }
    }

    override fun setupToolbar() {
        // isChainService dereferences chainTrxId, so getArgumentData or the base class must have
        // set it first.
        val title = if (isChainService()) {
            getString(R.string.create_chain_service)
        } else {
            getString(R.string.create_request)
        }
        setToolbarTitle(title)
    }

    fun saveDraft() {
        val isTu = isTuOfficer
        var disposition: String? = null
        var parentChainTrxId: Int? = null
        // A TU officer on request type 1 saves with savePublicDraft, which carries the note. Every
        // other case uses saveDraft, which carries the parent chain id.
        if (isTu && createBinding.spRequestType.selectedItemPosition == 1) {
            if (isDinasValid) {
                createBinding.etDisposition.error = null
                if (!TextUtils.isEmpty(createBinding.etDisposition.text)) {
                    disposition = createBinding.etDisposition.text.toString()
                }
            }
            // A saved draft closes the screen; errors offer saveDraft again.
            model().saveDraftResultLiveData.observe(this) { state ->
                when (state) {
                    is Loading -> showLoadingOverlay()
                    is Success -> {
                        hideLoadingOverlay()
                        closeFeature()
                    }
                    is Failure -> {
                        hideLoadingOverlay()
                        showErrorDialog(state.throwable) { saveDraft() }
                    }
                    is NoConnection -> {
                        hideLoadingOverlay()
                        showNoInternetDialog { saveDraft() }
                    }
                }
            }
            // buildFormDomain stores the widgets' current values in the draft.
            model().savePublicDraft(draftId, buildFormDomain(), disposition, getNoteText())
        } else {
            var dispositionText: String? = null
            if (isDinasValid) {
                createBinding.etDisposition.error = null
                if (!TextUtils.isEmpty(createBinding.etDisposition.text)) {
                    dispositionText = createBinding.etDisposition.text.toString()
                }
            }
            model().saveDraftResultLiveData.observe(this) { state ->
                when (state) {
                    is Loading -> showLoadingOverlay()
                    is Success -> {
                        hideLoadingOverlay()
                        closeFeature()
                    }
                    is Failure -> {
                        hideLoadingOverlay()
                        showErrorDialog(state.throwable) { saveDraft() }
                    }
                    is NoConnection -> {
                        hideLoadingOverlay()
                        showNoInternetDialog { saveDraft() }
                    }
                }
            }
            // For a chain request the parent id is the loaded ticket's chainTrxId; for example, 12
            // saves 12. A plain request saves null.
            if (isChainService()) {
                val chainTicket = ticket
                if (chainTicket != null) {
                    parentChainTrxId = chainTicket.chainTrxId
                }
            }
            selectedChainTrxId = parentChainTrxId
            model().saveDraft(draftId, buildFormDomain(), dispositionText, selectedChainTrxId)
        }
    }

    fun resetDinas(clearText: Boolean) {
        // Does nothing once a file is picked. clearText false keeps what the user typed, as
        // updateDinasSelection needs.
        if (!isFileSet) {
            if (clearText) {
                createBinding.actDinas.setText(null)
            }
            model().setSelectedDinas(null)
            createBinding.actCategory.setText(null)
            // Removing the category adapter makes submitRequest report the category as missing
            // until categories reload.
            createBinding.actCategory.setAdapter(null as ArrayAdapter<String>?)
            model().officersSource.value = null
            createBinding.etOfficer.setText(null)
            resetCategory()
        }
    }

    fun buildForm() {
        // Any earlier form's widgets are cleared before the new one is drawn.
        WidgetBuilder.clearForm(this, createBinding.layoutForm)
        // a draft keeps its request type, dinas and service
        if (draftId > 0L) {
            // A reopened draft keeps its request type, dinas and service, so those three fields
            // are disabled.
            ViewUtils.disable(createBinding.spRequestType)
            ViewUtils.disable(createBinding.actDinas)
            ViewUtils.disable(createBinding.actCategory)
        }
        try {
            val dataForm = model().formBuilder
            if (dataForm != null) {
                val formType = FormConstants.TYPE_APPLICANT
                val builder = WidgetBuilder(
                    requireContext(),
                    this,
                    createBinding.layoutForm,
                    dataForm,
                    formType,
                    FormConstants.TYPE_APPLICANT,
                    false,
                    false,
                    createBinding.scrollView,
                    { element: ElementDomainDao, groupForm: FormBuilderDomainDao? ->
                        if (groupForm != null) {
                            // A new group entry opens with WidgetUtils.invalidId as its position.
                            // An existing one, in the next callback, opens with its list position.
                            GroupFormFragment.navigateToForm(
                                this, element, groupForm, WidgetUtils.invalidId, FormConstants.TYPE_APPLICANT
                            )
                        }
                    },
                    { position: Int, element: ElementDomainDao, groupForm: FormBuilderDomainDao ->
                        GroupFormFragment.navigateToForm(this, element, groupForm, position, FormConstants.TYPE_APPLICANT)
                    },
                    { parent: ElementDomainDao?, child: ElementDomainDao ->
                        if (child.options.size != 1) {
                            var parentId: Int? = null
                            if (parent != null) {
                                val option: OptionDomainDao? =
                                    WidgetChecker.findSelectedOption(createBinding.layoutForm, parent)
                                if (option != null) {
                                    val value = option.value
                                    if (value != null && value.contains(";")) {
                                        parentId = value.split(";")[0].toInt()
                                    }
                                }
                                if (parentId == null) {
                                    parentId = WidgetBuilder.parseIndex(parent)
                                }
                            }
                            chainDropdownViewModel().addElementIfAbsent(parentId, child)
                            // Several children changing within 300 ms leave a single pending
                            // ClearPendingCallbacksRunnable.
                            val runnable = elementChangeRunnable
                            if (runnable != null) {
                                elementHandler.removeCallbacks(runnable)
                            }
                            val newRunnable = ClearPendingCallbacksRunnable(this)
                            elementChangeRunnable = newRunnable
                            elementHandler.postDelayed(newRunnable, 300L)
                        }
                    },
                    { element: ElementDomainDao? ->
                        if (element != null) {
                            val defaultValue = element.defaultValue
                            if (defaultValue != null) {
                                // A default value is previewed with no-op callbacks.
                                previewFile(defaultValue, null, 0, {}, {}, null)
                            }
                        }
                    },
                    {},
                    {},
                    { element: ElementDomainDao ->
                        val attachmentDomainDao = element.attachmentDomainDao
                        if (attachmentDomainDao != null) {
                            val templateFilePath = attachmentDomainDao.templateFilePath
                            openDocument(
                                getString(R.string.template) + " " + attachmentDomainDao.nameJenisLampiran,
                                templateFilePath, null, null
                            )
                        }
                    },
                    { element: ElementDomainDao ->
                        val attachmentDomainDao = element.attachmentDomainDao
                        if (attachmentDomainDao != null) {
                            // An attachment with no path opens the picker. One with a path is
                            // previewed, with callbacks to replace it or clear its path. The
                            // bearer header is sent only when a token is stored.
                            if (TextUtils.isEmpty(attachmentDomainDao.filePath)) {
                                openAttachmentPicker()
                            } else {
                                val filePath = attachmentDomainDao.filePath
                                val token = PreferenceHelper.getString("USER_TOKEN")
                                previewFile(
                                    filePath, filePath, 1,
                                    { openAttachmentPicker() },
                                    {
                                        attachmentDomainDao.filePath = null
                                        formBuilder?.updateElement(element)
                                    },
                                    if (!TextUtils.isEmpty(token)) "CTL-BEARER $token" else ""
                                )
                            }
                        }
                    }
                )
                formBuilder = builder
                builder.build(true)
                // Set after build(true); map events before this point reach no callback.
                formBuilder!!.mapCallback = object : WidgetBuilder.MapCallback {
                    override fun onMapElementReady(map: GoogleMap, element: ElementDomainDao) {
                        // Records where the user left the camera under the element's location key.
                        // Any stored placeId and placeName are kept: an entry named X that is
                        // moved keeps X with the new coordinates.
                        val target: LatLng = map.cameraPosition.target
                        val key = WidgetUtils.locationKey(element)
                        val locationResult: LocationResultDomainDao? = model().locationResultsByName[key]
                        val placeId: String?
                        val placeName: String?
                        if (locationResult != null) {
                            placeId = locationResult.placeId
                            placeName = locationResult.placeName
                        } else {
                            placeId = null
                            placeName = null
                        }
                        model().locationResultsByName[key] =
                            LocationResultDomainDao(key, target.latitude, target.longitude, placeId, placeName)
                    }

                    override fun onMapInitialized(map: GoogleMap) {}

                    // Selecting a map always moves it, animated, to the current location and is
                    // always allowed.
                    override fun canSelect(element: ElementDomainDao): Boolean {
                        loadMapForElement(element, true)
                        return true
                    }
                }
                val elementMerge = ArrayList<ElementDomainDao>()
                if (formType == WidgetUtils.modeOfficer) {
                    elementMerge.addAll(dataForm.officerElements)
                } else {
                    elementMerge.addAll(dataForm.elements)
                    elementMerge.addAll(dataForm.officerElements)
                }
                val locationElement = elementMerge.firstOrNull { widgetElementDao ->
                    (widgetElementDao.type == 9 || widgetElementDao.type == 10) && widgetElementDao.status == 1
                }
                // The location request waits 1000 ms. It runs only when the form has a location
                // element and the fragment still has a view.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (locationElement != null && view != null) {
                        requestLocation()
                    }
                }, 1000L)
                // On success the method returns here; an exception only prints and leaves the
                // cleared layout.
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resetCategory() {
        // Nothing is reset once a file has been picked. Otherwise the disposition, form, selected
        // service and attachments are all cleared. The form kept in the view model stays: the next
        // service's form takes the values of the fields both share (callAttachment), which is how
        // a reopened draft's values come back.
        if (!isFileSet) {
            createBinding.etDisposition.setText(null)
            WidgetBuilder.clearForm(this, createBinding.layoutForm)
            model().setSelectedService(null)
            model().attachmentsSource.value = null
            updateAttachmentList()
        }
    }

    override fun setupClickListener() {
        val officerView = createBinding.etOfficer
        officerView.setOnClickListener {
            // Opens the officer picker with the current choice; registerOfficerResult receives the
            // answer.
            OfficerFragment.open(this, model().officersSource.value)
        }
        val draftButton = createBinding.btnDraft
        draftButton.setOnClickListener {
            saveDraft()
        }
        val submitButton = createBinding.btnSubmit
        submitButton.setOnClickListener {
            submitRequest()
        }
        val toolbarView = getBackButton()
        toolbarView.setOnClickListener {
            handleBackPress()
        }
    }

    fun updateDinasSelection() {
        // Runs only while the dinas field is shown, meaning request type 0 or a non-TU user.
        if (createBinding.layoutDinas.visibility == View.VISIBLE) {
            val dinasName = if (TextUtils.isEmpty(createBinding.actDinas.text)) {
                null
            } else {
                createBinding.actDinas.text.toString()
            }
            val selectedName = model().getSelectedDinasName()
            val model = model()
            val dinasIndex = Ref.ObjectRef<Int>()
            // getDinasPositionByText fills the Ref; runBlocking waits for it so the index can be
            // read on the next line.
            runBlocking { getDinasPositionByText(dinasName, model, dinasIndex) }
            val index = dinasIndex.element
            val isChanged: Boolean
            // A matched name resets the dinas-dependent fields while keeping the text, selects
            // that dinas, and loads its categories. For example, a name matching index 3 loads
            // dinas 3's categories.
            if (index != null) {
                resetDinas(false)
                model().setSelectedDinas(index)
                createBinding.layoutAttachment.visibility = View.GONE
                model().categoryList.clear()
                createBinding.actCategory.setAdapter(null as ArrayAdapter<String>?)
                createBinding.tilDinas.error = null
                loadDinasCategories()
                isChanged = true
            } else {
                // typed text matches no dinas, restore the selected one
                isChanged = TextUtils.isEmpty(selectedName)
                createBinding.actDinas.setText(selectedName)
                createBinding.actDinas.dismissDropDown()
                createBinding.actDinas.setSelection(createBinding.actDinas.length())
            }
            // The disposition fields are hidden first and shown again only when isDinasValid
            // allows.
            if (isChanged) {
                createBinding.tvDispositionLabel.visibility = View.GONE
                createBinding.etDisposition.visibility = View.GONE
                createBinding.tvDispositionHint.visibility = View.GONE
                if (isDinasValid) {
                    createBinding.tvDispositionLabel.visibility = View.VISIBLE
                    createBinding.etDisposition.visibility = View.VISIBLE
                    createBinding.tvDispositionHint.visibility = View.VISIBLE
                }
            }
        }
    }

    fun updateCategorySelection() {
        val categoryName = if (TextUtils.isEmpty(createBinding.actCategory.text)) {
            null
        } else {
            createBinding.actCategory.text.toString()
        }
        val selectedName = model().getSelectedCategoryName()
        // A null text is searched as an empty string. A match clears the service-dependent state
        // and loads the new form; no match restores the earlier name.
        val index = model().getServicesPositionByText(categoryName ?: "")
        if (index != null) {
            // When a file is set, resetCategory does nothing, but the new service is still
            // selected and its form loaded.
            resetCategory()
            model().setSelectedService(index)
            createBinding.tilCategory.error = null
            loadForm()
        } else {
            createBinding.actCategory.setText(selectedName)
        }
    }

    fun setupRequestForm() {
        // The officer field is not typed into; its click opens OfficerFragment.
        ViewUtils.disable(createBinding.etOfficer)
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        createBinding.rvAttachment.layoutManager = manager
        createBinding.rvAttachment.adapter = adapter
        // Created here, so it is null until this method runs.
        permissionHelper = PermissionHelper()
        var officer: OfficerDomainDao? = null
        // The user is read from UserSession. Missing or unreadable data gives a non-TU user.
        val user: UserDomainDao? = try {
            val userJson = UserSession.userData()
            if (!TextUtils.isEmpty(userJson)) {
                ValdevelApp.jsonConverter.fromJson(UserDomainDao::class.java, userJson)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (user != null) {
            officer = user.officerDomainDao
        }
        officerDao = officer
        if (officer != null) {
            isTuOfficer = officer.isTu
        }
        // A TU officer on a chain request gets the creator type from the parent ticket: a public
        // category gives 1, anything else 0. The spinner is then kept invisible.
        if (isTuOfficer) {
            val chainTicket = ticket
            if (chainTicket != null) {
                createBinding.layoutRequestType.visibility = View.INVISIBLE
                if (chainTicket.categoryType == AppConstants.CATEGORY_TYPE_PUBLIC) {
                    model().setSelectedCreator(1)
                } else {
                    model().setSelectedCreator(0)
                }
            } else {
                createBinding.layoutRequestType.visibility = View.VISIBLE
            }
            createBinding.spRequestType.onItemSelectedListener = SpinnerItemSelectedListener(this)
            // The stored creator is applied to the spinner, defaulting to 0, in a deferred step
            // posted to the spinner.
            val requestType = model().selectedCreatorSource.value ?: 0
            createBinding.spRequestType.post {
                createBinding.spRequestType.setSelection(requestType)
            }
        } else {
            // Users who are not TU officers have no request type; they go straight to the dinas
            // list.
            createBinding.layoutRequestType.visibility = View.GONE
            createBinding.layoutDinas.visibility = View.VISIBLE
            loadDinas()
        }
        // Restores officers picked earlier, such as after a draft load.
        val officers = model().officersSource.value
        if (officers != null) {
            showSelectedOfficers(officers)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_create_request
    }

    fun setupChainHeader() {
        // Stored so the base class can reach the chain info view.
        chainInfoView = createBinding.layoutChainInfo
        val chainButton = createBinding.btnChainInfo
        chainButton.setOnClickListener {
            // The button toggles the chain info between shown and gone.
            createBinding.layoutChainInfo.visibility =
                if (createBinding.layoutChainInfo.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        createBinding.layoutRequestInfo.visibility = View.GONE
        createBinding.layoutChain.visibility = View.VISIBLE
    }

    fun showSelectedOfficers(officers: ArrayList<OfficerDomainDao>) {
        // Officers without a name are skipped: ["A", null, "B"] shows "A, B".
        val names = ArrayList<String>()
        for (officer in officers) {
            val name = officer.name
            if (name != null) {
                names.add(name)
            }
        }
        createBinding.etOfficer.setText(names.joinToString(", "))
    }

    fun updateNoticeVisibility() {
        val notice = createBinding.layoutNotice
        val status = model().selectedAutoApproveTypeSource.value
        val visibility: Int
        // A null auto-approve flag counts as FLAG_YES. The notice then shows only when
        // selectedOfficerOpdSource is null or 0; for example, FLAG_YES with 2 hides it.
        if ((status ?: AppConstants.FLAG_YES) == AppConstants.FLAG_YES) {
            val closed = model().selectedOfficerOpdSource.value
            visibility = if ((closed ?: 0) != 0) View.GONE else View.VISIBLE
        } else {
            visibility = View.GONE
        }
        notice.visibility = visibility
    }

    /**
     * Empty, because each load method attaches its own observer.
     */
    override fun observeViewModel() {}

    override fun setupChainView() {
        // Only a chain request hides the detail's status, timeline and action sections and adds
        // the request form.
        if (isChainService()) {
            setupChainHeader()
            detailBinding().layoutStatus.visibility = View.GONE
            detailBinding().layoutTimeline.visibility = View.GONE
            detailBinding().layoutAction.visibility = View.GONE
            setupRequestForm()
        }
    }

    fun isChainService(): Boolean {
        // True for a positive chainTrxId; the !! throws when it is null.
        return chainTrxId!! > 0
    }

    fun onRequestTypeSelected(type: Int) {
        // Every view that depends on the type is hidden first, then only the ones for the chosen
        // type are shown again.
        createBinding.tvDispositionLabel.visibility = View.GONE
        createBinding.etDisposition.visibility = View.GONE
        createBinding.tvDispositionHint.visibility = View.GONE
        createBinding.layoutNotice.visibility = View.GONE
        createBinding.layoutNote.visibility = View.GONE
        val currentType = model().selectedCreatorSource.value
        // The dinas is reset only when the type changes; a null previous type counts as a change.
        if (currentType == null || currentType != type) {
            resetDinas(true)
        }
        model().setSelectedCreator(type)
        // Nothing more happens until the spinner has an adapter. Type 0 loads the dinas list. Any
        // other type clears the dinas, loads categories directly, and shows the notice and note.
        if (createBinding.spRequestType.adapter != null) {
            if (type == 0) {
                loadDinas()
                createBinding.layoutDinas.visibility = View.VISIBLE
            } else {
                model().setSelectedDinas(null)
                if (isDinasValid) {
                    createBinding.tvDispositionLabel.visibility = View.VISIBLE
                    createBinding.etDisposition.visibility = View.VISIBLE
                    createBinding.tvDispositionHint.visibility = View.VISIBLE
                }
                loadCategories()
                createBinding.layoutDinas.visibility = View.GONE
                updateNoticeVisibility()
                createBinding.layoutNote.visibility = View.VISIBLE
            }
        }
        // A chain request never shows the type field.
        if (isChainService()) {
            createBinding.layoutRequestType.visibility = View.GONE
        }
    }

    fun closeFeature() {
        try {
            // If finishing the feature throws, the home deep link is opened instead, but only
            // while the view exists.
            BaseAppFragment.finishFeature(this)
        } catch (e: Exception) {
            e.printStackTrace()
            if (view != null) {
                navigateTo(true, Uri.parse(getString(R.string.smartgov_lite_gov_feature_home)))
            }
        }
    }

    fun loadChainDropdown() {
        // Loads options only when no load is running and at least one id and one element are
        // waiting.
        if (!chainDropdownViewModel().isProcessing && chainDropdownViewModel().selectedIds.size > 0 &&
            chainDropdownViewModel().selectedElements.size > 0
        ) {
            chainDropdownViewModel().spinnerDataState.observe(this) { state ->
                if (state is Loading) showLoadingOverlay() else hideLoadingOverlay()
                // The options that came fill their drop-downs (the form's state handler).
                SpinnerBuilderBulkDataHandler(this)(state)
            }
            chainDropdownViewModel().callSpinnerBuilderData()
        }
    }

    fun requestLocation() {
        // Asks for at most two high-accuracy fixes with no interval between them.
        val request = LocationRequest.create()
        locationRequest = request
        request.setInterval(0L)
        locationRequest!!.setFastestInterval(0L)
        locationRequest!!.setNumUpdates(2)
        locationRequest!!.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest!!)
        val task: Task<LocationSettingsResponse> =
            LocationServices.getSettingsClient(requireContext()).checkLocationSettings(builder.build())
        // Updates start only when both location permissions are granted (0 is PERMISSION_GRANTED).
        // Without them, this method does nothing further.
        task.addOnSuccessListener { _: LocationSettingsResponse ->
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0 &&
                ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0
            ) {
                showLoadingOverlay()
                val callback = LocationUpdateCallback(this)
                locationCallback = callback
                val client = LocationServices.getFusedLocationProviderClient(requireActivity())
                fusedLocationClient = client
                client.requestLocationUpdates(locationRequest!!, callback, Looper.getMainLooper())
                // The last known location gives an early fix. If it is null, the overlay stays
                // until LocationUpdateCallback reports a fix.
                fusedLocationClient!!.lastLocation.addOnCompleteListener { locationTask ->
                    if (locationTask.isSuccessful) {
                        val lastLocation = locationTask.result
                        if (lastLocation != null) {
                            hideLoadingOverlay()
                            updateLocation(lastLocation.latitude, lastLocation.longitude)
                        }
                    }
                }
            }
        }
        task.addOnFailureListener { exception ->
            // let the user turn on the location settings, answered in onActivityResult
            if (exception is ResolvableApiException) {
                try {
                    // 232 is the request code onActivityResult matches when the settings dialog
                    // returns.
                    startIntentSenderForResult(exception.resolution.intentSender, 232, null, 0, 0, 0, null)
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onSuccessDialogClosed() {
        // Closing the dialog before a submission keeps the user on the form.
        if (isSubmitted) {
            handleBackPress()
        }
    }

    override fun onTemplateClick(filePath: String?, title: String) {
        openDocument(title, filePath, null, null)
    }

    // ========== CLEAR VIEWMODEL ==========
    override fun clearResources() {
        // Cancels all three pending debounce tasks and stops location updates before the draft
        // entry is cleared.
        val dinasRunnable = dinasSearchRunnable
        if (dinasRunnable != null) {
            dinasHandler.removeCallbacks(dinasRunnable)
        }
        val categoryRunnable = categorySearchRunnable
        if (categoryRunnable != null) {
            categoryHandler.removeCallbacks(categoryRunnable)
        }
        val elementRunnable = elementChangeRunnable
        if (elementRunnable != null) {
            elementHandler.removeCallbacks(elementRunnable)
        }
        val client = fusedLocationClient
        if (client != null) {
            val callback = locationCallback
            if (callback != null) {
                client.removeLocationUpdates(callback)
            }
        }
        CreateMyRequestViewModel.saveDraft(draftId, null)
    }

    fun onLocationDenied() {
        // Without location, a form that needs it cannot be used, so the form and attachments are
        // cleared.
        WidgetBuilder.clearForm(this, createBinding.layoutForm)
        adapter.submitList(null)
        updateAttachmentList()
        // The category name is read for the toast before the posted step clears it.
        val category = createBinding.actCategory.text
        if (category != null) {
            Toast.makeText(
                requireContext(),
                getString(GarrodorR.string.please_allow_location_permission_for_access_this_services, category.toString()),
                Toast.LENGTH_SHORT
            ).show()
        }
        createBinding.actCategory.post {
            createBinding.actCategory.setText(null)
        }
    }

    fun openAttachmentPicker() {
        // Without storage permission nothing opens here. The result with code 124 calls this
        // method again when every permission is granted.
        if (PermissionUtils.hasStoragePermission(this)) {
            val elementJson = PreferenceHelper.getString(WidgetUtils.selectedElementDaoKey)
            // With no form element stored, the attachment at the selected index is used; an index
            // of -1 or one past the list picks nothing. Otherwise the stored element's attachment
            // is used.
            if (TextUtils.isEmpty(elementJson)) {
                val model = model()
                val index = model.selectedFileSource.value ?: -1
                val attachment: AttachmentDomainDao? = if (index != -1 && index < model.getAttachments()!!.size) {
                    model.attachmentsSource.value!![index]
                } else {
                    null
                }
                if (attachment != null) {
                    pickAttachmentFile(attachment)
                }
            } else {
                try {
                    val element: ElementDomainDao? =
                        ValdevelApp.jsonConverter.fromJson(ElementDomainDao::class.java, elementJson)
                    if (element != null) {
                        val attachmentDomainDao = element.attachmentDomainDao
                        if (attachmentDomainDao != null) {
                            pickAttachmentFile(attachmentDomainDao)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onFileClick(index: Int, filePath: String?) {
        // Selects the row first so the picker and the delete callback act on it. An empty path
        // opens the picker; a set one is previewed.
        model().selectedFileSource.value = index
        if (TextUtils.isEmpty(filePath)) {
            openAttachmentPicker()
        } else {
            val token = PreferenceHelper.getString("USER_TOKEN")
            previewFile(
                filePath, filePath, 1,
                { openAttachmentPicker() },
                {
                    model().setSelectedFilePath(null)
                    updateAttachmentList()
                },
                if (!TextUtils.isEmpty(token)) "CTL-BEARER $token" else ""
            )
        }
    }

    override fun loadData() {
        val id = draftId
        // A draft is loaded and then set up. The menu is rebuilt so the delete item, which needs
        // draftId above 0, appears.
        if (id > 0L) {
            if (id > 0L) {
                model().draftLiveData.observe(this) { state ->
                    when (state) {
                        is Loading -> showLoadingOverlay()
                        is Success -> {
                            hideLoadingOverlay()
                            setupRequestForm()
                        }
                        is Failure -> {
                            hideLoadingOverlay()
                            showErrorDialog(state.throwable) { loadData() }
                        }
                        is NoConnection -> {
                            hideLoadingOverlay()
                            showNoInternetDialog { loadData() }
                        }
                    }
                }
                model().loadDraft(draftId)
                if (activity is BaseAppActivity) {
                    (activity as BaseAppActivity).invalidateOptionsMenu()
                }
            }
        } else if (isChainService()) {
            // A chain request loads the parent ticket through the base class. A new request sets
            // up the form at once.
            setupChainHeader()
            loadTicketDetail()
        } else {
            setupRequestForm()
        }
    }

    override fun onCreateOptionMenu(menu: Menu) {
        val refresh = R.string.refresh
        // onOptionMenuSelected matches both items by title, so these titles must stay the same
        // strings it compares.
        menu.add(getString(refresh)).setTitle(getString(refresh)).setIcon(R.drawable.ic_refresh)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        if (draftId > 0L) {
            val delete = GarrodorR.string.delete
            menu.add(getString(delete)).setTitle(getString(delete)).setIcon(GarrodorR.drawable.ic_delete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled settings dialog clears a form that needs location; any other result asks for
        // location again.
        if (requestCode == 232) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (hasLocationElement()) {
                    onLocationDenied()
                }
            } else {
                requestLocation()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the widgets' values into the view model, so a rebuilt form, for example after
        // returning from a group form, shows what was typed.
        model().formBuilder = buildFormDomain()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 124) {
            if (requestCode != 127) {
                if (requestCode == 130) {
                    // Any non-zero grant result is a denial. An empty grantResults has no denials
                    // and so builds the form. A denial only blocks forms that need location.
                    val deniedCount = grantResults.count { it != 0 }
                    if (deniedCount > 0 && hasLocationElement()) {
                        onLocationDenied()
                        return
                    }
                    buildForm()
                }
            } else {
                val deniedCount = grantResults.count { it != 0 }
                // Code 127 opens the file chooser only when every permission is granted.
                if (deniedCount == 0) {
                    openFileChooser(null, null)
                }
            }
        } else {
            val deniedCount = grantResults.count { it != 0 }
            if (deniedCount == 0) {
                openAttachmentPicker()
            }
        }
    }

    fun updateLocation(latitude: Double, longitude: Double) {
        // Only the first fix is kept: once both coordinates are non-zero, later updates are
        // ignored. That first fix centres every map element.
        if (model().currentLatitude == 0.0 || model().currentLongitude == 0.0) {
            model().currentLatitude = latitude
            model().currentLongitude = longitude

            // Load map for all location/map elements
            for (entry in model().elementsByName.entries) {
                loadMapForElement(entry.value, false)
            }
        }
    }

    override fun onOptionMenuSelected(item: MenuItem) {
        if (item.itemId != android.R.id.home) {
            // Delete asks first, then removes the draft and closes the screen.
            if (("" + item.title) == getString(GarrodorR.string.delete)) {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(getString(GarrodorR.string.alert))
                builder.setMessage(getString(GarrodorR.string.delete_draft_question))
                builder.setCancelable(false)
                builder.setPositiveButton(getString(GarrodorR.string.yes)) { _, _ ->
                    model().deleteDraft(draftId)
                    closeFeature()
                }
                builder.setNeutralButton(getString(GarrodorR.string.no)) { dialog, _ -> dialog.dismiss() }
                builder.show()
            } else if (("" + item.title) == getString(R.string.refresh)) {
                var baseUrl = PreferenceHelper.getString("URL_TARGET_SMARTGOV_LITE")
                if (TextUtils.isEmpty(baseUrl)) {
                    baseUrl = if ("prod" == "dev") {
                        "https://test-ticket-api.service.example/"
                    } else if ("prod" == "demo") {
                        "https://demo-api.service.example/"
                    } else {
                        "https://ticket-api.service.example/"
                    }
                }
                // drop cached responses before reloading
                PreferenceHelper.remove(baseUrl)
                model().setSelectedCreator(-1)
                onRequestTypeSelected(createBinding.spRequestType.selectedItemPosition)
            }
        } else {
            handleBackPress()
        }
    }

    override fun handleBackPress() {
        // After a post, a created ticket opens its detail deep link once the feature closes;
        // without one the screen just closes.
        if (isSubmitted) {
            if (createdTicketId > -1) {
                closeFeature()
                if (view != null) {
                    navigateTo(
                        true,
                        Uri.parse(getString(R.string.smartgov_lite_gov_feature_service_request_detail, createdTicketId))
                    )
                }
            } else {
                closeFeature()
            }
        } else {
            val currentActivity = activity
            // An open drawer is closed first, and the back press ends there.
            if (currentActivity is BaseAppActivity && currentActivity.isDrawerOpen()) {
                currentActivity.closeDrawer()
                return
            }
            // Not cancelable, so the user must choose exit, save as draft, or cancel.
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(resources.getString(GarrodorR.string.alert))
            builder.setMessage(resources.getString(GarrodorR.string.save_as_a_draft_question))
            builder.setCancelable(false)
            builder.setNegativeButton(resources.getString(GarrodorR.string.exit)) { _, _ -> closeFeature() }
            builder.setPositiveButton(resources.getString(GarrodorR.string.save_as_a_draft)) { _, _ -> saveDraft() }
            builder.setNeutralButton(resources.getString(GarrodorR.string.cancel)) { dialog, _ -> dialog.dismiss() }
            builder.show()
        }
    }

    // What this screen keeps beside its base, the request detail: the views a chain request hides,
    // the chain's header view, the location permission helper, and the start of the form (the
    // detail's own start binds the detail's views).

    var chainInfoView: View? = null
    /**
     * Set in setupRequestForm; null before it runs.
     */
    var permissionHelper: PermissionHelper? = null

    /** The detail's sections in this screen's layout, which a chain request hides. */
    fun detailBinding(): FragmentCreateRequestBinding = createBinding

    /**
     * Starting the view runs loadData, which picks the draft, chain or new-request start.
     */
    override fun initView() = loadData()

    /**
     * Any dialog close reported by the base class goes through onSuccessDialogClosed, so it leaves
     * only after a submission.
     */
    override fun onDialogClosed() = onSuccessDialogClosed()
}
