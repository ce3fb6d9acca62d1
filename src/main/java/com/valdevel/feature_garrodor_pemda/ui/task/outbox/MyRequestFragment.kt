/*
 * Shows the signed-in user's own service requests as a paged list, with pull-to-refresh, a filter
 * bottom sheet, QR scanning and deep-link navigation to detail, create, draft and search screens.
 * initView binds the adapter to myRequestViewModel.tickets, a list the view model fills.
 * loadTickets observes ticketListState and requests a page built from keyword, statusFilters,
 * sortIndex and the chosen dinas id, and updateTicketList redraws the list after every finished
 * load. The filter sheet reads and writes the same fields; its dinas and category dropdowns are
 * filled from the activity-shared createRequestViewModel through handleDinasState and
 * handleCategoryState, and onDinasSelected chains into loadCategories. A scan goes from
 * openScanner through the permission callback and ScannerActivity to onActivityResult and then
 * handleScanResult.
 */
package com.valdevel.feature_garrodor_pemda.ui.task.outbox

import app.list.adapter.TicketAdapter
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.SelectionLog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_barcode.ScannerActivity
import app.resources4.EmptyState
import app.resources4.ErrorState
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.BaseSmartgovLiteFragment
import com.valdevel.feature_garrodor_pemda.R
import com.valdevel.feature_garrodor_pemda.databinding.FragmentMyTaskBinding
import com.valdevel.feature_garrodor_pemda.ui.search.SearchTicketViewModel
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel
import com.google.android.material.checkbox.MaterialCheckBox
import config.AppConfig
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.paging.LoadMoreListener
import pagination.createLoadMoreListener
import app.files.PermissionHelper
import ui.TextStyler
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import myrequest.ApplyFilterListener
import myrequest.DraftBannerObserver
import myrequest.ItemChangeObserver
import myrequest.OpenFilterDialogListener
import myrequest.ResetServiceListAction
import myrequest.ToggleLayoutAction
import myrequest.ToggleSelectionAction
import myrequest.ResetDraftListAction

/**
 * Registers itself as the adapter's click listener, so a tapped row comes back to onTicketClick.
 */
class MyRequestFragment : BaseSmartgovLiteFragment(), TicketAdapter.OnTicketClickListener {

    /**
     * Binding for the layout named by getLayoutId, created through FragmentMyTaskBinding::bind.
     */
    val binding by FragmentAutoClearedValueBinding(FragmentMyTaskBinding::bind)
    private val myRequestViewModel: MyRequestViewModel by viewModel()
    private val searchTicketViewModel: SearchTicketViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the dinas and category chosen
     * here are the same objects other fragments of that activity see.
     */
    val createRequestViewModel: CreateRequestViewModel by sharedViewModel()
    /**
     * Assigned in initView, and updateTicketList needs it; touching it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: TicketAdapter
    /**
     * Search text forwarded to getTickets on every load.
     */
    var keyword: String? = null
    /**
     * Status indices matching the four checkboxes (0 new, 1 process, 2 approve, 3 reject) and the
     * entries of R.array.filter_status; each value must be a valid index into that array, or
     * updateFilterText throws.
     */
    val statusFilters: ArrayList<Int> = ArrayList()
    /**
     * Index into R.array.filter_sort and into the sort spinner's entries.
     */
    var sortIndex = AppConfig.DEFAULT_SORT_INDEX
    var attachmentScrollListener: LoadMoreListener? = null
    /**
     * True while a load should start from the first page; it decides whether a loading state shows
     * the overlay over a non-empty list and whether the list scrolls back to the top afterwards.
     */
    private var refreshing = false
    private val mHandlerUi = Handler(Looper.getMainLooper())
    private val mHandlerCaching = Handler(Looper.getMainLooper())
    /**
     * Value that loadAllCategories stores in mode; loadCategories and the paging callback put mode
     * back to 0.
     */
    val mRunnableFlagEdit = 1
    var mRunnable: Runnable? = null

    /**
     * Views of the current filter sheet, replaced each time showFilterDialog inflates a new one;
     * updateFilterText reads the category text from here.
     */
    var serviceCategoryView: TextView? = null
    var serviceCategoryDeleteView: TextView? = null
    /**
     * Category text shown in the sheet; cleared by the delete view and when a different dinas is
     * picked in onDinasSelected.
     */
    var categoryName: String? = null
    var sortSpinner: Spinner? = null

