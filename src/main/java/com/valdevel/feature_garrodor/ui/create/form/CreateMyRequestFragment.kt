/*
 * Drives the screen for filling in and sending a service request. Arguments choose the service,
 * category, area and an optional draft or existing ticket, and then either the draft or the
 * service detail is loaded. A successful attachment load builds the dynamic form with
 * WidgetBuilder, and building the form starts the queue schedule load; an open queue day then
 * leads to the queue sessions. Location fixes go into viewModel.latitude/longitude, and the map
 * elements and WidgetChecker read them when the form is checked or saved. Submitting collects the
 * form, drops empty element results and calls createRequest, whose state shows success, a file
 * resend prompt or an error.
 */
package com.valdevel.feature_garrodor.ui.create.form

import app.adapter.AttachmentListAdapter
import app.adapter.QueueDaysAdapter
import app.garrodor.listeners.QueueDaysSelectedHandler
import app.garrodor.listeners.SelectPositionCallback
import app.formbuilder.widget.formBuilderDataCoroutine
import app.request.listeners.BulkElementsLoader
import com.valdevel.domain_form_builder.data.GroupResultDomainDao
import app.adapter.QueueSessionAdapter
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ticket.api.TicketApiUrls
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao
import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import app.resources4.EmptyState
import app.resources4.ErrorState
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.component_base_feature.R as BaseR
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_form_builder.data.LocationResultDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentCreateMyrequestBinding
import com.valdevel.form_builder.WidgetBuilder
import com.valdevel.form_builder.WidgetChecker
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
import com.google.android.gms.maps.model.LatLng
import app.formbuilder.widget.WidgetUtils
import kotlinx.coroutines.runBlocking
import permission.PermissionHelper
import app.prefs.PreferenceHelper
import app.session.UserSession
import app.viewutil.ViewStateHelper
import errors.ErrorMessages
import app.garrodor.listeners.RefreshFormRetryCallback
import app.garrodor.listeners.DeleteDraftCallback
import app.garrodor.listeners.GetDraftStateHandler
import app.garrodor.listeners.SaveDraftStateHandler
import app.garrodor.listeners.OperationalHourClickListener
import app.garrodor.listeners.GroupResultHandler
import app.garrodor.listeners.CategoryStateHandler
import app.garrodor.listeners.OperationalHourStateHandler
import app.garrodor.listeners.HideOverlayCallback
import app.garrodor.listeners.RefreshFormAction

/**
 * Reuses DetailMyRequestFragment for the ticket detail part, which is used only when requestId >
 * 0, and receives attachment row actions through AttachmentListAdapter.AttachmentActionListener.
 * The state fields declared near the end of the class (hasFailed, ticketCreated, kabupatenId and
 * the location handles) decide how back navigation, menus and cleanup behave.
 */
open class CreateMyRequestFragment : DetailMyRequestFragment(), AttachmentListAdapter.AttachmentActionListener {

    /**
     * Shown as the toolbar title and passed into the log text, createRequest and saveDraft.
     * initArguments sets it from the pass_parent argument with underscores turned into spaces, or
     * falls back to the request_service string when that argument is empty.
     */
    var serviceName: String? = null
    var subjectName: String? = null
    /**
     * Comes from the estimation argument and defaults to 0. Only a positive value changes the
     * mandatory-field text shown in initView.
     */
    private var estimation = 0
    /**
     * A value above 0 means the screen was opened from a saved draft. In that case the draft is
     * loaded instead of the service detail, the step view is hidden and createMenu adds a Delete
     * item. A value of 0 means a new request.
     */
    private var draftId: Long = 0
    /**
     * Stays null until buildDynamicForm runs. addAttachmentFile dereferences it with !!, so an
     * element attachment that arrives earlier throws inside that method's try block and is only
     * printed.
     */
    var formBuilder2: WidgetBuilder? = null

    val createBinding: FragmentCreateMyrequestBinding by FragmentAutoClearedValueBinding(
        FragmentCreateMyrequestBinding::bind
    )
    /**
     * Created with this fragment as its listener, so row taps come back to onFileClick,
     * onTemplateClick and onUploadClick.
     */
    private val attachmentAdapter = AttachmentListAdapter(this)

    /**
     * After the file is stored, the attachment error is cleared only when two things hold. No form
     * element attachment may be pending under selectedElementDaoKey, and the view model must
     * report no missing mandatory attachments. Otherwise the error text stays on tvAttachment.
     */
    override fun onFileReady(filePath: String?) {
        filePath?.let {
            addAttachmentFile(it)
        }
        if (TextUtils.isEmpty(PreferenceHelper.getString(WidgetUtils.selectedElementDaoKey)) && viewModel.missingMandatoryAttachments().size == 0) {
            createBinding.tvAttachment.error = null
        }
    }

    override fun getLayoutId() = R.layout.fragment_create_myrequest

    /**
     * The order of the steps matters for showActionMenu. It is first taken from pass_action
     * (default true), and then a positive draft id or the mere presence of pass_ticket_id forces
     * it to false. For example, pass_action true together with pass_draft_id 5 ends with
     * showActionMenu false and draftId 5.
     */
    override fun initArguments() {
        serviceName = requireArguments().getString(getString(R.string.pass_parent))
        if (TextUtils.isEmpty(serviceName)) {
            serviceName = getString(R.string.request_service)
        } else {
            // The !! is reached only when the string is non-empty. For example, "a_b_c" becomes "a
            // b c".
            serviceName = serviceName!!.replace("_", " ")
        }

        // A categoryId of -1 (argument missing) later makes loadServiceDetail navigate back.
        // serviceId keeps -1 when pass_data is missing.
        categoryId = requireArguments().getInt(getString(R.string.pass_id), -1)
        serviceId = requireArguments().getInt(getString(R.string.pass_data), -1)
        estimation = requireArguments().getInt(getString(R.string.estimation), 0)

        // kabupatenId is overwritten only when the key is present. Otherwise it keeps its current
        // value, -1 initially, so that loadSelectedArea can fill it from the SELECTED_AREA
        // preference.
        if (requireArguments().containsKey(getString(R.string.kabupaten)))
            kabupatenId = requireArguments().getInt(getString(R.string.kabupaten), -1)

        showActionMenu = requireArguments().getBoolean(
            getString(R.string.pass_action), true
        )

        if (requireArguments().containsKey(getString(R.string.pass_draft_id))) {
            draftId = requireArguments().getLong(
                getString(R.string.pass_draft_id), 0
            )
            if (draftId > 0) {
                showActionMenu = false
            }
        }

        if (requireArguments().containsKey(getString(R.string.pass_ticket_id))) {
            requestId = requireArguments().getInt(
                getString(R.string.pass_ticket_id), -1
            )
            showActionMenu = false
        }
    }

