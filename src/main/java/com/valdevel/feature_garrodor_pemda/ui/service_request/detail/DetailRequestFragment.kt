/*
 * Shows one service request ticket, looked up by the id in the fragment arguments, and lets the
 * signed-in officer or the ticket's creator act on it. Loading runs bindView, then loadData, then
 * loadDetail, then showTicket. showTicket fills the header, attachments and status badge, builds
 * the applicant and officer forms through setupForms, and picks which action buttons show from the
 * ticket status, the flow type and the user's role checks. Each action first stores
 * selectedAction, then runs executeAction, which calls a view-model request. Every request result
 * arrives through observeRequest, and a success usually calls refresh, which repeats the load.
 * Location fixes, cascading area options, group and officer results from child screens, and
 * notification broadcasts all feed into the same shared ticket and view-model state.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AttachmentAdapter
import app.adapter.AttachmentEditAdapter
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.DispositionByDomainDao
import co.id.valdevel.domain_garrodor.data.DispositionCategoryDomainDao
import co.id.valdevel.domain_garrodor.data.FormElementResultDomainDao
import co.id.valdevel.domain_garrodor.data.FormResultDataDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.component_notif.NotificationBroadcastReceiver
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_form_builder.data.GroupResultDomainDao
import com.valdevel.domain_form_builder.data.LocationResultDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_common.ui.draft.DraftFragment
import com.valdevel.feature_garrodor.ui.create.AreaBuilderViewModel
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment
import com.valdevel.feature_garrodor_pemda.BaseSmartgovLiteFragment
import com.valdevel.feature_garrodor_pemda.R
import com.valdevel.feature_garrodor_pemda.databinding.FragmentDetailRequestBinding
import com.valdevel.feature_garrodor_pemda.ui.officer.OfficerFragment
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import com.valdevel.form_builder.WidgetBuilder as FormBuilderView
import com.valdevel.form_builder.WidgetChecker as FormResultBuilder
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.gson.reflect.TypeToken
import app.adapter.CommentListAdapter
import app.adapter.TicketHistoryAdapter
import config.AppConfig
import constant.TicketConstants
import formbuilder.FormConstants
import inputfield.InputUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import preference.Prefs
import app.resources4.ErrorState as Failure
import app.resources4.LoadingState as Loading
import app.resources4.EmptyState as NoConnection
import app.resources4.ViewState as ResultState
import app.resources4.SuccessState as Success
import app.constants.ApiEndpoints
import viewutil.ViewUtils
import app.session.UserSession
import util.DateUtil
import app.files.PermissionHelper
import util.PermissionUtil
import app.resources4.ViewState
import app.request.listeners.BulkElementsLoader
import app.request.ShowDefaultValueAction
import app.request.DetailRefreshAction
import app.request.DetailRefreshRetryAction
import app.request.FragmentDismissAction
import app.request.FragmentNavigateAction
import app.request.FragmentRefreshAction2
import app.request.SignTicketStateHandler
import app.garrodor.listeners.LocationCompleteListener
import androidx.lifecycle.MutableLiveData
import java.io.File

/**
 * Implements the attachment, reason-file and comment adapter callbacks, so clicks in those lists
 * come back to this fragment. The open methods are hooks that a subclass can override, for example
 * setupChainView and observeViewModel, which are empty here.
 */
