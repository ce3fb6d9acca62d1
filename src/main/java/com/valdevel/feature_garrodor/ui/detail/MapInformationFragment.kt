/*
 * Gets the device's location, then loads and renders a form for the passed id. Setup runs as a
 * chain. onInitViews checks Google Play services and asks for permission with code 130.
 * requestLocation checks location settings, with resolution code 232, and registers for updates.
 * updateLocation stores the first fix in the view model and calls loadData, which observes the
 * view model's attachment state and builds a WidgetBuilder on success. The loading flag is set on
 * error or empty results, and while it is set, the back image and a hidden sheet leave the screen;
 * a LIST_INFO_RESULT JSON result rebinds the map part of the form.
 */
package com.valdevel.feature_garrodor.ui.detail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.ticket.api.TicketApiUrls
import app.detail.ElementCheckNoOp
import app.detail.ElementDismissNoOp
import app.detail.ElementTripleNoOp
import app.detail.EmptyResultNoOp
import group.callbacks.NoOpElementFormAction
import app.detail.MapInformationCallback
import app.detail.MapLocationCallback
import app.detail.MapRefreshAction
import app.detail.MapRefreshAction2
import app.detail.OpenGroupDetailAction
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import app.resources4.EmptyState
import app.resources4.ErrorState
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import app.resources4.LoadingState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentServiceInformationBinding
import com.valdevel.form_builder.WidgetBuilder
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.garrodor.listeners.LocationCompleteListener
import app.files.PermissionHelper
import app.prefs.PreferenceHelper

