/*
 * Lists service categories that a user can request. Users narrow the list with a search box and
 * with a stack of OPD filters, and a tapped category is routed to the action that matches its
 * tipeLayanan. onInitialize takes any pending OPD filters stored under FILTER_OPD_SERVICES, and
 * onStart reads the saved area to set location. fetchServices asks the view model to load
 * categories using every filter value, while loadServices only re-filters what is already loaded.
 * Both feed categoryState into handleCategoryState, which switches between the list and the empty
 * layout and notifies the adapter. The companion's openService and requireLogin take any
 * BaseAppFragment, so they are not tied to this screen.
 */
package com.valdevel.feature_garrodor.ui.create.services

import app.draft.FragmentEnterKeyListener
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import co.id.valdevel.domain_garrodor.data.WebviewCommonDomainDao

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import app.resources4.EmptyState
import app.resources4.ErrorState
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentCreateRequestServicesBinding
import com.google.gson.reflect.TypeToken

import app.adapter.OpdKotaAdapter
import app.adapter.ServiceAdapter
import category.CategoryType
import com.valdevel.domain_utils.data.OperationHourDomainDao
import ui.operationalhour.OperationalHourBinder
import x8.CreateRequestSptpdStateHandler
import app.prefs.PreferenceHelper
import utils.hideKeyboard

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.ArrayList
import java.util.NoSuchElementException

/**
 * Acts as the listener for both lists: service item and info taps from ServiceAdapter, and chip
 * taps and clears from the horizontal OpdKotaAdapter.
 */
open class CreateRequestServicesFragment : BaseAppFragment(), ServiceAdapter.ServiceListener, OpdKotaAdapter.OpdListener {

