/*
 * Lets the user choose a kecamatan, a kelurahan and a service from three spinners, then opens the
 * request form for the chosen service. onStart reads the stored selected area from preferences
 * into the filter view model and toolbar, and onInitViews requests the area list for that city.
 * setupSpinner and loadCategories fill spinners with a placeholder at position 0 followed by the
 * list entries. Because of that placeholder, a selected position p always maps to list index p -
 * 1. resetSelection clears lists that depend on a changed parent choice, and the request button
 * only proceeds when all three spinners are past the placeholder.
 */
package com.valdevel.feature_garrodor.ui.create.services

import android.text.TextUtils
import android.widget.ArrayAdapter
import android.widget.Spinner

import app.prefs.PreferenceHelper
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState

import co.id.valdevel.domain_garrodor.data.OpdDomainDao

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesViewModel
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentBogorCreateRequestServicesBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import x8.BogorAreaSpinnerListener
import x8.BogorServiceSpinnerListener

import java.util.ArrayList
import java.util.Locale
import x8.BogorRetryAction
import x8.BogorRefreshAction

/**
 * Screen component to select a specific bureaucratic service based on queried areas.
 */
class BogorCreateRequestServicesFragment : BaseAppFragment() {

    // ViewModels injected through property delegates
    val filterViewModel: FilterServicesViewModel by viewModel()
    private val createViewModel: CreateMyRequestViewModel by viewModel()

    // View binding auto-cleanup mechanism delegated per Android lifecycle
    private val bindingDelegate =
        FragmentAutoClearedValueBinding<FragmentBogorCreateRequestServicesBinding>(FragmentBogorCreateRequestServicesBinding::bind)

    val binding: FragmentBogorCreateRequestServicesBinding by bindingDelegate