class MapInformationFragment : BaseAppFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_service_information

    private var passedId: Int = -1
    private var formBuilder: WidgetBuilder? = null

    val viewModel: CreateMyRequestViewModel by viewModel()
    private var loading: Boolean = false
    private var parentTitle: String? = null

    private val fragmentBinding by FragmentAutoClearedValueBinding(FragmentServiceInformationBinding::bind)

    override fun onInitialize() {
        // passedId stays -1 when the argument is missing; it keys the removed preference prefix,
        // the fetch and the rendered section.
        passedId = requireArguments().getInt(getString(R.string.pass_data), -1)
        parentTitle = requireArguments().getString(getString(R.string.pass_parent))

        // TextUtils.isEmpty also treats null as empty, so a missing or empty title falls back to
        // the detail_request_service string; otherwise underscores become spaces, e.g.
        // "water_supply" becomes "water supply".
        parentTitle = if (TextUtils.isEmpty(parentTitle))
            getString(R.string.detail_request_service)
        else {
            parentTitle?.replace("_", " ").toString()
        }
    }

    private var locationRequest: LocationRequest? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: MapLocationCallback? = null

    override fun onInitViews() {
        try {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                val permissionHelper = PermissionHelper(context)
                // Location is requested here only when requestPermissions returns true; the answer
                // to a request with code 130 comes to onRequestPermissionsResult, which calls this
                // method again.
                if (permissionHelper.requestPermissions(this, listOf("Location"), 130)) {
                    requestLocation()
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.please_update_your_google_play_service),
                    Toast.LENGTH_SHORT
                ).show()

                navigateBack()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun requestLocation() {
        // Zero intervals with numUpdates 2 ask for at most two high-accuracy fixes as fast as
        // possible rather than a continuous stream.
        locationRequest = LocationRequest.create()
        locationRequest?.run {
            interval = 0L
            fastestInterval = 0L
            numUpdates = 2
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val builder = LocationSettingsRequest.Builder()
        // The settings check uses this same request, so when the device settings cannot serve it,
        // control goes to the failure listener below.
        builder.addLocationRequest(locationRequest!!)
        val settingsClient = LocationServices.getSettingsClient(requireContext())
        val task = settingsClient.checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            // Both fine and coarse permissions are checked again here; if either is missing, the
            // success branch does nothing, with no message and no updates.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                // The notice view stays up until loadData's observer reports a non-loading state
                // and hides it.
                showNoticeView()
                locationCallback = MapLocationCallback(this@MapInformationFragment)
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
                // Updates are delivered on the main looper; the last known location is read as
                // well, so a fix can come from either source.
                fusedLocationClient?.requestLocationUpdates(locationRequest!!, locationCallback!!, Looper.getMainLooper())
                fusedLocationClient?.lastLocation?.addOnCompleteListener(LocationCompleteListener(this, 1))
            }
        }

        // Location switched off: the user is asked to turn it on, and the answer comes to
        // onActivityResult with code 232.
        task.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                startIntentSenderForResult(e.resolution.intentSender, 232, null, 0, 0, 0, null)
            } else {
                // An error that no dialog can resolve ends the screen with the permission message.
                showLocationPermissionMessage()
            }
        }
    }

    /**
     * This is the shared exit for a denied permission, an unresolvable settings error and a
     * declined settings dialog; the message is formatted with parentTitle.
     */
    fun showLocationPermissionMessage() {
        Toast.makeText(
            requireContext(),
            getString(R.string.please_allow_location_permission_for_access_this_services, parentTitle),
            Toast.LENGTH_SHORT
        ).show()

        navigateBack()
    }

    override fun setupListeners() {
        imageView.setOnClickListener { view ->
            if (view.context != null) {
                ValdevelApp.hideSoftKeyboard(view)
            }
            // loading is true only after an error or empty result, so in that case the back image
            // leaves the screen; otherwise resetActivityUi runs.
            if (loading) navigateBack() else resetActivityUi()
        }
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(parentTitle)
    }

    fun loadData() {
        // Entries stored under the attachment form URL prefix for passedId are removed before
        // every fetch, refreshes included.
        PreferenceHelper.removeWithPrefix(TicketApiUrls.ticketAttachmentFormUrl(passedId))
        // The hasObservers check registers the observer only once; without it, each refresh would
        // add another observer and the form would be built once per observer.
        if (!viewModel.formBuilderAttachmentState.hasObservers()) viewModel.formBuilderAttachmentState.observe(this) {
            when (it) {
                is LoadingState -> showNoticeView()
                is SuccessState -> {
                    hideNoticeView()
                    loading = false
                    try {
                        viewModel.formBuilder?.let { dao ->
                            formBuilder = WidgetBuilder(
                                requireContext(),
                                this,
                                fragmentBinding.formBuilderLayout,
                                dao,
                                0,
                                0,
                                true,
                                detailScrollView = null,
                                groupFormNavigation = NoOpElementFormAction,
                                groupDetailNavigation = ElementTripleNoOp,
                                onSelectedOptionClicked = { _, _ -> },
                                callMoreCallback = {},
                                voidAction = OpenGroupDetailAction(this),
                                doneAction = EmptyResultNoOp,
                                downloadTemplateCallback = ElementCheckNoOp,
                                downloadActionCallback = ElementDismissNoOp
                            )
                            // The map callback is set on the new builder after rendering; an
                            // exception while building is only printed, and the RESULT_OK below is
                            // still posted.
                            formBuilder?.renderSection(passedId, 6)
                            formBuilder?.mapCallback = MapInformationCallback(this)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Three seconds after each success, the host activity's result is set to
                    // RESULT_OK; activity? skips this if the fragment is detached by then.
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity?.setResult(Activity.RESULT_OK)
                    }, 3000)
                }
                is ErrorState -> {
                    hideNoticeView()
                    // Marking the failure lets a back tap or a hidden sheet leave the screen
                    // instead of staying on an empty form.
                    loading = true
                    showErrorWithRetry(it.throwable, MapRefreshAction(this))
                }
                is EmptyState -> {
                    hideNoticeView()
                    loading = true
                    showNoConnectionSheet(MapRefreshAction2(this))
                }
            }
        }
        viewModel.getAttachments(passedId)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 232 matches the settings resolution started in requestLocation; any result other
        // than RESULT_CANCELED runs the settings check again.
        if (requestCode == 232) {
            if (resultCode == Activity.RESULT_CANCELED) {
                showLocationPermissionMessage()
            } else {
                requestLocation()
            }
        }
    }

    override fun onLoadData() {}

    // Observed with each view (setupObservers runs once, and its view's observers end with it).
    override fun setupResultListeners() {
        super.setupResultListeners()
        observeResult<String>("LIST_INFO_RESULT") { result ->
            if (formBuilder != null) {
                try {
                    val dao = ValdevelApp.gson.fromJson(result, FormBuilderDomainDao::class.java)
                    WidgetBuilder.bindMapFragment(this, fragmentBinding.formBuilderLayout, passedId, dao, DetailDaoCallback(this))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun updateLocation(latitude: Double, longitude: Double) {
        // only load while no location has been stored yet
        if (viewModel.latitude == 0.0 || viewModel.longitude == 0.0) {
            viewModel.latitude = latitude
            viewModel.longitude = longitude

            loadData()
        }
    }

    override fun onSheetHidden() {
        // While a failure is showing, closing its sheet leaves the screen.
        if (loading) navigateBack()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The refresh item is added without an id, so onOptionsItemSelected treats it like any
        // other non-home item and reloads.
        menu.add(getString(R.string.refresh))
            .setTitle(getString(R.string.refresh))
            .setIcon(R.drawable.ic_refresh)
            .setShowAsAction(2)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 130) {
            // Any entry that is not granted ends the screen; an empty grantResults has no denials,
            // so onInitViews runs again and the permission helper is called anew.
            if (grantResults.filter { it != PackageManager.PERMISSION_GRANTED }.size > 0) {
                showLocationPermissionMessage()
                return
            }
            onInitViews()
        }
    }

    override fun onDestroyView() {
        // Updates are removed with the same callback instance that was registered, so it gets no
        // more fixes once the view is gone.
        fusedLocationClient?.let {
            locationCallback?.let { callBack ->
                it.removeLocationUpdates(callBack)
            }
        }

        // Draft entries stored under the view model's DRAFT_KEY_PREFIX are cleared whenever the
        // view is destroyed.
        PreferenceHelper.removeWithPrefix(CreateMyRequestViewModel.DRAFT_KEY_PREFIX)
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item except home, refresh included, reloads the data; returning false lets the
        // menu event go on to other handlers.
        if (item.itemId != android.R.id.home) {
            loadData()
        } else {
            navigateBack()
        }
        return false
    }
}