    /**
     * Prepares the view in three steps: the ticket detail parts when editing an existing request,
     * the attachment list, and the mandatory hint. It then starts one of two load paths, the draft
     * when draftId > 0 or the service detail otherwise.
     */
    override fun initView() {
        // Jika request ID lebih besar dari 0
        if (requestId > 0) {
            // Set timelineView dari DetailMyRequestFragment agar fitur timeline berfungsi
            timelineView = createBinding.layoutTimeline
            try {
                createBinding.btnCloseTimeline.setOnClickListener {
                    createBinding.btnCloseTimeline.visibility = View.GONE
                    timelineView.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setupDetailLayout()
        }

        // The submit button is shown in every case, including drafts and existing tickets.
        createBinding.btnSubmit.visibility = View.VISIBLE

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        createBinding.rvAttachment.layoutManager = layoutManager
        createBinding.rvAttachment.adapter = attachmentAdapter

        // For example, estimation 3 formats mandatory_field_must_be_filled_with_estimation with 3,
        // while estimation 0 uses the plain text.
        createBinding.tvMandatory.text = if (estimation > 0) {
            getString(R.string.mandatory_field_must_be_filled_with_estimation, estimation)
        } else {
            getString(R.string.mandatory_field_must_be_filled)
        }

        // Ada draft maka muat draft
        if (draftId > 0) {
            // The observer is registered before getDraft so that the draft state is handled by
            // GetDraftStateHandler when it arrives.
            viewModel.draftState.observe(this) { state -> GetDraftStateHandler(this)(state) }
            viewModel.getDraft(draftId)

            // Asks the activity to rebuild its options menu for the draft case, where createMenu
            // includes the Delete item.
            if (activity is BaseAppActivity) {
                (activity as BaseAppActivity).invalidateOptionsMenu()
            }
        }
        // Jika tidak ada draft berarti loadService Detail
        else {
            loadServiceDetail()
        }
    }

    /**
     * Needs a category (categoryId > -1) and an area (kabupatenId > 0, taken from the arguments or
     * from the SELECTED_AREA preference through loadSelectedArea). If either is missing the page
     * navigates up. For example, categoryId 4 with no stored area leaves kabupatenId at -1, and
     * the screen goes back without any request.
     */
    fun loadServiceDetail() {
        if (categoryId > -1) {
            loadSelectedArea()
            // Service detail jika kabupatenId ada
            if (kabupatenId > 0) {
                // CategoryStateHandler receives the service detail state. The observer is attached
                // before the call so that the first emission is seen.
                viewModel.serviceDetailState.observe(this) { state -> CategoryStateHandler(this)(state) }
                viewModel.getServiceDetail(kabupatenId, categoryId, null, serviceId)
            } else {
                navigateBack2()
            }
        } else {
            navigateBack2()
        }
    }

    /**
     * The submit handler shows loading and, for a TextView, disables the button before calling
     * submitRequest. It turns the button back on 1400 ms later whether or not the request has
     * finished. Taps during that window do nothing because the view is disabled.
     */
    override fun setupListeners() {
        val submitView = createBinding.btnSubmit
        submitView.setOnClickListener { view ->
            ViewStateHelper.setLoading(view)
            if (view is TextView) {
                view.isEnabled = false
                view.isClickable = false
            }
            if (view.context != null) {
                ValdevelApp.hideKeyboard(view.context, view)
            }
            submitRequest()
            try {
                // Aktifkan kembali tombol setelah jeda
                Handler(Looper.getMainLooper()).postDelayed({
                    if (view != null) {
                        try {
                            ViewStateHelper.resetLoading(view)
                            if (view is TextView) {
                                view.isEnabled = true
                                view.isClickable = true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }, 1400)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // imageView comes from the base fragment. Before any ticket exists and without a failure,
        // tapping it resets the activity UI; after creation or a failure it closes the page.
        val actionView = imageView
        actionView.setOnClickListener { view ->
            if (view.context != null) {
                ValdevelApp.hideKeyboard(view.context, view)
            }
            if (!ticketCreated && !hasFailed) {
                resetActivityUi()
            } else {
                closePage()
            }
        }
    }

    override fun onEachStart() {
        super.onEachStart()
        // A group screen returns an attachment position. Clearing that slot redraws the list only
        // when the view model reports a change.
        // It is a group row of the form (GroupResultDomainDao as JSON): kept, or removed when it
        // was deleted.
        navigateResultListener("GROUP_DETAIL_RESULT") { result: String? -> GroupResultHandler(this)(result) }
    }

    /**
     * Does nothing once the view is gone, so delayed callbacks that run after the view is
     * destroyed do not touch the NavController.
     */
    fun navigateBack2() {
        view?.let {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    /**
     * Validates in two parts before sending. First it checks the mandatory attachments. Then, if
     * the service has a form, WidgetChecker builds a FormBuilderResultDomainDao from the views in
     * layoutForm. The request is sent only when both parts pass and, for queue categories, a day
     * and a session are chosen. Each call resets ticketCreated.
     */
    fun submitRequest() {
        ticketCreated = false
        // When editing an existing ticket, its chainTrxId is copied into the field so that
        // createRequest links the new request to that chain.
        if (requestId > 0) {
            val currentTicket = ticket
            if (currentTicket != null) {
                this.chainTrxId = currentTicket.chainTrxId
            }
        }

        val mandatoryErrorText = getString(R.string.mandatory)
        // valid starts as true and becomes false on a missing attachment or a null form result.
        // result stays null for services without a form, and null is then passed to createRequest.
        var valid = true
        var result: FormBuilderResultDomainDao? = null

        // Cek attachment wajib sudah terisi semua
        if (viewModel.missingMandatoryAttachments().size > 0) {
            createBinding.tvAttachment.error = mandatoryErrorText
            valid = false
        }

        // Cek form sudah terisi semua
        if (viewModel.getFormBuilderDomainDao() != null) {

            // Cek apakah ada element lokasi dan cek apakah lokasi sudah ketemu
            if (hasLocationElement() && (viewModel.latitude == 0.0 || viewModel.longitude == 0.0)) {
                // A coordinate of 0.0 counts as having no fix yet. The method returns here without
                // marking anything invalid, so the user can try again after a location arrives.
                showMessage(getString(R.string.location_not_found_please_wait))
                return
            }
            if (hasLocationElement() && (viewModel.latitude == 0.0 || viewModel.longitude == 0.0)) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.location_not_found_please_wait),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                try {
                    val formDao = viewModel.getFormBuilderDomainDao()
                    if (formDao != null) {
                        // Selected coordinates win over the device position when they are
                        // non-zero. For example, selectedLatitude 0.0 and latitude -6.2 pass -6.2,
                        // while a selectedLatitude of -6.9 passes -6.9.
                        result = WidgetChecker(
                            requireContext(),
                            formDao,
                            createBinding.layoutForm,
                            0,
                            if (viewModel.selectedLatitude == 0.0) viewModel.latitude else viewModel.selectedLatitude,
                            if (viewModel.selectedLongitude == 0.0) viewModel.longitude else viewModel.selectedLongitude,
                            viewModel.locationResults
                        ).getFormBuilderResult(false, false)

                        if (result != null) {
                            // Buang hasil elemen yang value dan raw value-nya kosong
                            val elementResults: MutableList<ElementResultDomainDao> = ArrayList()
                            for (i in result.elementResults.indices) {
                                val resultDomainDao: ElementResultDomainDao = result.elementResults[i] as ElementResultDomainDao
                                // Prefixing with "" turns a null into the text "null". An element
                                // is therefore dropped only when both value and rawValue are null,
                                // or hold that text.
                                val value = "" + resultDomainDao.value
                                val rawValue = "" + resultDomainDao.rawValue
                                if (value != "null" || rawValue != "null") {
                                    elementResults.add(resultDomainDao)
                                }
                            }
                            val finalElementResults = ArrayList<ElementResultDomainDao>()
                            if (elementResults.size > 0) {
                                finalElementResults.addAll(elementResults)
                            }

                            // The filtered copy replaces the original list, so createRequest never
                            // receives the dropped elements.
                            result.elementResults = finalElementResults
                        }
                    }
                } catch (e: Exception) {
                    // Any failure inside WidgetChecker leaves result null, which the check below
                    // turns into a failed validation.
                    e.printStackTrace()
                }
            }

            if (result == null) {
                valid = false
            }
        }

        if (valid) {
            // A category whose jenisPendaftaranLayanan is above 0 needs both a queue day and a
            // queue session. The default of 0, when no category is loaded, skips this check.
            if ((viewModel.category.value?.jenisPendaftaranLayanan ?: 0) > 0 && (viewModel.selectedQueueDay == null || viewModel.selectedQueueSession == null)) {
                showMessage(getString(R.string.please_choose_queue_first))
            } else {
                // Formats the feature_garrodor_create string with the service fields, false and
                // -1, and hands it to createRequest as the log text.
                val log = getString(
                    R.string.feature_garrodor_create,
                    serviceName,
                    categoryId,
                    serviceId,
                    estimation,
                    false,
                    -1
                )

                // Create Observer
                viewModel.createState.observe(this, ::handlePostState)
                // draftId and chainTrxId are passed along, so a request sent from a draft or from
                // an existing ticket carries those references.
                viewModel.createRequest(log, serviceName, serviceId, draftId, kabupatenId, categoryId, result, chainTrxId)
            }
        } else {
            showMessage(getString(R.string.mandatory_field_must_be_filled))
        }
    }

    /**
     * Runs only after PermissionHelper.checkPermission passes. The attachment comes from one of
     * two sources. When a form element has stored its JSON under selectedElementDaoKey, that
     * element's attachment is used; otherwise the list row at pickedPosition is used. A
     * pickedPosition of -1, or one beyond the list size, opens nothing.
     */
    override fun pickAttachment() {
        if (PermissionHelper.checkPermission(this)) {

            val elementDomainDaoStr = PreferenceHelper.getString(WidgetUtils.selectedElementDaoKey)

            // Cek element attachmentnya
            if (TextUtils.isEmpty(elementDomainDaoStr)) {
                val pickedPosition = viewModel.pickedPosition.value ?: -1
                val attachmentDomainDao: AttachmentDomainDao? = if (pickedPosition != -1 && pickedPosition < viewModel.attachmentItems().size) {
                    viewModel.attachments!![pickedPosition]
                } else {
                    null
                }
                // Open Camera
                if (attachmentDomainDao != null) {
                    openAttachmentCamera(attachmentDomainDao)
                }
            } else {
                try {
                    // Bad JSON, a null element or a null attachment opens no camera. Exceptions
                    // are only printed.
                    val elementDomainDao = ValdevelApp.jsonHelper.fromJson(ElementDomainDao::class.java, elementDomainDaoStr) as ElementDomainDao?
                    if (elementDomainDao != null) {
                        val attachmentDomainDao = elementDomainDao.attachmentDomainDao
                        if (attachmentDomainDao != null) {
                            openAttachmentCamera(attachmentDomainDao)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The position is stored first so that the later updateAttachment call targets this row. An
     * empty path goes straight to picking a file. Otherwise a preview opens that can retake the
     * file or select this row through SelectPositionCallback.
     */
    override fun onFileClick(adapterPosition: Int, filePath: String?) {
        viewModel.attachmentPosition.value = adapterPosition

        if (TextUtils.isEmpty(filePath)) {
            pickAttachment()
        } else {
            // Show photo
            showImagePreview(filePath, filePath, 1, {
                pickAttachment()
            }, SelectPositionCallback(this, adapterPosition), null)
        }
    }

    /**
     * The document is opened with the template title and no extra callbacks.
     */
    override fun onTemplateClick(filePath: String?, title: String) {
        openDocument(title, filePath, null, null)
    }

    /**
     * Sends the new file either to the attachment list or to a form element, depending on whether
     * selectedElementDaoKey holds element JSON. An empty path is ignored.
     */
    override fun addAttachmentFile(filePath: String) {
        if (!TextUtils.isEmpty(filePath)) {
            val elementDomainDaoStr = PreferenceHelper.getString(WidgetUtils.selectedElementDaoKey)
            if (TextUtils.isEmpty(elementDomainDaoStr)) {
                // updateAttachment returns true only when the list changed, and only then is the
                // list redrawn.
                if (viewModel.updateAttachment(filePath)) {
                    refreshAttachmentList()
                }
            } else {
                try {
                    // The element is rebuilt from its JSON, given the new filePath and a
                    // sendStatus of 0, and pushed back into the form with updateElement.
                    val elementDomainDao = ValdevelApp.jsonHelper.fromJson(ElementDomainDao::class.java, elementDomainDaoStr) as ElementDomainDao
                    val attachmentDomainDao = elementDomainDao.attachmentDomainDao
                    attachmentDomainDao?.let {
                        it.filePath = filePath
                        it.sendStatus = 0
                    }

                    formBuilder2!!.updateElement(elementDomainDao)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Passes null as the path for the row at adapterPosition. The list is redrawn only when the
     * view model reports a change.
     */
    override fun onUploadClick(adapterPosition: Int) {
        viewModel.attachmentPosition.value = adapterPosition
        if (viewModel.updateAttachment(null)) {
            refreshAttachmentList()
        }
    }

    /**
     * Starts a bulk spinner load only when no load is running and at least one id and one element
     * are queued. handleSpinnerBuilderBulkDataState calls this again after each success, so queued
     * elements load in rounds until the queue is empty or a load is running.
     */
    private fun loadAreaIfReady() {
        if (!getAreaBuilderViewModel().isProcessing && getAreaBuilderViewModel().selectedIds.size > 0 && getAreaBuilderViewModel().selectedElements.size > 0) {
            getAreaBuilderViewModel().spinnerDataState.observe(this, ::handleSpinnerBuilderBulkDataState)
            getAreaBuilderViewModel().callSpinnerBuilderData()
        }
    }

    /**
     * Returns true as soon as any active element (status 1) has type 9 or 10, the same types
     * treated as map elements in buildDynamicForm. Without a form it returns false.
     */
    private fun hasLocationElement(): Boolean {
        var hasLocation: Boolean = false
        val elementDomainDao = viewModel.getFormBuilderDomainDao()

        if (elementDomainDao != null) {
            for (i in elementDomainDao.elements.indices) {
                val element = elementDomainDao.elements[i]
                if ((element.type == 10 || element.type == 9) && element.status == 1) {
                    hasLocation = true
                    break
                }
            }
        }

        return hasLocation
    }

    /**
     * Request code 232 matches the startIntentSenderForResult call in requestLocationUpdates2. A
     * result code of 0 (cancelled) leaves the page through x1 only when the form needs a location.
     * Any other result starts location updates.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hasil permintaan mengaktifkan GPS
        if (requestCode == 232) {
            if (resultCode == 0) {
                // GPS mati
                if (hasLocationElement()) {
                    x1()
                }
            } else {
                // GPS diaktifkan
                requestLocationUpdates2()
            }
        }
    }

    /**
     * Each pause stores a snapshot of the current form values in the view model, collected by
     * collectFormData.
     */
    override fun onPause() {
        super.onPause()
        viewModel.saveForm(collectFormData())
    }

    /**
     * Each branch counts the grant results that are not 0 (not granted). An empty array counts as
     * no denial. For example, [0, -1] gives denied 1. Code 124 continues picking an attachment,
     * 127 opens the file picker, and 130 builds the form unless location was denied for a form
     * that needs it.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 124) {
            var denied = 0
            for (result in grantResults) {
                if (result != 0) {
                    denied++
                }
            }
            if (denied == 0) {
                pickAttachment()
            }
        } else if (requestCode == 127) {
            var denied = 0
            for (result in grantResults) {
                if (result != 0) {
                    denied++
                }
            }
            if (denied == 0) {
                openFilePicker(null, null)
            }
        } else if (requestCode == 130) {
            var denied = 0
            for (result in grantResults) {
                if (result != 0) {
                    denied++
                }
            }
            // A denial is fatal only for forms with a location element. Without one, the form is
            // built even if location was refused.
            if (denied > 0 && hasLocationElement()) {
                x1()
                return
            }
            buildDynamicForm()
        }
    }

    /**
     * loadSelectedArea runs before super.onStart so that kabupatenId is already taken from
     * preferences before the base start logic runs.
     */
    override fun onStart() {
        loadSelectedArea()
        super.onStart()
    }

    /**
     * Menu items are told apart by their title text, because createMenu adds them without ids.
     * Home closes the page and Delete asks for confirmation before removing the draft. Any other
     * item, which here can only be the operational hour entry, loads the opening hours for
     * serviceId.
     */
    override fun onMenuSelected(item: MenuItem) {
        if (item.itemId == android.R.id.home) {
            closePage()
        } else if (("" + item.title) == getString(R.string.delete)) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(getString(R.string.alert))
            builder.setMessage(getString(R.string.delete_draft_question))
            builder.setCancelable(false)
            builder.setPositiveButton(getString(R.string.yes)) { _, _ ->
                viewModel.deleteDraft(draftId)
                navigateBack2()
            }
            builder.setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            val alert = builder.create()
            alert.setCanceledOnTouchOutside(false)
            alert.show()
        } else {
            // Operational Hour Observer
            operationalHourViewModel.operationHoursState.observe(this) { state -> OperationalHourStateHandler(this)(state) }
            operationalHourViewModel.loadOperationalHour(serviceId)
        }
    }

    /**
     * The operational hour item is always added. The Delete item is added only for a screen opened
     * from a draft (draftId > 0).
     */
    override fun createMenu(menu: Menu) {
        var menuString = getString(R.string.operational_hour)
        menu.add(menuString).setTitle(menuString).setIcon(R.drawable.ic_calendar_fill).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)

        if (draftId > 0) {
            menuString = getString(R.string.delete)
            menu.add(menuString).setTitle(menuString).setIcon(R.drawable.ic_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }

    /**
     * Cancels a pending area refresh and stops location updates when both the client and its
     * callback exist. It also removes the FORM_DRAFT_KEY preference.
     */
    override fun onClearData() {
        refreshRunnable?.let { mainHandler3.removeCallbacks(it) }
        locationClient?.let { client ->
            locationCallback?.let { callback ->
                client.removeLocationUpdates(callback)
            }
        }
        PreferenceHelper.remove(CreateMyRequestViewModel.FORM_DRAFT_KEY)
    }

    /**
     * Left empty so that the base fragment's observers, detail loading and refresh do nothing on
     * this screen.
     */
    override fun setupObservers() {}
    override fun loadDetail() {}
    override fun refreshDetail() {}

    /**
     * The step view, at position 2 of the create_service_request steps, is shown only for a new
     * request. Drafts and existing tickets have showActionMenu false.
     */
    override fun setupToolbar() {
        BaseFragment.setupTitle(this, serviceName, subjectName, 0)
        if (showActionMenu) {
            val steps = resources.getStringArray(R.array.create_service_request)
            BaseAppFragment.setupStepView(
                this, 2, steps, R.drawable.shape_circle_primary_4, R.drawable.shape_circle_white_1,
                R.color.primary_1, R.color.primary_1, R.color.primary_5, R.color.white_1, R.color.primary_1
            )
        }
    }

    /**
     * Hides the base fragment's action bar, because this screen uses its own submit button.
     */
    override fun setupBottomAction() {
        getBinding4Detail().actionFormLayout.visibility = View.GONE
    }

    /**
     * Closes the page only after a ticket was created or a load failed. In every other case this
     * hook does nothing.
     */
    override fun onNavigationBack() {
        if (ticketCreated || hasFailed) {
            closePage()
        }
    }

    /**
     * The observer is attached before getAttachments. A successful result fills the attachment
     * list and then builds the dynamic form.
     */
    fun loadServiceInfo() {
        // Observe perubahan data attachment
        viewModel.attachmentState.observe(this, ::handleAttachmentState)
        // Jalankan function nya
        viewModel.getAttachments(serviceId)
    }

    /**
     * The queue section appears, and the schedule is fetched, only for categories with
     * jenisPendaftaranLayanan above 0. Other categories hide it. Exceptions are printed and leave
     * the section as it was.
     */
    private fun loadQueueSchedule() {
        try {
            val queueLayout = createBinding.layoutQueue
            if (queueLayout != null) {
                if ((viewModel.category.value?.jenisPendaftaranLayanan ?: 0) > 0) {
                    queueLayout.visibility = View.VISIBLE
                    viewModel.queueScheduleState.observe(this, ::handleQueueSchedule)
                    viewModel.getQueueSchedule(serviceId)
                } else {
                    queueLayout.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always starts the queue schedule load first, then builds the form only if the service has
     * one. The builder's callbacks connect form widgets to group screens, the area spinner queue,
     * previews and attachment picking.
     */
    private fun buildDynamicForm() {
        loadQueueSchedule()

        // Build service form
        try {
            val elementDomainDao = viewModel.getFormBuilderDomainDao()
            if (elementDomainDao != null) {
                // Init Form Engine (Library)
                val ctx = requireContext()
                val container = createBinding.layoutForm
                formBuilder2 = WidgetBuilder(
                    ctx,
                    this,
                    container,
                    elementDomainDao,
                    0,
                    0,
                    false,
                    detailScrollView = createBinding.scrollView,
                    groupFormNavigation = { element: ElementDomainDao, group: FormBuilderDomainDao? ->
                        if (group != null) {
                            // A new group row is opened with WidgetUtils.invalidId as its index,
                            // while groupDetailNavigation below passes the index of an existing
                            // row.
                            GroupFormFragment.navigateToForm(this, element, group, WidgetUtils.invalidId, 0)
                        }
                    },
                    groupDetailNavigation = { index: Int, element: ElementDomainDao, group: FormBuilderDomainDao ->
                        GroupFormFragment.navigateToForm(this, element, group, index, 0)
                    },
                    onSelectedOptionClicked = { parent: ElementDomainDao?, child: ElementDomainDao ->
                        if (child.options.size != 1) {
                            var parentId: Int? = null
                            if (parent != null) {
                                val optionDomainDao = WidgetChecker.findSelectedOption(createBinding.layoutForm, parent)
                                if (optionDomainDao != null) {
                                    val value = optionDomainDao.value
                                    // Nilai opsi berformat "id;..."
                                    if (value != null && value.contains(";")) {
                                        // The parent id is the part before the first ";" of the
                                        // selected option value. For example, "12;Name" gives 12.
                                        // When there is no ";" or no selected option,
                                        // WidgetBuilder.parseIndex(parent) supplies the id
                                        // instead.
                                        parentId = value.split(";")[0].toInt()
                                    }
                                }
                                if (parentId == null) {
                                    parentId = WidgetBuilder.parseIndex(parent)
                                }
                            }
                            // Queues the child for area loading. Each queued child cancels the
                            // pending runnable and schedules a new one 300 ms later. For example,
                            // three selections made 200 ms apart trigger a single loadAreaIfReady,
                            // 300 ms after the last one.
                            getAreaBuilderViewModel().addElementIfAbsent(parentId, child)
                            refreshRunnable?.let {
                                mainHandler3.removeCallbacks(it)
                            }
                            val newRunnable = Runnable { loadAreaIfReady() }
                            refreshRunnable = newRunnable
                            mainHandler3.postDelayed(newRunnable, 300)
                        }
                    },
                    callMoreCallback = { element: ElementDomainDao? ->
                        if (element != null) {
                            val defaultValue = element.defaultValue
                            if (defaultValue != null) {
                                // The element's defaultValue is shown as an image preview with
                                // empty callbacks.
                                showImagePreview(defaultValue, null, 0, {}, {}, null)
                            }
                        }
                    },
                    voidAction = { _: FormBuilderDomainDao -> },
                    doneAction = {},
                    downloadTemplateCallback = { element: ElementDomainDao ->
                        element.attachmentDomainDao?.let { attachmentDomainDao ->
                            val path = attachmentDomainDao.templateFilePath
                            // The title is the template label followed by the attachment's
                            // nameJenisLampiran.
                            openDocument(
                                getString(R.string.template) + " " + attachmentDomainDao.nameJenisLampiran,
                                path, null, null
                            )
                        }
                    },
                    downloadActionCallback = { element: ElementDomainDao ->
                        element.attachmentDomainDao?.let { attachmentDomainDao ->
                            if (TextUtils.isEmpty(attachmentDomainDao.filePath)) {
                                // With no file yet, picking starts. Otherwise a preview opens
                                // whose actions either retake the file or clear filePath and
                                // redraw the element.
                                pickAttachment()
                            } else {
                                val filePath = attachmentDomainDao.filePath
                                showImagePreview(filePath, filePath, 1, {
                                    pickAttachment()
                                }, {
                                    element.attachmentDomainDao?.filePath = null
                                    formBuilder2?.updateElement(element)
                                }, null)
                            }
                        }
                    }
                )
                // build(true) runs before mapCallback is assigned on the next lines.
                formBuilder2!!.build(true)

                // Build Form
                formBuilder2!!.mapCallback = object : WidgetBuilder.MapCallback {
                    // Stores the map's camera target as the location result for this element's
                    // key. It keeps the placeId and placeName from any earlier entry under the
                    // same key.
                    override fun onMapElementReady(googleMap: GoogleMap, dao: ElementDomainDao) {
                        val pos = googleMap.cameraPosition.target
                        val id = WidgetUtils.locationKey(dao)
                        val loc = viewModel.locationResults[id]
                        viewModel.locationResults[id] = LocationResultDomainDao(
                            id, pos.latitude, pos.longitude,
                            loc?.placeId, loc?.placeName
                        )
                    }

                    override fun onMapInitialized(googleMap: GoogleMap) {}

                    // Recentres the map on the current coordinates, preferring the selected ones,
                    // and always allows the selection.
                    override fun canSelect(elementDomainDao: ElementDomainDao): Boolean {
                        updateMapLocation(elementDomainDao, true)
                        return true
                    }
                }

                // Cari elemen pertama yang mengandung map (Google Maps type 9/10) untuk auto-center
                val firstMapElement = elementDomainDao.elements.firstOrNull {
                    (it.type == 9 || it.type == 10) && it.status == 1
                }

                val mainLooper = Looper.getMainLooper()
                // After 1000 ms the first active map element is centred. updateMapLocation does
                // nothing until a device fix exists, and updateUserLocation recentres the maps
                // once a fix arrives.
                Handler(mainLooper).postDelayed(
                    {
                        firstMapElement?.let { element ->
                            updateMapLocation(element, true)
                        }
                    },
                    1000
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used only for an existing ticket. It switches to a white background, shows the ticket detail
     * and hides the base category, queue, action, status and info sections before setupContent
     * fills the content.
     */
    fun setupDetailLayout() {
        if (requestId > 0) {
            val backgroundView = createBinding.layoutBackground
            backgroundView.setBackgroundResource(0)
            backgroundView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white_1))

            // Show ticket detail view
            createBinding.layoutTicketDetail.visibility = View.VISIBLE

            timelineView = createBinding.layoutTimeline
            try {
                createBinding.btnCloseTimeline.setOnClickListener {
                    createBinding.btnCloseTimeline.visibility = View.GONE
                    timelineView.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            getBinding4Detail().categoryLayout.visibility = View.GONE
            getBinding4Detail().queue.queueLayout.visibility = View.GONE
            getBinding4Detail().actionFormLayout.visibility = View.GONE
            getBinding4Detail().statusAndDateLayout.visibility = View.GONE
            createBinding.layoutInfo.visibility = View.GONE

            setupContent()
        }
    }

    /**
     * Fills kabupatenId from the SELECTED_AREA preference only when no positive id is set. An
     * empty preference or bad JSON leaves the value unchanged.
     */
    fun loadSelectedArea() {
        if (kabupatenId <= 0) {
            val localGovtDomainDaoStr = PreferenceHelper.getString("SELECTED_AREA")
            var localGovtDomainDao: LocalGovtDomainDao? = null
            // Proses jika data berhasil ditemukan
            if (!TextUtils.isEmpty(localGovtDomainDaoStr)) {
                try {
                    localGovtDomainDao = ValdevelApp.jsonHelper.fromJson(
                        LocalGovtDomainDao::class.java,
                        localGovtDomainDaoStr
                    ) as LocalGovtDomainDao?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Cek apakah local govt domain ada?
            if (localGovtDomainDao != null) {
                kabupatenId = localGovtDomainDao.kabupatenKotaId
            }
        }
    }

    /**
     * Only the first fix is kept. Once both coordinates are non-zero, later fixes are ignored.
     * After a fix is stored, every map element is recentred with setLatLng false, which uses the
     * device position.
     */
    fun updateUserLocation(latitude: Double, longitude: Double) {
        // Update first
        if ((viewModel.latitude == 0.0) || (viewModel.longitude == 0.0)) {
            viewModel.latitude = latitude
            viewModel.longitude = longitude
            // Update maps all
            for (entry in viewModel.mapElements.entries) {
                updateMapLocation(entry.value, false)
            }
        }
    }

    /**
     * Does nothing until a device fix exists. With setLatLng false the device position is used.
     * With true, the selected coordinates are used when both are non-zero. For example, device
     * (-6.2, 106.8) and selected (-6.9, 107.6) give (-6.9, 107.6) when true and (-6.2, 106.8) when
     * false. The zoom level is 15.
     */
    private fun updateMapLocation(elementDomainDao: ElementDomainDao, setLatLng: Boolean) {
        if (viewModel.latitude != 0.0 && viewModel.longitude != 0.0) {
            formBuilder2?.findMapFragment(elementDomainDao)?.getMapAsync { googleMap: GoogleMap ->
                try {
                    // The latitude and longitude conditions are the same, so both values always
                    // come from the same source.
                    val latitude = if ((viewModel.latitude != 0.0) && (viewModel.longitude != 0.0) && (!setLatLng || viewModel.selectedLatitude == 0.0 || viewModel.selectedLongitude == 0.0)) viewModel.latitude else viewModel.selectedLatitude
                    val longitude = if ((viewModel.longitude != 0.0) && (viewModel.latitude != 0.0) && (!setLatLng || viewModel.selectedLatitude == 0.0 || viewModel.selectedLongitude == 0.0)) viewModel.longitude else viewModel.selectedLongitude
                    val latLng = LatLng(latitude, longitude)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Hides the attachment section when the list is null or empty. The adapter is told to redraw
     * everything in every case.
     */
    private fun refreshAttachmentList() {
        val attachments = viewModel.attachmentList.value
        if (attachments == null || attachments.size == 0) {
            createBinding.layoutAttachment.visibility = View.GONE
        } else {
            createBinding.layoutAttachment.visibility = View.VISIBLE
        }
        attachmentAdapter.notifyDataSetChanged()
    }

    /**
     * A successful bulk result is loaded into the form builder with runBlocking, so the next step
     * waits until the load finishes. loadAreaIfReady then starts the next round if more elements
     * are queued. Error and empty states are ignored.
     */
    private fun handleSpinnerBuilderBulkDataState(state: ViewState<*>) {
        when (state) {
            is LoadingState -> {}
            is SuccessState<*> -> {
                val data = state.data as List<*>
                val builder = formBuilder2
                if (builder != null) {
                    runBlocking { BulkElementsLoader(data as List<ElementDomainDao>, builder).load() }
                }
                loadAreaIfReady()
            }
            is ErrorState -> {}
            is EmptyState -> {}
        }
    }

    /**
     * A successful load clears hasFailed, submits null and then the new attachment list, and
     * builds the form. An error marks the screen as failed. Dismissing the error then goes back,
     * unless the error is about operational hours.
     */
    private fun handleAttachmentState(state: ViewState<*>) {
        when (state) {
            is LoadingState -> showLoading()
            is SuccessState<*> -> {
                hideLoading()
                hasFailed = false
                attachmentAdapter.submitList(null)
                attachmentAdapter.submitList((state.data as FormBuilderAttachmentDomainDao).ticketFileAttachment)
                refreshAttachmentList()
                buildDynamicForm()
            }
            is ErrorState -> {
                hideLoading()
                var isOperationalHourError = false
                val throwable = state.throwable
                if (throwable != null) {
                    isOperationalHourError = ErrorMessages.isOperationalHourError(throwable.message)
                }
                hasFailed = true
                showError(throwable) {
                    if (!isOperationalHourError) {
                        navigateBack2()
                    }
                }
                // Tampilkan tombol jam operasional jika layanan di luar jam operasional
                if (isOperationalHourError) {
                    val positiveView = getErrorPositiveButton()
                    if (positiveView != null) {
                        positiveView.visibility = View.VISIBLE
                        positiveView.text = getString(R.string.operational_hour)
                        positiveView.setOnClickListener(OperationalHourClickListener(positiveView, this))
                    }
                    val negativeView = getErrorNegativeButton()
                    if (negativeView != null) {
                        negativeView.text = getString(R.string.close)
                    }
                }
            }
            is EmptyState -> {
                hideLoading()
                hasFailed = true
                // A missing connection marks the screen as failed and shows the no-internet view
                // with HideOverlayCallback.
                showNoInternet(HideOverlayCallback(this))
            }
        }
    }

    /**
     * A successful schedule load shows the queue days. The service is considered open only if some
     * day has status QUEUE_DAY_OPEN, and only then are the sessions loaded. No open day shows a
     * closed dialog, and an empty day list shows the empty view; both go back on dismiss.
     */
    private fun handleQueueSchedule(state: ViewState<*>) {
        when (state) {
            is LoadingState -> showLoading()
            is SuccessState<*> -> {
                val queueLayout = createBinding.layoutQueue
                if (queueLayout != null) {
                    hasFailed = false
                    hideLoading()
                    queueLayout.visibility = View.VISIBLE
                    val list: ArrayList<QueueDaysDomainDao> = viewModel.queueDays
                    if (!list.isEmpty()) {
                        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        createBinding.rvQueueDay.layoutManager = manager
                        createBinding.rvQueueDay.adapter = QueueDaysAdapter(list, QueueDaysSelectedHandler(this))
                        createBinding.rvQueueDay.adapter!!.notifyDataSetChanged()
                        val sessionAdapter = createBinding.rvQueueSession.adapter
                        if (sessionAdapter != null) {
                            sessionAdapter.notifyDataSetChanged()
                        }
                        val openDay = list.firstOrNull { it.status == TicketApiUrls.QUEUE_DAY_OPEN }
                        if (openDay == null) {
                            hasFailed = true
                            showInfoDialog(
                                BaseR.drawable.img_action_failed, getString(BaseR.string.sorry),
                                getString(BaseR.string.service_is_currently_closed),
                                getString(BaseR.string.close)
                            ) { navigateBack2() }
                        } else {
                            loadRegencyQueues()
                        }
                    } else {
                        hasFailed = true
                        showEmptyData(null) { navigateBack2() }
                    }
                }
            }
            is ErrorState -> {
                val queueLayout = createBinding.layoutQueue
                if (queueLayout != null) {
                    hideLoading()
                    queueLayout.visibility = View.GONE
                    hasFailed = true
                    var showNotFound = true
                    val throwable = state.throwable
                    // A message equal to the holiday string is shown as service closed. Any other
                    // error shows a not-found toast and the empty view. Both lead back.
                    if (throwable != null && ("" + throwable.message) == getString(R.string.holiday)) {
                        showError(Throwable(getString(R.string.service_is_currently_closed))) { navigateBack2() }
                        showNotFound = false
                    }
                    if (showNotFound) {
                        Toast.makeText(requireContext(), getString(R.string.error_message_data_not_found), Toast.LENGTH_SHORT).show()
                        showEmptyData(null) { navigateBack2() }
                    }
                }
            }
            is EmptyState -> {
                val queueLayout = createBinding.layoutQueue
                if (queueLayout != null) {
                    hideLoading()
                    queueLayout.visibility = View.GONE
                    hasFailed = true
                    // The retry action runs loadQueueSchedule again rather than going back.
                    showNoInternet { loadQueueSchedule() }
                }
            }
        }
    }

    /**
     * The session list is rebuilt from viewModel.queueSessions in all three result states. Error
     * and empty states also mark the screen as failed and show their own views with
     * DeleteDraftCallback or RefreshFormRetryCallback.
     */
    private fun handleSession(state: ViewState<*>) {
        when (state) {
            is LoadingState -> showLoading()
            is SuccessState<*> -> {
                hasFailed = false
                hideLoading()
                setupQueueSessions()
            }
            is ErrorState -> {
                hideLoading()
                setupQueueSessions()
                Toast.makeText(requireContext(), getString(R.string.error_message_data_not_found), Toast.LENGTH_SHORT).show()
                hasFailed = true
                showEmptyData(null, DeleteDraftCallback(this))
            }
            is EmptyState -> {
                hideLoading()
                setupQueueSessions()
                hasFailed = true
                showNoInternet(RefreshFormRetryCallback(this))
            }
        }
    }

    /**
     * Used both for createState and for resendState. A success with isSuccess records the ticket
     * id, removes the stored "tickets/search" preference and calls onRequestCreated. An error also
     * sets ticketCreated to true.
     */
    private fun handlePostState(state: ViewState<*>) {
        when (state) {
            is LoadingState -> showLoading()
            is SuccessState<*> -> {
                hideLoading()
                val result = state.data as CreateTicketDomainDao
                if (result.isSuccess) {
                    ticketCreated = true
                    ticketId = result.ticketId
                    PreferenceHelper.remove("tickets/search")
                    onRequestCreated(result)
                } else {
                    showGeneralError()
                }
            }
            is ErrorState -> {
                hideLoading()
                ticketCreated = true
                var isFileFailed = false
                var throwable = state.throwable
                if (throwable != null) {
                    // Pesan error berisi tiket yang sudah terkirim tetapi file-nya gagal
                    try {
                        // The error message is parsed as a CreateTicketDomainDao. If parsing
                        // yields an object, the ticket counts as sent with failed files and the
                        // message is replaced. createdTicket is assigned even when the result is
                        // null, which replaces any earlier value.
                        val dao = ValdevelApp.jsonHelper.fromJson(CreateTicketDomainDao::class.java, throwable.message) as CreateTicketDomainDao?
                        createdTicket = dao
                        if (dao != null) {
                            isFileFailed = true
                            ticketId = dao.ticketId
                            PreferenceHelper.remove("tickets/search")
                        }
                        if (isFileFailed) throwable = Throwable(getString(R.string.data_was_send_but_file_failed))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // When the files failed, dismissing keeps the page open. The dialog then offers a
                // resend through resendFile or Close through onBackAction. For other errors,
                // dismissing runs onBackAction.
                showError(throwable) {
                    if (!isFileFailed) {
                        onBackAction()
                    }
                }
                if (isFileFailed) {
                    val positiveView = getErrorPositiveButton()
                    if (positiveView != null) {
                        positiveView.visibility = View.VISIBLE
                        positiveView.text = getString(R.string.resend) + " " + getString(R.string.file)
                        positiveView.setOnClickListener { resendFile() }
                    }
                    val negativeView = getErrorNegativeButton()
                    if (negativeView != null) {
                        negativeView.text = getString(R.string.close)
                        negativeView.setOnClickListener { onBackAction() }
                    }
                }
            }
            is EmptyState -> {
                hideLoading()
                showNoInternet(RefreshFormAction(this))
            }
        }
    }

    /**
     * Needs the ticket saved by the file-failure branch of handlePostState. Without it a general
     * error is shown. The resend result goes through the same handlePostState.
     */
    fun resendFile() {
        val created = createdTicket
        if (created != null) {
            viewModel.resendState.observe(this) { state -> handlePostState(state) }
            viewModel.resendFile(kabupatenId, created)
        } else {
            showGeneralError()
        }
    }

    /**
     * Asks for two updates with zero intervals at priority 100 after the settings check passes.
     * Updates start only when both fine and coarse location are granted. Loading stays visible
     * until the first callback. The last known location is also read, and since updateUserLocation
     * keeps only the first fix, whichever arrives first is used.
     */
    private fun requestLocationUpdates2() {
        val request = LocationRequest.create()
        locationRequest = request
        request.interval = 0L
        request.fastestInterval = 0L
        request.numUpdates = 2
        request.priority = 100
        val builder = LocationSettingsRequest.Builder().addLocationRequest(request)
        val task = LocationServices.getSettingsClient(requireContext()).checkLocationSettings(builder.build())
        task.addOnSuccessListener { _: LocationSettingsResponse ->
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0
                && ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0
            ) {
                showLoading()
                val callback = object : LocationCallback() {
                    override fun onLocationResult(result: LocationResult) {
                        hideLoading()
                        result.lastLocation?.let { updateUserLocation(it.latitude, it.longitude) }
                    }
                }
                locationCallback = callback
                val client = LocationServices.getFusedLocationProviderClient(requireActivity())
                locationClient = client
                client.requestLocationUpdates(locationRequest!!, callback, Looper.getMainLooper())
                client.lastLocation.addOnCompleteListener { locationTask ->
                    if (locationTask.isSuccessful) {
                        locationTask.result?.let { updateUserLocation(it.latitude, it.longitude) }
                    }
                }
            }
        }
        // A resolvable settings failure shows the system dialog under code 232, which
        // onActivityResult handles. Other failures are ignored.
        task.addOnFailureListener { exception ->
            // Minta pengguna mengaktifkan GPS, hasilnya diterima di onActivityResult
            if (exception is ResolvableApiException) {
                try {
                    startIntentSenderForResult(exception.resolution.intentSender, 232, null, 0, 0, 0, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows a toast naming the service and leaves the page. It is used when the form needs a
     * location that is unavailable.
     */
    private fun x1() {
        Toast.makeText(
            requireContext(),
            getString(R.string.please_allow_location_permission_for_access_this_services, serviceName),
            Toast.LENGTH_SHORT
        ).show()
        navigateBack2()
    }

    /**
     * Returns the form filled with the values currently on screen, after formBuilderDataCoroutine
     * has processed the reader. On an exception it returns the form as stored in the view model.
     * It returns null when there is no form.
     */
    private fun collectFormData(): FormBuilderDomainDao? {
        val dao = viewModel.getFormBuilderDomainDao()
        if (dao != null) {
            try {
                val latitude = if (viewModel.selectedLatitude == 0.0) viewModel.latitude else viewModel.selectedLatitude
                val longitude = if (viewModel.selectedLongitude == 0.0) viewModel.longitude else viewModel.selectedLongitude
                val reader = WidgetChecker(
                    requireContext(), dao, createBinding.layoutForm, 0, latitude, longitude,
                    viewModel.locationResults
                )
                formBuilderDataCoroutine(reader)
                return reader.formBuilder
            } catch (e: Exception) {
                e.printStackTrace()
                return dao
            }
        }
        return dao
    }

    /**
     * A main-thread handler used only for the 300 ms area refresh delay.
     */
    private val mainHandler3 = Handler(Looper.getMainLooper())
    /**
     * The pending area refresh. It is replaced on each child selection and removed in onClearData.
     */
    private var refreshRunnable: Runnable? = null
    private var locationRequest: LocationRequest? = null
    /**
     * The location client and callback are kept so that onClearData can remove the updates.
     */
    private var locationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null
    /**
     * hasFailed and ticketCreated together decide what back navigation and the close icon do:
     * close the page, open the ticket, or ask before leaving.
     */
    var hasFailed = false
    var ticketCreated = false
    /**
     * Copied from the loaded ticket on submit and passed to createRequest.
     */
    var chainTrxId: Int? = null
    var isPending: Boolean = false
    var createdTicket: CreateTicketDomainDao? = null
    /**
     * The id of the created ticket, or -1 when there is none. onBackAction opens the ticket detail
     * deep link only when the id is above -1.
     */
    var ticketId = -1
    var serviceId: Int = -1
    /**
     * -1 means no area. loadSelectedArea replaces it only while it is 0 or below.
     */
    private var kabupatenId: Int = -1
    var categoryId: Int = -1
    private var showActionMenu = true

    /**
     * Open for subclasses. This version shows the success dialog.
     */
    open fun onRequestCreated(result: CreateTicketDomainDao) {
        l0Dialog()
    }

    private fun l0Dialog() {
        showSuccessDialog(getString(R.string.congrats), getString(R.string.request_service_success))
    }

    /**
     * After a ticket was created, the form is finished and, when a ticket id exists, its detail
     * deep link opens. After a failure the page navigates up. Otherwise an open popup is dismissed
     * first, and only then does an exit dialog appear.
     */
    override fun onBackAction() {
        if (ticketCreated) {
            BaseAppFragment.finishForm(this)
            if (ticketId > -1) {
                try {
                    // Open Ticket Detail
                    val uri = Uri.parse(
                        ValdevelApp.getAppContext().getString(
                            R.string.feature_garrodor_detail,
                            ticketId
                        )
                    )
                    BaseFragment.navigateDeepLink(this, uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (hasFailed) {
            navigateBack2()
        } else {
            if (activity is BaseAppActivity) {
                if ((activity as BaseAppActivity).isPopupShowing()) {
                    (activity as BaseAppActivity).dismissPopup()
                    return
                }
            }

            val jenisPendaftaranLayanan = viewModel.category.value?.jenisPendaftaranLayanan ?: 0
            val draftQuestion = getString(R.string.save_as_a_draft_question)
            // Layanan garrodor tidak bisa disimpan sebagai draft
            val closing = if (jenisPendaftaranLayanan > 0) getString(R.string.close_message) else draftQuestion

            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(resources.getString(R.string.alert))
            builder.setMessage(closing)
            builder.setCancelable(false)

            // Dialog Button
            builder.setNeutralButton(resources.getString(R.string.exit)) { _, _ -> navigateBack2() }
            if (jenisPendaftaranLayanan == 0) {
                // Saves the current form values from collectFormData together with the ticket,
                // draftId and requestId. SaveDraftStateHandler receives the result.
                builder.setPositiveButton(resources.getString(R.string.save_as_a_draft)) { _, _ ->
                    saveDraft(this, SaveDraftStateHandler(this)::invoke, viewModel, true, ticket, draftId, serviceName, serviceId, categoryId, collectFormData(), requestId)
                }
            }
            builder.setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }

            val alertDialog = builder.create()
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        }
    }

    /**
     * Registers handleSession before getQueueSessions is called for this area and service.
     */
    fun loadRegencyQueues() {
        viewModel.queueSessionState.observe(this, ::handleSession)
        // Jalankan function nya
        viewModel.getQueueSessions(kabupatenId, serviceId)
    }

    /**
     * Binds the sessions, and a tap selects a session and redraws the list. For a signed-in
     * officer there is an auto-submit case. With exactly one session of status QUEUE_BY_DATE, no
     * attachments (or one placeholder with id -1) and no form, that session is selected and
     * submitRequest runs at once.
     */
    private fun setupQueueSessions() {
        val data = viewModel.queueSessions
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        createBinding.rvQueueSession.layoutManager = layoutManager
        createBinding.rvQueueSession.adapter = QueueSessionAdapter(data) { _: Int, item: QueueSessionDomainDao ->
            viewModel.selectQueueSession(item)
            createBinding.rvQueueSession.adapter!!.notifyDataSetChanged()
        }

        // Get current officer
        var userDomainDao: UserDomainDao? = null
        try {
            val currentUserDomainDaoStr = UserSession.getUser()
            if (!TextUtils.isEmpty(currentUserDomainDaoStr)) {
                userDomainDao = ValdevelApp.jsonHelper.fromJson(UserDomainDao::class.java, currentUserDomainDaoStr) as UserDomainDao?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val officerDomainDao: OfficerDomainDao? = userDomainDao?.officerDomainDao
        // Pilih otomatis jika hanya ada satu antrian berdasarkan tanggal,
        // belum ada form layanan dan belum ada attachment yang dipilih
        if (data.size > 0 && officerDomainDao != null) {
            val queueSession = data[0]
            if (data.size == 1 && queueSession.statusAntrian == TicketApiUrls.QUEUE_BY_DATE) {
                val files = viewModel.attachmentList.value
                if (files == null || files.size == 0 || (files.size == 1 && files[0].id == -1)) {
                    if (viewModel.getFormBuilderDomainDao() == null) {
                        viewModel.selectQueueSession(queueSession)
                        submitRequest()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared by both screens through the companion so that a caller can pass its own fragment
         * and observer. The observer is attached before the save starts, and 3 is passed as a
         * fixed argument.
         */
        fun saveDraft(
            fragment: DetailMyRequestFragment,
            observer: (ViewState<*>) -> Unit,
            model: CreateMyRequestViewModel,
            isFromTicket: Boolean,
            ticket: TicketDomainDao?,
            draftId: Long,
            serviceName: String?,
            serviceId: Int,
            kabupatenId: Int,
            form: FormBuilderDomainDao?,
            requestId: Int?
        ) {
            // chainTrxId is sent only for a save made from an existing ticket, which needs a
            // positive requestId, isFromTicket true and a loaded ticket. Otherwise it is null.
            val chainTrxId = if (requestId != null && isFromTicket && requestId > 0 && ticket != null) ticket.chainTrxId else null
            model.saveState.observe(fragment, observer)
            model.saveDraft(serviceName, serviceId, draftId, 3, kabupatenId, null, form, chainTrxId, requestId)
        }
    }
}