    /**
     * Holds the last posted search re-filter so that a newer keystroke, or onDestroyView, can
     * cancel it before it runs.
     */
    var reloadRunnable: Runnable? = null
    /**
     * Bound to the main looper, so the posted re-filter runs on the UI thread after the current
     * text-change callback has returned.
     */
    val reloadHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set from the stored area's kabupatenKotaId in onStart and passed unchanged to
     * loadCategoryList; stays -1 when no area is stored.
     */
    var location: Int = -1
    var locationName: String? = null
    var queryString: String? = null
    /**
     * Ordered stack of chosen OPD filters. Both loaders send only its last entry as the active
     * filter, onItemClicked truncates it after a chip, and onClearClicked pops the top.
     */
    private val selectedList: ArrayList<OpdDomainDao> = ArrayList()
    var selectedCategory: CategoryDomainDao? = null
    var kategoryLayananId: Int? = null
    /**
     * Protected and handed to loadCategoryList on every fetch, so entries added by a subclass
     * before fetching are sent along.
     */
    protected val typeCategoryList: ArrayList<Int> = ArrayList()
    var adapter: ServiceAdapter? = null
    val viewModel: CreateMyRequestViewModel by viewModel()
    private val hoursViewModel: OperationalHourViewModel by viewModel()
    protected val binding: FragmentCreateRequestServicesBinding by FragmentAutoClearedValueBinding(FragmentCreateRequestServicesBinding::bind)
    private var opdKotaAdapter: OpdKotaAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_create_request_services
    }

    override fun onInitialize() {
        // requireArguments throws if the fragment has no arguments bundle. Any value containing
        // the text "null" anywhere, e.g. "type=null", is treated as no query.
        queryString = requireArguments().getString(getString(R.string.pass_data))
        if (!TextUtils.isEmpty(queryString) && queryString!!.contains("null")) {
            queryString = null
        }

        val list = ArrayList<OpdDomainDao>()
        try {
            // Reads a JSON list of OPD filters left in preferences by another screen; a parse
            // failure is logged and leaves the list empty.
            val opdList = PreferenceHelper.getString("FILTER_OPD_SERVICES")
            if (!TextUtils.isEmpty(opdList)) {
                val t = object : TypeToken<ArrayList<OpdDomainDao>>() {
                }.type
                list.addAll(ValdevelApp.gson.fromJson<ArrayList<OpdDomainDao>>(opdList, t))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Removed even when parsing failed, so a handed-over filter set is consumed once and not
        // reapplied the next time this screen opens.
        PreferenceHelper.remove("FILTER_OPD_SERVICES")

        if (list.size > 0) {
            selectedList.addAll(list)
        }
    }

    override fun onInitViews() {
        setupLists()
    }

    override fun onLoadData() {
    }

    /**
     * Open so subclasses can show a different step indicator; it runs on every onStart.
     */
    protected open fun showCreateOptions() {
        // Labels come from a string array, and activeIndex 1 marks the second label as the current
        // step.
        val steps = resources.getStringArray(R.array.create_service_request)

        showStepIndicator(
            indicatorContainer = this,
            activeIndex = 1,
            steps = steps,
            activeCircleRes = R.drawable.shape_circle_primary_4,
            inactiveCircleRes = R.drawable.shape_circle_white_1,
            activeTextColorRes = R.color.primary_1,
            inactiveTextColorRes = R.color.primary_1,
            activeLineColorRes = R.color.primary_5,
            inactiveLineColorRes = R.color.white_1,
            iconTintColorRes = R.color.primary_1
        )
    }

    protected fun setupLists() {
        // The adapter is given viewModel.categories, the same list whose size updateEmptyState
        // checks before notifying this adapter.
        adapter = ServiceAdapter(this, viewModel.categories)
        binding.rvServices.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvServices.adapter = adapter

        // Re-runs the local filter whenever the search text changes
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Any pending re-filter is cancelled before a new one is posted, so keystrokes that
            // arrive before the main loop runs it collapse into one loadServices call that reads
            // the latest text.
            override fun afterTextChanged(s: Editable?) {
                if (reloadRunnable != null) {
                    reloadHandler.removeCallbacks(reloadRunnable!!)
                }
                val runnable = Runnable { loadServices() }
                reloadRunnable = runnable
                reloadHandler.post(runnable)
            }
        })
        binding.etSearch.setOnKeyListener(FragmentEnterKeyListener(this, 1))
        // This first fetch runs before opdKotaAdapter exists; refreshFilterList below then
        // re-filters the result with the restored selectedList.
        fetchServices(false)

        opdKotaAdapter = OpdKotaAdapter(this, selectedList)
        binding.rvFilter.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFilter.adapter = opdKotaAdapter

        refreshFilterList()
        // Pull-to-refresh passes isRefresh false, unlike the menu reload and the empty-state
        // button, which pass true.
        binding.swipe.setOnRefreshListener { fetchServices(false) }
    }

    private fun fetchServices(isRefresh: Boolean) {
        // The fragment itself is the lifecycle owner, so state updates stop being delivered once
        // it is destroyed.
        viewModel.categoryState.observe(this@CreateRequestServicesFragment, ::handleCategoryState)
        val s = binding.etSearch.text
        // Arguments in order: refresh flag, area id, top OPD filter or null, category id, type
        // list, query from the arguments, and the search text, or null when the box is blank.
        viewModel.loadCategoryList(
            isRefresh,
            location,
            if (!selectedList.isEmpty()) selectedList[selectedList.size - 1] else null,
            kategoryLayananId,
            typeCategoryList,
            queryString,
            if (TextUtils.isEmpty(s)) null else s.toString()
        )
    }

    /**
     * Unlike fetchServices, this only filters the categories the view model already holds, by
     * search text and top OPD filter. It runs after each text change and each filter change.
     */
    fun loadServices() {
        viewModel.categoryState.observe(this@CreateRequestServicesFragment, ::handleCategoryState)
        val s = binding.etSearch.text
        viewModel.filterCategories(
            if (TextUtils.isEmpty(s)) null else s.toString(),
            if (!selectedList.isEmpty()) selectedList[selectedList.size - 1] else null
        )
    }

    /**
     * The filter icon opens the filter screen by deep link; a result sent back under the pass_data
     * key is picked up in onEachStart.
     */
    override fun setupListeners() {
        binding.ivFilterService.setOnClickListener { view: View ->
            if (view.context != null) {
                android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp, view)
            }

            // this.view is the fragment's view, not the clicked one; navigation is skipped once
            // the fragment's view is gone.
            if (this.view != null) {
                this.navigateWithLog(
                    true,
                    Uri.parse(this@CreateRequestServicesFragment.getString(R.string.feature_garrodor_filter_service))
                )
            }
        }
        binding.ivClearFilter.setOnClickListener { view: View ->
            if (view.context != null) {
                android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp, view)
            }
            // Drops every filter and re-filters the loaded list without a new fetch.
            selectedList.clear()
            refreshFilterList()
        }
    }

    /**
     * Success passes isFromError false, while empty and error both pass true and show the
     * something-went-wrong texts. The not-found and coming-soon texts appear only after a
     * SuccessState that left the category list empty.
     */
    private fun handleCategoryState(state: ViewState<*>) {
        when (state) {
            is LoadingState -> showLoading()
            is SuccessState<*> -> {
                this.updateEmptyState(false)
                this.hideTransparentToolbar()
            }
            is EmptyState -> {
                this.updateEmptyState(true)
                this.hideTransparentToolbar()
            }
            is ErrorState -> {
                this.updateEmptyState(true)
                this.hideTransparentToolbar()
            }
        }
    }

    /**
     * Ends the refresh spinner, returns focus to the search box with the cursor at its end, and
     * hides the keyboard. It then picks the list or the empty layout from the size of
     * viewModel.categories, not from the state received.
     */
    private fun updateEmptyState(isFromError: Boolean) {
        binding.swipe.isRefreshing = false
        binding.etSearch.requestFocus()
        binding.etSearch.isFocusable = true

        if (!TextUtils.isEmpty(binding.etSearch.text)) {
            binding.etSearch.setSelection(binding.etSearch.text!!.length)
        }

        hideKeyboard(binding.etSearch)

        // The reload listener is reassigned on every empty result; it fetches with isRefresh true.
        if (viewModel.categories.size == 0) {
            binding.btnEmptyReload.visibility = View.VISIBLE
            binding.btnEmptyReload.setOnClickListener { view: View ->
                if (view.context != null) {
                    android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp, view)
                }
                fetchServices(true)
            }
            binding.llEmpty.visibility = View.VISIBLE

            binding.rvServices.visibility = View.GONE

            if (isFromError) {
                binding.ivEmpty.setImageResource(R.drawable.img_action_not_found)
                binding.tvEmptyTitle.setText(getString(R.string.error_message_something_went_wrong))
                binding.tvEmptyDetail.setText(getString(R.string.please_try_again))
            } else {
                var selectedArea: LocalGovtDomainDao? = null

                // Same area lookup as onStart; missing or unreadable JSON leaves selectedArea
                // null, which leads to the not-found texts.
                val jsonArea = PreferenceHelper.getString("SELECTED_AREA")
                if (!TextUtils.isEmpty(jsonArea)) {
                    try {
                        selectedArea = ValdevelApp.gson.fromJson<LocalGovtDomainDao?>(jsonArea, LocalGovtDomainDao::class.java)
                        if (selectedArea == null) {
                            selectedArea = null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Every branch of the inner condition yields 24, so coming-soon shows exactly when
                // the stored area's kabupatenKotaId is 24. A null area compares as null and never
                // matches.
                if (selectedArea?.kabupatenKotaId == if ("prod" == "dev") 24
                    else if ("prod" == "demo") 24
                    else 24) {
                    binding.tvEmptyTitle.setText(getString(R.string.coming_soon))
                    binding.tvEmptyDetail.setText(getString(R.string.please_wait_for_the_services))
                    binding.ivEmpty.setImageResource(R.drawable.img_action_waiting)
                } else {
                    binding.ivEmpty.setImageResource(R.drawable.img_action_not_found)
                    binding.tvEmptyTitle.setText(getString(R.string.error_message_data_not_found))
                    binding.tvEmptyDetail.setText(getString(R.string.please_try_again))
                }
            }
        } else {
            binding.llEmpty.visibility = View.GONE
            binding.rvServices.visibility = View.VISIBLE
        }

        // setupLists creates the adapter before the first fetch, so it exists whenever a state
        // arrives.
        adapter!!.notifyDataSetChanged()
    }

    /**
     * The tapped category goes into the view model first. SPTPD categories pass through the login
     * check with an action whose callback runs observeViewModels; all other categories go to
     * handleCategoryClick.
     */
    override fun onItemClick(data: CategoryDomainDao) {
        viewModel.selectedCategory.value = data
        if (data.type == CategoryType.SPTPD) {
            // Concatenating with an empty string turns a null code into the text "null" instead of
            // failing.
            val code = "" + data.code
            requireLogin(this, ServiceNavigationAction(code, this, { observeViewModels() }, data))
        } else {
            handleCategoryClick(this, data)
        }
    }

    /**
     * Registers the handler for the SPTPD state, then asks the view model to run the check whose
     * result it handles.
     */
    fun observeViewModels() {
        viewModel.opLaporSptpdState.observe(this, CreateRequestSptpdStateHandler(this))
        viewModel.checkOpLaporSptpd()
    }

    /**
     * Open hook. The default passes an empty callback to openService, so a tipeLayanan of 5 does
     * nothing here.
     */
    protected open fun handleCategoryClick(fragment: BaseAppFragment, category: CategoryDomainDao) {
        openService(fragment, category) { }
    }

    /**
     * Notifies the chip adapter and hides the filter row when no filter remains, then re-filters
     * the services with the new top filter.
     */
    private fun refreshFilterList() {
        opdKotaAdapter!!.notifyDataSetChanged()

        if (selectedList.size == 0) {
            binding.llFilter.visibility = View.GONE
        } else {
            binding.llFilter.visibility = View.VISIBLE
        }

        loadServices()
    }

    /**
     * Keeps chips 0..position and drops the rest; for example, five chips and position 2 leave the
     * first three. A negative position empties the list, and a position at or past the size throws
     * IndexOutOfBoundsException.
     */
    override fun onItemClicked(position: Int) {
        // The copy is needed because selectedList is cleared before it is refilled from it.
        val newList = ArrayList<OpdDomainDao>()
        newList.addAll(selectedList)
        selectedList.clear()
        if (position >= 0) for (i in 0..position) selectedList.add(newList[i])

        refreshFilterList()
    }

    /**
     * hasObservers guards against adding the observer twice on repeated info taps.
     * selectedCategory is set before loading so that the success branch can use its name as the
     * title.
     */
    override fun onInfoClick(data: CategoryDomainDao) {
        if (!hoursViewModel.operationHoursState.hasObservers()) {
            hoursViewModel.operationHoursState.observe(this, ::handleCallOperationalHour)
        }
        selectedCategory = data
        hoursViewModel.loadOperationalHour(data.id)
    }

    private fun handleCallOperationalHour(state: ViewState<*>) {
        when (state) {
            is LoadingState -> showLoading()
            is SuccessState<*> -> {
                this.hideTransparentToolbar()
                with(OperationalHourBinder) {
                    showOperationalHours(
                        this@CreateRequestServicesFragment.selectedCategory?.name ?: "",
                        state.data as List<OperationHourDomainDao>
                    )
                }
            }
            is EmptyState -> {
                this.hideTransparentToolbar()
                Toast.makeText(
                    this.requireContext(),
                    getString(R.string.error_message_data_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
            is ErrorState -> {
                this.hideTransparentToolbar()
                Toast.makeText(
                    this.requireContext(),
                    getString(R.string.error_message_connection_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Pops the most recent filter; an empty stack throws NoSuchElementException instead of being
     * ignored.
     */
    override fun onClearClicked() {
        if (selectedList.isEmpty()) {
            throw NoSuchElementException("List is empty.")
        } else {
            selectedList.removeAt(selectedList.size - 1)
        }

        refreshFilterList()
    }

    override fun onStart() {
        // Runs before super.onStart. With no stored area it calls navigateBack but carries on, so
        // the title and indicator are still set, with location -1 and a null name.
        var selectedArea: LocalGovtDomainDao? = null

        val j = PreferenceHelper.getString("SELECTED_AREA")
        if (!TextUtils.isEmpty(j)) {
            try {
                selectedArea = ValdevelApp.gson.fromJson<LocalGovtDomainDao?>(j, LocalGovtDomainDao::class.java)
                if (selectedArea == null) {
                    selectedArea = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (selectedArea != null) {
            location = selectedArea.kabupatenKotaId
            locationName = selectedArea.name
        } else {
            super.navigateBack()
        }

        super.onStart()
        val title = getString(R.string.request_service)
        showActionBarTitle(title, locationName, 0)

        showCreateOptions()

        // SELECTED_OPD holds a number as text, and a non-numeric value is logged and ignored. Any
        // value of 0 or above hides the filter icon: "3" hides it, while "-1" leaves it as it is.
        val opd = PreferenceHelper.getString("SELECTED_OPD")
        var iOpd: Int? = null
        if (!TextUtils.isEmpty(opd)) {
            try {
                iOpd = opd!!.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (iOpd != null && iOpd > -1) {
            binding.ivFilterService.visibility = View.GONE
        }
    }

    /**
     * A result under pass_data replaces the whole filter stack with the decoded list. A parse
     * failure leaves the stack empty, and the services are re-filtered either way.
     */
    override fun onEachStart() {
        super.onEachStart()
        listenFragmentResult(getString(R.string.pass_data)) { result: String? ->
            if (result != null) {
                selectedList.clear()
                try {
                    val t = object : TypeToken<ArrayList<OpdDomainDao>>() {
                    }.type
                    selectedList.addAll(ValdevelApp.gson.fromJson<ArrayList<OpdDomainDao>>(result, t))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                refreshFilterList()
            }
        }
    }

    /**
     * The refresh item is added without an id, and onOptionsItemSelected treats every item other
     * than home as this refresh.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val reload = menu.add(getString(R.string.refresh))
        reload.setTitle(getString(R.string.refresh))
        reload.setIcon(R.drawable.ic_refresh)
        reload.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * Cancels a pending re-filter so it cannot reach the binding after the view is gone, then
     * clears the stored global category.
     */
    override fun onDestroyView() {
        if (reloadRunnable != null) {
            reloadHandler.removeCallbacks(reloadRunnable!!)
        }

        PreferenceHelper.clear(CreateMyRequestViewModel.SELECTED_GLOBAL_CATEGORY)
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
        } else {
            // Skipped while an overlay is shown; otherwise forces a refresh fetch.
            if (!this.isOverlayShown) {
                binding.swipe.isRefreshing = false
                fetchServices(true)
            }
        }
        return false
    }

    companion object {
        /**
         * Routes by tipeLayanan. 5 runs onNotLogin, 1 or lower opens the create form after the
         * login check, and 2 dials category.value. 3 stores a webview descriptor and opens the
         * webview screen, and 4 opens category.value in an external viewer. 7 and 6 open the list
         * and map information screens after login, and any other value does nothing.
         */
        fun openService(f: BaseAppFragment, category: CategoryDomainDao, onNotLogin: () -> Unit) {
            if (category.tipeLayanan == 5) {
                onNotLogin.invoke()
            } else if (category.tipeLayanan <= 1) {
                requireLogin(f) {
                    if (f.view != null) {
                        // Spaces in the name become underscores before it goes into the deep-link
                        // format, e.g. "Service A" becomes "Service_A"; the trailing true and -1
                        // fill the remaining format arguments.
                        BaseFragment.navigate(
                            f,
                            Uri.parse(
                                f.getString(
                                    R.string.feature_garrodor_create,
                                    ("" + category.name).replace(" ", "_"),
                                    category.dinasId,
                                    category.id,
                                    category.estimation,
                                    true,
                                    -1
                                )
                            )
                        )
                    }
                }
            } else if (category.tipeLayanan == 2) {
                // Uri.encode escapes the stored number so that characters such as + or # survive
                // in the tel: URI.
                f.startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:" + Uri.encode(category.value))
                    )
                )
            } else if (category.tipeLayanan == 3) {
                // The webview screen reads its target from preferences, so the old entry is
                // removed and the new JSON is written before navigating.
                val w = WebviewCommonDomainDao(
                    category.id, null, category.value, category.ikon,
                    null, 1
                )
                PreferenceHelper.remove("WEBVIEW_SELECT_WEBHUB")
                PreferenceHelper.putString(
                    "WEBVIEW_SELECT_WEBHUB",
                    ValdevelApp.gson.toJson(w)
                )
                BaseFragment.navigate(
                    f, Uri.parse(
                        ValdevelApp.getInstance().getString(
                            R.string.feature_webview_detail
                        )
                    )
                )
            } else if (category.tipeLayanan == 4) {
                // category.value is used directly as the URI; startActivity throws
                // ActivityNotFoundException when no app can handle it.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(category.value)
                f.startActivity(intent)
            } else if (category.tipeLayanan == 7) {
                requireLogin(f) {
                    if (f.view != null) {
                        BaseFragment.navigate(
                            f,
                            Uri.parse(
                                f.getString(
                                    R.string.feature_garrodor_list_information,
                                    category.id, ("" + category.name).replace(" ", "_")
                                )
                            )
                        )
                    }
                }
            } else if (category.tipeLayanan == 6) {
                requireLogin(f) {
                    if (f.view != null) {
                        BaseFragment.navigate(
                            f,
                            Uri.parse(
                                f.getString(
                                    R.string.feature_garrodor_map_information,
                                    category.id, ("" + category.name).replace(" ", "_")
                                )
                            )
                        )
                    }
                }
            }
        }

        /**
         * Only checks that a USER_TOKEN entry exists. When it is missing, this shows a sheet whose
         * action opens login, and onLoginSuccess is not run on that path.
         */
        fun requireLogin(f: BaseAppFragment, onLoginSuccess: () -> Unit) {
            if (PreferenceHelper.getString("USER_TOKEN") == null) {
                f.showErrorSheetWithAction(
                    R.drawable.img_action_restricted,
                    ValdevelApp.getInstance()
                        .getString(R.string.sorry),
                    ValdevelApp.getInstance().getString(R.string.error_message_not_yet_login),
                    ValdevelApp.getInstance().getString(R.string.login)
                ) {
                    // Skips navigation if the fragment's view was destroyed before the sheet
                    // action fired.
                    if (f.view != null) {
                        BaseFragment.navigate(
                            f,
                            Uri.parse(
                                ValdevelApp.getInstance().getString(
                                    R.string.feature_user_login
                                )
                            )
                        )
                    }
                }
            } else {
                onLoginSuccess.invoke()
            }
        }
    }
}
