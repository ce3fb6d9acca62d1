/*
 * Shows one row of a nested group form as a fillable screen and returns the finished row to the
 * screen that opened it. navigateToForm stores the parent element and the form as JSON in
 * preferences and opens the screen; onInitialize reads those entries back and removes them, and
 * buildForm builds the widgets with WidgetBuilder. While the form is open, a location request and
 * the map widgets fill userLat/userLng and locationResultMap. On submit, WidgetChecker checks the
 * answers and builds results, which are copied onto the form's elements; a weight total may then
 * be checked. If it passes, the form is serialized into a GroupResultDomainDao and sent back under
 * "GROUP_DETAIL_RESULT".
 */
package com.valdevel.feature_garrodor.ui.group

import app.listeners.DialogActionHandler
import app.garrodor.listeners.LocationCompleteListener
import app.garrodor.listeners.MapCameraListener
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import group.callbacks.GroupFormBulkApplyCoroutine
import group.callbacks.GroupFormLocationCallback
import co.id.valdevel.data_garrodor.networking.response.FormBuilderAttachmentResponse
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import app.resources4.ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_form_builder.data.GroupResultDomainDao
import com.valdevel.domain_form_builder.data.LocationResultDomainDao
import com.valdevel.feature_garrodor.ui.create.AreaBuilderViewModel
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentCreateMyrequestBinding
import com.valdevel.form_builder.WidgetBuilder
import com.valdevel.form_builder.WidgetChecker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.common.api.ResolvableApiException
import android.content.IntentSender
import app.files.FileUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceHelper
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.viewutil.ViewStateHelper
import app.formbuilder.widget.WidgetUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.runBlocking

open class GroupFormFragment : BaseAppFragment() {

    companion object {
        /**
         * Opens this screen for one nested row. It first sets isMyResponsibility on the viewer
         * from isAuthorized(parentDao), then stores the parent and viewer as JSON under fixed
         * preference keys for onInitialize to read. Last, it formats data and id into the
         * deep-link string resource and navigates. Both daos are dereferenced with !!, so callers
         * must pass non-null values. Inside this class, data is either WidgetUtils.invalidId (new
         * row) or a mode value, and id is the current passId.
         */
        fun navigateToForm(
            fragment: Fragment,
            parentDao: ElementDomainDao?,
            viewerDao: FormBuilderDomainDao?,
            data: Int,
            id: Int
        ) {
            viewerDao!!.isMyResponsibility = WidgetUtils.isAuthorized(parentDao!!)
            val gson = ValdevelApp.gson
            PreferenceHelper.putString2("GROUP_DETAIL_PARENT", gson.toJson(parentDao))
            PreferenceHelper.putString2("GROUP_DETAIL_VIEWER", gson.toJson(viewerDao))

            val detailUri = Uri.parse(
                ValdevelApp.applicationInstance.getString(R.string.feature_garrodor_group_form, data, id)
            )
            BaseFragment.navigate(fragment, detailUri)
        }
    }

    /**
     * The form being edited, read from preferences in onInitialize. If it is still null, buildForm
     * and onStart navigate back. submitForm writes results, sendStatus and description onto it
     * before it is sent back.
     */
    var formDao: FormBuilderDomainDao? = null

    /**
     * Set in buildForm. onFileReady, clearAttachment, the bulk apply and the map lookups all go
     * through it, so they only have effect once the form has been built.
     */
    var formBuilder: WidgetBuilder? = null

    private val areaViewModel: AreaBuilderViewModel by viewModel()

    private var locationRequest: LocationRequest? = null

    private var fusedLocationClient: FusedLocationProviderClient? = null

    private var locationCallback: GroupFormLocationCallback? = null

    /**
     * The device position from the first location fix, written by onLocationObtained. A value of
     * 0.0 in either coordinate means "not known yet": submitForm blocks submission and
     * updateMapLocation does nothing in that state.
     */
    @JvmField var userLat: Double = 0.0
    @JvmField var userLng: Double = 0.0

    /**
     * The saved position of an authorized type 9 element, restored by restoreLocation. In
     * submitForm it takes priority over userLat/userLng, unless it is 0.0.
     */
    private var pickedLat: Double = 0.0
    private var pickedLng: Double = 0.0

    /**
     * The one delayed form refresh waiting to run. Each option click cancels it and schedules a
     * new one, so only the last click within 300 ms triggers a refresh.
     */
    var pendingRunnable: Runnable? = null

