/*
 * Shows the signed-in user's incoming service-request tickets as a paged list. It filters them by
 * status, free text, sort order, an "only mine" flag and a service category, and it can also look
 * up a ticket by scanning a QR code. The filter fields live on the fragment: the filter dialog
 * writes them, and loadTasks passes them to InboxViewModel.getTasks. The list's observer then
 * redraws through updateListState, and the inherited isOverlayShown flag blocks overlapping loads.
 * A scan first needs the camera and storage permissions, then returns a barcode through
 * onActivityResult to handleScannedCode, which either opens a web link or resolves the code
 * through SearchTicketViewModel before navigating. A ticket passed back under the pass_data result
 * key replaces the matching row in place.
 */
package com.valdevel.feature_garrodor_pemda.ui.task.inbox

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_barcode.ScannerActivity
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.BaseSmartgovLiteFragment
import com.valdevel.feature_garrodor_pemda.R
import com.valdevel.feature_garrodor_pemda.databinding.FragmentMyTaskBinding
import com.valdevel.feature_garrodor_pemda.ui.search.SearchTicketViewModel
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel
import com.google.android.material.checkbox.MaterialCheckBox
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.list.adapter.TicketAdapter
import app.files.PermissionHelper
import app.ui.paging.LoadMoreListener
import app.ui.paging.RecyclerHelperFactory
import app.resources4.ErrorState
import app.resources4.EmptyState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import categoryselect.InboxTouchListener
import u9.InboxStateObserver
import u9.HandleCategoryStateReference
import u9.InboxRefreshLambda
import u9.InboxSearchWatcher
import taskinbox.InboxItemClickListener

class InboxFragment : BaseSmartgovLiteFragment(), TicketAdapter.OnTicketClickListener {

    /**
     * Built over inboxViewModel.tickets, the same list the view model fills, so updateListState
     * only has to notify it after each load or edit.
     */
    lateinit var adapter: TicketAdapter

    /**
     * Status codes 0 to 3 follow the order of the four dialog checkboxes and index
     * R.array.filter_status, so any other value would fall outside that array in
     * updateFilterSummary.
     */
    private val selectedStatuses = ArrayList<Int>()
    /**
     * Null stands for "no search term"; the filter dialog maps an empty input to null rather than
     * to an empty string.
     */
    private var searchText: String? = null
    /**
     * Used both as the sort spinner position and as the index into R.array.filter_sort.
     */
    private var sortPosition: Int = 0
    /**
     * Starts true, so the dialog's "only me" box is checked the first time it opens.
     */
    private var onlyMyTask = true

    private val inboxViewModel: InboxViewModel by viewModel()
    private val searchTicketViewModel: SearchTicketViewModel by viewModel()

    /**
     * Created in onInitViews; setLoading is called on it before each refresh that starts from a
     * swipe or from an applied filter.
     */
    private var scrollListener: LoadMoreListener? = null
    /**
     * Keeps the refresh flag of the latest loadTasks call, which the list observer and
     * updateListState read later to decide whether to show the notice view and scroll back to the
     * top.
     */
    private var isRefreshing = false
    var pendingRunnable: Runnable? = null

    /**
     * Stays null until showFilterDialog has run once, so syncSearchCategory and
     * updateFilterSummary skip the category part before then.
     */
    private var searchCategoryView: AppCompatAutoCompleteTextView? = null
    private val createRequestViewModel: CreateRequestViewModel by sharedViewModel()
    private val binding by FragmentAutoClearedValueBinding(FragmentMyTaskBinding::bind)