open class DetailRequestFragment : BaseSmartgovLiteFragment(),
    AttachmentAdapter.AttachmentListener,
    AttachmentEditAdapter.EditListener,
    CommentListAdapter.CommentActionListener {

    // ── ViewModel ─────────────────────────────────────────────────────────────
    val detailViewModel: DetailRequestViewModel by viewModel()
    /**
     * Drives the cascading area options. Selections are added to it by onAreaSelected, and
     * loadAreaElements reads its pending selections.
     */
    private val areaBuilderViewModel: AreaBuilderViewModel by viewModel()
    /**
     * Used by sendUnsentFiles to resend changed files, and returned by model().
     */
    private val createRequestViewModel: CreateRequestViewModel by viewModel()
    val operationalHourViewModel: OperationalHourViewModel by viewModel()

    // ── Auto-cleared Binding ──────────────────────────────────────────────────
    private val fragmentBinding: FragmentDetailRequestBinding by FragmentAutoClearedValueBinding(
        FragmentDetailRequestBinding::bind
    )
    /**
     * Assigned from fragmentBinding in bindView. Reading it before bindView runs throws, because
     * it is lateinit.
     */
    lateinit var binding: FragmentDetailRequestBinding

    // ── State ─────────────────────────────────────────────────────────────────
    lateinit var attachmentAdapter: AttachmentAdapter
    /**
     * Created on first use in setupCommentList, which showComments calls before it notifies the
     * adapter.
     */
    lateinit var commentAdapter: CommentListAdapter
    /**
     * Read from the arguments with a default of -1. loadData treats -1 as "not found" and leaves
     * the screen.
     */
    var requestId = 0
    /** The ticket that a request form built on this screen continues (0 for none). */
    var chainTrxId: Int? = 0
    /**
     * Copied from ticket.status in showTicket, where it picks the status badge colours and text.
     */
    var ticketStatus = 0
    /**
     * Null until loadDetail succeeds. Many methods dereference it with !!, so they must only run
     * after a successful load.
     */
    var ticket: TicketDomainDao? = null
    /**
     * showActionForm resets the disposition spinner only when its adapter has at least this many
     * entries. With 0, any existing adapter qualifies.
     */
    var dispositionMinCount = 0
    var isLoading = false
    /**
     * Set to true when the markAsRead validation succeeds. After that, back navigation and closing
     * a success dialog finish the screen with a result instead of asking for confirmation.
     */
    var shouldGoBack = false
    /**
     * The pending debounced refresh posted by onPassData. It is removed before a new one is posted
     * and again in clearResources.
     */
    var notificationRunnable: Runnable? = null
    /**
     * Starts as the ticket's print number. updatePrintNumber overwrites it with the field text, or
     * with the ticket number when the field is empty. Disposition sends it only when it is reached
     * through updatePrintNumber.
     */
    var printNumber: String? = null
    /**
     * The officer from the session user, set in setupToolbar. isResponsible and the signature
     * lookups compare against its pegawaiId.
     */
    var officer: OfficerDomainDao? = null

    // ── Form Builders ─────────────────────────────────────────────────────────
    var applicantFormView: FormBuilderView? = null
    /**
     * Editable applicant form. Its map callback writes to detailViewModel.applicantLocations.
     */
    var revisionFormView: FormBuilderView? = null
    /**
     * Officer form in llOfficerForm. Its map callback writes to detailViewModel.officerLocations.
     */
    var officerFormView: FormBuilderView? = null
    /**
     * The reader most recently built over the officer form. getOfficerFormResult reuses it when
     * called with type 0.
     */
    var officerResultBuilder: FormResultBuilder? = null
    /**
     * The form view whose file element was clicked last. onFileSelected writes the chosen file
     * back into this view.
     */
    var pendingFileFormView: FormBuilderView? = null
    /**
     * The form view that the last group position callback came from. Only it receives
     * GROUP_UPDATE_FILE_RESULT.
     */
    var groupResultFormView: FormBuilderView? = null

    // ── Location ──────────────────────────────────────────────────────────────
    var locationRequest: LocationRequest? = null
    var fusedLocationClient: FusedLocationProviderClient? = null
    var locationCallback: LocationCallback? = null
    /**
     * The pending debounced area load, replaced on every area selection.
     */
    var areaRunnable: Runnable? = null

    // ── PDF Viewer ────────────────────────────────────────────────────────────
    var pdfLoadingLayout: LinearLayout? = null
    var pdfView: PDFView? = null
    var emptyViewerLayout: LinearLayout? = null
    var emptyImage: ImageView? = null
    var emptyDetailText: TextView? = null

    /**
     * Ticket files shown in the attachment list. onVerifyAttachmentResult replaces single entries
     * in place, and finishWithResult reports the list's size as attachmentCount.
     */
    val attachments = ArrayList<AttachmentDomainDao>()
    /**
     * Disposition targets taken from the OfficerFragment result. resetActionForm empties it, and
     * an empty list fails disposition validation.
     */
    val selectedOfficers = ArrayList<OfficerDomainDao>()
    /**
     * Adapter for files attached to an action's reason. It is backed by
     * detailViewModel.getAttachments(), which showActionForm seeds with one empty entry.
     */
    val reasonFileAdapter = AttachmentEditAdapter(this)
    /**
     * Copy of the ticket's dispositionBy list. When it is non-empty, showTicket shows the
     * disposition history button.
     */
    val dispositions = ArrayList<DispositionByDomainDao>()

    // ── Action IDs ────────────────────────────────────────────────────────────
    val actionDisposition = 1
    val actionApprove = 2
    val actionReject = 3
    val actionInitial = 4
    val actionSaveOfficerForm = 5
    val actionSaveRevision = 6
    val actionReturnProcess = 7
    val actionContinueProcess = 8
    var selectedAction = -1

    /**
     * Main-thread handler for the notification refresh debounce.
     */
    val notificationHandler = Handler(Looper.getMainLooper())
    /**
     * The action that resumes once updatePrintNumber's request succeeds.
     */
    var pendingPrintNumberAction = -1
    /**
     * Main-thread handler for the delayed form setup work and the area debounce. clearResources
     * drops everything posted to it.
     */
    val areaHandler = Handler(Looper.getMainLooper())
    /**
     * Request code for the storage permission of the print review. When the permission result
     * arrives with every permission granted, showPrintReview opens again.
     */
    val storagePermissionCode = 135
    /**
     * Unsent file names per form. setupForms, the form setups and refresh clear these lists, and
     * showUnsentFileInfo lists their entries.
     */
    val applicantUnsentFiles = ArrayList<String>()
    val officerUnsentFiles = ArrayList<String>()

    /**
     * Parses the session user JSON again on every call, so each role check sees the current
     * session. It returns null when the JSON is empty or does not parse.
     */
    private fun getLoggedInUser(): UserDomainDao? {
        return try {
            val json = UserSession.getUserJson()
            if (!TextUtils.isEmpty(json)) {
                ValdevelApp.gson.fromJson(json, UserDomainDao::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reads the user from the "USER_DATA" preference. If reading the preference fails, json stays
     * null and the method returns null. The stored officer's kabupatenKotaId and dinasId are used
     * by showApprovedState and isApprovalOpd.
     */
    private fun getStoredUser(): UserDomainDao? {
        var json: String? = null
        try {
            json = Prefs.getString("USER_DATA")
        } catch (e: Exception) {
        }
        return try {
            if (!TextUtils.isEmpty(json)) {
                ValdevelApp.gson.fromJson(json, UserDomainDao::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns an empty string when no token is stored. The result is passed to openDocument for
     * document URLs.
     */
    private fun authorizationHeader(): String {
        val token = Prefs.getString("USER_TOKEN")
        return if (!TextUtils.isEmpty(token)) "CTL-BEARER $token" else ""
    }

    /**
     * Takes the result of a last-known-location task. A failed task, a null location, or a
     * latitude or longitude of exactly 0.0 leaves the stored fix unchanged.
     */
    fun onLastLocationComplete(task: Task<Location>) {
        hideLoading()
        val result = if (task.isSuccessful) task.result else null
        if (result != null) {
            if (result.latitude != 0.0 && result.longitude != 0.0) {
                updateLocation(result.latitude, result.longitude)
            }
        }
    }

    /**
     * Registers the bulk handler first. If loadAreaElements passes its checks, it registers its
     * own observer on the same state, and observeRequest then removes this handler.
     */
    fun loadAreaOptions() {
        observeRequest(areaBuilderViewModel.spinnerDataState, BulkDataStateHandler(this))
        loadAreaElements()
    }

    /**
     * Does nothing when the element has no attachment. The download title is the template label, a
     * space, and the attachment type name.
     */
    fun downloadTemplate(element: ElementDomainDao) {
        val attachment = element.attachmentDomainDao
        if (attachment != null) {
            downloadFile(
                getString(R.string.template) + " " + attachment.nameJenisLampiran,
                attachment.templateFilePath, null, null
            )
        }
    }

    /**
     * Records the form view first, so that a file picked later goes back to it even if no
     * attachment is found below.
     */
    fun onFileElementClick(formView: FormBuilderView, element: ElementDomainDao) {
        pendingFileFormView = formView
        val attachment = element.attachmentDomainDao ?: return
        val filePath = attachment.filePath
        val noAuthorization = element.elementAuthorization.size == 0
        // An officer may change the file only while responsible on a status 1 ticket, and only if
        // the element is editable or isTataUsaha holds and the element has no authorization
        // entries.
        val canChange = if ((isTataUsaha() && noAuthorization) || FormConstants.canEdit(element)) {
            isResponsible() && ticket!!.status == 1
        } else {
            false
        }
        // The creator may replace a file on a status 0 ticket whose attachment has sendStatus 0.
        val canReplace = isCreator() && ticket!!.status == 0 && attachment.sendStatus == 0
        // With neither right, the document opens in mode 0 with no-op callbacks. With a right, an
        // empty path or a path without "/" goes straight to the picker. Example: the creator on
        // status 0 with path "docs/a.pdf" opens mode 1, where the callbacks can replace or refresh
        // the element.
        if (!canChange && !canReplace) {
            openDocument(filePath, filePath, 0, {}, {}, authorizationHeader())
        } else if (TextUtils.isEmpty(filePath)) {
            pickPendingFile()
        } else if (!filePath!!.contains("/")) {
            pickPendingFile()
        } else {
            openDocument(
                filePath, filePath, 1,
                { pickPendingFile() },
                { formView.updateElement(element) },
                authorizationHeader()
            )
        }
    }

    /**
     * On a true result, resetActionForm runs and the status is set to 2 locally, so that
     * showApprovedState reads the approved state before refresh reloads the ticket. A false result
     * shows an error dialog.
     */
    fun onApproveResult(state: ResultState<*>) {
        if (state is Loading) {
            showLoading()
        } else if (state is Success) {
            hideLoading()
            if ((state.data as BooleanDomainDao).boolean) {
                resetActionForm()
                ticket?.status = 2
                showSuccessDialog(getString(R.string.congrats), getString(R.string.approve_request_success))
                showApprovedState()
                refresh()
            } else {
                showErrorDialog(Throwable(getString(R.string.approve_request_failed)), FragmentNavigateAction(this))
            }
        } else if (state is Failure) {
            hideLoading()
            showErrorDialog(state.throwable, FragmentDismissAction(this))
        } else if (state is NoConnection) {
            hideLoading()
            showNoConnection(FragmentRefreshAction2(this))
        }
    }

    /**
     * The response's verificationStatus picks the message: 1 means rejected, 3 means
     * cancel-reject, and any other value means approved. A returned 3 is stored as 0 before the
     * item replaces the matching attachment.
     */
    fun onVerifyAttachmentResult(state: ResultState<*>) {
        if (state is Loading) {
            showLoading()
        } else if (state is Success) {
            hideLoading()
            val updated = state.data as AttachmentDomainDao
            val verificationStatus = updated.verificationStatus
            updated.verificationStatus = if (updated.verificationStatus == 3) 0 else verificationStatus
            // The entry is matched by attachmentId, and the replacement keeps its position, so the
            // adapter only needs to be notified.
            val previous = attachments.firstOrNull { it.attachmentId == updated.attachmentId }
            attachments[attachments.indexOf(previous)] = updated
            binding.rvAttachment.adapter?.notifyDataSetChanged()
            val file = R.string.file
            val success = R.string.success
            var message = getString(file) + " '" + previous!!.typeName + "' " + getString(success) + " " +
                getString(R.string.approved)
            if (verificationStatus == 1) {
                message = getString(file) + " '" + previous.typeName + "' " + getString(success) + " " +
                    getString(R.string.rejected)
            } else if (verificationStatus == 3) {
                message = getString(R.string.cancel_reject_success, "'" + getString(file) + "'")
            }
            showSuccessDialog(getString(R.string.congrats), message)
        } else if (state is Failure) {
            hideLoading()
            showError(state.throwable)
        } else if (state is NoConnection) {
            hideLoading()
            showNoConnection(null)
        }
    }

    /**
     * Builds the applicant form in one of two modes, then the officer form, then hides the officer
     * form in the single-map-element case. An exception in either form setup is printed and
     * skipped, so the rest of the screen still shows.
     */
    private fun setupForms() {
        val form = ticket!!.formBuilderResult
        if (form != null) {
            try {
                // On a FLOW_BUILDER ticket, the applicant form is editable when
                // flowBuilderCanRevisi is set and the status is 1. On other flows, it is editable
                // only when isTataUsaha holds, the user is responsible, the ticket is generic and
                // the status is 1.
                if (ticket!!.alurLayanan == TicketConstants.FLOW_BUILDER) {
                    if (ticket!!.flowBuilderCanRevisi && ticket!!.status == 1) {
                        setupRevisionForm(form)
                    } else {
                        setupApplicantForm(form)
                    }
                } else if (isTataUsaha() && isResponsible() && ticket!!.isGenericType && ticket!!.status == 1) {
                    setupRevisionForm(form)
                } else {
                    setupApplicantForm(form)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val officerForm = ticket!!.formBuilderResult
        // Cleared before the rebuild, so that the unsent-file notice only lists entries gathered
        // after this setup.
        officerUnsentFiles.clear()
        if (officerForm != null) {
            try {
                // Read-only for statuses 0, 2 and 3, and for anyone who is not responsible.
                val readOnly = ticket!!.status == 0 || ticket!!.status == 3 || ticket!!.status == 2 || !isResponsible()
                val formView = FormBuilderView(
                    requireContext(), this, binding.llOfficerForm, officerForm,
                    FormConstants.TYPE_OFFICER, FormConstants.MODE_EDIT, readOnly, false, binding.nsvContent,
                    { element, group ->
                        if (group != null) {
                            GroupFormFragment.navigateToForm(this, element, group, FormConstants.TYPE_GROUP, 0)
                        }
                    },
                    { position, element, group ->
                        groupResultFormView = officerFormView
                        GroupFormFragment.navigateToForm(this, element, group, position, FormConstants.TYPE_OFFICER)
                    },
                    { parent, element -> onAreaSelected(parent, element) },
                    ShowDefaultValueAction(this),
                    {}, {},
                    { element -> downloadTemplate(element) },
                    { element ->
                        val view = officerFormView
                        if (view != null) {
                            onFileElementClick(view, element)
                        }
                    }
                )
                // Assigned before build, so the file-click callback can find the view while the
                // form is being built.
                officerFormView = formView
                formView.build(true)
                // When a map element becomes ready, the camera target is stored as the officer
                // location. The placeId and placeName of an earlier entry are kept.
                officerFormView!!.mapCallback = object : FormBuilderView.MapCallback {
                    override fun onMapElementReady(map: GoogleMap, element: ElementDomainDao) {
                        val target = map.cameraPosition.target
                        val key = FormConstants.getLocationKey(element)
                        val previous = detailViewModel.officerLocations[key]
                        detailViewModel.officerLocations[key] = LocationResultDomainDao(
                            key, target.latitude, target.longitude, previous?.placeId, previous?.placeName
                        )
                    }

                    override fun onMapInitialized(map: GoogleMap) {}

                    override fun canSelect(element: ElementDomainDao): Boolean = true
                }
                // The delays let the form build first. Locations and the permission check follow
                // after 1000 ms, and area options after 1400 ms.
                areaHandler.postDelayed({
                    initOfficerLocations(1)
                    checkLocationPermission(1)
                }, 1000L)
                areaHandler.postDelayed({ loadAreaOptions() }, 1400L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val currentForm = ticket!!.formBuilderResult
        if (currentForm != null) {
            // Counts the officer elements the user can edit: responsible, status 1, and
            // FormConstants.canEdit.
            val editableCount = currentForm.officerElements.count {
                isResponsible() && it.status == 1 && FormConstants.canEdit(it)
            }
            // When exactly one element is editable and it is of type 9, as
            // hasEditableLocationElement(true) checks, the whole officer form is hidden.
            // showTicket handles that same element through its save-location button.
            if (FormConstants.hasEditableOfficerElements(currentForm) && hasEditableLocationElement(true) &&
                editableCount == 1
            ) {
                binding.llOfficerForm.visibility = View.GONE
            }
        }
    }

    /**
     * On success, the screen is popped through the base back handling, which skips
     * handleBackPress's confirmation. The draft then opens with the returned number as a Long.
     */
    fun onSubmitResult(state: ResultState<*>) {
        if (state is Loading) {
            showLoading()
        } else if (state is Success) {
            hideLoading()
            super.onBackPressed()
            DraftFragment.openSmartgovDraft(this, (state.data as Number).toLong())
        } else if (state is Failure) {
            hideLoading()
            showGeneralError()
        }
    }

    /**
     * Each form view that exists receives the area elements. loadAreaElements then requests again
     * only if selections are pending and no request is in progress.
     */
    fun onAreaOptionsResult(state: ResultState<*>) {
        if (state !is Loading) {
            if (state is Success) {
                val areas = state.data as List<*>
                val applicantView = applicantFormView
                if (applicantView != null) {
                    runBlocking { applicantView.let { view -> BulkElementsLoader(areas.filterIsInstance<ElementDomainDao>(), view).load() } }
                }
                val revisionView = revisionFormView
                if (revisionView != null) {
                    runBlocking { revisionView.let { view -> BulkElementsLoader(areas.filterIsInstance<ElementDomainDao>(), view).load() } }
                }
                val officerView = officerFormView
                if (officerView != null) {
                    runBlocking { officerView.let { view -> BulkElementsLoader(areas.filterIsInstance<ElementDomainDao>(), view).load() } }
                }
                loadAreaElements()
            }
        }
    }

    // Re-sends changed file answers of both forms as a new submission.
    fun sendUnsentFiles() {
        val current = ticket
        if (current == null) {
            showGeneralError()
            return
        }
        if (current.formBuilderResult == null) {
            showGeneralError()
            return
        }
        // Answers from both layouts go into one result. If neither layout has a filled answer, an
        // error shows and nothing is sent.
        val merged = FormBuilderResultDomainDao()
        val results = ArrayList<ElementResultDomainDao>()
        getFilledFormResult(binding.llApplicantForm, FormConstants.TYPE_APPLICANT)?.let {
            results.addAll(it.elementResults)
        }
        getFilledFormResult(binding.llOfficerForm, FormConstants.TYPE_OFFICER)?.let {
            results.addAll(it.elementResults)
        }
        merged.elementResults.addAll(results)
        val formResult = if (results.size == 0) null else merged
        if (formResult == null) {
            showGeneralError()
            return
        }
        // Collects the answered elements in this order: top-level, their groups, officer elements,
        // then officer groups. The lastOrNull match below therefore prefers the later entries when
        // ids repeat.
        val form = current.formBuilderResult!!
        val changedFiles = ArrayList<FormElementResultDomainDao>()
        val answered = ArrayList<ElementDomainDao>()
        answered.addAll(form.elements.filter { it.elementResult != null })
        val groupElements = ArrayList<ElementDomainDao>()
        for (element in form.elements) {
            for (group in element.groupBuilderResult) {
                groupElements.addAll(group.elements.filter { it.elementResult != null })
                groupElements.addAll(group.officerElements.filter { it.elementResult != null })
            }
        }
        answered.addAll(groupElements)
        answered.addAll(form.officerElements.filter { it.elementResult != null })
        val officerGroupElements = ArrayList<ElementDomainDao>()
        for (element in form.officerElements) {
            for (group in element.groupBuilderResult) {
                officerGroupElements.addAll(group.elements.filter { it.elementResult != null })
                officerGroupElements.addAll(group.officerElements.filter { it.elementResult != null })
            }
        }
        answered.addAll(officerGroupElements)
        for (elementResult in formResult.elementResults) {
            var filePath: String? = null
            // The raw value is read as attachment JSON to get the path and id. If it does not
            // parse, the path stays null and the id is 0.
            val attachmentId = try {
                val attachment = ValdevelApp.gson.fromJson("" + elementResult.rawValue, AttachmentDomainDao::class.java)
                filePath = attachment.filePath
                attachment.attachmentId
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            // Matches the element by elementId, skipping ids that contain ";". When the answer has
            // a file path, the element's result id must also equal the attachment id.
            val element = answered.lastOrNull {
                !("" + it.elementId).contains(";") && it.elementId == elementResult.elementId &&
                    it.elementResult != null &&
                    (TextUtils.isEmpty(filePath) || it.elementResult!!.elementId == attachmentId)
            }
            // Only type 16 elements count. A raw value such as "files/b.pdf" is counted as
            // changed, while any value containing "http" or ";" is skipped.
            if (element != null && element.type == 16) {
                try {
                    val rawValue = "" + elementResult.rawValue
                    if (!rawValue.contains("http") && rawValue.contains("/") && !rawValue.contains(";")) {
                        val fileResult = FormElementResultDomainDao()
                        fileResult.elementId = elementResult.elementId
                        fileResult.label = elementResult.question
                        fileResult.elementResultId = element.elementResult!!.elementId
                        fileResult.value = elementResult.rawValue
                        changedFiles.add(fileResult)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // If any file changed, the form ids, the merged answers and the changed files are sent as
        // one resend request. Otherwise a warning asks the user to change a file first.
        if (changedFiles.size > 0) {
            val resultData = FormResultDataDomainDao()
            resultData.formId = form.formId
            resultData.formResultId = form.formResultId
            resultData.formElementResult = changedFiles
            val request = CreateTicketDomainDao()
            request.ticketId = current.ticketId
            request.qrCode = current.qrCode
            request.formBuilderResultDao = formResult
            request.formResultData = resultData
            observeRequest(createRequestViewModel.submitTicketLiveData) { onSubmitResult(it) }
            createRequestViewModel.resendFiles(request)
        } else {
            showWarning(getString(R.string.please_change_file_before))
        }
    }

    /**
     * Elements with exactly one option are skipped. For the others, the parent's selected option
     * supplies the area id: a value of "12;Name" gives 12. Without such a value,
     * FormBuilderView.parseIndex(parent) is used, and an element with no parent is queued with a
     * null area id.
     */
    fun onAreaSelected(parent: ElementDomainDao?, element: ElementDomainDao) {
        if (element.options.size != 1) {
            var areaId: Int? = null
            if (parent != null) {
                val option = FormResultBuilder.findSelectedOption(binding.llApplicantForm, parent)
                if (option != null) {
                    val value = option.value
                    if (value != null && value.contains(";")) {
                        areaId = value.split(";")[0].toInt()
                    }
                }
                if (areaId == null) {
                    areaId = FormBuilderView.parseIndex(parent)
                }
            }
            areaBuilderViewModel.addElementIfAbsent(areaId, element)
            areaRunnable?.let { areaHandler.removeCallbacks(it) }
            // Debounces area loading while several selections change.
            val runnable = Runnable { loadAreaElements() }
            areaRunnable = runnable
            areaHandler.postDelayed(runnable, 300L)
        }
    }

    /**
     * Reads the flag from the officer of the session user each time it is called.
     */
    fun isTataUsaha(): Boolean = getLoggedInUser()?.officerDomainDao!!.isTu

    /**
     * Runs only when no spinner request is in progress and at least one id and one element are
     * queued. On success, every existing form view receives the area elements.
     */
    private fun loadAreaElements() {
        if (!areaBuilderViewModel.isProcessing && areaBuilderViewModel.selectedIds.size > 0 &&
            areaBuilderViewModel.selectedElements.size > 0
        ) {
            observeRequest(areaBuilderViewModel.spinnerDataState) { state ->
                if (state is Success) {
                    val areas = state.data as List<*>
                    applicantFormView?.let { BulkElementsLoader(areas.filterIsInstance<ElementDomainDao>(), it).load() }
                    revisionFormView?.let { BulkElementsLoader(areas.filterIsInstance<ElementDomainDao>(), it).load() }
                    officerFormView?.let { BulkElementsLoader(areas.filterIsInstance<ElementDomainDao>(), it).load() }
                }
            }
            areaBuilderViewModel.callSpinnerBuilderData()
        }
    }

    /**
     * Asks for high-accuracy updates with no interval and at most two updates. The system location
     * settings are checked first.
     */
    private fun requestLocationUpdates() {
        val request = LocationRequest.create()
        locationRequest = request
        request.interval = 0L
        request.fastestInterval = 0L
        request.numUpdates = 2
        request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder().addLocationRequest(request)
        val task = LocationServices.getSettingsClient(requireContext()).checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            // Both permissions must be granted, which means a check result of 0. The callback runs
            // on the main looper, and the last known location is also read so a fix can come
            // quickly.
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0 &&
                ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0
            ) {
                showLoading()
                val callback = object : LocationCallback() {
                    override fun onLocationResult(result: LocationResult) {
                        val location = result.lastLocation ?: return
                        updateLocation(location.latitude, location.longitude)
                    }
                }
                locationCallback = callback
                val client = LocationServices.getFusedLocationProviderClient(requireActivity())
                fusedLocationClient = client
                client.requestLocationUpdates(locationRequest!!, callback, Looper.getMainLooper())
                client.lastLocation.addOnCompleteListener(LocationCompleteListener(this, 4))
            }
        }
        // If the settings can be changed through a system dialog, it opens with request code 232.
        // onActivityResult then starts the updates again or leaves the screen.
        task.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                try {
                    startIntentSenderForResult(e.resolution.intentSender, 232, null, 0, 0, 0, null)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows a toast and leaves through the base back handling, without the confirmation step.
     */
    private fun onLocationPermissionDenied() {
        Toast.makeText(
            requireContext(),
            getString(R.string.please_allow_location_permission_for_access_this_services, ""),
            Toast.LENGTH_SHORT
        ).show()
        super.onBackPressed()
    }

    /**
     * Does nothing here without storage permission. Request code 124 calls this again once every
     * permission is granted. With no pending element, a general picker opens. Otherwise the picker
     * is set up from the pending element's attachment.
     */
    private fun pickPendingFile() {
        if (PermissionUtil.hasStoragePermission(this)) {
            val json = Prefs.getString(FormConstants.PENDING_ELEMENT_KEY)
            if (TextUtils.isEmpty(json)) {
                requireContext()
                openFilePicker(false)
            } else {
                try {
                    val element = ValdevelApp.gson.fromJson(json, ElementDomainDao::class.java)
                    if (element != null) {
                        val attachment = element.attachmentDomainDao
                        if (attachment != null) {
                            pickAttachmentFile(attachment)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only the first fix is kept. Once both coordinates are non-zero, later readings are ignored.
     * Each officer map is moved to the fix without animation.
     */
    private fun updateLocation(latitude: Double, longitude: Double) {
        if (detailViewModel.latitude == 0.0 || detailViewModel.longitude == 0.0) {
            detailViewModel.latitude = latitude
            detailViewModel.longitude = longitude
            for ((_, element) in detailViewModel.officerElements) {
                moveMapToLocation(element, false)
            }
        }
    }

    /**
     * Without a pending element, the file goes to the reason-file list. A recorded position above
     * 0 replaces that entry, and any other value, including 0, appends. The position is then reset
     * to -1.
     */
    override fun onFileSelected(path: String?) {
        if (path != null && !TextUtils.isEmpty(path)) {
            val json = Prefs.getString(FormConstants.PENDING_ELEMENT_KEY)
            if (TextUtils.isEmpty(json)) {
                val position = detailViewModel.selectedPositionData.value
                if ((position ?: -1) > 0) {
                    detailViewModel.updateSelectedAttachment(path)
                } else {
                    detailViewModel.getAttachments().add(path)
                }
                detailViewModel.selectedPositionData.value = -1
                setupReasonFileList()
                reasonFileAdapter.notifyDataSetChanged()
            } else {
                // With a pending element, its attachment points at the new file with sendStatus 0,
                // takes the element result's id when that id is above 0, and is written back into
                // pendingFileFormView.
                try {
                    val element = ValdevelApp.gson.fromJson(json, ElementDomainDao::class.java)
                    val attachment = element.attachmentDomainDao
                    if (attachment != null) {
                        val elementResult = element.elementResult
                        if (elementResult != null && elementResult.elementId > 0) {
                            attachment.attachmentId = elementResult.elementId
                        }
                        attachment.filePath = path
                        attachment.sendStatus = 0
                    }
                    pendingFileFormView!!.updateElement(element)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Type 0 reads the applicant layout with zero coordinates and the applicant locations. Any
     * other type reads the officer layout with the current fix, and stores the reader for
     * getOfficerFormResult.
     */
    fun getFormResult(type: Int): FormBuilderResultDomainDao? {
        if (type == 0) {
            try {
                val form = ticket!!.formBuilderResult
                if (form != null) {
                    return FormResultBuilder(
                        requireContext(), form, binding.llApplicantForm, FormConstants.TYPE_APPLICANT, 0.0,
                        0.0, detailViewModel.applicantLocations, false
                    ).getFormBuilderResult(false, false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // If the officer form has an editable location element and there is no fix yet, a
            // toast shows and the method returns null, so saving waits for a location.
            if (hasEditableLocationElement(false)) {
                if (detailViewModel.latitude == 0.0 || detailViewModel.longitude == 0.0) {
                    Toast.makeText(requireContext(), getString(R.string.location_not_found_please_wait), Toast.LENGTH_SHORT)
                        .show()
                    return null
                }
            }
            try {
                val form = ticket!!.formBuilderResult
                if (form != null) {
                    val builder = FormResultBuilder(
                        requireContext(), form, binding.llOfficerForm, FormConstants.TYPE_OFFICER,
                        detailViewModel.latitude, detailViewModel.longitude, detailViewModel.officerLocations, false
                    )
                    officerResultBuilder = builder
                    return builder.getFormBuilderResult(false, false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Returns the raw answers, passing saveOnly through. With type 0 and an earlier officer
     * reader, that reader is reused. Otherwise a new reader over the officer layout replaces it.
     */
    fun getOfficerFormResult(type: Int, saveOnly: Boolean): FormBuilderResultDomainDao? {
        if (hasEditableLocationElement(false)) {
            if (detailViewModel.latitude == 0.0 || detailViewModel.longitude == 0.0) {
                Toast.makeText(requireContext(), getString(R.string.location_not_found_please_wait), Toast.LENGTH_SHORT)
                    .show()
                return null
            }
        }
        try {
            val form = ticket!!.formBuilderResult
            if (form != null) {
                if (type == 0 && officerResultBuilder != null) {
                    FormResultBuilder(
                        requireContext(), form, binding.llApplicantForm, FormConstants.TYPE_APPLICANT, 0.0, 0.0,
                        detailViewModel.applicantLocations, false
                    )
                    return officerResultBuilder!!.getFormBuilderResultRAW(saveOnly)
                }
                val builder = FormResultBuilder(
                    requireContext(), form, binding.llOfficerForm, FormConstants.TYPE_OFFICER,
                    detailViewModel.latitude, detailViewModel.longitude, detailViewModel.officerLocations, false
                )
                officerResultBuilder = builder
                return builder.getFormBuilderResultRAW(saveOnly)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Keeps only answers whose raw value is non-empty, has no "\"FilePath\":null" and has no ";".
     * The result is still returned when nothing is left, with an empty list.
     */
    fun getFilledFormResult(layout: LinearLayout, type: Int): FormBuilderResultDomainDao? {
        try {
            val current = ticket
            if (current != null) {
                val form = current.formBuilderResult
                if (form != null) {
                    val result = FormResultBuilder(
                        requireContext(), form, layout, type, 0.0, 0.0, HashMap(), false
                    ).getFormBuilderResult(false, true)
                    if (result != null) {
                        val filled = result.elementResults.filter {
                            !TextUtils.isEmpty(it.rawValue) && ("" + it.rawValue) != "" &&
                                !("" + it.rawValue).contains("\"FilePath\":null") &&
                                !("" + it.rawValue).contains(";")
                        }
                        val list = ArrayList<ElementResultDomainDao>()
                        if (filled.size > 0) {
                            list.addAll(filled)
                        }
                        result.elementResults = list
                    }
                    return result
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * A deleted group is applied as null at the selected position, which drops it from the form
     * view. Otherwise the group is written at that position.
     */
    private fun applyGroupResult(formView: FormBuilderView, result: GroupResultDomainDao) {
        val selectedPosition = result.selectedPosition
        val group = result.formBuilderDomainDao
        val formId = group.formId
        if (result.isDeleted) {
            formView.updateGroup(formId, null, selectedPosition)
        } else {
            formView.updateGroup(formId, group, selectedPosition)
        }
    }

    /**
     * GROUP_DETAIL_RESULT updates both editable form views. GROUP_UPDATE_FILE_RESULT updates only
     * the view recorded as groupResultFormView.
     */
    open fun registerGroupDetailResult() {
        listenFragmentResult("GROUP_DETAIL_RESULT") { json ->
            if (json != null) {
                try {
                    val result = ValdevelApp.gson.fromJson(json, GroupResultDomainDao::class.java)
                    if (result != null) {
                        revisionFormView?.let { applyGroupResult(it, result) }
                        officerFormView?.let { applyGroupResult(it, result) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        listenFragmentResult("GROUP_UPDATE_FILE_RESULT") { json ->
            if (json != null) {
                try {
                    val result = ValdevelApp.gson.fromJson(json, GroupResultDomainDao::class.java)
                    if (result != null) {
                        groupResultFormView?.let { applyGroupResult(it, result) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * EMPTY_RESULT keeps the earlier selection. Any non-empty result reopens the disposition form
     * without a reset, because resetActionForm would clear the chosen officers and the reason.
     * Focus then moves to the reason field after 500 ms.
     */
    open fun registerOfficerResult() {
        listenFragmentResult(getString(R.string.pass_officer_data)) { json ->
            if (!TextUtils.isEmpty(json)) {
                if (!json.equals(OfficerFragment.EMPTY_RESULT, false)) {
                    try {
                        val type = object : TypeToken<ArrayList<OfficerDomainDao>>() {}.type
                        val officers: ArrayList<OfficerDomainDao> = ValdevelApp.gson.fromJson(json, type)
                        selectedOfficers.clear()
                        selectedOfficers.addAll(officers)
                        val names = ArrayList<String>()
                        for (selected in selectedOfficers) {
                            val name = selected.name
                            if (name != null) {
                                names.add(name)
                            }
                        }
                        binding.etOfficer.text = names.joinToString(", ")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                showActionForm(actionDisposition, false)
                Handler(Looper.getMainLooper()).postDelayed({ binding.etReason.requestFocus() }, 500L)
            }
        }
    }

    /**
     * A result from the file viewer triggers a full refresh, so that changes to attachment
     * verification show.
     */
    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        registerOfficerResult()
        registerGroupDetailResult()
        listenFragmentResult(FileViewerFragment.RESULT_KEY) { refresh() }
    }

    fun setupReasonFileList() {
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvReasonFile.layoutManager = manager
        binding.rvReasonFile.adapter = reasonFileAdapter
    }

    /**
     * Routed through handleBackPress, so the confirmation and the closing of the action form
     * apply.
     */
    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * The adapter is created once and keeps the attachments list itself, so updates must clear and refill
     * that list, not replace it.
     */
    fun setupAttachmentList() {
        if (!this::attachmentAdapter.isInitialized) {
            attachmentAdapter = AttachmentAdapter(this, attachments)
        }
        // The adapter is bound again only when the list holds a different one, so the repeated
        // calls in showTicket do not reset the layout manager.
        if (binding.rvAttachment.adapter !== attachmentAdapter) {
            val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvAttachment.layoutManager = manager
            binding.rvAttachment.adapter = attachmentAdapter
        }
    }

    /**
     * Shows the empty state when there are no comments. The count label is the number, a space and
     * the comment word, for example "3 " followed by that word.
     */
    fun showComments() {
        setupCommentList()
        commentAdapter.notifyDataSetChanged()
        if (detailViewModel.comments.size == 0) {
            binding.rvComment.visibility = View.GONE
            binding.vCommentDivider.visibility = View.GONE
            binding.layoutEmptyComment.llEmpty.visibility = View.VISIBLE
            binding.layoutEmptyComment.ivEmpty.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_chat)
            )
            binding.layoutEmptyComment.tvEmptyTitle.text = getString(R.string.comment_is_empty)
            binding.layoutEmptyComment.tvEmptyDetail.text = getString(R.string.lets_be_first_for_comment)
        } else {
            binding.rvComment.visibility = View.VISIBLE
            binding.layoutEmptyComment.llEmpty.visibility = View.GONE
        }
        val size = detailViewModel.comments.size
        binding.tvCommentCount.text = "$size " + ValdevelApp.applicationInstance.getString(R.string.comment)
    }

    /**
     * Wires the current view once. The page counts as at the end when scrollY equals content height minus viewport
     * height. Example: content 3000 px with a 1800 px viewport loads more at exactly 1200.
     */
    fun setupCommentList() {
        // The adapter shares detailViewModel.comments, so clearing the list in refresh and
        // removing items in onDeleteClick show up after notifyDataSetChanged.
        if (!this::commentAdapter.isInitialized) {
            commentAdapter = CommentListAdapter(this, detailViewModel.comments, this)
        }
        if (binding.rvComment.adapter !== commentAdapter) {
            val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.rvComment.layoutManager = manager
            binding.rvComment.adapter = commentAdapter
            // Loads more comments when the page is scrolled to the end.
            binding.nsvContent.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, _ ->
                    if (scrollY == view.getChildAt(0).measuredHeight - view.measuredHeight) {
                        loadComments()
                    }
                }
            )
        }
    }

    override fun initArguments() = getArgumentData()

    open fun getArgumentData() {
        // Falls back to -1 when the argument is missing.
        requestId = requireArguments().getInt(getString(R.string.pass_data), -1)
    }

    /**
     * Runs on every onStart. If the session has no officer, the screen finishes at once with a
     * result.
     */
    open fun setupToolbar() {
        val title = getString(R.string.detail_request_service)
        setupToolbar(title, null)
        val currentOfficer = getLoggedInUser()?.officerDomainDao
        officer = currentOfficer
        if (currentOfficer == null) {
            finishWithResult()
        }
    }

    override fun initView() {
        // Writes two fixed flag preferences before the view is bound and the data loads.
        Prefs.putString("DELETE_COMMENT_FUCTION", "DELETE_COMMENT_FUCTION")
        Prefs.putString("COMMENT_STATUS_ACTIVATION", "COMMENT_STATUS_ACTIVATION")
        bindView()
    }

    fun showTicket() {
        // The lists are wired before the ticket check, so the adapters exist even if no ticket has
        // loaded yet.
        setupAttachmentList()
        setupCommentList()
        setupReasonFileList()
        val current = ticket ?: return
        binding.tvTicketNumber.text = current.ticketNumber
        binding.tvCreatedDate.text = DateUtil.format(current.createdAt, "dd/MM/yyyy HH:mm")
        binding.tvCategory.text = current.category
        ticketStatus = current.status
        binding.tvExpired.visibility = if (current.isExpired) View.VISIBLE else View.GONE
        // The history button shows only when the ticket has disposition entries.
        binding.btnDispositionHistory.visibility = View.GONE
        dispositions.clear()
        dispositions.addAll(current.dispositionBy)
        if (dispositions.size > 0) {
            binding.btnDispositionHistory.visibility = View.VISIBLE
        }
        binding.btnTemplate.visibility = View.GONE
        if (isTemplateRequired()) {
            binding.btnTemplate.visibility = View.VISIBLE
        }
        binding.tvCreatorName.text = current.creatorName
        binding.llOpdCreator.visibility = View.GONE
        if (!TextUtils.isEmpty(current.opdCreatorName)) {
            binding.llOpdCreator.visibility = View.VISIBLE
        }
        binding.tvOpdCreatorName.text = current.opdCreatorName
        binding.tvDescriptionLabel.visibility = View.GONE
        binding.tvDescription.visibility = View.GONE
        // The plain description shows only for tickets that have no form and are not generic, and
        // only when descriptionOnDetail is set.
        if (current.formBuilderResult == null && !current.isGenericType) {
            val descriptionOnDetail = current.descriptionOnDetail
            if (descriptionOnDetail != null) {
                binding.tvDescriptionLabel.visibility = View.VISIBLE
                binding.tvDescription.visibility = View.VISIBLE
                binding.tvDescription.text = descriptionOnDetail
            }
        }
        if (current.isGenericType) {
            binding.llGenericForm.visibility = View.VISIBLE
        } else {
            binding.llGenericForm.visibility = View.GONE
        }
        // The forms are built before the attachments and buttons, so the later
        // hasEditableLocationElement checks read the same ticket.
        setupForms()
        attachments.clear()
        attachments.addAll(current.files)
        setupAttachmentList()
        attachmentAdapter.notifyDataSetChanged()
        // With no attachments, the label comes from DetailMyRequestFragment.getAttachmentLabel for
        // this ticket.
        binding.tvAttachmentLabel.text = if (attachmentAdapter.itemCount == 0) {
            DetailMyRequestFragment.getAttachmentLabel(current)
        } else {
            getString(R.string.attach)
        }

        // Status badge
        val application = ValdevelApp.applicationInstance
        // The badge starts as the new state. Statuses 1, 2, 3, 5 and 6 override it, and any other
        // value, such as 4, keeps the new badge and does not show the history button.
        var statusText = application.getString(R.string.new_)
        var textColor = R.color.purple_3
        var backgroundColor = R.color.purple_5
        binding.btnEditForm.visibility = View.GONE
        val status = ticketStatus
        if (status == 0) {
            statusText = ValdevelApp.applicationInstance.getString(R.string.new_)
        } else if (status == 1) {
            textColor = R.color.blue_3
            backgroundColor = R.color.blue_6
            statusText = ValdevelApp.applicationInstance.getString(R.string.process)
            binding.btnTicketHistory.visibility = View.VISIBLE
        } else if (status == 2) {
            textColor = R.color.green_2
            backgroundColor = R.color.green_5
            statusText = ValdevelApp.applicationInstance.getString(R.string.approved)
            binding.btnTicketHistory.visibility = View.VISIBLE
            // The chain and continue controls appear only when the codeAppWL string resource is
            // not empty.
            if (current.status == 2) {
                val codeAppWL = R.string.codeAppWL
                if (!TextUtils.isEmpty(getString(codeAppWL))) {
                    if (!current.categoryChain.isEmpty() && isCreator()) {
                        binding.btnCreateChain.visibility = View.VISIBLE
                        binding.btnCreateChain.setOnClickListener {
                            DetailMyRequestFragment.openChainRequest(this, current)
                        }
                    }
                }
                if (!TextUtils.isEmpty(getString(codeAppWL))) {
                    // Continue is hidden when the ticket is expired, the user is not the creator,
                    // the category is single, or the service is no-queue. It is also hidden when
                    // the chain history's last ticket is a different ticket.
                    if (current.isExpired || !isCreator() || current.categoryType == TicketConstants.CATEGORY_TYPE_SINGLE ||
                        current.jenisLayanan == TicketConstants.SERVICE_TYPE_NO_QUEUE ||
                        (!current.chainTicketHistory.isEmpty() &&
                            current.chainTicketHistory.last().ticketId != current.ticketId)
                    ) {
                        binding.btnContinueService.visibility = View.GONE
                    } else {
                        binding.btnContinueService.visibility = View.VISIBLE
                        binding.btnContinueService.setOnClickListener {
                            DetailMyRequestFragment.openContinueService(this, current)
                        }
                    }
                }
            }
        } else if (status == 3) {
            textColor = R.color.red_1
            backgroundColor = R.color.red_4
            statusText = ValdevelApp.applicationInstance.getString(R.string.rejected)
            binding.btnTicketHistory.visibility = View.VISIBLE
        } else if (status == 5) {
            textColor = R.color.yellow_1
            backgroundColor = R.color.yellow_4
            statusText = ValdevelApp.applicationInstance.getString(R.string.checkin)
            binding.btnTicketHistory.visibility = View.VISIBLE
        } else if (status == 6) {
            textColor = R.color.red_1
            backgroundColor = R.color.red_4
            statusText = ValdevelApp.applicationInstance.getString(R.string.cancel)
            binding.btnTicketHistory.visibility = View.VISIBLE
        }
        binding.tvStatus.setTextColor(ContextCompat.getColor(ValdevelApp.applicationInstance, textColor))
        binding.tvStatus.backgroundTintList = ContextCompat.getColorStateList(ValdevelApp.applicationInstance, backgroundColor)
        binding.tvStatus.text = statusText

        // Names of the responsible people, without duplicates and joined with ", ". The row stays
        // in its earlier state when the result is empty.
        val responsibility = current.responsibility.map { it.name }.distinct().joinToString(", ")
        if (!TextUtils.isEmpty(responsibility)) {
            binding.llResponsibility.visibility = View.VISIBLE
            binding.tvResponsibility.text = responsibility
        }

        // Action buttons
        binding.btnContinueProcess.visibility = View.GONE
        binding.btnReturnProcess.visibility = View.GONE
        if (current.status == 3) {
            showRejectedState()
        } else if (current.status == 2) {
            showApprovedState()
        } else {
            val currentOfficer = officer
            if (currentOfficer != null) {
                // The creator sees disposition only when the ticket already has dispositions and
                // the creator is responsible. The queue count shows for statuses 0 and 1 with a
                // queue above 0, but never for no-queue services.
                if (currentOfficer.pegawaiId == current.createdById) {
                    val visibility = if (current.dispositionBy.size > 0 && isResponsible()) View.VISIBLE else View.GONE
                    updateActionButtons(visibility, visibility, View.GONE, View.GONE)
                    binding.btnComment.visibility = View.VISIBLE
                    binding.btnCancelRequest.visibility = View.GONE
                    binding.btnEditRequest.visibility = View.GONE
                    if (current.status == 0 || current.status == 1) {
                        binding.tvQueueInfo.visibility = if (current.countQueue > 0) View.VISIBLE else View.GONE
                        binding.tvQueueInfo.text = if (current.tipeAntrian == 0) {
                            getString(R.string.waiting_list_desc, current.countQueue)
                        } else {
                            getString(R.string.today_waiting_list_desc, current.countQueue)
                        }
                    }
                    if (current.jenisLayanan == TicketConstants.SERVICE_TYPE_NO_QUEUE) {
                        binding.tvQueueInfo.visibility = View.GONE
                    }
                    setupInitialButton()
                } else if (current.alurLayanan == TicketConstants.FLOW_BUILDER) {
                    binding.btnDisposition.visibility = View.GONE
                    binding.btnContinueProcess.visibility = View.GONE
                    binding.btnReturnProcess.visibility = View.GONE
                    // On a new FLOW_BUILDER ticket, generic tickets only show the empty button
                    // container, because updateActionButtons defaults the three buttons to hidden.
                    if (current.status == 0) {
                        binding.btnComment.visibility = View.GONE
                        runByTicketType({ updateActionButtons(View.VISIBLE) }, { _, _ -> })
                    } else {
                        binding.llActionButton.visibility = View.GONE
                        binding.btnReject.visibility = View.GONE
                        binding.btnApprove.visibility = View.GONE
                        binding.btnInitial.visibility = View.GONE
                        binding.tvInitialed.visibility = View.GONE
                        binding.btnContinueProcess.visibility = View.GONE
                        binding.btnReturnProcess.visibility = View.GONE
                        // Only for status 1 when the ticket is assigned to the user. Each
                        // flowBuilderCan flag turns on its own button.
                        if (current.status > 0 && current.status < 2 && current.isAssigned) {
                            binding.llActionButton.visibility = View.VISIBLE
                            if (current.flowBuilderCanSign) {
                                binding.btnInitial.visibility = View.VISIBLE
                                val signature = current.officerSignatures.firstOrNull { it.id == officer!!.pegawaiId }
                                if (signature != null && signature.status != 0) {
                                    binding.btnInitial.visibility = View.GONE
                                    binding.tvInitialed.visibility = View.VISIBLE
                                    binding.tvInitialed.text = getString(
                                        R.string.initialed,
                                        DateUtil.format(signature.dateTime, "dd MMM yyyy")
                                    )
                                }
                            }
                            if (current.flowBuilderCanApprove) {
                                binding.btnApprove.visibility = View.VISIBLE
                            }
                            if (current.flowBuilderCanReject) {
                                binding.btnReject.visibility = View.VISIBLE
                            }
                            binding.btnReturnProcess.visibility = View.VISIBLE
                            binding.btnContinueProcess.visibility = View.VISIBLE
                            // The first flow cannot return, so reject replaces it. The last flow
                            // cannot continue, so approve replaces it. Example: a flow that is
                            // both first and last shows only reject and approve, plus initial if
                            // signing is allowed.
                            if (current.flowBuilderIsFirstFlow) {
                                binding.btnReturnProcess.visibility = View.GONE
                                binding.btnReject.visibility = View.VISIBLE
                            }
                            if (current.flowBuilderIsLastFlow) {
                                binding.btnContinueProcess.visibility = View.GONE
                                binding.btnApprove.visibility = View.VISIBLE
                            }
                            if (current.flowBuilderIsFirstFlow && current.flowBuilderIsLastFlow) {
                                binding.btnReturnProcess.visibility = View.GONE
                                binding.btnReject.visibility = View.VISIBLE
                                binding.btnContinueProcess.visibility = View.GONE
                                binding.btnApprove.visibility = View.VISIBLE
                            }
                        }
                    }
                } else if (current.status == 0) {
                    // Both ticket types get the same four visible controls on a new ticket.
                    binding.btnComment.visibility = View.GONE
                    runByTicketType(
                        { updateActionButtons(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE) },
                        { _, _ -> updateActionButtons(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE) }
                    )
                } else {
                    // With isApproval 0, a responsible officer gets the container and disposition,
                    // generic tickets also get approve, and status 1 adds edit form.
                    if (current.isApproval == 0) {
                        updateActionButtons(View.GONE)
                        binding.btnCancelRequest.visibility = View.GONE
                        binding.btnEditRequest.visibility = View.GONE
                        binding.btnComment.visibility = View.GONE
                        binding.llResponsibility.visibility = View.GONE
                        if (isResponsible()) {
                            updateActionButtons(View.VISIBLE, View.VISIBLE)
                            runByTicketType({ binding.btnApprove.visibility = View.VISIBLE }, { _, _ -> })
                            binding.btnCancelRequest.visibility = View.GONE
                            binding.btnEditRequest.visibility = View.GONE
                            binding.btnComment.visibility = View.VISIBLE
                            if (current.status == 1) {
                                binding.btnEditForm.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        updateActionButtons(View.GONE)
                        binding.btnComment.visibility = View.GONE
                        binding.btnCancelRequest.visibility = View.GONE
                        binding.btnEditRequest.visibility = View.GONE
                        if (isResponsible()) {
                            binding.btnComment.visibility = View.VISIBLE
                            binding.btnEditForm.visibility = View.VISIBLE
                            // 0 is View.VISIBLE, so the container, approve and reject show.
                            // Disposition shows too, except that generic tickets switch it to
                            // GONE.
                            var dispositionVisibility = 0
                            runByTicketType({ dispositionVisibility = View.GONE }, { _, _ -> })
                            updateActionButtons(0, dispositionVisibility, 0, 0)
                        }
                    }
                    // isTataUsaha overrides the choices above: disposition and approve show and
                    // reject is hidden, for both ticket types.
                    if (isTataUsaha()) {
                        binding.btnEditForm.visibility = View.VISIBLE
                        binding.btnReject.visibility = View.GONE
                        runByTicketType(
                            { updateActionButtons(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE) },
                            { _, _ -> updateActionButtons(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE) }
                        )
                    }
                    setupInitialButton()
                }
            }
        }

        // Officer form save button
        binding.btnSaveOfficerForm.visibility = View.GONE
        if (current.status != 0 && current.status != 3 && current.status != 2) {
            if (isApprovalOpd() && isResponsible()) {
                binding.btnSaveOfficerForm.visibility = View.VISIBLE
            } else if (isResponsible()) {
                val form = current.formBuilderResult
                if (form != null) {
                    if (FormConstants.hasEditableOfficerElements(form)) {
                        binding.btnSaveOfficerForm.visibility = View.VISIBLE
                        val editableCount = form.officerElements.count {
                            isResponsible() && it.status == 1 && FormConstants.canEdit(it)
                        }
                        // With a single editable type 9 element, the button is hidden once a fix
                        // exists. Until then, it is relabelled as saving the location.
                        if (hasEditableLocationElement(true) && editableCount == 1) {
                            if (detailViewModel.latitude != 0.0 && detailViewModel.longitude != 0.0) {
                                binding.btnSaveOfficerForm.visibility = View.GONE
                            } else {
                                binding.btnSaveOfficerForm.text = getString(R.string.save_location)
                            }
                        }
                    }
                }
            } else {
                disableOfficerForm()
            }
        } else {
            disableOfficerForm()
        }
        setupPrintNumber()
        setupEmail()
        // The approve label for TND integration is applied only on generic tickets.
        runByTicketType({ updateApproveLabel() }, { _, _ -> })
        isLoading = false
        hideLoading()
        // withCommunication 0 hides the communication area and the comment and edit-form buttons,
        // whatever the branches above chose.
        if (current.withCommunication == 0) {
            binding.llCommunication.visibility = View.GONE
            binding.btnComment.visibility = View.GONE
            binding.btnEditForm.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(getString(R.string.codeAppWL))) {
            if (!current.chainTicketHistory.isEmpty() && isCreator()) {
                binding.btnChainHistory.visibility = View.VISIBLE
                binding.btnChainHistory.setOnClickListener {
                    DetailMyRequestFragment.openChainHistory(this, current)
                }
            }
        }
        setupChainView()
    }

    override fun initListener() = setupClickListener()

    open fun setupClickListener() {
        // Cancel request opens the reject form and edit request opens the approve form. The ticket
        // history button opens the print review dialog.
        binding.btnInitial.setOnClickListener { selectAction(actionInitial) }
        binding.btnDisposition.setOnClickListener { disposition() }
        binding.btnApprove.setOnClickListener { approve() }
        binding.btnReject.setOnClickListener { showActionForm(actionReject, true) }
        binding.btnReturnProcess.setOnClickListener { showActionForm(actionReturnProcess, true) }
        binding.btnContinueProcess.setOnClickListener { showActionForm(actionContinueProcess, true) }
        binding.btnComment.setOnClickListener { showActionForm(0, true) }
        binding.btnCancelRequest.setOnClickListener { showActionForm(actionReject, true) }
        binding.btnEditRequest.setOnClickListener { showActionForm(actionApprove, true) }
        binding.etOfficer.setOnClickListener { OfficerFragment.open(this, selectedOfficers) }
        binding.btnTicketHistory.setOnClickListener { showPrintReview() }
        // The histories are read first; the sheet shows what came (DispositionHistoryHandler).
        binding.btnDispositionHistory.setOnClickListener {
            observeRequest(detailViewModel.ticketHistoriesResult, DispositionHistoryHandler(this))
            detailViewModel.loadHistories(requestId, 1)
        }
        binding.btnTemplate.setOnClickListener { loadPrintDocument() }
        binding.btnEditForm.setOnClickListener { showActionForm(0, true) }
        binding.btnSaveOfficerForm.setOnClickListener { selectAction(actionSaveOfficerForm) }
        binding.btnSaveApplicantForm.setOnClickListener { selectAction(actionSaveRevision) }
        binding.btnSendFile.setOnClickListener { sendUnsentFiles() }
        // The server opens the call's room and rings the applicant; the call screen joins the room.
        binding.btnVcall.setOnClickListener {
            observeRequest(detailViewModel.previewUrlResult) { DetailRequestFragmentVcallStateFunction(this).invoke(it) }
            detailViewModel.createVideoCall(requestId)
        }
    }

    /**
     * Rebuilds the officer location map from scratch. Only editable type 10 officer elements are
     * included, each seeded from its saved JSON value or from zeros.
     */
    fun initOfficerLocations(type: Int) {
        detailViewModel.officerElements.clear()
        val form = ticket!!.formBuilderResult
        if (form != null) {
            val locationElements = form.officerElements.filter {
                it.type == 10 && isResponsible() && it.status == 1 && FormConstants.canEdit(it)
            }
            for (element in locationElements) {
                val key = FormConstants.getLocationKey(element)
                detailViewModel.officerElements[key] = element
                val elementResult = element.elementResult
                var placeId: String? = null
                var placeName: String? = null
                var longitude = 0.0
                var latitude = 0.0
                if (elementResult != null) {
                    val value = elementResult.value
                    val saved = ValdevelApp.gson.fromJson(value, LocationResultDomainDao::class.java)
                    if (saved != null) {
                        latitude = saved.lat
                        longitude = saved.lng
                        placeId = saved.placeId
                        placeName = saved.placeName
                    }
                }
                detailViewModel.officerLocations[key] = LocationResultDomainDao(key, latitude, longitude, placeId, placeName)
                // Type 0 targets the revision form and any other type targets the officer form.
                // Each matching map gets its my-location button enabled once the map is ready.
                val formView = if (type == 0) revisionFormView else officerFormView
                if (formView != null) {
                    val mapFragment = formView.findMapFragment(element)
                    mapFragment?.getMapAsync { map -> map.uiSettings.isMyLocationButtonEnabled = true }
                }
            }
        }
    }

    /**
     * The reference e-mail is read-only. It becomes editable only when isTataUsaha holds, the user
     * is responsible and the status is at most 1.
     */
    fun setupEmail() {
        val current = ticket
        if (current != null) {
            binding.llEmail.visibility = View.GONE
            ViewUtils.disable(binding.etEmail)
            binding.etEmail.setText(current.userEmailReference)
            if (isTataUsaha() && isResponsible() && current.status <= 1) {
                binding.llEmail.visibility = View.VISIBLE
                ViewUtils.enableView(binding.etEmail)
            }
        }
    }

    /**
     * Approved tickets keep disposition for responsible officers. Reject comes back only for
     * kabupatenKotaId 525 with ticketCategoryId 387, and only for a responsible officer or a tata
     * usaha when approvedByGarrodor is 1.
     */
    fun showApprovedState() {
        disableOfficerForm()
        // 0 is View.VISIBLE, so the container shows, disposition follows isResponsible, and
        // approve and reject fall back to hidden.
        updateActionButtons(0, if (isResponsible()) View.VISIBLE else View.GONE)
        binding.btnInitial.visibility = View.GONE
        binding.btnComment.visibility = View.VISIBLE
        binding.btnCancelRequest.visibility = View.GONE
        binding.btnEditRequest.visibility = View.GONE
        val storedOfficer = getStoredUser()?.officerDomainDao
        if (storedOfficer != null && (isTataUsaha() && ticket!!.approvedByGarrodor == 1 || isResponsible()) &&
            storedOfficer.kabupatenKotaId == 525 && ticket!!.ticketCategoryId == 387 && ticket!!.status == 2
        ) {
            binding.btnReject.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_detail_request

    fun showRejectedState() {
        disableOfficerForm()
        updateActionButtons(View.GONE)
        binding.btnComment.visibility = View.GONE
        binding.btnCancelRequest.visibility = View.GONE
        binding.btnEditRequest.visibility = View.GONE
    }

    /**
     * The print number row is always visible. It is editable only when isTataUsaha holds, the user
     * is responsible, the status is 1 and the ticket is generic.
     */
    fun setupPrintNumber() {
        val current = ticket
        if (current != null) {
            binding.llPrintNumber.visibility = View.VISIBLE
            binding.tvPrintNumberLabel.visibility = View.VISIBLE
            printNumber = current.printNumber
            binding.etPrintNumber.setText(printNumber)
            disablePrintNumber()
            if (isTataUsaha() && isResponsible() && current.status == 1 && current.isGenericType) {
                ViewUtils.enableView(binding.etPrintNumber)
                binding.ivEditPrintNumber.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Applies only below status 2. If the officer's signature entry has status 0, the initial
     * button shows. Any other status shows the date it was initialed in "dd MMM yyyy" format.
     * Without an entry, both stay hidden.
     */
    fun setupInitialButton() {
        binding.tvInitialed.visibility = View.GONE
        binding.btnInitial.visibility = View.GONE
        if (ticket!!.status < 2) {
            val signature = ticket!!.officerSignatures.firstOrNull { it.id == officer!!.pegawaiId }
            if (signature != null) {
                if (signature.status == 0) {
                    binding.btnInitial.visibility = View.VISIBLE
                    return
                }
                binding.llActionButton.visibility = View.VISIBLE
                binding.tvInitialed.visibility = View.VISIBLE
                binding.tvInitialed.text = getString(R.string.initialed, DateUtil.format(signature.dateTime, "dd MMM yyyy"))
            }
        }
    }

    override fun initObserver() = observeViewModel()

    open fun observeViewModel() {}

    open fun setupChainView() {}

    // The view models under the names the request form built on this screen reads them by.
    fun model(): CreateRequestViewModel = createRequestViewModel

    fun chainDropdownViewModel(): AreaBuilderViewModel = areaBuilderViewModel

    /**
     * Reads the ticket a chain request continues (chainTrxId) and hands it to setupChainView, for
     * the request form built on this screen.
     */
    fun loadTicketDetail() {
        observeRequest(detailViewModel.ticketResult) { state ->
            when (state) {
                is Loading -> showLoading()
                is Success -> {
                    hideLoading()
                    // Replaces the ticket field with the chain ticket, so the ticket-based checks
                    // read that ticket afterwards.
                    ticket = state.data as TicketDomainDao
                    setupChainView()
                }
                is Failure -> {
                    hideLoading()
                    showErrorDialog(state.throwable) { loadTicketDetail() }
                }
                is NoConnection -> {
                    hideLoading()
                    showNoConnection { loadTicketDetail() }
                }
                else -> hideLoading()
            }
        }
        // A null chainTrxId loads id 0.
        detailViewModel.loadDetail(chainTrxId ?: 0)
    }

    /**
     * Observes the states of one request: an earlier observer of the same state goes and the state
     * starts over as loading, so each step's outcome reaches its own handler once.
     */
    fun <T> observeRequest(state: MutableLiveData<ViewState<T>>, handler: (ViewState<T>) -> Unit) {
        state.removeObservers(this)
        // Loading is set before observing, so the new handler's first call is Loading rather than
        // the last request's result still held by the LiveData.
        state.value = Loading()
        state.observe(this, handler)
    }

    /**
     * With mapOnly, only type 9 counts. Otherwise type 9 or 10 counts. In both cases the element
     * must be editable by a responsible officer and have status 1.
     */
    fun hasEditableLocationElement(mapOnly: Boolean): Boolean {
        val form = ticket!!.formBuilderResult
        if (form != null) {
            val found = form.officerElements.firstOrNull {
                val typeMatches = if (mapOnly) it.type == 9 else it.type == 10 || it.type == 9
                typeMatches && isResponsible() && it.status == 1 && FormConstants.canEdit(it)
            }
            return found != null
        }
        return false
    }

    fun setupApplicantForm(form: FormBuilderDomainDao) {
        // Cleared so that the notice after the build only reflects this build.
        applicantUnsentFiles.clear()
        val context = requireContext()
        val container = binding.llApplicantForm
        val scrollView = binding.nsvContent
        val formView = FormBuilderView(
            context, this, container, form, 0, 0, true, false, scrollView,
            { _, _ -> },
            { position, _, group ->
                groupResultFormView = applicantFormView
                GroupDetailFragment.launch(this, ticket, group, 0, position)
            },
            { parent, element -> onAreaSelected(parent, element) },
            { element ->
                if (element != null) {
                    val defaultValue = element.defaultValue
                    if (defaultValue != null) {
                        openDocument(defaultValue, null, 0, {}, {}, null)
                    }
                }
            },
            {}, {},
            { element -> downloadTemplate(element) },
            { element ->
                val view = applicantFormView
                if (view != null) {
                    onFileElementClick(view, element)
                }
            }
        )
        applicantFormView = formView
        val current = ticket
        if (current != null) {
            formView.build(true)
        } else {
            formView.build(true)
        }
        // The unsent-file notice is checked 1400 ms after the build, and the save button stays
        // hidden for this read-only form.
        Handler(Looper.getMainLooper()).postDelayed({ showUnsentFileInfo() }, 1400L)
        binding.btnSaveApplicantForm.visibility = View.GONE
    }

    /**
     * Compares the session officer's pegawaiId with the ticket creator's id. It returns false
     * while no ticket has loaded.
     */
    fun isCreator(): Boolean {
        if (ticket != null) {
            if (getLoggedInUser()?.officerDomainDao!!.pegawaiId == ticket!!.createdById) {
                return true
            }
        }
        return false
    }

    /**
     * Editable applicant form. It writes map positions into applicantLocations, checks the
     * location permission after 500 ms, and shows the save applicant button.
     */
    fun setupRevisionForm(form: FormBuilderDomainDao) {
        applicantUnsentFiles.clear()
        val context = requireContext()
        val container = binding.llApplicantForm
        val type = FormConstants.TYPE_APPLICANT
        val mode = FormConstants.MODE_EDIT
        val scrollView = binding.nsvContent
        val formView = FormBuilderView(
            context, this, container, form, type, mode, false, false, scrollView,
            { element, group ->
                if (group != null) {
                    GroupFormFragment.navigateToForm(this, element, group, FormConstants.TYPE_GROUP, 0)
                }
            },
            { position, element, group ->
                groupResultFormView = revisionFormView
                GroupFormFragment.navigateToForm(this, element, group, position, FormConstants.TYPE_APPLICANT)
            },
            { parent, element -> onAreaSelected(parent, element) },
            { element ->
                if (element != null) {
                    val defaultValue = element.defaultValue
                    if (defaultValue != null) {
                        openDocument(defaultValue, null, 0, {}, {}, null)
                    }
                }
            },
            {}, {},
            { element -> downloadTemplate(element) },
            { element ->
                val view = revisionFormView
                if (view != null) {
                    onFileElementClick(view, element)
                }
            }
        )
        revisionFormView = formView
        formView.build(true)
        revisionFormView!!.mapCallback = object : FormBuilderView.MapCallback {
            override fun onMapElementReady(map: GoogleMap, element: ElementDomainDao) {
                val target = map.cameraPosition.target
                val key = FormConstants.getLocationKey(element)
                val previous = detailViewModel.applicantLocations[key]
                val placeId = previous?.placeId
                val placeName = previous?.placeName
                detailViewModel.applicantLocations[key] =
                    LocationResultDomainDao(key, target.latitude, target.longitude, placeId, placeName)
            }

            override fun onMapInitialized(map: GoogleMap) {}

            override fun canSelect(element: ElementDomainDao): Boolean = true
        }
        Handler(Looper.getMainLooper()).postDelayed({ checkLocationPermission(0) }, 500L)
        Handler(Looper.getMainLooper()).postDelayed({ showUnsentFileInfo() }, 1400L)
        binding.btnSaveApplicantForm.visibility = View.VISIBLE
    }

    /**
     * True for an isTataUsaha user whose stored officer's dinasId equals the ticket's
     * opdApprovalId. executeAction then saves the print number before disposition, approve, reject
     * or officer-form saves.
     */
    fun isApprovalOpd(): Boolean {
        var result = false
        if (isTataUsaha()) {
            if (getStoredUser()?.officerDomainDao!!.dinasId == ticket!!.opdApprovalId) {
                result = true
            }
        }
        return result
    }

    /**
     * True when the officer's pegawaiId appears in the ticket's responsibility list. It returns
     * false before the officer or the ticket is known.
     */
    fun isResponsible(): Boolean {
        if (officer != null) {
            val current = ticket
            if (current != null) {
                return current.responsibility.firstOrNull { it.id == officer!!.pegawaiId } != null
            }
        }
        return false
    }

    /**
     * On success, the comment is removed from the shared list and the comment section is redrawn,
     * with no reload.
     */
    override fun onDeleteClick(position: Int, comment: CommentDomainDao) {
        observeRequest(detailViewModel.postCommentResult) { state ->
            when (state) {
                is Loading -> showLoading()
                is Success -> {
                    hideLoading()
                    detailViewModel.comments.remove(comment)
                    showComments()
                }
                is Failure -> {
                    hideLoading()
                    showError(state.throwable)
                }
                else -> hideLoading()
            }
        }
        detailViewModel.deleteComment(position, comment)
    }

    /**
     * True when any attachment has a verification status other than 0.
     */
    fun hasVerifiedAttachment(): Boolean {
        return attachments.lastOrNull { it.verificationStatus != 0 } != null
    }

    /**
     * Marks the ticket read and stores the attachment count, then sends it as JSON under the
     * pass_data key. It leaves through the base onBackPressed, because this class's override leads
     * to handleBackPress, which calls back here.
     */
    fun finishWithResult() {
        val current = ticket
        if (current != null) {
            current.isRead = TicketConstants.READ
            ticket!!.attachmentCount = attachments.size
            try {
                val key = getString(R.string.pass_data)
                setFragmentResultData(ValdevelApp.gson.toJson(ticket), key)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onBackPressed()
    }

    /**
     * Called after a success dialog closes. It goes back only once the validation has set
     * shouldGoBack.
     */
    open fun onSuccessDialogClosed() {
        dismissErrorLayout()
        if (shouldGoBack) {
            finishWithResult()
        }
    }

    /**
     * A result of 0 means Play services are available. Without them, a toast shows and the screen
     * closes. Updates start only when the ticket has a form with an editable location element and
     * PermissionHelper.request returns true. Request code 130 calls setupForms again when the
     * permission result arrives.
     */
    fun checkLocationPermission(type: Int) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == 0) {
            if (ticket!!.formBuilderResult != null && hasEditableLocationElement(false) &&
                PermissionHelper(context).request(this, listOf("Location"), 130)
            ) {
                requestLocationUpdates()
                // Type 0 uses the applicant elements and the revision form, and any other type
                // uses the officer side, to enable the my-location buttons.
                val elements = if (type == 0) {
                    detailViewModel.applicantElements
                } else {
                    detailViewModel.officerElements
                }
                for ((_, element) in elements) {
                    val formView = if (type == 0) revisionFormView else officerFormView
                    if (formView != null) {
                        val mapFragment = formView.findMapFragment(element)
                        mapFragment?.getMapAsync { map -> map.uiSettings.isMyLocationButtonEnabled = true }
                    }
                }
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.please_update_your_google_play_service), Toast.LENGTH_SHORT)
                .show()
            super.onBackPressed()
        }
    }

    /**
     * Applies only while approve is visible, TND is enabled and the ticket's integrasi is TND.
     * Without an external URL, the label becomes "send to TND". With one, it becomes "sign on TND"
     * and reject is hidden.
     */
    fun updateApproveLabel() {
        if (binding.btnApprove.visibility == View.VISIBLE) {
            if (getLoggedInUser()?.officerDomainDao != null && AppConfig.isTndEnabled() &&
                ticket!!.integrasi == TicketConstants.INTEGRATION_TND
            ) {
                binding.tvApprove.text = getString(R.string.send_to_tnd)
                val current = ticket
                if (current != null && current.externalUrl != null) {
                    binding.tvApprove.text = getString(R.string.sign_on_tnd)
                    binding.btnReject.visibility = View.GONE
                }
            }
        }
    }

    /**
     * True only for tickets that contain a template and have status 1.
     */
    fun isTemplateRequired(): Boolean {
        if (ticket!!.isContainTemplate) {
            if (ticket!!.status == 1) {
                return true
            }
        }
        return false
    }

    /**
     * Needs a non-zero fix and the officer form. The move happens once the map is ready, animated
     * or instant as requested.
     */
    fun moveMapToLocation(element: ElementDomainDao, animate: Boolean) {
        if (detailViewModel.latitude != 0.0 && detailViewModel.longitude != 0.0) {
            val formView = officerFormView
            if (formView != null) {
                val mapFragment = formView.findMapFragment(element)
                mapFragment?.getMapAsync { map ->
                    val position = LatLng(detailViewModel.latitude, detailViewModel.longitude)
                    if (animate) {
                        map.animateCamera(CameraUpdateFactory.newLatLng(position))
                    } else {
                        map.moveCamera(CameraUpdateFactory.newLatLng(position))
                    }
                }
            }
        }
    }

    /**
     * Also empties the shared reason-attachment list, so files chosen for one action do not carry
     * over to the next.
     */
    fun resetActionForm() {
        hideKeyboard()
        binding.llActionForm.visibility = View.GONE
        binding.llDisposition.visibility = View.GONE
        binding.llCommentTarget.visibility = View.GONE
        binding.spCommentTarget.setSelection(0)
        binding.tvActionTitle.text = null
        binding.etReason.setText(null)
        selectedOfficers.clear()
        binding.etOfficer.text = null
        InputUtil.clearError(binding.etOfficer)
        InputUtil.clearError(binding.etReason)
        detailViewModel.getAttachments().clear()
    }

    /**
     * Stops the debounces, any other delayed form work, and the location updates. Unregistering a
     * receiver that is not registered throws IllegalArgumentException, which is caught here.
     */
    open fun clearResources() {
        notificationRunnable?.let { notificationHandler.removeCallbacks(it) }
        areaRunnable?.let { areaHandler.removeCallbacks(it) }
        areaHandler.removeCallbacksAndMessages(null)
        val client = fusedLocationClient
        if (client != null) {
            val callback = locationCallback
            if (callback != null) {
                client.removeLocationUpdates(callback)
            }
        }
        try {
            if (notificationReceiver != null) {
                requireContext().unregisterReceiver(notificationReceiver)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onRemoveClick() {
        // Sets the selected reason-file entry to an empty path, then redraws the list.
        detailViewModel.updateSelectedAttachment("")
        setupReasonFileList()
        reasonFileAdapter.notifyDataSetChanged()
    }

    /**
     * Shares downloadUrlResult with showPrintReview, and the later observeRequest call replaces
     * the earlier observer. The returned URL opens in mode 0 with the authorization header.
     */
    fun loadPrintDocument() {
        observeRequest(detailViewModel.downloadUrlResult) { state ->
            when (state) {
                is Loading -> showLoading()
                is Success -> {
                    hideLoading()
                    val url = state.data as String
                    openDocument(url, url, 0, {}, {}, authorizationHeader())
                }
                is Failure -> {
                    hideLoading()
                    showError(state.throwable)
                }
                else -> hideLoading()
            }
        }
        detailViewModel.loadPrintReview(requestId)
    }

    /**
     * Sets up the picker from the attachment's name, file types, image size, orientation, ratio
     * and camera-only settings.
     */
    fun pickAttachmentFile(attachment: AttachmentDomainDao) {
        requireContext()
        pickFile(
            attachment.fileName, attachment.typeFiles, attachment.imageMaxSize, attachment.imageOrientationType,
            attachment.imageRatioType, attachment.imageCameraOnlyForMobile
        )
    }

    fun disableOfficerForm() {
        binding.btnSaveOfficerForm.visibility = View.GONE
        ViewUtils.disableChildren(binding.llOfficerForm, true)
    }

    /**
     * A missing id shows "not found" and leaves. A first load marks the ticket read before
     * fetching it. A ticket that is already loaded is drawn again without a request.
     */
    open fun loadData() {
        if (requestId == -1) {
            finishWithResult()
            Toast.makeText(requireContext(), getString(R.string.error_message_data_not_found), Toast.LENGTH_SHORT).show()
        } else if (ticket == null) {
            observeRequest(detailViewModel.validationResult) { state ->
                if (state is Success) {
                    shouldGoBack = true
                }
            }
            detailViewModel.markAsRead(requestId)
            loadDetail()
        } else {
            showTicket()
        }
    }

    fun disablePrintNumber() {
        ViewUtils.disable(binding.etPrintNumber)
        binding.ivEditPrintNumber.visibility = View.GONE
    }

    /**
     * Clears the unsent lists and the comments before reloading, because loadDetail then fetches
     * the comments into an empty list.
     */
    fun refresh() {
        applicantUnsentFiles.clear()
        officerUnsentFiles.clear()
        detailViewModel.comments.clear()
        loadDetail()
    }

    /**
     * Shared handler for comment, disposition, flow, and form-save results. A success closes the
     * form and reloads the ticket.
     */
    private fun onActionResult(state: ResultState<*>) {
        when (state) {
            is Loading -> showLoading()
            is Success -> {
                hideLoading()
                resetActionForm()
                refresh()
            }
            is Failure -> {
                hideLoading()
                showErrorDialog(state.throwable, FragmentDismissAction(this))
            }
            is NoConnection -> {
                hideLoading()
                showNoConnection(FragmentRefreshAction2(this))
            }
            else -> hideLoading()
        }
    }

    /**
     * Initial, officer-form and revision actions run without checking a reason. The others check
     * their inputs first, and actions gated by isApprovalOpd go through updatePrintNumber before
     * submitting.
     */
    fun executeAction() {
        val action = selectedAction
        if (action == actionInitial) {
            observeRequest(detailViewModel.dispositionResult, SignTicketStateHandler(this))
            detailViewModel.initialRequest(requestId, ticket!!.flowBuilderCurrentFlowDetailId)
        } else if (action == actionSaveOfficerForm) {
            if (isApprovalOpd()) {
                updatePrintNumber(actionSaveOfficerForm)
            } else {
                saveOfficerForm()
            }
        } else if (action == actionSaveRevision) {
            saveApplicantForm()
        } else {
            val mandatory = getString(R.string.mandatory)
            binding.etReason.error = null
            val current = selectedAction
            var isValid = true
            if (current == 0) {
                if (TextUtils.isEmpty(binding.etReason.text)) {
                    binding.etReason.error = mandatory
                    isValid = false
                }
                if (isValid) {
                    submitComment()
                }
            } else if (current == actionDisposition) {
                val message = getString(R.string.mandatory)
                binding.etReason.error = null
                binding.etOfficer.error = null
                var isDispositionValid: Boolean
                // Disposition needs at least one officer and a spinner position of at least 1,
                // because position 0 is the prompt row. All errors are set before validation
                // fails, so the user sees every missing field at once.
                if (selectedOfficers.size == 0) {
                    binding.etOfficer.error = message
                    isDispositionValid = false
                } else {
                    isDispositionValid = true
                }
                binding.tvDispositionError.error = null
                if (binding.spDisposition.adapter == null) {
                    binding.tvDispositionError.error = message
                    isDispositionValid = false
                } else if (binding.spDisposition.selectedItemPosition < 1) {
                    binding.tvDispositionError.error = message
                    isDispositionValid = false
                }
                if (isDispositionValid) {
                    if (isApprovalOpd()) {
                        updatePrintNumber(actionDisposition)
                    } else {
                        submitDisposition(false)
                    }
                }
            } else if (current == actionApprove) {
                if (isApprovalOpd()) {
                    updatePrintNumber(actionApprove)
                } else {
                    submitApprove()
                }
            } else if (current == actionReject) {
                if (TextUtils.isEmpty(binding.etReason.text)) {
                    binding.etReason.error = mandatory
                    isValid = false
                }
                if (isValid) {
                    if (isApprovalOpd()) {
                        updatePrintNumber(actionReject)
                    } else {
                        submitReject()
                    }
                }
            } else if (current == actionReturnProcess) {
                // Returning a process needs a reason. Continuing does not, and an empty reason is
                // then sent as null.
                if (TextUtils.isEmpty(binding.etReason.text)) {
                    binding.etReason.error = mandatory
                    isValid = false
                }
                if (isValid) {
                    submitFlowProcess()
                }
            } else if (current == actionContinueProcess) {
                submitFlowProcess()
            }
        }
    }

    /**
     * Under FLOW_WITH_INITIAL, approval is blocked while other officers still have signatures with
     * status 0. Their names, without duplicates, appear in the error.
     */
    fun approve() {
        var canApprove = true
        if (ticket!!.alurLayanan == TicketConstants.FLOW_WITH_INITIAL && ticket!!.officerSignatures.size > 0) {
            val currentOfficer = getLoggedInUser()?.officerDomainDao
            val pending = ticket!!.officerSignatures.filter {
                it.status == 0 && it.id != currentOfficer!!.pegawaiId
            }
            if (!pending.isEmpty()) {
                val names = pending.map { it.name }.distinct().joinToString(", ")
                showError(Throwable(getString(R.string.cant_approve_because_initial_not_completed, names)))
                canApprove = false
            }
        }
        if (canApprove) {
            // For TND tickets, a confirmation dialog runs the approval when there is no external
            // URL yet. Otherwise the URL opens in an external viewer.
            if (AppConfig.isTndEnabled() && ticket!!.integrasi == TicketConstants.INTEGRATION_TND) {
                val externalUrl = ticket!!.externalUrl
                if (TextUtils.isEmpty(externalUrl)) {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(getString(R.string.alert))
                    builder.setMessage(getString(R.string.are_you_sure_data_is_correct))
                    builder.setCancelable(false)
                    builder.setPositiveButton(resources.getString(R.string.yes)) { _, _ -> selectAction(actionApprove) }
                    builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                    builder.show()
                } else {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(externalUrl)
                    startActivity(intent)
                }
            } else {
                // A generic ticket whose code equals APPROVE_CODE is approved at once with a
                // preset reason. All other tickets open the approve form.
                runByTicketType(
                    { current ->
                        if (("" + current.code) == ApiEndpoints.APPROVE_CODE) {
                            binding.etReason.setText(getString(R.string.approve))
                            selectAction(actionApprove)
                        } else {
                            showActionForm(actionApprove, true)
                        }
                    },
                    { _, _ -> showActionForm(actionApprove, true) }
                )
            }
        }
    }

    /**
     * Records the clicked position, so that a file picked from the opened document replaces this
     * entry in onFileSelected.
     */
    override fun onItemClick(position: Int, path: String?) {
        detailViewModel.selectedPositionData.value = position
        openFile(1, null, "" + path)
    }

    /**
     * The action is stored first, because executeAction and showPrintReview read it from the
     * field.
     */
    fun selectAction(action: Int) {
        selectedAction = action
        executeAction()
    }

    /**
     * Warnings apply only while the save-officer button is visible. Saved answers are compared as
     * JSON with the current answers, and any difference warns that the saved form was changed.
     */
    fun disposition() {
        val visibility = binding.btnSaveOfficerForm.visibility
        if (visibility == View.VISIBLE) {
            val form = ticket!!.formBuilderResult
            var warning: String? = null
            if (form != null && form.officerElements.size > 0) {
                val result = getOfficerFormResult(0, true)
                if (result != null) {
                    val saved = detailViewModel.officerFormData.value
                    if (!saved.isNullOrEmpty()) {
                        if (saved != ValdevelApp.gson.toJson(result.elementResults)) {
                            warning = getString(R.string.question_of_officer_mandatory_form_saved_but_changed)
                        }
                    } else if (result.elementResults.size > 0) {
                        // With nothing saved, the user is warned about an empty form when no entry
                        // with presence 1 has a value, and about an unsaved form otherwise.
                        // Example: three answers, none with presence 1 filled, gives the empty
                        // warning.
                        val filledCount = result.elementResults.count {
                            it.presence == 1 && !it.rawValue.isNullOrEmpty()
                        }
                        warning = if (filledCount == 0) {
                            getString(R.string.question_of_officer_mandatory_form_empty)
                        } else {
                            getString(R.string.question_of_officer_mandatory_form_fill_but_unsaved)
                        }
                    }
                }
            }
            if (!warning.isNullOrEmpty()) {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(getString(R.string.alert))
                builder.setMessage(warning)
                builder.setCancelable(false)
                builder.setPositiveButton(getString(R.string.yes)) { _, _ -> showActionForm(actionDisposition, true) }
                builder.setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
                builder.show()
            } else {
                showActionForm(actionDisposition, true)
            }
        } else {
            showActionForm(actionDisposition, true)
        }
    }

    fun submitApprove() {
        getLoggedInUser()?.officerDomainDao
        // The TND path sends the print number field, or the ticket number when the field is empty.
        if (AppConfig.isTndEnabled() && ticket!!.integrasi == TicketConstants.INTEGRATION_TND) {
            observeRequest(detailViewModel.tndResult) { DetailRequestFragmentSendToBogorTndStateFunction(this).invoke(it) }
            val printNo = if (TextUtils.isEmpty(binding.etPrintNumber.text)) {
                ticket!!.ticketNumber
            } else {
                binding.etPrintNumber.text.toString()
            }
            detailViewModel.sendToTnd(requestId, getString(R.string.success_send_to_tnd), printNo)
        } else if (!AppConfig.requiresReferenceNumber() && !AppConfig.requiresReferenceNumberAlt() ||
            ticket!!.integrasi != TicketConstants.INTEGRATION_TND || !isTemplateRequired()
        ) {
            observeRequest(detailViewModel.approveResult) { DetailRequestFragmentApproveTicketStateFunction(this).invoke(it) }
            val reason = binding.etReason.text?.toString()
            detailViewModel.approveRequest(requestId, reason, detailViewModel.getAttachments(), null, null, null)
        } else {
            val mandatory = getString(R.string.mandatory)
            binding.etReferenceNumber.error = null
            var isValid = true
            // Otherwise the reference number is required. An empty field only shows an error, and
            // no request is sent.
            if (TextUtils.isEmpty(binding.etReferenceNumber.text)) {
                binding.etReferenceNumber.error = mandatory
                isValid = false
            }
            if (isValid) {
                observeRequest(detailViewModel.approveResult) { DetailRequestFragmentApproveTicketFallbackStateFunction(this).invoke(it) }
                val reason = binding.etReason.text?.toString()
                val referenceNumber = binding.etReferenceNumber.text?.toString()
                detailViewModel.approveRequest(
                    requestId, reason, detailViewModel.getAttachments(), null, null, referenceNumber
                )
            }
        }
    }

    open fun bindView() {
        // The binding must be assigned before loadData, because every later step reads it.
        binding = fragmentBinding
        loadData()
    }

    fun loadComments() {
        observeRequest(detailViewModel.commentResult) { DetailRequestFragmentCommentStateFunction(this).invoke(it) }
        detailViewModel.loadComments(requestId)
    }

    /**
     * Hiding the container hides all three buttons, whatever values are passed. Example:
     * updateActionButtons(View.VISIBLE) shows the container with disposition, approve and reject
     * all hidden, through the defaults.
     */
    fun updateActionButtons(container: Int, disposition: Int = View.GONE, approve: Int = View.GONE, reject: Int = View.GONE) {
        binding.llActionButton.visibility = container
        if (container == View.GONE) {
            binding.btnDisposition.visibility = View.GONE
            binding.btnApprove.visibility = View.GONE
            binding.btnReject.visibility = View.GONE
        } else {
            binding.btnDisposition.visibility = disposition
            binding.btnApprove.visibility = approve
            binding.btnReject.visibility = reject
            updateApproveLabel()
        }
    }

    /**
     * On success, the ticket is stored, then drawn, then its comments are loaded, so the comment
     * adapter already exists.
     */
    fun loadDetail() {
        observeRequest(detailViewModel.ticketResult) { state ->
            when (state) {
                is Loading -> showLoading()
                is Success -> {
                    hideLoading()
                    ticket = state.data as TicketDomainDao
                    showTicket()
                    loadComments()
                }
                is Failure -> {
                    hideLoading()
                    showErrorDialog(state.throwable, DetailRefreshAction(this))
                }
                is NoConnection -> {
                    hideLoading()
                    showNoConnection(DetailRefreshRetryAction(this))
                }
                else -> hideLoading()
            }
        }
        detailViewModel.loadDetail(requestId)
    }

    /**
     * Without storage permission, the request uses storagePermissionCode, and the dialog reopens
     * once every permission is granted.
     */
    fun showPrintReview() {
        pdfLoadingLayout = null
        emptyViewerLayout = null
        pdfView = null
        if (PermissionHelper(context).request(
                this, listOf("Read External Storage", "Write External Storage"), storagePermissionCode
            )
        ) {
            val builder = AlertDialog.Builder(requireContext())
            val view = (requireContext().getSystemService("layout_inflater") as LayoutInflater)
                .inflate(R.layout.alert_print_review, null)
            val progressBar: View = view.findViewById<ProgressBar>(R.id.pb_viewer)!!
            pdfLoadingLayout = view.findViewById(R.id.pdf_pb_loading)!!
            pdfView = view.findViewById(R.id.pdf_view)!!
            val emptyLayout = view.findViewById<LinearLayout>(R.id.ll_empty_viewer)!!
            emptyViewerLayout = emptyLayout
            emptyLayout.visibility = View.GONE
            emptyViewerLayout = view.findViewById(R.id.ll_empty_viewer)!!
            emptyImage = view.findViewById(R.id.iv_empty)!!
            view.findViewById<TextView>(R.id.tv_empty_title)!!
            emptyDetailText = view.findViewById(R.id.tv_empty_detail)!!
            val note = view.findViewById<TextView>(R.id.tv_note)!!
            val cancelButton = view.findViewById<Button>(R.id.btn_cancel)!!
            val approveButton = view.findViewById<Button>(R.id.btn_approve)!!
            emptyViewerLayout!!.visibility = View.GONE
            progressBar.visibility = View.GONE
            cancelButton.visibility = View.VISIBLE
            // The success value is used as a local file path for the PDF viewer. No connection and
            // other failures each show their own empty state.
            observeRequest(detailViewModel.downloadUrlResult) { state ->
                when (state) {
                    is Loading -> {
                        pdfLoadingLayout?.visibility = View.VISIBLE
                    }
                    is Success -> {
                        pdfLoadingLayout?.visibility = View.GONE
                        pdfView?.fromFile(File(state.data as String))?.load()
                    }
                    is NoConnection -> {
                        pdfLoadingLayout?.visibility = View.GONE
                        emptyViewerLayout?.visibility = View.VISIBLE
                        showPrintReviewError(true)
                    }
                    else -> {
                        pdfLoadingLayout?.visibility = View.GONE
                        emptyViewerLayout?.visibility = View.VISIBLE
                        showPrintReviewError(false)
                    }
                }
            }
            detailViewModel.loadPrintReview(requestId)
            val action = selectedAction
            // Only approve and disposition get a confirm button, which runs executeAction with the
            // stored action. Every other action shows just a close button.
            if (action != actionApprove && action != actionDisposition) {
                cancelButton.text = getString(R.string.close)
                note.visibility = View.GONE
                approveButton.visibility = View.GONE
            } else {
                cancelButton.text = getString(R.string.cancel)
                note.visibility = View.VISIBLE
                approveButton.visibility = View.VISIBLE
                val current = selectedAction
                if (current == actionApprove) {
                    approveButton.text = getString(R.string.approve)
                    note.text = getString(R.string.question_approval)
                } else if (current == actionDisposition) {
                    approveButton.text = getString(R.string.disposition)
                    note.text = getString(R.string.question_disposition)
                }
            }
            val dialog = builder.setView(view).create()
            dialog.show()
            cancelButton.setOnClickListener { dialog.dismiss() }
            approveButton.setOnClickListener {
                dialog.dismiss()
                executeAction()
            }
        }
    }

    /**
     * Adds one refresh item that always shows as an action.
     */
    open fun onCreateOptionMenu(menu: Menu) {
        val refresh = R.string.refresh
        menu.add(getString(refresh)).setTitle(getString(refresh)).setIcon(R.drawable.ic_refresh)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 232) {
            // Result code 0 means the settings dialog was cancelled. The screen then leaves only
            // if a location is required. Any other result requests the updates again.
            if (resultCode == 0) {
                if (hasEditableLocationElement(false)) {
                    onLocationPermissionDenied()
                }
            } else {
                requestLocationUpdates()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        onCreateOptionMenu(menu)
    }

    override fun onDestroyView() {
        clearResources()
        super.onDestroyView()
    }

    /**
     * Returns false after handling the item, as the base class does for unhandled items.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onOptionMenuSelected(item)
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Counts results other than 0, which means not granted. Each request code then retries its
        // own step only when nothing was denied.
        val denied = grantResults.count { it != 0 }
        if (requestCode == 124) {
            if (denied == 0) {
                pickPendingFile()
            }
        } else if (requestCode == 199) {
            if (denied == 0) {
                loadPrintDocument()
            }
        } else if (requestCode == 127) {
            if (denied == 0) {
                openCamera(null, null)
            }
        } else if (requestCode == 125) {
            if (denied == 0) {
                executeAction()
            } else {
                showError(Throwable(getString(R.string.please_active_permission)))
            }
        } else if (requestCode == 130) {
            if (denied > 0 && hasEditableLocationElement(false)) {
                onLocationPermissionDenied()
                return
            }
            setupForms()
        } else if (requestCode == storagePermissionCode) {
            if (denied > 0) {
                if (hasEditableLocationElement(false)) {
                    onLocationPermissionDenied()
                }
                return
            }
            showPrintReview()
        }
    }

    /**
     * Re-registers the notification receiver on every resume, removing the earlier one first.
     * RECEIVER_NOT_EXPORTED keeps it closed to broadcasts from other apps.
     */
    override fun onResume() {
        super.onResume()
        try {
            notificationReceiver?.let { requireContext().unregisterReceiver(it) }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        val receiver = NotificationBroadcastReceiver()
        notificationReceiver = receiver
        receiver.listener = this
        ContextCompat.registerReceiver(
            requireContext(), receiver, IntentFilter(getString(R.string.notification_broadcast_receiver)), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStart() {
        super.onStart()
        setupToolbar()
    }

    /**
     * The creator always writes to the applicant. Other users write to the applicant only when the
     * spinner text equals the applicant string, and to the officer otherwise.
     */
    fun submitComment() {
        val defaultTarget = TicketConstants.TARGET_OFFICER
        val selectedTarget = if (("" + binding.spCommentTarget.selectedItem) == getString(R.string.applicant)) {
            TicketConstants.TARGET_APPLICANT
        } else {
            defaultTarget
        }
        val target = if (isCreator()) TicketConstants.TARGET_APPLICANT else selectedTarget
        observeRequest(detailViewModel.verifyResult) { onActionResult(it) }
        detailViewModel.sendComment(
            requestId, binding.etReason.text.toString(), detailViewModel.getAttachments(), target
        )
    }

    /**
     * Sets the position to -1, so that the file picked next is appended to the reason list.
     */
    override fun onAddClick() {
        detailViewModel.selectedPositionData.value = -1
        pickPendingFile()
    }

    fun submitDisposition(withPrintNumber: Boolean) {
        observeRequest(detailViewModel.deleteResult) { onActionResult(it) }
        val reason = binding.etReason.text?.toString()
        // Subtracts the prompt row from the spinner position. Example: position 3 sends category
        // index 2.
        val selectedIndex = binding.spDisposition.selectedItemPosition - 1
        val printNo = if (withPrintNumber) printNumber else null
        detailViewModel.disposeRequest(
            requestId, selectedOfficers, reason, detailViewModel.getAttachments(), selectedIndex, printNo
        )
    }

    /**
     * Any item other than home refreshes. Home goes through the back handling.
     */
    open fun onOptionMenuSelected(item: MenuItem) {
        if (item.itemId != android.R.id.home) {
            refresh()
        } else {
            handleBackPress()
        }
    }

    fun submitFlowProcess() {
        observeRequest(detailViewModel.saveResult) { onActionResult(it) }
        // Return sends direction 0 and continue sends PROCESS_CONTINUE, both for the ticket's
        // current flow detail.
        val direction = if (selectedAction == actionReturnProcess) 0 else TicketConstants.PROCESS_CONTINUE
        val flowDetailId: Int = ticket!!.flowBuilderCurrentFlowDetailId!!
        val reason = if (TextUtils.isEmpty(binding.etReason.text)) null else binding.etReason.text.toString()
        detailViewModel.processFlow(requestId, direction, flowDetailId, reason)
    }

    /**
     * Picks the image and text of the print review's empty state for no connection or for other
     * failures.
     */
    fun showPrintReviewError(noConnection: Boolean) {
        if (noConnection) {
            emptyImage?.setImageResource(R.drawable.img_action_no_connection)
            emptyDetailText?.text = getString(R.string.error_message_connection_error_desc)
        } else {
            emptyImage?.setImageResource(R.drawable.img_action_failed)
            emptyDetailText?.text = getString(R.string.print_review_failed)
        }
    }

    fun submitReject() {
        // The result goes to RejectTicketStateHandler rather than the shared action handler.
        observeRequest(detailViewModel.rejectResult, RejectTicketStateHandler(this))
        detailViewModel.rejectRequest(
            requestId, binding.etReason.text.toString(), detailViewModel.getAttachments(), null
        )
    }

    /**
     * Closes the action form first, then shows the loaded histories, or an empty view when there
     * are none, in a bottom sheet.
     */
    fun showDispositionHistory() {
        resetActionForm()
        val view = LayoutInflater.from(context).inflate(R.layout.layout_disposition_history, null, true)
        val historyList = view.findViewById<RecyclerView>(R.id.rv_disposition_history)!!
        val emptyLayout: View = view.findViewById<LinearLayout>(R.id.ll_empty_disposition_history)!!
        if (detailViewModel.ticketHistories.size == 0) {
            emptyLayout.visibility = View.VISIBLE
            historyList.visibility = View.GONE
        } else {
            emptyLayout.visibility = View.GONE
            historyList.visibility = View.VISIBLE
            val adapter = TicketHistoryAdapter(detailViewModel.ticketHistories)
            historyList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            historyList.adapter = adapter
        }
        showBottomSheet(view)
    }

    // Saves print number and reference e-mail before continuing with the pending action.
    fun updatePrintNumber(action: Int) {
        pendingPrintNumberAction = action
        // On success, continues the action saved in pendingPrintNumberAction. Any other value does
        // nothing.
        observeRequest(detailViewModel.updateResult) { state ->
            when (state) {
                is Loading -> showLoading()
                is Success -> {
                    hideLoading()
                    val pending = pendingPrintNumberAction
                    if (pending == actionDisposition) {
                        submitDisposition(true)
                    } else if (pending == actionApprove) {
                        submitApprove()
                    } else if (pending == actionReject) {
                        submitReject()
                    } else if (pending == actionSaveOfficerForm) {
                        saveOfficerForm()
                    }
                }
                is Failure -> {
                    hideLoading()
                    showError(state.throwable)
                }
                else -> hideLoading()
            }
        }
        // An empty field falls back to the ticket number. The e-mail is optional but must match
        // the e-mail pattern when it is given. An invalid e-mail sends nothing.
        printNumber = if (TextUtils.isEmpty(binding.etPrintNumber.text)) {
            ticket!!.ticketNumber
        } else {
            binding.etPrintNumber.text.toString()
        }
        binding.etEmail.error = null
        var email: String? = null
        var isValid = true
        if (!TextUtils.isEmpty(binding.etEmail.text)) {
            if (!Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.text).matches()) {
                binding.etEmail.error = getString(R.string.wrong_format_email)
                isValid = false
            } else {
                email = binding.etEmail.text.toString()
            }
        }
        if (isValid) {
            detailViewModel.updatePrintNumber(requestId, printNumber, email)
        } else {
            hideLoading()
        }
    }

    fun showActionForm(action: Int, reset: Boolean) {
        if (reset) {
            resetActionForm()
        }
        // Ensures the reason-file list has at least one entry, adding an empty string when it has
        // none, before submitting it to the adapter.
        binding.llActionForm.visibility = View.VISIBLE
        (activity as? BaseActivity)?.showKeyboard()
        if (detailViewModel.getAttachments().size == 0) {
            detailViewModel.getAttachments().add("")
        }
        val files = detailViewModel.getAttachments()
        val adapter = reasonFileAdapter
        adapter.submitList(files)
        adapter.notifyDataSetChanged()
        binding.tvReasonLabel.text = getString(R.string.reason)
        binding.tvReasonLabel.visibility = View.VISIBLE
        binding.llReferenceNumber.visibility = View.GONE
        binding.etReason.hint = getString(R.string.put_reason)
        if (action == actionDisposition) {
            // The categories are fetched each time the disposition form opens. The spinner is
            // reset to the prompt row after layout.
            observeRequest(detailViewModel.dispositionCategoriesResult) { state ->
                if (state is Success) {
                    binding.spDisposition.adapter = ArrayAdapter(
                        requireContext(), android.R.layout.simple_spinner_dropdown_item,
                        // The first entry asks for a choice (executeAction refuses it); category i is at i + 1.
                        listOf(getString(R.string.default_spinner, getString(R.string.disposition_purpose))) +
                            (state.data as List<*>).map { "" + (it as DispositionCategoryDomainDao).name }
                    )
                }
            }
            detailViewModel.loadDispositionTypes()
            binding.tvActionTitle.text = getString(R.string.disposition_request)
            binding.llDisposition.visibility = View.VISIBLE
            ViewUtils.disable(binding.etOfficer)
            if (binding.spDisposition.adapter != null && binding.spDisposition.adapter.count >= dispositionMinCount) {
                try {
                    binding.spDisposition.post { binding.spDisposition.setSelection(0) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (action == actionApprove) {
            binding.tvActionTitle.text = getString(R.string.approve_request)
            // Shows the reference number field under the same conditions in which submitApprove
            // requires it.
            if ((AppConfig.requiresReferenceNumber() || AppConfig.requiresReferenceNumberAlt()) &&
                ticket!!.integrasi == TicketConstants.INTEGRATION_TND && isTemplateRequired()
            ) {
                binding.llReferenceNumber.visibility = View.VISIBLE
            }
        } else if (action == actionReject) {
            binding.tvActionTitle.text = getString(R.string.reject_request)
        } else if (action == actionReturnProcess) {
            binding.tvReasonFileLabel.visibility = View.GONE
            binding.rvReasonFile.visibility = View.GONE
            binding.tvActionTitle.text = getString(R.string.return_process)
        } else if (action == actionContinueProcess) {
            binding.tvReasonFileLabel.visibility = View.GONE
            binding.rvReasonFile.visibility = View.GONE
            binding.tvActionTitle.text = getString(R.string.continue_process)
        } else if (action == 0) {
            binding.llCommentTarget.visibility = View.VISIBLE
            if (isCreator()) {
                binding.llCommentTarget.visibility = View.GONE
            }
            binding.tvReasonLabel.visibility = View.GONE
            binding.etReason.hint = getString(R.string.put_comment)
            binding.tvActionTitle.text = getString(R.string.comment)
        } else {
            binding.llActionForm.visibility = View.GONE
        }
        // Approve and disposition first open the print review, whose confirm button calls
        // executeAction. Other actions run at once.
        binding.btnSubmitAction.setOnClickListener {
            selectedAction = action
            if (action == actionApprove || action == actionDisposition) {
                showPrintReview()
            } else {
                executeAction()
            }
        }
        val overlay = binding.vOverlay
        // Tapping the overlay closes and resets the form. The empty listener on the form consumes
        // its own taps, so they do not reach the overlay.
        overlay.setOnClickListener {
            binding.llActionForm.visibility = View.GONE
            resetActionForm()
        }
        binding.llActionForm.setOnClickListener { }
    }

    /**
     * Sends the applicant answers only when the ticket has a form and reading them succeeded.
     */
    fun saveApplicantForm() {
        val result = getFormResult(0)
        if (ticket!!.formBuilderResult != null && result != null) {
            observeRequest(detailViewModel.submitTicketResult) { onActionResult(it) }
            detailViewModel.saveApplicantForm(requestId, result)
        }
    }

    /**
     * Only the creator of a status 0 ticket with unsent files sees the notice and the send button.
     * Example: applicant files "a.pdf, b.pdf" and no officer files list only the applicant
     * section. Every other case hides both.
     */
    fun showUnsentFileInfo() {
        if (ticket != null) {
            if (isCreator()) {
                val applicantFiles = applicantUnsentFiles
                val officerFiles = officerUnsentFiles
                if ((applicantFiles.size > 0 || officerFiles.size > 0) && ticket!!.status == 0) {
                    binding.tvUnsentFileInfo.visibility = View.VISIBLE
                    val applicantInfo = if (applicantFiles.size > 0) {
                        "\n" + getString(R.string.applicant_form) + " :\n" + applicantFiles.joinToString(", ")
                    } else {
                        ""
                    }
                    val info = if (officerFiles.size > 0) {
                        applicantInfo + "\n" + getString(R.string.officer_form) + " :\n" + officerFiles.joinToString(", ")
                    } else {
                        applicantInfo
                    }
                    binding.tvUnsentFileInfo.text = getString(R.string.send_unsend_file_info, info)
                    binding.btnSendFile.visibility = View.VISIBLE
                    return
                }
            }
            binding.tvUnsentFileInfo.visibility = View.GONE
            binding.tvUnsentFileInfo.text = null
            binding.btnSendFile.visibility = View.GONE
        }
    }

    override fun onPassData(data: String?) {
        // Notifications that arrive before a ticket has loaded are ignored.
        if (ticket != null) {
            notificationRunnable?.let { notificationHandler.removeCallbacks(it) }
            // Debounces bursts of notifications into a single reload.
            val runnable = Runnable { refresh() }
            notificationRunnable = runnable
            notificationHandler.postDelayed(runnable, 1000L)
        }
    }

    /**
     * Returns true once a save request starts. Without editable officer elements or a readable
     * result, nothing is sent.
     */
    fun saveOfficerForm(): Boolean {
        val result = getFormResult(FormConstants.TYPE_OFFICER)
        val form = ticket!!.formBuilderResult
        if (form != null && FormConstants.hasEditableOfficerElements(form) && result != null) {
            observeRequest(detailViewModel.createTicketResult) { onActionResult(it) }
            detailViewModel.saveOfficerForm(requestId, result)
            return true
        }
        return false
    }

    fun openFile(mode: Int, attachment: AttachmentDomainDao?, path: String?) {
        // On generic tickets, modes other than 0 and 1 open the file viewer with an attachment
        // that carries the creator's id. All other cases open the document, with callbacks to pick
        // again or remove.
        if (mode != 1 && mode != 0 && ticket!!.isGenericType) {
            if (attachment != null) {
                attachment.createdById = ticket!!.createdById
                FileViewerFragment.open(this, mode, attachment)
            }
        } else {
            openDocument(path, path, mode, { pickPendingFile() }, { onRemoveClick() }, authorizationHeader())
        }
    }

    /**
     * Once shouldGoBack is set, the screen leaves at once. Otherwise, with or without the
     * activity's confirmation, an open action form is closed rather than the screen.
     */
    open fun handleBackPress() {
        if (shouldGoBack) {
            finishWithResult()
        } else if (activity is BaseAppActivity) {
            (activity as BaseAppActivity).confirmBack {
                if (binding.llActionForm.visibility == View.VISIBLE) {
                    binding.llActionForm.visibility = View.GONE
                    resetActionForm()
                } else {
                    resetActionForm()
                    finishWithResult()
                }
            }
        } else if (binding.llActionForm.visibility == View.VISIBLE) {
            binding.llActionForm.visibility = View.GONE
            resetActionForm()
        } else {
            resetActionForm()
            finishWithResult()
        }
    }

    /**
     * Picks the viewer mode. The creator gets mode 3 for verification status 1 and mode 0
     * otherwise. A responsible officer on status 1 gets mode 2 for unverified saved files, mode 4
     * for status 2 and mode 3 for other statuses. Everyone else, and any offline use, gets mode 0.
     */
    override fun onAttachmentClick(clicked: AttachmentDomainDao?) {
        val attachment = clicked ?: return
        if (isConnected()) {
            if (isCreator()) {
                if (isConnected()) {
                    if (attachment.verificationStatus == 1) {
                        openFile(3, attachment, attachment.filePath)
                    } else {
                        openFile(0, attachment, attachment.filePath)
                    }
                } else {
                    openFile(0, attachment, attachment.filePath)
                }
            } else if (isResponsible()) {
                TextUtils.isEmpty(Prefs.getString("USER_TOKEN"))
                if (isConnected()) {
                    if (ticket!!.status == 1) {
                        if (attachment.verificationStatus == 0) {
                            if (attachment.attachmentId == 0) {
                                openFile(0, attachment, attachment.filePath)
                            } else {
                                openFile(2, attachment, attachment.filePath)
                            }
                        } else if (attachment.verificationStatus == 2) {
                            openFile(4, attachment, attachment.filePath)
                        } else {
                            openFile(3, attachment, attachment.filePath)
                        }
                    } else {
                        openFile(0, attachment, attachment.filePath)
                    }
                } else {
                    openFile(0, attachment, attachment.filePath)
                }
            } else {
                openFile(0, null, attachment.filePath)
            }
        } else {
            openFile(0, null, attachment.filePath)
        }
    }

    /**
     * Does nothing while no ticket is loaded. Generic tickets run onGeneric, and all others run
     * onOther with the ticket's code.
     */
    fun runByTicketType(
        onGeneric: (TicketDomainDao) -> Unit,
        onOther: (TicketDomainDao, String?) -> Unit
    ) {
        val current = ticket
        if (current != null) {
            val code = current.code
            if (ticket!!.isGenericType) {
                onGeneric(current)
            } else {
                onOther(current, code)
            }
        }
    }
}