    /**
     * Main-thread handler for the debounced refresh and the one-second delayed location check.
     * onDestroyView clears all its messages.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Map elements by widget key, filled when a map becomes ready. onLocationObtained walks this
     * map to move every map camera to the user once a fix arrives.
     */
    private val elementDaoMap: HashMap<String, ElementDomainDao> = HashMap()

    /**
     * Location results by widget key, handed to WidgetChecker on submit. Type 10 results are
     * restored from saved answers when they have a placeId. Map cameras overwrite the coordinates
     * when a map becomes ready, but keep any placeId and placeName already stored.
     */
    private val locationResultMap = HashMap<String, LocationResultDomainDao>()

    /**
     * The element that owns this group, read in onInitialize. When its type is 13, submitForm
     * totals the answer weights and checks them against its indeksKumulatif.
     */
    private var parentElement: ElementDomainDao? = null

    /**
     * WidgetUtils.invalidId means a new row: the button says "add" and no delete item is shown.
     * Any larger value means an existing row.
     */
    var formMode: Int = WidgetUtils.invalidId
    /**
     * Chooses which element list is used: 0 or WidgetUtils.modeMixed use elements, any other value
     * uses officerElements. With modeOfficer, editing also depends on canEdit.
     */
    private var passId = 0

    private val binding by FragmentAutoClearedValueBinding(FragmentCreateMyrequestBinding::bind)

