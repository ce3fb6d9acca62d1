/*
 * Lets an officer find tickets by typed number or by QR scan. Typed text goes to searchTickets
 * with passId as the type, and the results fill the view model's tickets list that the adapter was
 * built with. updateEmptyState redraws the list and swaps between it and the empty view. A scan
 * passes through a permission round trip on request code 124, then through onActivityResult to
 * handleScanResult. That step either opens a matching web link or asks the view model to resolve
 * the code, then navigates to the returned detail page.
 */
package com.valdevel.feature_garrodor_pemda.ui.search

import app.list.adapter.TicketAdapter
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ticket.api.TicketApiUrls
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_barcode.ScannerActivity
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.R
import com.valdevel.feature_garrodor_pemda.databinding.FragmentMyTaskBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.paging.LoadMoreListener
import app.ui.paging.RecyclerHelperFactory
import app.files.PermissionHelper
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import feature.garrodor.search.SearchTicketObserverRegistration

class SearchTicketFragment : BaseAppFragment(), TicketAdapter.OnTicketClickListener {

    val viewModel by viewModel<SearchTicketViewModel>()

    /**
     * Ticket type read from the fragment arguments. It stays -1 when the argument is missing, and
     * it is used both as the search type and to pick the title.
     */
    private var passId: Int = -1

    private val binding by FragmentAutoClearedValueBinding(FragmentMyTaskBinding::bind)

    private lateinit var adapter: TicketAdapter

    private val handler = Handler(Looper.getMainLooper())

    private var scrollListener: LoadMoreListener? = null

    /**
     * Redraws the whole list, then shows the recycler view when tickets has at least one item and
     * the empty layout when it has none.
     */
    fun updateEmptyState() {
        adapter.notifyDataSetChanged()
        if (viewModel.tickets.size == 0) {
            binding.taskList.recyclerView.isGone = true
            binding.taskList.emptyView.layoutEmpty.isGone = false
        } else {
            binding.taskList.recyclerView.isVisible = true
            binding.taskList.emptyView.layoutEmpty.isGone = true
        }
    }

    override fun onInitialize() {
        passId = requireArguments().getInt(getString(R.string.pass_id), -1)
    }

    override fun onInitViews() {
        binding.taskList.emptyView.tvMessage.text = getString(R.string.error_message_data_not_found)
        binding.taskList.emptyView.tvDescription.text = null
        adapter = TicketAdapter(
                this,
                viewModel.tickets
        )

        val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.taskList.recyclerView.layoutManager = mLayoutManager

        binding.taskList.recyclerView.adapter = adapter

        // The load-more callback is empty, so scrolling to the end requests no further results.
        scrollListener = RecyclerHelperFactory.create(mLayoutManager, binding.taskList.recyclerView) { _, _, _ -> }

        // Pulling to refresh only clears the spinner; it does not run the search again.
        binding.taskList.swipeRefresh.setOnRefreshListener {
            binding.taskList.swipeRefresh.isRefreshing = false
        }

        // The ticket number field, searched when the keyboard's search key is pressed.
        binding.searchInput.visibility = View.VISIBLE
    }

    override fun setupListeners() {
        binding.scanImage.setOnClickListener { view ->
            if (view.context != null) {
                ValdevelApp.defaultEventLog(view)
            }
            startScanner()
        }
        // Any editor action on the field searches with the trimmed text, and returning true marks
        // the action as handled.
        binding.searchInput.setOnEditorActionListener { input, _, _ ->
            viewModel.searchTickets(input.text.toString().trim(), passId)
            true
        }
    }

    private fun startScanner() {
        PermissionHelper(context).also {
            val permissions = listOf(
                    "camera",
                    "Read External Storage",
                    "Write External Storage"
            )
            // Request code 124 must match the check in onRequestPermissionsResult. The scanner
            // opens here only when requestPermissions returns true; otherwise it opens from that
            // result callback.
            val hasPermission = it.requestPermissions(this, permissions, 124)
            if (hasPermission) {
                ScannerActivity.start(this, getString(R.string.search_ticket),
                        getString(R.string.search_ticket_with_scan_qrcode),
                        0)
            }
        }
    }

