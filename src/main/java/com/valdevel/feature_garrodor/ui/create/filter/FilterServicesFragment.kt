/*
 * Shows cascading spinners that narrow services by organization and sub-area within the area
 * stored under the SELECTED_AREA preference. Options come from FilterServicesFetchCoroutine into
 * the view model's opdResult, which FilterServicesStateHandler observes. populateSpinner fills a
 * spinner and, below level 4, attaches OpdSpinnerItemListener with that level and its items.
 * clearDownstreamFilters empties lists and hides the spinners beneath a changed level. The search
 * button gathers each chosen item into a JSON list, sets it as the fragment result and navigates
 * back.
 */
package com.valdevel.feature_garrodor.ui.create.filter

import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.view.isVisible
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import app.binding2.FragmentFilterServicesBinding
import feature.garrodor.filter.FilterServicesFetchCoroutine
import feature.garrodor.filter.FilterServicesStateHandler
import feature.garrodor.filter.OpdSpinnerItemListener
import java.util.ArrayList
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceHelper
import app.res.ids.LayoutIds
import app.res.ids.StringRes

class FilterServicesFragment : BaseAppFragment() {

    val viewModel: FilterServicesViewModel by viewModel()

    val binding by FragmentAutoClearedValueBinding(FragmentFilterServicesBinding::bind)

    override fun getLayoutId(): Int = LayoutIds.fragment_filter_services

    override fun onInitialize() { /* No initialization needed */
    }

    override fun onInitViews() {
        val json = PreferenceHelper.getString("SELECTED_AREA")
        val localGovt = try {
            val govt = if (!TextUtils.isEmpty(json)) {
                ValdevelApp.jsonHelper.fromJson(LocalGovtDomainDao::class.java, json)
            } else {
                null
            }
            govt
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Without a readable stored area, no observer is registered and no fetch starts.
        if (localGovt == null) return
        val kotaId = localGovt.kabupatenKotaId

        viewModel.opdResult.observe(this, FilterServicesStateHandler(this))
        // Level 1 with no parent id asks for the OPDs of the region's kabupatenKotaId.
        viewModel.executeUseCase { FilterServicesFetchCoroutine.fetch(viewModel, 1, kotaId, null) }
    }

    fun resetSpinner(spinner: Spinner, layout: LinearLayout) {
        // The row is hidden and its adapter is dropped, so no stale choice can be read back on
        // search.
        spinner.adapter = null
        layout.visibility = View.GONE
    }

    /**
     * This depends on the level that changed. 1 (OPD) empties the lower lists and hides all three
     * lower spinners, and 2 hides the two below kelurahan. 3 empties rwList and hides only the RT
     * spinner, and any other value does nothing.
     */
    fun clearDownstreamFilters(currentLevel: Int) {
        when (currentLevel) {
            1 -> {
                viewModel.kelurahanList.clear()
                viewModel.rtList.clear()
                viewModel.rwList.clear()
                resetSpinner(binding.spKelurahan, binding.llKelurahan)
                resetSpinner(binding.spRw, binding.llRw)
                resetSpinner(binding.spRt, binding.llRt)
            }

            2 -> {
                viewModel.rtList.clear()
                viewModel.rwList.clear()
                resetSpinner(binding.spRw, binding.llRw)
                resetSpinner(binding.spRt, binding.llRt)
            }

            3 -> {
                viewModel.rwList.clear()
                resetSpinner(binding.spRt, binding.llRt)
            }
        }
    }

    fun populateSpinner(
        level: Int,
        spinner: Spinner,
        items: ArrayList<OpdDomainDao>,
        container: LinearLayout?
    ) {
        spinner.adapter = null // clear previous
        // An empty list leaves the spinner without an adapter and does not change the container's
        // visibility.
        if (items.isNotEmpty()) {
            // Slot 0 holds a prompt, so item i sits at position i+1. With three items the array
            // has four entries, and the search handler subtracts one to map a position back to its
            // list entry.
            val arrayList = arrayOfNulls<String>(items.size + 1)
            arrayList[0] = ValdevelApp.applicationInstance.getString(
                StringRes.default_spinner,
                ValdevelApp.applicationInstance.getString(StringRes.organization)
                    .lowercase(Locale.getDefault())
            )
            items.forEachIndexed { index, item ->
                arrayList[index + 1] = "" + item.opdKabupatenKotaName
            }

            val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                arrayList
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = adapter

            // Level 4 spinners get no selection listener.
            if (level != 4) {
                spinner.onItemSelectedListener = OpdSpinnerItemListener(
                    this,
                    level,
                    items
                )
            }
            container?.visibility = View.VISIBLE
        }
    }

    override fun setupListeners() {
        binding.btnSearch.setOnClickListener {
            if (it.context != null) {
                ValdevelApp.triggerVibrationFeedback(it)
            }

            val selectedLevel = mutableListOf<OpdDomainDao>()

            // Position 0 is the prompt, so only positions above 0 count. The OPD spinner is read
            // without a visibility check, while the others must also be visible.
            if (binding.spOpd.selectedItemPosition > 0) {
                selectedLevel.add(viewModel.opdList[binding.spOpd.selectedItemPosition - 1])
            }
            if (binding.llKelurahan.isVisible && binding.spKelurahan.selectedItemPosition > 0) {
                selectedLevel.add(viewModel.kelurahanList[binding.spKelurahan.selectedItemPosition - 1])
            }
            if (binding.llRw.isVisible && binding.spRw.selectedItemPosition > 0) {
                selectedLevel.add(viewModel.rtList[binding.spRw.selectedItemPosition - 1])
            }
            if (binding.llRt.isVisible && binding.spRt.selectedItemPosition > 0) {
                selectedLevel.add(viewModel.rwList[binding.spRt.selectedItemPosition - 1])
            }

            // When nothing was chosen, no result is set, yet the screen still closes.
            if (!selectedLevel.isNullOrEmpty()) {
                val json = ValdevelApp.gson.toJson(selectedLevel)
                setResult(json, getString(StringRes.pass_data))
            }

            navigateBack()
        }
    }

    override fun onLoadData() {
    }

    /**
     * The area id and name are copied into the view model before super.onStart(). A missing or
     * unreadable preference leaves the previous values.
     */
    override fun onStart() {
        val json = PreferenceHelper.getString("SELECTED_AREA")
        val localGovt = try {
            val govt = if (!TextUtils.isEmpty(json)) {
                ValdevelApp.jsonHelper.fromJson(LocalGovtDomainDao::class.java, json)
            } else {
                null
            }
            govt
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (localGovt != null) {
            viewModel.kabupatenKotaId = localGovt.kabupatenKotaId
            viewModel.selectedArea = localGovt.name
        }
        super.onStart()
        showActionBarTitle(getString(StringRes.filter_services), mode = BaseActivity.MODE_BLACK)
    }


}