    /**
     * Puts a picked file onto the element whose JSON was saved under selectedElementDaoKey. The
     * file path is set, sendStatus is reset to 0 so the file counts as not yet sent, and the
     * builder redraws that element. Empty paths and empty saved JSON are ignored, and parse errors
     * are only logged.
     */
    override fun onFileReady(filePath: String?) {
        filePath?.let { path ->
            if (!TextUtils.isEmpty(path)) {
                val selectedElementDaoStr =
                    PreferenceHelper.getString2(WidgetUtils.selectedElementDaoKey)
                if (!TextUtils.isEmpty(selectedElementDaoStr)) {
                    try {
                        val selectedElementDao =
                            ValdevelApp.gson.fromJson(selectedElementDaoStr, ElementDomainDao::class.java)
                        selectedElementDao.attachmentDomainDao?.let { attachmentDao ->
                            attachmentDao.filePath = path
                            attachmentDao.sendStatus = 0
                        }
                        formBuilder!!.updateElement(selectedElementDao)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Fetches the data for pending area selections, but only when the view model is not already
     * processing and both its id list and element list are non-empty. It observes the result with
     * this fragment as the lifecycle owner and then asks the view model to load.
     */
    fun observeViewModel() {

        if(!areaViewModel.isProcessing) {
            val selectedIds = areaViewModel.selectedIds
            val selectedElements = areaViewModel.selectedElements
            if (selectedIds.size > 0 && selectedElements.size > 0) {
                areaViewModel.spinnerDataState.observe(this, ::handleSpinnerBuilderBulkDataState)
                areaViewModel.callSpinnerBuilderData()
            }
        }

    }

    /**
     * Only success does anything. The returned elements are applied to the form by
     * GroupFormBulkApplyCoroutine inside runBlocking, which blocks the calling thread until all of
     * them are applied. The loading, error and empty states are ignored.
     */
    private fun handleSpinnerBuilderBulkDataState(state: ViewState<*>) {
        when (state) {
            is LoadingState -> {}

            is SuccessState<*> -> {
                val items = state.data as List<ElementDomainDao>
                formBuilder?.let {
                    runBlocking { GroupFormBulkApplyCoroutine(items, it).run() }
                }
                // Runs the check again after applying. If selections are still pending and the
                // view model is not processing, this observes again and makes another request.
                observeViewModel()
            }

            is ErrorState -> {
            }

            is EmptyState -> {
            }
        }
    }

    /**
     * Always true outside modeOfficer. In modeOfficer the form's isMyResponsibility decides, and a
     * null formDao counts as editable.
     */
    private fun canEdit(): Boolean {
        var editable = true

        if (passId == WidgetUtils.modeOfficer) {
            formDao?.let {
                editable = it.isMyResponsibility
            }
        }
        return editable
    }


    /**
     * Requests high-accuracy location with zero intervals and at most two updates, after the
     * settings client confirms that device settings allow it. Updates are only started if both
     * fine and coarse location permissions are granted; otherwise a successful settings check does
     * nothing more. The callback and the last-known-location listener both report back to this
     * fragment.
     */
    private fun checkLocationSettings2() {
        locationRequest = LocationRequest.create()
        locationRequest?.interval = 0
        locationRequest?.fastestInterval = 0
        locationRequest?.numUpdates = 2
        locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest!!)

        val client = LocationServices.getSettingsClient(requireContext())
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                onEachStart()
                locationCallback = GroupFormLocationCallback(this)
                fusedLocationClient =
                    LocationServices.getFusedLocationProviderClient(requireActivity())
                fusedLocationClient?.requestLocationUpdates(
                    locationRequest!!,
                    locationCallback!!,
                    Looper.getMainLooper()
                )
                // Asks for the cached last location as well, so a fix may arrive before the first
                // live update.
                fusedLocationClient?.lastLocation?.addOnCompleteListener(LocationCompleteListener(this, 2))
            }
        }

        task.addOnFailureListener { exception ->
            // Lets the user turn on the location settings, answered in onActivityResult (232).
            if (exception is ResolvableApiException) {
                try {
                    // Request code 232 must match the case in onActivityResult, which re-checks
                    // settings or gives up.
                    startIntentSenderForResult(exception.resolution.intentSender, 232, null, 0, 0, 0, null)
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Shows a short toast naming the form, then leaves the screen. It dereferences formDao, so it
     * must only run after onInitialize has loaded the form.
     */
    private fun showLocationPermissionDenied() {
        val message = getString(
            R.string.please_allow_location_permission_for_access_this_services,
            formDao!!.title
        )
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        navigateBack()
    }

    /**
     * Reads mode and passId from the arguments, then consumes the two preference entries written
     * by navigateToForm. Each key is removed right after reading, so every opening needs a fresh
     * navigateToForm. A parse failure navigates back, but removal and the next read still go
     * ahead.
     */
    override fun onInitialize() {
        formMode = requireArguments().getInt(getString(R.string.pass_data), WidgetUtils.invalidId)

        passId = requireArguments().getInt(getString(R.string.pass_id), 0)

        val parentStr = PreferenceHelper.getString2("GROUP_DETAIL_PARENT")

        try {
            parentElement = ValdevelApp.gson.fromJson(parentStr, ElementDomainDao::class.java)
        } catch (e: Exception) {
            navigateBack()
            e.printStackTrace()
        }

        PreferenceHelper.remove2("GROUP_DETAIL_PARENT")

        val daoString = PreferenceHelper.getString2("GROUP_DETAIL_VIEWER")
        try {
            formDao = ValdevelApp.gson.fromJson(daoString, FormBuilderDomainDao::class.java)
        } catch (e: Exception) {
            navigateBack()
            e.printStackTrace()
        }

        PreferenceHelper.remove2("GROUP_DETAIL_VIEWER")

    }

    /**
     * Hides the content, info and mandatory views; buildForm builds the form inside
     * binding.layoutForm. The submit label depends only on formMode: "add" for invalidId and
     * "update" otherwise.
     */
    override fun onInitViews() {
        (activity as? BaseAppActivity)?.invalidateOptionsMenu()

        binding.contentLayout.visibility = View.GONE
        binding.infoText.visibility = View.GONE
        binding.tvMandatory.visibility = View.GONE


        if (formMode == WidgetUtils.invalidId) {
            binding.btnSubmit.text = getString(R.string.add)
        } else {
            binding.btnSubmit.text = getString(R.string.update)
        }
        buildForm()
    }

    // --- Core Navigation & Form Building ---

    private fun buildForm() {
        // Any exception while building is only logged, so a failure leaves a partly built or empty
        // form on screen.
        try {
            var readOnly = false
            // When editing is not allowed, the builder is made read-only and the submit button is
            // left hidden.
            if (canEdit()) {
                binding.btnSubmit.visibility = View.VISIBLE
            } else {
                readOnly = true
            }

            if (formDao == null) {
                navigateBack()
                return
            }

            // The callbacks handle navigation to nested groups, option clicks, file preview,
            // template download and the attachment actions; the builder calls them from its
            // widgets.
            val builder = WidgetBuilder(
                requireContext(),
                this,
                binding.layoutForm,
                formDao!!,
                passId,
                0,
                readOnly = readOnly,
                detailScrollView = binding.scrollView,
                groupFormNavigation = { elementDao, groupFormDao ->
                    if (groupFormDao != null) {
                        // A nested group opened from here always starts as a new row (invalidId)
                        // with the same passId.
                        navigateToForm(this, elementDao, groupFormDao, WidgetUtils.invalidId, passId)
                    }
                },
                groupDetailNavigation = { modeOfficer, elementDao, groupFormDao ->

                    if( canEdit()) {
                        // If editable, the existing row opens as a form with modeOfficer as its
                        // mode. Otherwise GroupDetailFragment shows it without a parent element.
                        navigateToForm(
                            this,
                            elementDao,
                            groupFormDao,
                            modeOfficer,
                            passId
                        )
                    } else {
                        GroupDetailFragment.launch(this,null,groupFormDao, passId, modeOfficer)
                    }

                },
                onSelectedOptionClicked = { parentElement, childElement ->
                    if(childElement.options.size != 1) {
                        // Works out which parent option is selected. An option value such as
                        // "2;Label" gives index 2 from the text before the first ';'. Values
                        // without ';' fall back to WidgetBuilder.parseIndex(parent). With no
                        // parent, the index is null.
                        val selectedIndex = parentElement?.let { parent ->
                            val selectedOptionDao =
                                WidgetChecker.findSelectedOption(binding.layoutForm, parent)
                            var selectedIndex: Int? = null
                            val optionValue = selectedOptionDao?.value
                            // option values may carry the index before a ';'
                            if (optionValue != null && optionValue.contains(";")) {
                                selectedIndex = optionValue.split(";")[0].toInt()
                            }
                            if (selectedIndex == null) {
                                selectedIndex = WidgetBuilder.parseIndex(parent)
                            }
                            selectedIndex
                        }

                        // Registers the child element for the bulk fetch, then replaces any
                        // pending refresh with a new one 300 ms from now. Three clicks 100 ms
                        // apart therefore produce a single DelayedFormRefresh, 300 ms after the
                        // last click.
                        areaViewModel.addElementIfAbsent(selectedIndex, childElement)
                        pendingRunnable?.let {
                            handler.removeCallbacks(it)
                        }
                        pendingRunnable = DelayedFormRefresh(this)
                        handler.postDelayed(pendingRunnable!!, 300)
                    }
                },
                callMoreCallback = { ele ->
                    ele?.defaultValue?.let { defaultValue ->
                        previewFile(defaultValue, null, 0, {}, {}, null)
                    }
                },
                voidAction = {},
                doneAction = {},
                downloadTemplateCallback = { e ->
                    e.attachmentDomainDao?.let { attachmentDao ->
                        downloadFile( getString(R.string.template) + " " +
                            attachmentDao.nameJenisLampiran, attachmentDao.templateFilePath, null, null)
                    }
                },
                downloadActionCallback = { elementDao ->
                    elementDao.attachmentDomainDao?.let { attachmentDao ->
                        val filePath = attachmentDao.filePath
                        // A stored path that contains '/' is previewed, with actions to clear the
                        // attachment or redraw the element. An empty path, or one without '/',
                        // opens the file picker instead.
                        if (!TextUtils.isEmpty(filePath)) {
                            if (filePath!!.contains("/")) {
                                val clearAction = {
                                    clearAttachment()
                                }
                                val finishAction: () -> Unit = {
                                    formBuilder?.updateElement(elementDao)
                                }
                                // The preview gets an authorization value of "CTL-BEARER "
                                // followed by the token, or an empty string when no token is
                                // stored.
                                val token = PreferenceHelper.getString2("USER_TOKEN")
                                val bearer =
                                    if (!TextUtils.isEmpty(token)) "CTL-BEARER $token" else ""
                                previewFile(filePath, filePath, 1, clearAction, finishAction, bearer)
                            } else {
                                openAttachmentPicker()
                            }
                        } else {
                            openAttachmentPicker()
                        }
                    }
                })

            formBuilder = builder

            // Restores saved map results before build(true), using the element list for this
            // passId. A type 9 parse error here is caught by the outer catch and stops the build.
            if (passId == 0 || passId == WidgetUtils.modeMixed) {
                for (ele in formDao!!.elements) {
                    restoreLocation(ele, ele.elementResult)
                }
            } else {
                for (ele in formDao!!.officerElements) {
                    restoreLocation(ele, ele.elementResult)
                }
            }

            builder.build(true)

            // Assigned after build(true). Each ready map records its camera target as the location
            // for its widget key and registers the element for later camera moves.
            builder.mapCallback = object : WidgetBuilder.MapCallback {
                override fun onMapElementReady(
                    googleMap: GoogleMap,
                    elementDao: ElementDomainDao
                ) {
                    val cameraPosition = googleMap.cameraPosition
                    val target = cameraPosition.target
                    val key = WidgetUtils.widgetKey(elementDao)
                    val existing = locationResultMap[key]
                    elementDaoMap[key] = elementDao

                    val existingPlaceId =
                        if (existing != null) existing.placeId else null
                    val existingPlaceName =
                        if (existing != null) existing.placeName else null

                    val result = LocationResultDomainDao(
                        key,
                        target.latitude,
                        target.longitude,
                        existingPlaceId,
                        existingPlaceName
                    )
                    locationResultMap[key] = result
                }

                override fun onMapInitialized(googleMap: GoogleMap) {}

                // Always allows selection. It first asks to move the map camera to the user, with
                // isFirst true, which only happens once a user position is known.
                override fun canSelect(elementDao: ElementDomainDao): Boolean {
                    updateMapLocation(elementDao, true)
                    return true
                }
            }

            val sourceElements = ArrayList<ElementDomainDao>()
            if (passId == 0 || passId == WidgetUtils.modeMixed) {
                sourceElements.addAll(formDao!!.elements)
            } else {
                sourceElements.addAll(formDao!!.officerElements)
            }

            // Looks for the first active (status 1) location element of type 9 or 10 in the list
            // used for this passId. This decides whether the delayed settings check runs.
            val firstLocationElement =
                sourceElements.firstOrNull {
                    (it.type == 9
                            || it.type == 10)
                            && it.status == 1
                }
            // Runs one second after the build, on handler, so onDestroyView cancels it if the view
            // goes away first.
            this.handler.postDelayed({
                // The location is asked for only when the form has a location element.
                if (firstLocationElement != null) {
                    checkLocationSettings2()
                }
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restores location state from a saved answer. For type 9, and only if the element is
     * authorized, the saved lat/lng become pickedLat/pickedLng; with several such elements the
     * last one in the list wins. For type 10, the saved result goes into locationResultMap under
     * the widget key only if it has a non-empty placeId. A null oldResult does nothing.
     */
    private fun restoreLocation(it: ElementDomainDao, oldResult: ElementResultDomainDao?) {
        if (oldResult != null) {
            if (it.type == 9) {
                val result = oldResult.value
                val authorized = WidgetUtils.isAuthorized(it)
                if (authorized) {
                    val locationResultDao = ValdevelApp.gson.fromJson(
                        result,
                        LocationResultDomainDao::class.java
                    )
                    if (locationResultDao != null) {
                        pickedLat = locationResultDao.lat
                        pickedLng = locationResultDao.lng
                    }
                }
            } else if (it.type == 10) {
                var locationResultDao: LocationResultDomainDao?
                val result = oldResult.value
                try {
                    locationResultDao = ValdevelApp.gson.fromJson(
                        result,
                        LocationResultDomainDao::class.java
                    )
                    if (locationResultDao != null) {
                        if (TextUtils.isEmpty(locationResultDao.placeId)) {
                            locationResultDao = null
                        }
                    }
                    if (locationResultDao != null) {
                        val key = WidgetUtils.widgetKey(it)
                        locationResultMap[key] = LocationResultDomainDao(
                            key, locationResultDao.lat, locationResultDao.lng,
                            locationResultDao.placeId, locationResultDao.placeName
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // --- Form Submission ---

    private fun submitForm() {
        // Submission is refused until a GPS fix has arrived, if the form's elements include an
        // active location element.
        if (formDao != null) {
            if (hasLocationElements() && (userLat == 0.0 || userLng == 0.0)) {
                showMessage(getString(R.string.location_not_found_please_wait))
                return
            }
        }
        var resultDao: FormBuilderResultDomainDao? = null
        val isValidForm: Boolean = if (hasLocationElements() && (userLat == 0.0 || userLng == 0.0)) {
            Toast.makeText(
                requireContext(),
                getString(R.string.location_not_found_please_wait),
                Toast.LENGTH_SHORT
            ).show()
            false
        } else {
            try {
                if (formDao != null) {
                    // Priority: Picked Location -> User GPS Location
                    val checkLat = if (pickedLat == 0.0) userLat else pickedLat
                    val checkLng = if (pickedLng == 0.0) userLng else pickedLng

                    val checker = WidgetChecker(
                        requireContext(),
                        formDao!!,
                        binding.layoutForm,
                        passId,
                        checkLat,
                        checkLng,
                        locationResultMap,
                        true
                    )
                    // A null result means the checker rejected the form, which leads to the
                    // mandatory-fields message below. Any exception also counts as invalid.
                    resultDao = checker.getFormBuilderResult(false, false)
                    resultDao != null
                } else {
                    true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        if (!isValidForm) {
            showMessage(getString(R.string.mandatory_field_must_be_filled))
            return
        }
        // Calculate Total Bobot
        var sumBobot = BigDecimal.valueOf(0)
        var lampiranPath: String? = null
        // Process Elements
        val elementsToProcess =
            formDao!!.elements.filter { it.status == 1 }

        for (elementDao in elementsToProcess) {
            // When several results share an element id, the last one is used. Elements with no
            // result keep their previous elementResult.
            val foundResult =
                resultDao!!.elementResults.lastOrNull { it.elementId == elementDao.elementId }

            if (foundResult != null) {
                if (parentElement != null && parentElement?.type == 13) {
                    val result = foundResult.value
                    if (result != null) {
                        try {
                            val foundOption = elementDao.options
                                .lastOrNull { "${it.value}" == "${result}" }
                            if (foundOption != null) {
                                val bobot =
                                    elementDao.indeks.multiply(
                                        elementDao.bobot
                                            .multiply(foundOption.indeksTerintegrasi)
                                    )
                                sumBobot = sumBobot.add(bobot)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // The row's text: each answer's question and value, a line each
                lampiranPath = FormBuilderAttachmentResponse.buildResultText(null, foundResult, lampiranPath)

                elementDao.elementResult = foundResult
            }
        }

        // Process Officer Elements
        val officerElements = formDao!!.officerElements.filter { it.status == 1 }
        for (elementDao in officerElements) {
            val foundResult =
                resultDao!!.elementResults.lastOrNull { it.elementId == elementDao.elementId }
            if (foundResult != null) {

                if (parentElement!!.type == 13) {

                    val result = foundResult.value
                    if (result != null) {
                        try {
                            val foundOption = elementDao.options
                                .lastOrNull { "${it.value}" == "${result}" }

                            if (foundOption != null) {
                                val bobot = elementDao.indeks
                                    .multiply(
                                        elementDao.bobot
                                            .multiply(foundOption.indeksTerintegrasi)
                                    )


                                sumBobot = sumBobot.add(bobot)


                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                }

                lampiranPath = FormBuilderAttachmentResponse.buildResultText(null, foundResult, lampiranPath)
                elementDao.elementResult = foundResult
            }
        }

        // Determine send status from the attachment results
        var mandatoryAttachmentsCount = 0
        val resultList = resultDao!!.elementResults
        for (result in resultList) {
            val rawValue = result.rawValue

            // Counts results of type 16 with presence above zero and a non-empty raw value that
            // contains neither "\"FilePath\":null" nor ';'. For example, one such attachment sets
            // sendStatus to 0; none sets it to 1.
            if ((result.presence > 0 &&
                        result.type == 16)
                && !TextUtils.isEmpty(rawValue)
                && "$rawValue" != ""
                && !"$rawValue".contains("\"FilePath\":null")
                && !"$rawValue".contains(";")
            ) {
                mandatoryAttachmentsCount++
            }

        }

        formDao!!.sendStatus =
            if (mandatoryAttachmentsCount > 0) 0 else 1
        formDao!!.description = lampiranPath

        var isValidIndeks = true
        // Checks the weight total against the parent's indeksKumulatif. Operator 0 rejects totals
        // below it, operator 1 rejects totals above it, and any other operator rejects a total
        // exactly equal to it. Example: with operator 0, a total of 3.456 against 4 is rejected,
        // and the message shows "3.46".
        if (parentElement != null && parentElement?.type == 13) {
            val indeksKumulatif = parentElement!!.indeksKumulatif

            //check bobot
            val kumulatifStr = DecimalFormat("##.##").format(sumBobot)

            if (parentElement!!.indeksKumulatifOperatorType == 0) {
                if (sumBobot < indeksKumulatif) {
                    showMessage(
                        getString(
                            R.string.bobot_not_less_than,
                            "$kumulatifStr",
                            "" + indeksKumulatif
                        )
                    )
                    isValidIndeks = false
                }

            } else {
                if (parentElement!!.indeksKumulatifOperatorType == 1) {
                    if (sumBobot > indeksKumulatif) {
                        showMessage(
                            getString(
                                R.string.bobot_not_greater_than,
                                "$kumulatifStr",
                                "" + indeksKumulatif
                            )
                        )
                        isValidIndeks = false
                    }
                } else {
                    if (sumBobot.compareTo(indeksKumulatif) == 0) {
                        showMessage(
                            getString(
                                R.string.bobot_not_equals_than,
                                "$kumulatifStr",
                                "" + indeksKumulatif
                            )
                        )
                        isValidIndeks = false
                    }
                }
            }
        }


        // Only a row that passes the weight check is sent back with its formMode, so the receiver
        // can tell a new row from an edit. The screen closes after sending.
        if (isValidIndeks) {
            val resultMap = GroupResultDomainDao(formMode, formDao!!, false)
            val jsonResult = ValdevelApp.gson.toJson(resultMap)
            // Store the finalized result
            sendResult(jsonResult, "GROUP_DETAIL_RESULT")
            navigateBack()
        }
    }

    /**
     * Looks only at formDao.elements, not officerElements. It returns true if any element of type
     * 9 or 10 has status 1, and false when there is no form.
     */
    private fun hasLocationElements(): Boolean {
        formDao?.let {
            val locations = it.elements

            val location = locations.firstOrNull { ele ->
                (ele.type == 10
                        || ele.type == 9) && ele.status == 1
            }

            return location != null
        }

        return false
    }

    /**
     * The submit button is disabled before submitForm runs and re-enabled 1400 ms later whether or
     * not the submit succeeded, so repeated taps within that time are ignored.
     */
    override fun setupListeners() {
        binding.btnSubmit.setOnClickListener { button ->
            // Prevent rapid multiple clicks
            ViewStateHelper.disableView(button)
            if (button is TextView) {
                button.isEnabled = false
                button.isClickable = false
            }

            if (button.context != null) {
                android.support.v4.media.SelectionLog.logSelection(button, ValdevelApp.Companion,  button)
            }
            submitForm()

            try {
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        ViewStateHelper.enableView(button)
                        if (button is TextView) {
                            button.isEnabled = true
                            button.isClickable = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 1400)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        // The image view only closes the screen, without sending a result.
        imageView.setOnClickListener { view ->

            if (view.context != null) {
                android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.Companion,  view)
            }
            navigateBack()

        }
    }


    override fun onLoadData() {

    }

    /**
     * Handles only request 232 from the settings resolution dialog. If the user cancels and the
     * form has location elements, the screen closes; any other result starts the settings check
     * and location request again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            232 -> if (resultCode == Activity.RESULT_CANCELED) {
                if (hasLocationElements()) {
                    showLocationPermissionDenied()
                }
            } else {
                checkLocationSettings2()
            }
        }
    }

    /**
     * Adds a delete item only for an existing row (formMode above invalidId) that the user may
     * edit.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (formMode > WidgetUtils.invalidId) {
            if (canEdit()) {
                val itemName = getString(R.string.delete)
                val deleteItem = menu.add(itemName)
                deleteItem.title = itemName
                deleteItem.setIcon(R.drawable.ic_delete)
                deleteItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
    }


    /**
     * Home closes the screen. Any other item, which with the menu above can only be delete, asks
     * for confirmation; "yes" is handled by DialogActionHandler with code 2 and this fragment.
     * Returning false does not mark the item as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
        } else {
            val alertDialog = AlertDialog.Builder(requireContext())
            alertDialog.setTitle(getString(R.string.alert))
            alertDialog.setMessage(getString(R.string.delete_data_question))
            alertDialog.setCancelable(false)
            alertDialog.setPositiveButton(
                getString(R.string.yes),
                DialogActionHandler(2, alertDialog, this)
            )
            alertDialog.setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            alertDialog.show()
        }
        return false
    }
    /**
     * A missing form closes the screen here too. Otherwise the toolbar shows the form's title each
     * time the fragment starts.
     */
    override fun onStart() {
        super.onStart()

        if (formDao == null) {
            navigateBack()
        }
        formDao?.let { parent ->

            val newTitle = parent.title
            setToolbarTitle(newTitle, null, 0)

        }
    }

    /**
     * Cancels the debounced refresh, every other message on handler (including the one-second
     * location check) and live location updates before the view is destroyed.
     */
    override fun onDestroyView() {
        pendingRunnable?.let {
            handler.removeCallbacks(it)
        }
        handler.removeCallbacksAndMessages(null)

        fusedLocationClient?.let {
            if (locationCallback != null) {
                it.removeLocationUpdates(locationCallback!!)
            }
        }
        super.onDestroyView()
    }

    private fun updateMapLocation(
        elementDao: ElementDomainDao,
        isFirst: Boolean
    ) {
        if (userLat != 0.0 && userLng != 0.0) {
            formBuilder?.let { builder ->
                val mapFragment: SupportMapFragment? = builder.findMapFragment(elementDao)
                mapFragment?.getMapAsync(MapCameraListener(isFirst, elementDao, this, 1))
            }
        }
    }


    /**
     * Only the first fix is stored: once both coordinates are non-zero, later calls are ignored.
     * On that first fix, every map registered so far is moved to the user, with isFirst false.
     */
    fun onLocationObtained(latitude: Double, longitude: Double) {
        if (userLat == 0.0 || userLng == 0.0) {
            userLat = latitude
            userLng = longitude
            // update all map elements
            for ((key, value) in elementDaoMap) {
                updateMapLocation(value, false)

            }
        }
    }

    // --- Permissions & Results Handling ---

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Request 130: if any permission was denied and the form has location elements, the
            // screen closes; otherwise the form is built again. An empty grant list counts as no
            // denials.
            130 -> {
                var failCount = 0
                for (r in grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        failCount++
                    }
                }
                if (failCount > 0 && hasLocationElements()) {
                    showLocationPermissionDenied()
                } else {
                    buildForm()
                }
            }

            // Request 124 opens the picker only when every permission was granted, and an empty
            // list also passes. If any was denied, nothing happens.
            124 -> {
                var failCount = 0
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        failCount++
                    }
                }
                if (failCount == 0) {
                    openAttachmentPicker()
                }
            }
        }
    }

    /**
     * Clears the file path of the element saved under selectedElementDaoKey and redraws it.
     * Elements without an attachment, empty saved JSON and parse errors change nothing.
     */
    private fun clearAttachment() {
        val path = null
        val selectedElementDaoStr =
            PreferenceHelper.getString2(WidgetUtils.selectedElementDaoKey)

        if (!TextUtils.isEmpty(selectedElementDaoStr)) {

            try {
                val selectedElementDao =
                    ValdevelApp.gson.fromJson(
                        selectedElementDaoStr,
                        ElementDomainDao::class.java)
                selectedElementDao.attachmentDomainDao?.let { attachmentDao ->
                    attachmentDao.filePath = path
                    formBuilder?.updateElement(selectedElementDao)

                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Without storage permission this does nothing; the 124 branch calls it again after
     * permissions are granted. With permission, it opens the file picker using the saved element's
     * attachment settings (name, allowed types, image size, orientation, ratio and camera-only
     * flag).
     */
    fun openAttachmentPicker() {
        if (FileUtils.hasStoragePermission(this)) {
            val selectedElementDaoStr =
                PreferenceHelper.getString2(WidgetUtils.selectedElementDaoKey)

            if (!TextUtils.isEmpty(selectedElementDaoStr)) {
                try {
                    val selectedElementDao =
                        ValdevelApp.gson.fromJson(
                            selectedElementDaoStr,
                            ElementDomainDao::class.java
                        )
                    if (selectedElementDao != null) {
                        val attDao = selectedElementDao.attachmentDomainDao
                        if (attDao != null) {
                            // Throws if the fragment is no longer attached, so pickFile is only
                            // reached while it is.
                            requireContext()
                            pickFile(
                                attDao.fileName,
                                attDao.typeFiles,
                                attDao.imageMaxSize,
                                attDao.imageOrientationType,
                                attDao.imageRatioType,
                                attDao.imageCameraOnlyForMobile
                            )
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_create_myrequest


}