    /**
     * Observes the category state and loads the services of the selected kelurahan.
     */
    fun loadCategories() {
        // Find target kelurahan (sub-district) element object selected previously
        val kelurahan = filterViewModel.kelurahanList[binding.spKelurahan.selectedItemPosition - 1]

        // The kelurahan above is read at spinner position minus one, so this must only run once a
        // real item is chosen; position 0 gives index -1 and throws. Each call registers another
        // observer lambda with this fragment as owner.
        createViewModel.categoriesState.observe(this) { result ->
            when (result) {
                is LoadingState -> {
                    // The notice view stays up until a success, error or empty state hides it.
                    showNoticeView()
                }
                is SuccessState<*> -> {
                    // Clear temporary default states
                    binding.spService.adapter = null
                    // This list backs the service spinner, so spinner position p corresponds to
                    // categories[p - 1], which the request button relies on.
                    val daoList = createViewModel.categories
                    if (daoList.isNotEmpty()) {
                        // One extra slot holds the placeholder. For example, 3 categories give
                        // entries 0..3, and picking position 2 means categories[1].
                        val areaArray = Array(daoList.size + 1) { "" }
                        areaArray[0] = ValdevelApp.getApplicationInstance().getString(R.string.default_spinner, ValdevelApp.getApplicationInstance().getString(R.string.service).lowercase(Locale.getDefault()))
                        for (i in daoList.indices) areaArray[i + 1] = "" + daoList[i].name
                        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, areaArray)
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        binding.spService.adapter = adapter
                        // The listener is attached only when there are categories; an empty
                        // success leaves the service spinner without an adapter.
                        binding.spService.onItemSelectedListener = BogorServiceSpinnerListener(this)
                    }
                    // Hidden for both empty and non-empty success results.
                    hideNoticeView()
                }
                is ErrorState -> {
                    hideNoticeView()
                    // The retry action is bound to this fragment so the user can repeat the failed
                    // load.
                    showErrorWithRetry(Throwable(getString(R.string.error_message_something_went_wrong)), BogorRetryAction(this@BogorCreateRequestServicesFragment))
                }
                is EmptyState<*> -> {
                    hideNoticeView()
                    // An empty result is shown as the no-connection sheet with a refresh action,
                    // not as an empty list.
                    showNoConnectionSheet(BogorRefreshAction(this@BogorCreateRequestServicesFragment))
                }
            }
        }
        // Passes the stored city id and the chosen kelurahan; the other filters are left null or
        // empty.
        createViewModel.getCategory(false, filterViewModel.kabupatenKotaId, kelurahan, null, ArrayList<Int>(), null, null)
    }

    /**
     * Clears cached filter region and service categories lists.
     */
    fun resetSelection(type: Int) {
        // Type 1 (kecamatan changed) clears both the kelurahan and service data, type 2 (kelurahan
        // changed) clears only services, and any other value does nothing. Lists are cleared
        // together with adapters so position-minus-one lookups cannot read stale entries.
        when (type) {
            1 -> { // Reset kelurahan and service
                filterViewModel.kelurahanList.clear()
                binding.spKelurahan.adapter = null
                createViewModel.categories.clear()
                binding.spService.adapter = null
            }
            2 -> { // Reset service selections
                createViewModel.categories.clear()
                binding.spService.adapter = null
            }
            else -> {}
        }
    }

    /**
     * Nothing to set up here; the view work happens in onInitViews.
     */
    override fun onInitialize() {
    }

    /**
     * Recomputes the state strings of a target area placeholder drop-down menu.
     */
    fun setupSpinner(type: Int, spinner: Spinner, list: ArrayList<OpdDomainDao>) {
        // The adapter is cleared first, so an empty list leaves the spinner blank instead of
        // showing old entries.
        spinner.adapter = null
        if (list.isNotEmpty()) {
            val areaArray = Array(list.size + 1) { "" }
            // Type 1 labels the placeholder as kecamatan; every other type labels it as kelurahan.
            val defaultSpinnerText =
                    if (type == 1) getString(R.string.kecamatan) else getString(R.string.kelurahan)
            areaArray[0] =
                ValdevelApp.getApplicationInstance().getString(R.string.default_spinner, defaultSpinnerText.lowercase(Locale.getDefault()))
            // Each entry shows the entry's opdKabupatenKotaName field.
            for (i in list.indices) areaArray[i + 1] = "${list[i].opdKabupatenKotaName}"
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, areaArray)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = adapter
            // The listener receives the same type and list, so it can map a selected position back
            // to list[position - 1].
            spinner.onItemSelectedListener = BogorAreaSpinnerListener(this, type, list)
        }
    }

    override fun onInitViews() {
        // Fetch current city settings from local preferences
        val selectedAreaJson = PreferenceHelper.getString2("SELECTED_AREA")
        // A missing, blank or unparsable stored value yields null; parse errors are printed, not
        // thrown.
        var selectedArea: LocalGovtDomainDao? = if (!TextUtils.isEmpty(selectedAreaJson)) {
            try {
                ValdevelApp.jsonParser.fromJson(LocalGovtDomainDao::class.java, selectedAreaJson) as LocalGovtDomainDao?
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        } else {
            null
        }
        // Without a stored, parsable area the area list is not loaded.
        val cityId = selectedArea?.kabupatenKotaId ?: return

        // Load the area list of the selected city
        filterViewModel.opdState.observe(this, BogorAreaStateHandler(this))
        // The result reaches the observer registered just above, which handles each area state.
        filterViewModel.getOpd(1, cityId, null)
    }

    override fun setupListeners() {
        binding.btnRequest.setOnClickListener {
            // The keyboard is hidden only when the view still has a context.
            if (it.context != null)
                ValdevelApp.hideSoftKeyboard(
                    it.context,
                    it
                )
            // Validate area properties before moving the client into the main form screen
            binding.tvKecamatan.error = null
            // Every check first resets its own error, so messages from an earlier press disappear.
            // All three checks always run, so every missing field is flagged at once.
            val validateError = R.string.mandatory
            val errorMessage = getString(validateError)
            var allow = true
            if (binding.spKecamatan.selectedItemPosition < 1) {
                allow = false
                binding.tvKecamatan.error = errorMessage
            }
            binding.tvKelurahan.error = null
            if (binding.spKelurahan.selectedItemPosition < 1) {
                allow = false
                binding.tvKelurahan.error = errorMessage
            }
            binding.tvService.error = null
            if (binding.spService.selectedItemPosition < 1) {
                allow = false
                binding.tvService.error = errorMessage
            }
            if (allow) {
                // If the selected position no longer matches the categories list, for example
                // after it was cleared, the exception is printed and no form opens.
                try {
                    // Open the main Form request sheet mapping target category object
                    val categoryInput = createViewModel.categories[binding.spService.selectedItemPosition - 1]
                    CreateRequestServicesFragment.openService(this, categoryInput, NoOpAction)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * The layout id must match the binding class used by the delegate above.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_bogor_create_request_services
    }

    override fun onLoadData() {
    }

    /**
     * Reading preferences on every start picks up a newly chosen area; when nothing valid is
     * stored, the previous kabupatenKotaId and selectedArea are kept.
     */
    override fun onStart() {
        // Query location preference storage
        val selectedAreaJson = PreferenceHelper.getString2("SELECTED_AREA")
        var selectedArea: LocalGovtDomainDao? = if (!TextUtils.isEmpty(selectedAreaJson)) {
            try {
                ValdevelApp.jsonParser.fromJson(LocalGovtDomainDao::class.java, selectedAreaJson) as LocalGovtDomainDao?
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        } else {
            null
        }
        if (selectedArea != null) {
            filterViewModel.kabupatenKotaId = selectedArea.kabupatenKotaId
            filterViewModel.selectedArea = selectedArea.name
        }
        // The filter values are set before this call and before the toolbar uses selectedArea as
        // its subtitle.
        super.onStart()
        // Set the toolbar title and render the step indicator
        val colorPrimary = R.color.primary_1
        showActionBarTitle(
            getString(R.string.request_service),
            filterViewModel.selectedArea, 0
        )
        val titles = resources.getStringArray(R.array.create_service_request)
        // Marks this screen as step 1 of the titles from the create_service_request array.
        showStepIndicator(
            1, titles, R.drawable.shape_circle_primary_4,
            R.drawable.shape_circle_white_1, colorPrimary, colorPrimary,
            R.color.primary_5, R.color.white_1, colorPrimary
        )
    }
}