    /**
     * Null unless assigned from outside this class; the state handlers fill these only when the
     * layout is set, but onDinasSelected dereferences the inputs with !!.
     */
    var dinasLayout: LinearLayout? = null
    var dinasInput: AppCompatAutoCompleteTextView? = null

    var categoryLayout: LinearLayout? = null
    var categoryInput: AppCompatAutoCompleteTextView? = null

    /**
     * 0 after loadCategories or a page load, mRunnableFlagEdit after loadAllCategories.
     */
    var mode = 0

    override fun initObserver() {
        super.initObserver()

        // Runs when another screen returns a ticket as JSON under the pass_data key.
        listenResult(getString(R.string.pass_data)) { result ->
            myRequestViewModel.updateState.observe(this, ItemChangeObserver(this))

            if (result != null) {
                try {
                    // A parse failure falls to the catch below and is only logged, so the list
                    // stays as it was.
                    val ticket = ValdevelApp.jsonMapper.fromJson(TicketDomainDao::class.java, result) as TicketDomainDao?
                    if (ticket != null) {
                        val tasks = myRequestViewModel.tickets
                        val oldWorkFlow = tasks.firstOrNull { it.ticketId == ticket.ticketId }
                        // Only a ticket already in the list whose status changed is replaced in
                        // place; an unknown ticketId is not added and an unchanged status is
                        // ignored.
                        if (oldWorkFlow != null && (oldWorkFlow.status != ticket.status)) {
                            val index = tasks.indexOf(oldWorkFlow)
                            tasks[index] = ticket
                            // postValue hands the changed row index to the updateState observer.
                            myRequestViewModel.updateState.postValue(SuccessState(index))
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    fun initData() {}

    /**
     * Sets the empty-state texts before the first load, then wires the adapter, paging and
     * pull-to-refresh, and starts the first page.
     */
    override fun initView() {
        binding.layoutList.layoutEmpty.titleText.text = getString(R.string.error_message_data_not_found)
        binding.layoutList.layoutEmpty.subtitleText.text = getString(R.string.click_to_request_service)
        adapter = TicketAdapter(this, myRequestViewModel.tickets)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.layoutList.recyclerView.layoutManager = linearLayoutManager
        binding.layoutList.recyclerView.adapter = adapter
        // The paging callback asks for the next page without clearing, so results are appended to
        // the same shared list.
        attachmentScrollListener = createLoadMoreListener(linearLayoutManager, binding.layoutList.recyclerView) {
            mode = 0
            refreshing = false
            loadTickets(false)
        }
        // statusFilters lives on the fragment, not the view, so a recreated view keeps an earlier
        // choice; only an empty list gets all four statuses.
        if (statusFilters.isEmpty()) {
            statusFilters.add(0)
            statusFilters.add(1)
            statusFilters.add(2)
            statusFilters.add(3)
        }
        updateFilterText()
        loadTickets(false)

        // A pull clears the pages and reloads from the start.
        binding.layoutList.swipeRefresh.setOnRefreshListener {
            refreshing = true
            loadTickets(true)
        }
    }

    override fun initListener() {
        binding.searchImage
            .setOnClickListener {
                openFilter(it)
            }
        binding.filterText
            .setOnClickListener {
                openFilter(it)
            }
        binding.searchImage
            .setOnClickListener {
                searchTicket(it)
            }
        // Logs the tap for analytics, then asks for camera access before scanning.
        binding.scanImage
            .setOnClickListener {
                if (it.context != null) {
                    SelectionLog.logSelection(it, ValdevelApp.Companion, it)
                }
                openScanner()
            }

        binding.draftCard
            .setOnClickListener {
                openDraft(it)
            }
        // The empty list asks the officer to tap to request a service.
        binding.layoutList.layoutEmpty.emptyContainer
            .setOnClickListener {
                onCreateRequestClick()
            }
    }

    override fun initArguments() {}

    /**
     * Navigates to the draft screen through the URI in R.string.feature_draft, and only while the
     * fragment has a view.
     */
    private fun openDraft(view: View) {
        if (view.context != null) {
            SelectionLog.logSelection(view, ValdevelApp.Companion, view)
        }
        if (this.view != null) {
            val intent = Uri.parse(getString(R.string.feature_draft))
            NavHostFragment.findNavController(this@MyRequestFragment).navigate(intent)
        }
    }

    private fun openFilter(view: View) {
        if (view.context != null) {
            SelectionLog.logSelection(view, ValdevelApp.Companion, view)
        }
        showFilterDialog()
    }

    /**
     * The search deep link is formatted with AppConfig.SEARCH_TICKET_TYPE.
     */
    private fun searchTicket(view: View) {
        if (view.context != null) {
            SelectionLog.logSelection(view, ValdevelApp.Companion, view)
        }
        if (this.view != null) {
            navigateDeepLink(true, Uri.parse(getString(R.string.smartgov_lite_gov_search_ticket, AppConfig.SEARCH_TICKET_TYPE)))
        }
    }

    /**
     * Inflates a fresh filter sheet on every call and fills its controls from the current fields.
     * It hides the only-me checkbox and the typed category input and shows a tappable category
     * text instead. ApplyFilterListener receives the checkboxes, search input and spinner when the
     * filter button is pressed.
     */
    private fun showFilterDialog() {
        val filterView = LayoutInflater.from(context).inflate(R.layout.layout_filter, null, true)
        val searchInput = filterView.findViewById<EditText>(R.id.et_search_task)!!
        val newCheck = filterView.findViewById<CheckBox>(R.id.cb_new)!!
        val processCheck = filterView.findViewById<CheckBox>(R.id.cb_process)!!
        val approveCheck = filterView.findViewById<CheckBox>(R.id.cb_approve)!!
        val rejectCheck = filterView.findViewById<CheckBox>(R.id.cb_reject)!!
        val sortSelector = filterView.findViewById<Spinner>(R.id.sp_sort)!!
        filterView.findViewById<MaterialCheckBox>(R.id.cb_only_me)!!.visibility = View.GONE
        serviceCategoryView = filterView.findViewById(R.id.tv_service_category_view)
        serviceCategoryView!!.visibility = View.VISIBLE
        serviceCategoryDeleteView = filterView.findViewById(R.id.tv_service_category_view_delete)
        TextStyler.style(serviceCategoryView!!)
        filterView.findViewById<AppCompatAutoCompleteTextView>(R.id.et_service_category)!!.visibility = View.GONE
        // The chooser (creator, then dinas and service) whose fields the category and dinas
        // states fill.
        serviceCategoryView!!.setOnClickListener(OpenFilterDialogListener(serviceCategoryView!!, this))
        // Clears only the local text and field; createRequestViewModel keeps its selection, so the
        // next sheet refills the text at the getSelectedCategoryName step.
        serviceCategoryDeleteView!!.setOnClickListener {
            categoryName = null
            serviceCategoryView!!.text = null
            serviceCategoryDeleteView!!.visibility = View.GONE
        }
        val filterButton = filterView.findViewById<Button>(R.id.btn_filter)!!
        // Checks the boxes found in statusFilters; for example, [0, 2] checks only new and
        // approve.
        if (statusFilters.contains(0)) {
            newCheck.isChecked = true
        }
        if (statusFilters.contains(1)) {
            processCheck.isChecked = true
        }
        if (statusFilters.contains(2)) {
            approveCheck.isChecked = true
        }
        if (statusFilters.contains(3)) {
            rejectCheck.isChecked = true
        }
        sortSelector.setSelection(sortIndex)
        // Read from the shared view model each time the sheet opens, replacing whatever
        // categoryName held.
        categoryName = createRequestViewModel.getSelectedCategoryName()
        if (!TextUtils.isEmpty(categoryName)) {
            serviceCategoryView!!.text = categoryName
            serviceCategoryDeleteView!!.visibility = View.VISIBLE
        }
        filterButton.setOnClickListener(
            ApplyFilterListener(filterButton, this, newCheck, processCheck, approveCheck, rejectCheck, searchInput, sortSelector)
        )
        showBottomSheet(filterView)
    }

    /**
     * Turns category loading states into UI. Success fills the category dropdown from
     * createRequestViewModel.categoryList, but only when categoryLayout is set. An error offers a
     * retry through ToggleLayoutAction, and an empty result through ToggleSelectionAction.
     */
    private fun handleCategoryState(viewState: ViewState<*>) {
        when (viewState) {
            is LoadingState<*> -> {
                showLoading()
            }
            is SuccessState<*> -> {
                hideLoading()
                categoryLayout?.let {
                    it.visibility = View.VISIBLE
                    val categories = createRequestViewModel.categoryList
                    val names = Array(categories.size) { index -> "" + categories[index].name }
                    val categoryAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)
                    categoryInput!!.setAdapter(categoryAdapter)
                    // Threshold 0 with the touch listener opens the full list on touch without
                    // typing; returning false lets the touch still reach the view for focus and
                    // cursor handling.
                    categoryInput!!.threshold = 0
                    categoryInput!!.setOnTouchListener { _, _ ->
                        categoryInput!!.showDropDown()
                        false
                    }
                    // Puts the remembered category back only when a service source is already
                    // selected.
                    if (createRequestViewModel.selectedServiceSource.value != null) {
                        categoryInput!!.setText(categoryName)
                    }
                }
            }
            is ErrorState<*> -> {
                hideLoading()
                showRetryDialog(null, ToggleLayoutAction(this))
            }
            is EmptyState<*> -> {
                hideLoading()
                showRetryDialog(null, ToggleSelectionAction(this))
            }
        }
    }

    /**
     * Same pattern for the dinas list. On success it fills the dropdown and treats both a picked
     * item and a cleared text as a new selection through onDinasSelected. When a dinas was already
     * chosen, it shows its name and calls onDinasSelected so its categories load.
     */
    private fun handleDinasState(viewState: ViewState<*>) {
        when (viewState) {
            is LoadingState<*> -> {
                showLoading()
            }
            is SuccessState<*> -> {
                hideLoading()
                dinasLayout?.let {
                    it.visibility = View.VISIBLE
                    val dinasList = createRequestViewModel.dinasList
                    val names = Array(dinasList.size) { index -> "" + dinasList[index].name }
                    val dinasAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)
                    dinasInput!!.threshold = 0
                    dinasInput!!.setAdapter(dinasAdapter)
                    dinasInput!!.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                        override fun afterTextChanged(s: Editable?) {
                            // Only an emptied field triggers here; typed text waits for an item
                            // click.
                            if (TextUtils.isEmpty(s)) {
                                onDinasSelected()
                            }
                        }
                    })
                    dinasInput!!.setOnItemClickListener { _, _, _, _ ->
                        onDinasSelected()
                    }
                    dinasInput!!.setOnTouchListener { _, _ ->
                        dinasInput!!.showDropDown()
                        false
                    }
                    if (createRequestViewModel.selectedDinasSource.value != null) {
                        dinasInput!!.setText(createRequestViewModel.getSelectedDinasName())
                        onDinasSelected()
                    }
                }
            }
            is ErrorState<*> -> {
                hideLoading()
                showRetryDialog(null, ResetServiceListAction(this))
            }
            is EmptyState<*> -> {
                hideLoading()
                showRetryDialog(null, ResetDraftListAction(this))
            }
        }
    }

    /**
     * Clears the previous categories so they don't mix with the new result, then loads the
     * categories for the selected dinas.
     */
    fun loadCategories() {
        mode = 0
        createRequestViewModel.categoryList.clear()
        createRequestViewModel.categoriesLiveData.observe(this, ::handleCategoryState)
        createRequestViewModel.loadDinasCategories()
    }

    /**
     * Same as loadCategories, but calls loadCategories(false, false) on the view model and marks
     * mode with mRunnableFlagEdit.
     */
    fun loadAllCategories() {
        mode = mRunnableFlagEdit
        createRequestViewModel.categoryList.clear()
        createRequestViewModel.categoriesLiveData.observe(this, ::handleCategoryState)
        createRequestViewModel.loadCategories(false, false)
    }

    fun loadDinas() {
        createRequestViewModel.dinasLiveData.observe(this, ::handleDinasState)
        createRequestViewModel.loadDinas()
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_task

    /**
     * Runs on every start, so the toolbar, the bottom navigation selection and the draft banner
     * count are refreshed when the user comes back to this screen.
     */
    override fun onStart() {
        super.onStart()
        setToolbar(getString(R.string.my_request), getString(R.string.my_request_service_desc), 0)
        setBottomNavigationState(0)
        myRequestViewModel.pendingCountState.observe(this, DraftBannerObserver(this))
        myRequestViewModel.loadSummary()
    }

    /**
     * The scanner opens only when checkAndRequest returns true; request code 124 ties this call to
     * onRequestPermissionsResult, which calls openScanner again.
     */
    private fun openScanner() {
        val permissionHelper = PermissionHelper(context)
        val permissions: List<String> = listOf("camera", "Read External Storage", "Write External Storage")
        if (permissionHelper.checkAndRequest(this, permissions, 124)) {
            ScannerActivity.start(this, getString(R.string.search_ticket), getString(R.string.search_ticket_with_scan_qrcode), 0)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 124) {
            // For example, grants of [granted, denied, granted] count 1, so no scanner opens. An
            // empty array counts 0 and re-enters openScanner, which checks the permissions again.
            val deniedCount = grantResults.count { it != PackageManager.PERMISSION_GRANTED }
            if (deniedCount == 0) {
                openScanner()
            }
        }
    }

    /**
     * A result containing the R.string.tndbogor text opens in an outside viewer through
     * ACTION_VIEW. Any other result is sent to searchByQrcode, and the detail screen opens from
     * the search state.
     */
    private fun handleScanResult(result: String) {
        if (result.contains(getString(R.string.tndbogor))) {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(result)
            startActivity(i)
        } else {
            // Earlier observers are removed so repeated scans don't stack handlers.
            searchTicketViewModel.detailResult.removeObservers(this)
            // LiveData replays its current value to a new observer; remembering it lets the
            // callback skip that stale state and react only to this search.
            val previousState = searchTicketViewModel.detailResult.value
            searchTicketViewModel.detailResult.observe(this) { viewState ->
                if (viewState === previousState) return@observe
                when (viewState) {
                    is LoadingState<*> -> {
                        showLoading()
                    }
                    is SuccessState<*> -> {
                        hideLoading()
                        if (view != null) {
                            val uri = viewState.data as String
                            val definitiveInput = "citizen/pelayanan-detail/"
                            // Rewrites a citizen path to the admin path; for example,
                            // ".../citizen/pelayanan-detail/42" becomes
                            // ".../admin/permohonan-saya/42/detail", while other URIs are used
                            // unchanged.
                            val newContribution = "$uri".contains(definitiveInput)
                            val refValueName = "admin/permohonan-saya/"
                            navigateDeepLink(
                                true,
                                Uri.parse(
                                    if (newContribution) "$uri".replace(definitiveInput, refValueName, false) + "/detail"
                                    else uri
                                )
                            )
                        }
                    }
                    is ErrorState<*> -> {
                        hideLoading()
                        showError(viewState.error)
                    }
                    is EmptyState<*> -> {
                        hideLoading()
                        showEmpty(null)
                    }
                }
            }
            searchTicketViewModel.searchByQrcode(result)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an accepted scan whose extras contain the barcode key is handled; any exception is
        // logged and ignored.
        if (requestCode == ScannerActivity.REQUEST_CODE_SCAN
            && resultCode == Activity.RESULT_OK
            && data != null) {
            try {
                if (data.extras != null && data.extras?.containsKey(ScannerActivity.BARCODE_RESULT_EXTRA) == true) {
                    val result = data.getStringExtra(ScannerActivity.BARCODE_RESULT_EXTRA)
                    if (result != null) handleScanResult(result)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Opens the request detail deep link built from the ticket's ticketId.
     */
    override fun onTicketClick(position: Int, ticket: TicketDomainDao) {
        if (view != null) {
            navigateDeepLink(
                true,
                Uri.parse(getString(R.string.smartgov_lite_gov_feature_service_request_detail, ticket.ticketId))
            )
        }
    }

    fun onCreateRequestClick() {
        if (view != null) {
            navigateDeepLink(true, Uri.parse(getString(R.string.smartgov_lite_gov_feature_service_request_create)))
        }
    }

    /**
     * isOverlayShown blocks a new request while one is running, so paging or pull-to-refresh calls
     * made during a load are dropped. The flag turns true on LoadingState and false on each end
     * state.
     */
    fun loadTickets(clearPages: Boolean) {
        if (!isOverlayShown) {
            refreshing = clearPages
            myRequestViewModel.ticketListState.observe(this) { viewState ->
                when (viewState) {
                    is LoadingState<*> -> {
                        isOverlayShown = true
                        // The overlay shows only on the first load or a refresh; later pages load
                        // without it.
                        if ((myRequestViewModel.tickets.isEmpty()) || refreshing) {
                            showLoading()
                        }
                    }
                    is SuccessState<*> -> {
                        // Success, error and empty all redraw, so a failed load still shows the
                        // empty placeholder when no tickets exist.
                        hideLoading()
                        isOverlayShown = false
                        updateTicketList()
                    }

                    is ErrorState<*> -> {
                        hideLoading()
                        isOverlayShown = false
                        updateTicketList()
                    }

                    is EmptyState<*> -> {
                        hideLoading()
                        isOverlayShown = false
                        updateTicketList()
                    }
                }
            }
            // selectedDinasSource holds an index into dinasList, which is sent as that entry's id.
            // No selection or an out-of-range index gives -1; for example, index 2 in a two-item
            // list sends -1.
            myRequestViewModel.getTickets(refreshing, keyword, statusFilters, sortIndex,
                createRequestViewModel.selectedDinasSource.value?.let { createRequestViewModel.dinasList.getOrNull(it)?.id } ?: -1)
        }
    }

    /**
     * Redraws the whole list, then swaps between the list and the placeholder. An empty list shows
     * "please wait" while the overlay flag is set, and "not found" once it is clear. A non-empty
     * list scrolls to the top after a refresh.
     */
    private fun updateTicketList() {
        adapter.notifyDataSetChanged()
        if (myRequestViewModel.tickets.isEmpty()) {
            binding.layoutList.recyclerView.visibility = View.GONE
            binding.layoutList.layoutEmpty.emptyContainer.visibility = View.VISIBLE
            if (isOverlayShown) {
                binding.layoutList.layoutEmpty.titleText.text = getString(R.string.please_wait)
                binding.layoutList.layoutEmpty.subtitleText.text = getString(R.string.retrieve_data)
            } else {
                binding.layoutList.layoutEmpty.titleText.text = getString(R.string.error_message_data_not_found)
                binding.layoutList.layoutEmpty.subtitleText.text = null
            }
        } else {
            binding.layoutList.recyclerView.visibility = View.VISIBLE
            binding.layoutList.layoutEmpty.emptyContainer.visibility = View.GONE
            if (refreshing) {
                binding.layoutList.recyclerView
                    .scrollToPosition(0)
            }
        }
    }

    /**
     * Builds the summary as the category text, then statuses joined by "-", then the sort name;
     * for example, category X, statuses [0, 2] and sortIndex 1 give "X, <status 0>-<status 2>,
     * <sort 1>".
     */
    fun updateFilterText() {
        val statusNames = ArrayList<String>()
        for (status in statusFilters) {
            statusNames.add(resources.getStringArray(R.array.filter_status)[status])
        }
        val categoryPrefix =
            if (serviceCategoryView == null || TextUtils.isEmpty(serviceCategoryView?.text)) ""
            else "${serviceCategoryView?.text}, "
        val sortNames = resources.getStringArray(R.array.filter_sort)
        binding.filterText.text = categoryPrefix + statusNames.joinToString("-") + ", " + sortNames[sortIndex]
    }

    /**
     * Acts only while the dinas row is visible. Any change drops the loaded categories and empties
     * the category input before the typed text is matched.
     */
    private fun onDinasSelected() {
        if (dinasLayout?.visibility == View.VISIBLE) {
            createRequestViewModel.categoryList.clear()
            if (dinasInput!!.visibility == View.VISIBLE) {
                categoryInput!!.setAdapter(null)
                categoryInput!!.setText(null)
            }

            // Empty text becomes null, so the lookup finds no match and the else branch restores
            // the previous name.
            val selectedPosition = if (TextUtils.isEmpty(dinasInput!!.text)) null else dinasInput!!.text.toString()
            val currentDinasName = createRequestViewModel.getSelectedDinasName()
            // getDinasPositionByText writes the matched index into this holder, and null means no
            // dinas matched the text.
            val position = Ref.ObjectRef<Int>()
            app.request.listeners.getDinasPositionByText(selectedPosition, createRequestViewModel, position)
            val result: Int? = position.element
            if (result != null) {
                // The name comparison ignores case; for example, "a" typed while "A" is selected
                // keeps categoryName, and any other name clears it.
                val validated = currentDinasName.equals(selectedPosition, true)
                if (!validated) {
                    categoryName = null
                }
                createRequestViewModel.setSelectedDinas(result)
                loadCategories()
            } else {
                // With no match, the current dinas name is written back with the caret at the end
                // and its categories are reloaded; with no current name, nothing more happens.
                if (!TextUtils.isEmpty(currentDinasName)) {
                    dinasInput!!.setText(currentDinasName)
                    dinasInput!!.dismissDropDown()
                    dinasInput!!.setSelection(dinasInput!!.length())
                    loadCategories()
                }
            }
        }
    }

}