    /**
     * Attaches HandleCategoryStateReference to the categories LiveData first and only then asks
     * for the categories, so the observer is already registered when the load posts its result.
     */
    private inner class SearchCategoryClickListener(view: View, val fragment: InboxFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            if (v.context != null) {
                ValdevelApp.handleViewClick(v)
            }
            fragment.createRequestViewModel.categoriesLiveData.observeOnce(
                this@InboxFragment,
                HandleCategoryStateReference(this@InboxFragment)
            )
            createRequestViewModel.loadCategories(true, false)
        }
    }

    /**
     * Runs the same category steps as SearchCategoryClickListener; setupListeners attaches it to
     * the search image instead of the filter label.
     */
    private inner class CreateRequestClickListener(view: View, val fragment: InboxFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            if (v.context != null) {
                ValdevelApp.handleViewClick(v)
            }
            fragment.createRequestViewModel.categoriesLiveData.observeOnce(
                this@InboxFragment,
                HandleCategoryStateReference(this@InboxFragment)
            )
            createRequestViewModel.loadCategories(true, false)
        }
    }

    private inner class ScanClickListener(view: View, val fragment: InboxFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            if (v.context != null) {
                ValdevelApp.handleViewClick(v)
            }
            fragment.startScanWithPermission()
        }
    }
    /**
     * Writes the checkbox state into onlyMyTask as soon as it is clicked, before Apply, so a
     * dialog closed without applying still keeps the changed flag for the next load.
     */
    private inner class OnlyMeCheckListener(view: View, val fragment: InboxFragment , val onlyMeCheck: MaterialCheckBox) :
        View.OnClickListener {
        override fun onClick(p0: View) {
            if (p0.context != null) {
                ValdevelApp.handleViewClick(p0)
            }
            fragment.onlyMyTask = onlyMeCheck.isChecked
        }
    }

    /**
     * Validates the dialog, copies its values into the fragment's filter fields, updates the
     * summary label and then reloads from the first page.
     */
    private inner class ApplyFilterClickListener(view: View, val fragment: InboxFragment , val checkNew: CheckBox,  val checkProcess: CheckBox,  val checkApprove: CheckBox,  val checkReject: CheckBox,  val searchInput: EditText,  val sortSpinner: Spinner) :
        View.OnClickListener {
        override fun onClick(v: View) {
            if (v.context != null) {
                ValdevelApp.handleViewClick(v)
            }
            // The four checks below build the new list from the dialog, in status order.
            val newStatuses = ArrayList<Int>()
            if (checkNew.isChecked) newStatuses.add(0)
            if (checkProcess.isChecked) newStatuses.add(1)
            if (checkApprove.isChecked) newStatuses.add(2)
            if (checkReject.isChecked) newStatuses.add(3)

            // An empty status selection is rejected here, before anything is cleared, so the
            // previous filter stays in force.
            if (newStatuses.isEmpty()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.please_select_status),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // Clearing and refilling keeps the same list instance, which loadTasks passes to
            // getTasks.
            fragment.selectedStatuses.clear()
            fragment.selectedStatuses.addAll(newStatuses)
            fragment.searchText =
                if (TextUtils.isEmpty(searchInput.text)) null else searchInput.text.toString()
            fragment.sortPosition = sortSpinner.selectedItemPosition

            // Updates the label before the reload so it already shows the new filter while the
            // data loads.
            updateFilterSummary()

            fragment.resetActivityUi()
            scrollListener?.setLoading()
            fragment.loadTasks(true)
        }
    }
    override fun getLayoutId(): Int = R.layout.fragment_my_task

    /**
     * Sets up the list, the paging listener, the default filter and the swipe-to-refresh, and then
     * starts the first load.
     */
    override fun onInitViews() {
        binding.taskList.emptyState.title.text = getString(R.string.error_message_data_not_found)
        binding.taskList.emptyState.message.text = getString(R.string.new_task_not_found)
        adapter = TicketAdapter(this, inboxViewModel.tickets)
        val layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
        binding.taskList.recyclerView.layoutManager = layoutManager
        binding.taskList.recyclerView.adapter = adapter
        scrollListener = RecyclerHelperFactory.create(
            layoutManager,
            binding.taskList.recyclerView,
            InboxRefreshLambda(this@InboxFragment)
        )

        // Defaults to statuses 0 and 1 only when nothing is selected, so a filter kept on this
        // fragment instance survives a rebuilt view.
        if (selectedStatuses.isEmpty()) {
            selectedStatuses.add(0) // Status 0
            selectedStatuses.add(1) // Status 1
        }
        updateFilterSummary()
        // The first load does not refresh, so the list and the empty state keep their layout until
        // the observer reports.
        loadTasks(false)

        binding.taskList.swipeRefresh.setOnRefreshListener {
            scrollListener?.setLoading()
            loadTasks(true)
        }
    }

    /**
     * PermissionHelper returns whether every permission is already granted; if not, the answer
     * arrives in onRequestPermissionsResult under the same request code 124, which calls this
     * method again.
     */
    fun startScanWithPermission() {
        // Request permission scan
        val isGranted = PermissionHelper(context).requestPermissions(
            this,
            listOf("camera", "Read External Storage", "Write External Storage"),
            124
        );
        if (isGranted) {
            // Start Scan Activity
            val title = getString(R.string.search_ticket)
            val hint = getString(R.string.search_ticket_with_scan_qrcode)
            ScannerActivity.start(this, title, hint, 0)
        }
    }

    /**
     * Sends a scanned value down one of two paths: a web link that contains the R.string.tndbogor
     * text opens in a browser, and anything else is resolved through SearchTicketViewModel.
     */
    fun handleScannedCode(code: String) {

        val scannedUri = Uri.parse(code)
        // Both conditions must hold: an https link containing that text opens in the browser,
        // while a plain code such as "ABC123" fails isWebUri and goes to the lookup.
        if (code.contains(getString(R.string.tndbogor)) && isWebUri(scannedUri)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = scannedUri
            startActivity(intent)
        } else {
            // Removing earlier observers stops the observers of older scans from stacking up. The
            // current value is captured because LiveData hands its latest value to a new observer
            // at once.
            searchTicketViewModel.detailResult.removeObservers(this@InboxFragment)
            val previousState = searchTicketViewModel.detailResult.value
            searchTicketViewModel.detailResult.observe(
                this@InboxFragment,
                object : Observer<ViewState<*>> {
                    override fun onChanged(state: ViewState<*>) {
                        // Skips the replay of the value captured before this scan, so only the
                        // state produced by this lookup triggers navigation.
                        if (state === previousState) return
                        when (state) {
                            is LoadingState -> showNoticeView()
                            is SuccessState<*> -> {
                                hideNoticeView()
                                view?.let {
                                    val url = state.value as String
                                    // Rewrites citizen detail URLs to the admin form:
                                    // ".../citizen/pelayanan-detail/42" becomes
                                    // ".../admin/permohonan-saya/42/detail", and any other URL is
                                    // opened unchanged.
                                    val urlSubstring = "$url".contains("citizen/pelayanan-detail/");
                                    fun getConvertedReplacement(urlSubstring: Boolean) = if (urlSubstring) {
                                            "$url".replace("citizen/pelayanan-detail/", "admin/permohonan-saya/").plus("/detail")
                                    } else {
                                            url
                                    }

                                    val detail = getConvertedReplacement(urlSubstring)
                                    // Navigate to action
                                    openUri(
                                        true,
                                        Uri.parse(detail)
                                    )
                                }
                            }
                            is ErrorState -> {
                                hideNoticeView()
                                showThrowableError(state.throwable)
                            }
                            is EmptyState -> {
                                hideNoticeView()
                                showNoConnectionSheet(null)
                            }
                        }
                    }
                }
            )
            // Called only after the observer above is registered, so the lookup's result is not
            // missed.
            searchTicketViewModel.searchByQrcode(code)
        }
    }

    private fun isWebUri(uri: Uri): Boolean {
        val scheme = uri.scheme ?: return false
        return (scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)) &&
            !uri.host.isNullOrEmpty()
    }

    /**
     * Shows a waiting state when refreshing, then observes ticketListState and asks the view model
     * for tickets with the current filter fields.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadTasks(refresh: Boolean) {
        // If there's an active loading
        if (isOverlayShown) return
        isRefreshing = refresh
        // A refresh hides the list and turns the empty-state container into a "please wait" panel
        // until the observer calls updateListState.
        if (refresh) {
            binding.taskList.recyclerView.visibility = View.GONE
            binding.taskList.emptyState.container.visibility = View.VISIBLE
            with(binding) {
                taskList.emptyState.progress.visibility = View.INVISIBLE
                taskList.emptyState.title.text = getString(R.string.please_wait)
                taskList.emptyState.message.text = getString(R.string.retrieve_data)
            }
        }
        inboxViewModel.ticketListState.observe(
            this@InboxFragment,
            object : Observer<ViewState<*>> {
                override fun onChanged(it: ViewState<*>) {
                    when (it) {
                        is LoadingState -> {
                            isOverlayShown = true
                            // During a load-more that already has rows, the notice view is skipped
                            // so the current rows stay visible; it appears only for an empty list
                            // or a refresh.
                            if (inboxViewModel.tickets.isEmpty() || isRefreshing) {
                                showNoticeView()
                                // Ignore loading state if a data is available
                            }
                        }
                        is SuccessState<*> -> {
                            // Success, error and empty states all clear the flag before
                            // updateListState, so that method shows the not-found text rather than
                            // the waiting text when the list is empty.
                            isOverlayShown = false
                            updateListState()
                            hideNoticeView()
                        }
                        is ErrorState -> {
                            isOverlayShown = false
                            updateListState()
                            hideNoticeView()
                        }
                        is EmptyState -> {
                            isOverlayShown = false
                            updateListState()
                            hideNoticeView()
                        }
                    }
                }
            }
        )

        // The category id comes from the shared CreateRequestViewModel, so the category chosen in
        // the filter dialog narrows this query.
        inboxViewModel.getTasks(isRefreshing, searchText, selectedStatuses, sortPosition, onlyMyTask, createRequestViewModel.getSelectedCategoryId())
    }

    /**
     * Receives a ticket serialized as JSON under the pass_data key and swaps it into the list at
     * the index of the entry with the same ticketId.
     */
    override fun onEachStart() {
        super.onEachStart()
        observeResult<String?>(getString(R.string.pass_data)) { s ->
            inboxViewModel.countState.observe(
                this@InboxFragment,
                InboxStateObserver(this@InboxFragment)
            )
            s?.let { result ->
                with(inboxViewModel) {
                    try {
                        val wrappedResult = ValdevelApp.gson.fromJson(
                            result,
                            TicketDomainDao::class.java
                        ) ?: return@observeResult
                        // Only the first entry with that ticketId is replaced; if none matches,
                        // nothing changes. A parse failure is caught below and only printed.
                        tickets.firstOrNull { it.ticketId == wrappedResult.ticketId }?.let {
                            val index = tickets.indexOf(it)
                            tickets[index] = wrappedResult
                            // Posting the replaced index lets observers of countState react to the
                            // change at that single position.
                            countState.value = SuccessState(index)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Both the search image and the filter label start the category load; the scan image starts
     * the permission and scan flow.
     */
    override fun setupListeners() {
        with(binding) {
            searchImage.setOnClickListener(CreateRequestClickListener(searchImage,this@InboxFragment))
            filterText.setOnClickListener(SearchCategoryClickListener(filterText,this@InboxFragment))
            scanImage.setOnClickListener(ScanClickListener(scanImage,this@InboxFragment))
        }
    }
    /**
     * Maps the category field's text to a service position. Blank text is looked up as "", and a
     * lookup that returns null clears the selected service.
     */
    fun syncSearchCategory() {
        searchCategoryView?.let { view1 ->
            val text =
                if (TextUtils.isEmpty(view1.text)) null else view1.text.toString()
            val value = createRequestViewModel.getServicesPositionByText(text.orEmpty())
            if (value != null) {
                createRequestViewModel.setSelectedService(value)
            } else {
                createRequestViewModel.setSelectedService(null)
            }
        }
    }
    /**
     * Inflates the filter layout, fills it from the current filter fields and shows it. Every
     * findViewById is forced with !!, so a missing id in layout_filter throws here.
     */
    fun showFilterDialog() {

        // Create Filter Dialog View
        val viewFilter = LayoutInflater.from(context).inflate(R.layout.layout_filter, null, true);
        val searchInput = viewFilter.findViewById<EditText>(R.id.et_search_task)!!
        val checkNew = viewFilter.findViewById<CheckBox>(R.id.cb_new)!!
        val checkProcess = viewFilter.findViewById<CheckBox>(R.id.cb_process)!!
        val checkApprove = viewFilter.findViewById<CheckBox>(R.id.cb_approve)!!
        val checkReject = viewFilter.findViewById<CheckBox>(R.id.cb_reject)!!
        val sortSpinner = viewFilter.findViewById<Spinner>(R.id.sp_sort)!!
        val onlyMeCheck = viewFilter.findViewById<MaterialCheckBox>(R.id.cb_only_me)!!

        // Service Category
        searchCategoryView = viewFilter.findViewById<AppCompatAutoCompleteTextView>(R.id.et_service_category)!!
        searchCategoryView!!.visibility = View.VISIBLE
        viewFilter.findViewById<TextView>(R.id.tv_service_category_view)!!.visibility = View.GONE
        viewFilter.findViewById<TextView>(R.id.tv_service_category_view_delete)!!.visibility =
            View.GONE
        searchCategoryView?.let {
            val list = createRequestViewModel.categoryList
            // The string template turns a null category name into the text "null" in the
            // suggestion list.
            val services = arrayOfNulls<String>(list.size)
            for (i in list.indices) {
                val service = list[i]
                val name = service.name
                services[i] = "$name"
            }
            val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                services
            )
            it.threshold = 0
            it.setAdapter(adapter)
            it.addTextChangedListener(InboxSearchWatcher(this@InboxFragment))
            it.setOnItemClickListener(InboxItemClickListener(this@InboxFragment, 0))
            it.setOnTouchListener(InboxTouchListener(this@InboxFragment, 1))
            // Restores an earlier category choice in the field and syncs it back into the view
            // model.
            if (createRequestViewModel.selectedServiceSource.value != null) {
                it.setText(createRequestViewModel.getSelectedCategoryName())
                syncSearchCategory()
            }
        }

        val applyButton = viewFilter.findViewById<Button>(R.id.btn_filter)!!

        // Set Data
        if (selectedStatuses.contains(0)) checkNew.isChecked = true
        if (selectedStatuses.contains(1)) checkProcess.isChecked = true
        if (selectedStatuses.contains(2)) checkApprove.isChecked = true
        if (selectedStatuses.contains(3)) checkReject.isChecked = true
        if (onlyMyTask) onlyMeCheck.isChecked = true
        sortSpinner.setSelection(sortPosition)

        onlyMeCheck.setOnClickListener(
            OnlyMeCheckListener(onlyMeCheck, this@InboxFragment, onlyMeCheck)
        )

        applyButton.setOnClickListener(
            ApplyFilterClickListener(applyButton, this@InboxFragment, checkNew, checkProcess, checkApprove, checkReject, searchInput, sortSpinner)
        )

        showCustomView(viewFilter)
    }

    /**
     * Builds the filter label as an optional category prefix, the status names joined with "-",
     * the sort name and an optional "only mine" suffix. For example, with statuses [0, 1], sort 0
     * and onlyMyTask set, it reads "status0-status1, sort0, onlyMine", using the strings from the
     * arrays.
     */
    fun updateFilterSummary() {
        val choseStatusList = ArrayList<String>()
        var includeMySelf = if (onlyMyTask) {
            ", " + getString(R.string.only_my_task)
        } else ""
        for (value in selectedStatuses) {
            choseStatusList.add(resources.getStringArray(R.array.filter_status)[value])
        }
        val sortsSelectedStatuses = resources.getStringArray(R.array.filter_sort)
        var prefixSearchCategory = ""
        searchCategoryView?.let {view ->
            syncSearchCategory()
            if (!TextUtils.isEmpty(view.text) && !TextUtils.isEmpty(createRequestViewModel.getSelectedCategoryName())) {
                prefixSearchCategory = "${view.text}, "
            }
        }

        // This local value shadows the selectedStatuses field and holds only the label text.
        val selectedStatuses =
            prefixSearchCategory + choseStatusList.joinToString("-") + ", " + sortsSelectedStatuses[sortPosition] + includeMySelf
        binding.filterText.text = selectedStatuses
    }

    /**
     * Redraws the whole list and switches between the list and the empty-state panel. An empty
     * list shows the waiting text while a load is flagged, and otherwise shows "not found" with
     * the message cleared.
     */
    fun updateListState() {
        // Update ui
        adapter.notifyDataSetChanged()
        if (inboxViewModel.tickets.isEmpty()) {
            // No data
            binding.taskList.recyclerView.visibility = View.GONE
            binding.taskList.emptyState.container.visibility = View.VISIBLE
            if (isOverlayShown) {
                with(binding) {
                    taskList.emptyState.title.text = getString(R.string.please_wait)
                    taskList.emptyState.message.text = getString(R.string.retrieve_data)
                }
            } else {
                with(binding) {
                    taskList.emptyState.title.text =
                        getString(R.string.error_message_data_not_found)
                    taskList.emptyState.message.text = null
                }
            }
        } else {
            // Ok data
            binding.taskList.recyclerView.visibility = View.VISIBLE
            binding.taskList.emptyState.container.visibility = View.GONE
            // A refresh jumps back to the first row, while a load-more leaves the scroll position
            // as it is.
            if (isRefreshing) binding.taskList.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Marks the ticket as read and redraws before opening the detail deep link built from
     * ticketId; navigation is skipped when the view is already gone.
     */
    override fun onTicketClick(position: Int, ticket: TicketDomainDao) {
        inboxViewModel.setRead(ticket, position)
        updateListState()
        view?.let {
            openUri(
                true,
                Uri.parse(getString(R.string.smartgov_lite_gov_feature_service_request_detail, ticket.ticketId))
            )
        }
    }
    override fun onLoadData() {
        inboxViewModel.notificationListState.observe(
            this@InboxFragment,
            object : Observer<ViewState<*>> {
                override fun onChanged(viewState: ViewState<*>) {
                    when (viewState) {
                        is SuccessState<*> -> {
                        }
                        is ErrorState -> {
                        }
                        is LoadingState -> {
                        }
                        is EmptyState -> {
                        }
                    }
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handle scan result
        if (requestCode == ScannerActivity.REQUEST_CODE_SCAN && data != null) {
            try {
                if (data.extras != null) {
                    val barcode =
                        data.getStringExtra(ScannerActivity.BARCODE_RESULT_EXTRA)
                    barcode?.let { code -> handleScannedCode(code) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 124 matches the request code in startScanWithPermission. An empty grant array also
        // passes the check, so the method runs again and checks once more through
        // PermissionHelper.
        if (requestCode == 124) {
            val failedPermissions = grantResults.filter { it != PackageManager.PERMISSION_GRANTED };
            if (failedPermissions.isEmpty()) {
                // Start Scan Activity
                startScanWithPermission()
            }
        }
    }

    override fun onInitialize() {
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(
            getString(R.string.incoming_service),
            getString(R.string.task_of_request_service_desc),
            0
        )
    }
}