    private fun handleScanResult(ticketId: String) {
        val scannedUri = Uri.parse(ticketId)
        // Only text that contains the tndbogor string resource and parses as an http or https URI
        // with a host is opened in a browser. Everything else is sent to the server lookup as a
        // code.
        if (ticketId.contains(getString(R.string.tndbogor)) && isWebUri(scannedUri)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = scannedUri
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            startActivity(intent)
        } else {
            // LiveData gives a new observer its current value at once. The state left by an
            // earlier scan is therefore kept and skipped, so it can't trigger navigation. Old
            // observers are removed first, so each scan leaves only one observer.
            val previous = viewModel.detailResult.value
            viewModel.detailResult.removeObservers(this)
            viewModel.detailResult.observe(this) { state ->
                if (state === previous) return@observe
                when (state) {
                    is LoadingState -> {
                        showNoticeView()
                    }
                    is SuccessState -> {
                        hideNoticeView()
                        if (view != null) {
                            // Citizen detail links are opened as the officer's request detail page
                            val uri = if ("${state.data}".contains("citizen/pelayanan-detail/"))
                                "${state.data}".replace("citizen/pelayanan-detail/", "admin/permohonan-saya/") + "/detail"
                            else state.data
                            onNavigate(true, Uri.parse(uri))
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
            viewModel.searchByQrcode(ticketId)
        }
    }

    private fun isWebUri(uri: Uri): Boolean {
        // A URI with no scheme, such as a bare ticket code, is never a web URI. A host is also
        // required, so an http URI without a host fails too.
        val scheme = uri.scheme ?: return false
        return (scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)) &&
                !uri.host.isNullOrEmpty()
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_task

    override fun onLoadData() {
        SearchTicketObserverRegistration(this)()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ScannerActivity.REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    try {
                        if (data.extras != null) {
                            // Only a non-null string under the scanner's barcode extra is handled.
                            // Other request codes, non-OK results and missing extras are ignored,
                            // and any exception while reading the extras is printed and dropped.
                            if (data.extras!!.containsKey(ScannerActivity.BARCODE_RESULT_EXTRA)) {
                                val barcode = data.getStringExtra(ScannerActivity.BARCODE_RESULT_EXTRA)
                                if (barcode != null) handleScanResult(barcode)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 124) {
            var allRequestsArePermitted = true
            // An empty grantResults leaves the flag true, so startScanner runs again in that case.
            for (i in grantResults.indices step 1) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) allRequestsArePermitted = false
            }
            if (allRequestsArePermitted) {
                startScanner()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val postfix = getString(R.string.service)
        val typeTitle =
                when (passId) {
                    0 -> getString(R.string.my_request)
                    TicketApiUrls.filterAll -> getString(R.string.incoming_service)
                    TicketApiUrls.filterOpen -> getString(R.string.my_request)
                    else -> postfix
                }
        notifyActivity(BaseActivity.FLAG_LIGHT_STATUS_BAR)
        showActionBarTitle("${getString(R.string.search_ticket)} $typeTitle", null, 0)
    }

    override fun onTicketClick(pos: Int, ticket: TicketDomainDao) {
        // The ticket is marked read through the view model, and the list is redrawn before
        // navigating. The detail address is the service-request-detail resource formatted with the
        // ticket id.
        viewModel.setIsRead(ticket, pos)
        updateEmptyState()
        if (view != null) {
            onNavigate(
                    true,
                    Uri.parse(
                            getString(
                                    R.string.smartgov_lite_gov_feature_service_request_detail,
                                    ticket.ticketId
                            )
                    )
            )
        }
    }
}
