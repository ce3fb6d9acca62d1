/*
 * Shows one tax object, picked by the id passed in the arguments, together with its reports, its
 * bills and its admins. It lets the owner add or remove admins, and it sends a tapped report or
 * bill on toward bill detail and payment. Data moves in a chain. onInitViews binds three adapters
 * to lists held by the view models and calls loadData. The tax object result starts the bill list
 * request, and that result sets inquiry mode. Inquiry mode decides whether the screen shows the
 * bill list or a single paid-off bill. Tapping a report runs period and status checks, then
 * showPendingInquiry or fetchInquiry, then handleInquiry and finally payInquiry. These steps share
 * the fields taxObjectDao, reportDao, pengelolaDao, inquiryMode and the inherited inquiry. A
 * broadcast receiver, registered while the fragment is resumed, reloads the screen when certain
 * notifications arrive.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.detail

import app.tax.list.AdminAdapter
import app.tax.list.InquiryAdapter
import app.tax.list.SolmeDorReportAdapter
import app.tax.list.TaxObjectAdapter
import android.content.IntentFilter
import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.BillTypes
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.component_base_feature.Empty
import com.valdevel.component_base_feature.Error
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.component_base_feature.Loading
import com.valdevel.component_base_feature.Success
import app.resources4.ViewState
import com.valdevel.component_notif.NotificationBroadcastReceiver
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.PengelolaUserPelaporanSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import com.valdevel.feature_tax_object.R
import app.ui.binding.AddAdminBinding as FragmentTaxObjectBinding
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import com.valdevel.feature_tax_object.ui.payment.taxInquiry.DownloadTaxInquiryFragment
import com.valdevel.feature_tax_object.ui.payment.taxInquiry.TaxInquiryViewModel
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import com.google.android.play.core.assetpacks.x0_2
import config.ApiEndpoints
import da.addAdmin
import da.callCategory
import da.callTaxInquiryDetail
import da.removeAdmin
import app.config2.ErrorMessages
import module.hasModuleEnabled
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceHelper
import java.math.BigDecimal
import java.util.Calendar

/**
 * The fragment is its own listener for the report, admin and bill adapters and for the
 * notification receiver, so every tap and every notification comes back to a method in this class.
 */
class SolmeDorFragment : BasePaymentFragment(R.layout.fragment_tax_object),
    NotificationBroadcastReceiver.OnPassDataListener,
    SolmeDorReportAdapter.ReportListener,
    AdminAdapter.AdminActionListener,
    InquiryAdapter.InquiryListener
{
    companion object {
        /**
         * Prefix for the preference keys under which showFragment caches a tax object before
         * navigating.
         */
        val TAG = "NON_PBB_DETAIL"

        @JvmStatic
        fun getTag(id: String) = "${TAG}_${id}"

        @JvmStatic
        fun showFragment(fragment: Fragment?, id: String, dao: TaxObjectDomainDao?) {
            // An empty id or a missing fragment returns at once, with nothing cached and no
            // navigation.
            if (TextUtils.isEmpty(id) || fragment == null) return

            // A null dao writes nothing new, so navigation still happens but without a fresh
            // cached copy.
            if (dao != null) {
                val object_ = ValdevelApp.gson.toJson(dao)
                PreferenceHelper.putString2(getTag(id), object_)
            }

            BaseFragment.navigateWithLog(fragment, Uri.parse(ValdevelApp.applicationInstance.getString(R.string.feature_tax_object_detail_taxobject_non_pbb, id)))
        }
    }

    // Read once in onInitialize. It is the id sent with callOpDetail, it fills the report-sending
    // deep link, and it is the prefix of the bill number when the inquiry module is off.
    private var passedId: String? = null
    // Set only from a successful taxObjectState. Binding, inquiry loading, admin actions and
    // payInquiry all read it.
    private var taxObjectDao: TaxObjectDomainDao? = null
    // Stays false until userState succeeds. It gates the add-admin button and the admin list.
    private var isOwner: Boolean = false
    // Set when the tax object fails to load or comes back empty. navigateBack reads it to decide
    // whether to skip handleNavigateBack.
    private var loadFailed = false

    private val viewModel: SolmeDorViewModel by viewModel()

    private val binding by FragmentAutoClearedValueBinding(FragmentTaxObjectBinding::bind)

    // Report
    private lateinit var itemAdapter : SolmeDorReportAdapter
    // The report tapped last. fetchInquiry, showPendingInquiry and the not-found branch of
    // handleInquiry all read it.
    private var reportDao: SolmeDorReportDomainDao? = null

    // Admin
    private var pengelolaDao: PengelolaUserPelaporanSolmeDorDomainDao? = null // admin selected for removal
    private lateinit var adminAdapter: AdminAdapter

    // Inquiry & Payment
    private lateinit var inquiryAdapter : InquiryAdapter
    private val taxInquiryViewModel: TaxInquiryViewModel by viewModel()
    // True only after the bill list request for this tax object succeeds. It changes what
    // showPendingInquiry does.
    private var inquiryMode: Boolean = false
    private val taxPaymentViewModel: TaxPaymentViewModel by viewModel()

    // A new receiver is created on each resume and dropped on pause.
    private var notificationReceiver : NotificationBroadcastReceiver? = null

    // After a failed load the screen closes straight away. Otherwise an open sheet is closed
    // first.
    override fun navigateBack() {
        if (loadFailed) {
            super.navigateBack()
        } else {
            handleNavigateBack { super.navigateBack() }
        }
    }

    override fun onInitialize() {
        // The argument key is itself a string resource, so the caller must store the id under the
        // same resource text.
        passedId = requireArguments().getString(getString(R.string.pass_id))
    }

    override fun onInitViews() {
        // RecyclerView Pelaporan NPbb
        itemAdapter = SolmeDorReportAdapter(this, viewModel.reports)
        binding.rvListReport.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvListReport.adapter = itemAdapter

        // RecyclerView Inquiry
        inquiryAdapter = InquiryAdapter(this, taxInquiryViewModel.inquiries, false)
        binding.rvBill.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvBill.adapter = inquiryAdapter

        // RecyclerView to manage list of admins
        adminAdapter = AdminAdapter(this, viewModel.pengelolaList)
        binding.rvListAdmin.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvListAdmin.adapter = adminAdapter

        // With no id there is nothing to load, so the screen leaves through the parent's
        // navigateBack and skips the sheet check in the override.
        if (TextUtils.isEmpty(passedId))
            super.navigateBack()
        else
            loadData()

        // Pull-to-refresh passes true, which also clears cached preference entries before the
        // request goes out.
        binding.swipeRefresh.setOnRefreshListener { loadTaxObject(true) }
    }

    override fun setupListeners() {
        // Admin
        binding.btnAddAdmin.setOnClickListener {
            if (it.context != null) it.performFeedBack(ValdevelApp)

            // Opening the add-admin panel hides the add button and clears the email field, so an
            // earlier entry is not sent again. showContent undoes these steps.
            binding.rlAddAdmin.show()
            binding.btnAddAdmin.hide()
            binding.etAdminEmail.setText(null)
            (activity as? BaseActivity)?.showTransparentToolbar()
        }

        binding.ivCloseAddAdmin.setOnClickListener {
            if (it.context != null) it.performFeedBack(ValdevelApp)

            showContent()
        }

        // The panel has a click listener of its own, which makes it clickable, so taps on it are
        // not passed to the views behind it.
        binding.rlAddAdmin.setOnClickListener { if (it.context != null) it.performFeedBack(ValdevelApp) }

        binding.btnAddAdminEmail.setOnClickListener {
            if (it.context != null) it.performFeedBack(ValdevelApp)

            validateAndAddAdmin()
        }

        binding.tvInquiryDownload.setOnClickListener {
            if (it.context != null) it.performFeedBack(ValdevelApp)

            // Download runs only when the link is visible and at least one bill exists, the same
            // condition under which setInquiryMode shows the link.
            if (binding.tvInquiryDownload.visibility == View.VISIBLE && taxInquiryViewModel.inquiries.size > 0) {
                DownloadTaxInquiryFragment.saveAndNavigate(this, taxInquiryViewModel.inquiries)
            }
        }

        binding.tvEmptyAction.setOnClickListener {
            if (it.context != null) it.performFeedBack(ValdevelApp)

            // The action on the empty layout retries the whole load, including removing the
            // preference key.
            loadData()
        }
    }

    // Only attaches observers. No request is started here.
    override fun onLoadData() {
        // State listeners
        // NP Reports
        viewModel.reportsState.observe(this, Observer { state ->
            when(state) {
                is Loading -> {
                    binding.llReportLoading.show()
                    binding.rvListReport.hide()
                    binding.llReportEmpty.hide()
                }
                is Success -> {
                    hideNoticeView()
                    refreshInquiries()
                }
                is Error -> {
                    hideNoticeView()
                    refreshInquiries()
                }
                is Empty -> {
                    hideNoticeView()
                    refreshInquiries()
                }
            }
        })

        viewModel.userState.observe(this, Observer { state ->
            when (state) {
                is Success -> {
                    hideNoticeView()
                    // Only a Success updates isOwner. Error and Empty keep the old value, which
                    // refreshAdmins then uses.
                    isOwner = state.data.isOwner

                    // API pengelola
                    binding.btnAddAdmin.setVisible(isOwner)

                    refreshAdmins()
                }
                is Error -> {
                    hideNoticeView()
                    refreshAdmins()
                }
                is Empty -> {
                    hideNoticeView()
                    refreshAdmins()
                }
                else -> Unit
            }
        })
    }

    // Handles a bill detail result from either view model. On success the inquiry is stored and
    // payment opens. On error a bill that is already selected is still paid. With no bill
    // selected, the error message text decides what happens: the screen closes, the waiting notice
    // shows, or a retry is offered.
    private fun handleInquiry(state: ViewState<InquiryDomainDao>) {
        if (state is Loading) {
            showNoticeView()
        } else if (state is Success) {
            hideNoticeView()
            inquiry = state.data
            payInquiry(inquiry)
        } else if (state is Error) {
            hideNoticeView()
            // onInquirySelected sets inquiry before its request, so an error for a tapped bill
            // still leads to payment with the list's copy. onReportSelected clears it, so a
            // report's error never reuses an old bill.
            val currentInquiry = inquiry
            if (currentInquiry != null) {
                payInquiry(currentInquiry)
            } else {
                val throwable = state.throwable
                if (throwable != null) {
                    val message = "${throwable.message}"
                    // Matching is by the exact message text, so a restricted ticket leaves the
                    // screen instead of showing an error.
                    if (message == ValdevelApp.applicationInstance.getString(R.string.error_message_ticket_restricted)) {
                        super.navigateBack()
                    } else if (message == ErrorMessages.getDataNotFoundMessage()) {
                        val currReportDao = reportDao
                        if (currReportDao != null) {
                            val periode = currReportDao.periode
                            val tahun = currReportDao.tahun
                            // Going back one month and comparing the result marks last month's
                            // report. Run in March, the calendar moves to February, MONTH gives 1,
                            // and 1 + 1 = 2, so a report with periode 2 of the same year matches.
                            // In January the calendar rolls back to December of the previous year.
                            val calendar = Calendar.getInstance()
                            calendar.add(Calendar.MONTH, -1)
                            val year = calendar.get(Calendar.YEAR)
                            if (periode == calendar.get(Calendar.MONTH) + 1 && tahun == year) {
                                // For last month's report with status 0, "not found" means the
                                // bill is not ready yet, so the waiting notice is shown instead of
                                // the error.
                                if (currReportDao.status == 0) {
                                    showWaitingMessage()
                                } else {
                                    showThrowableError(throwable)
                                }
                            } else {
                                showThrowableError(throwable)
                            }
                        } else {
                            // A not-found error with no report selected offers a retry, like any
                            // other error.
                            showErrorWithRetry(throwable) { fetchInquiry() }
                        }
                    } else {
                        showErrorWithRetry(throwable) { fetchInquiry() }
                    }
                }
            }
        } else if (state is Empty) {
            hideNoticeView()
            // An empty result offers a retry through the no-connection sheet.
            showNoConnectionSheet { fetchInquiry() }
        }
    }

    // Looks up the bill for the selected report and requests its detail, which handleInquiry
    // receives. With the inquiry module on, it matches a bill already in the list by its yyyyMM
    // tax period. With the module off, it builds the bill number directly.
    fun fetchInquiry() {
        // Without a selected report there is nothing to look up.
        val currReportDao = reportDao ?: return
        if (hasModuleEnabled(ApiEndpoints.MODULE_INQUIRY)) {
            val inquiries = taxInquiryViewModel.inquiries
            // With the module on but no bills loaded, no request is made.
            if (inquiries.size != 0) {
                // Pads the month to two digits: periode 7 gives "07" and periode 11 stays "11".
                // The result is then appended to the year.
                val month = "${currReportDao.periode}".run { if (currReportDao.periode < 10) "0${currReportDao.periode}" else this }
                val period = "${currReportDao.tahun}" + month
                // If several bills share the period, the last one in the list wins. If none
                // matches, nothing is requested.
                val inquiry = inquiries.lastOrNull { period == it.periodePajak }

                if (inquiry != null) {
                    // The observer is attached just before the request so its result reaches
                    // handleInquiry.
                    viewModel.inquiryState.observe(this, Observer(::handleInquiry))
                    viewModel.callTaxInquiryDetail("${inquiry.nomorTagihan}")
                }
            }
        } else {
            viewModel.inquiryState.observe(this, Observer(::handleInquiry))
            // Here the bill number is passedId, then tahun, then periode, with no zero padding, so
            // periode 7 adds "7" rather than "07".
            viewModel.callTaxInquiryDetail(passedId + currReportDao.tahun + currReportDao.periode)
        }
    }

    // Outside inquiry mode this goes straight to fetchInquiry. In inquiry mode it first checks
    // whether the selected report has a matching bill. If not, it shows a locally built
    // zero-amount bill. Otherwise it fetches the bill detail.
    fun showPendingInquiry() {
        if (inquiryMode) {
            val inquiries = taxInquiryViewModel.inquiries
            // An empty bill list counts as no match. A missing report counts as a match, so
            // control goes to fetchInquiry, which returns early.
            val notExists =
                if (inquiries.size == 0) true
                else if (reportDao == null) false
                else {
                    val id = reportDao!!.nopd
                    val month = "${reportDao!!.periode}".run { if (reportDao!!.periode < 10) "0${reportDao!!.periode}" else this }
                    val taxDate = "${reportDao!!.tahun}" + month
                    // The expected bill number when the module is off: the tax object number
                    // followed by the yyyyMM period.
                    val nopd = "$id$taxDate"

                    val exists =
                        if (hasModuleEnabled(ApiEndpoints.MODULE_INQUIRY)) {
                            inquiries.lastOrNull { taxDate == it.periodePajak }
                        } else {
                            // Without the module, both the bill number and the object number must
                            // match the report's nopd.
                            inquiries.lastOrNull { "${it.nomorTagihan}" == nopd && "${it.noOp}" == id }
                        }

                    exists == null
                }

            if (notExists) {
                val month = "${reportDao!!.periode}".run { if (reportDao!!.periode < 10) "0${reportDao!!.periode}" else this }
                // Only the fields set here are filled in, with a net total of zero, so the view
                // shows the report's period and the object's name.
                val paidInquiry = InquiryDomainDao().apply {
                    typeOp = BillTypes.NON_PBB
                    bulanPajak = month
                    tahunPajak = reportDao!!.tahun.toString()
                    namaOp = taxObjectDao!!.namaObjekPajak
                    totalTagihanNetto = BigDecimal.valueOf(0L)
                }

                // Shown only when createPaidBillView returns a view.
                createPaidBillView(paidInquiry, taxObjectDao, true)?.run { showCustomView(this) }
            } else {
                fetchInquiry()
            }
        } else {
            fetchInquiry()
        }
    }

    // Attaches handleReportSptpd to countState, then calls callCategory only when the report or
    // inquiry module is on. When both are off, nothing is requested. onReportSelected calls it for
    // last month's closed or cancelled report.
    fun loadAdminStatus() {
        viewModel.countState.observe(this, ::handleReportSptpd)
        if (hasModuleEnabled(ApiEndpoints.MODULE_REPORT) || hasModuleEnabled(ApiEndpoints.MODULE_INQUIRY)) {
            viewModel.callCategory()
        }
    }

    // On success, opens the report-sending screen through a deep link that takes the count and
    // passedId.
    private fun handleReportSptpd(state: ViewState<Int>) {
        if (state is Loading) {
            showNoticeView()
        } else if (state is Success) {
            hideNoticeView()
            val count = state.data
            // The view check skips opening the sheet when the result arrives after the view is
            // gone.
            if (view != null) {
                showSheetWithUri(true, Uri.parse(getString(R.string.feature_tax_services_tax_report_send_nopd, count, passedId)))
            }
        } else if (state is Error) {
            hideNoticeView()
            // The retry runs loadAdminStatus again, which re-attaches the observer and sends the
            // request again.
            showErrorWithRetry(state.throwable) { loadAdminStatus() }
        } else if (state is Empty) {
            hideNoticeView()
            showNoConnectionSheet { loadAdminStatus() }
        }
    }

    // region DATA Methods
    fun loadData() {
        PreferenceHelper.remove(x0_2.e())
        loadTaxObject(false)
    }

    // Hides the empty and content layouts behind the loading layout until a result arrives.
    // Refresh, notifications and a newly added admin pass true, which first clears cached entries
    // by prefix, both in general and for the selected area.
    fun loadTaxObject(isLoggedIn: Boolean) {
        binding.llEmptyLoading.show()
        binding.llEmpty.hide()
        binding.nvParent.hide()

        if (isLoggedIn) {
            // Drop the cached tax objects of the selected area before reloading
            val areaDao = PreferenceHelper.getString2("SELECTED_AREA").run {
                if (!TextUtils.isEmpty(this)) {
                    var result : LocalGovtDomainDao? = null
                    try {
                        result = ValdevelApp.gson.fromJson(this, LocalGovtDomainDao::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    result
                } else null
            }

            PreferenceHelper.removeWithPrefix(x0_2.e())
            if (areaDao != null) {
                PreferenceHelper.removeWithPrefix(x0_2.h(areaDao.kabupatenKotaId))
            }
        }

        viewModel.taxObjectState.observe(this, Observer { state ->
            when (state) {
                is Loading -> {
                    // The swipe spinner is stopped as soon as loading starts, and showNoticeView
                    // takes over from here.
                    binding.swipeRefresh.setRefreshing(false)
                    showNoticeView()
                }
                is Success -> {
                    taxObjectDao = state.data
                    taxObjectDao?.run {
                        // The code is compared through a string template, so a null code becomes
                        // "null" and the report section is shown.
                        if ("$kodeJenisPajak" == BillTypes.TAX_CODE_1 || "$kodeJenisPajak" == BillTypes.TAX_CODE_2) {
                            binding.llReport.hide()
                        } else {
                            binding.llReport.show()
                        }

                        TaxObjectAdapter.TaxObjectBinder.bindTaxObjectSimple(requireContext(), this,
                            binding.taxLayout.rlTax, binding.taxLayout.ivTax,
                            binding.taxLayout.tvTaxNopd, binding.taxLayout.tvBusinessType,
                            binding.taxLayout.tvTaxName, binding.taxLayout.tvTaxNpwpd,
                            binding.taxLayout.tvTaxAddress, binding.taxLayout.tvStatus,
                            binding.taxLayout.vLine, true)
                    }

                    taxObjectDao?.run {
                        // Only a successful bill list turns inquiry mode on. Error and Empty turn
                        // it off and show the empty layout.
                        taxInquiryViewModel.inquiriesState.observe(this@SolmeDorFragment) { inquiriesState ->
                            when (inquiriesState) {
                                is Loading -> showNoticeView()
                                is Success -> {
                                    hideNoticeView()
                                    setInquiryMode(true)
                                }
                                is Error -> {
                                    hideNoticeView()
                                    setInquiryMode(false)
                                }
                                is Empty -> {
                                    hideNoticeView()
                                    setInquiryMode(false)
                                }
                            }
                        }
                        // Bills are requested by the taxpayer identity number, with the tax object
                        // itself passed along.
                        taxInquiryViewModel.getTaxInquiries(BillTypes.NON_PBB, "${nomorIdentitasWp}", false, this, false)
                    }
                }
                is Error -> {
                    hideNoticeView()
                    // Once the load has failed, back leaves the screen at once instead of first
                    // closing a sheet.
                    loadFailed = true
                    showThrowableError(state.throwable)
                }
                is Empty -> {
                    hideNoticeView()
                    loadFailed = true
                    showNoConnectionSheet { loadData() }
                }
            }
        })

        // The request is sent after the observer is attached so its result is caught.
        viewModel.callOpDetail(passedId!!)
    }
    // endregion

    fun showContent() {
        binding.rlAddAdmin.hide()
        binding.btnAddAdmin.show()
        (activity as? BaseActivity)?.hideTransparentToolbar()
    }

    fun refreshAdmins() {
        // Admins are shown only to the owner, and only when at least one admin exists.
        binding.llAdmin.setVisible(isOwner && viewModel.pengelolaList.isNotEmpty())
        adminAdapter.notifyDataSetChanged()
    }

    // Hides every bill view first, then shows views for the chosen mode. When off, only the empty
    // layout shows. When on with no bills, the paid-off bill is requested. When on with bills, the
    // list and the download link are shown.
    fun setInquiryMode(isInquiryMode: Boolean) {
        inquiryMode = isInquiryMode

        binding.llEmptyLoading.hide()
        binding.tvInquiryDownload.hide()
        binding.llBillSuccess.hide()
        binding.llBillError.hide()
        binding.rvBill.hide()

        if (!inquiryMode) {
            // Default to the no data layout
            binding.llEmpty.show()
            binding.nvParent.hide()
        } else {
            binding.llEmpty.hide()
            binding.nvParent.show()

            binding.llBillLoading.hide()

            // With no bills to list, the paid-off bill for the tax object is shown in their place
            // through handlePaidOffSolmeDor.
            if (taxInquiryViewModel.inquiries.size == 0) {
                val taxInquiry = taxObjectDao
                if (taxInquiry != null) {
                    taxInquiryViewModel.detailInquiry.observe(this, ::handlePaidOffSolmeDor)
                    taxInquiryViewModel.getPaidOffSolmeDor(taxInquiry)
                }
            } else {
                if (inquiryMode) {
                    binding.tvInquiryDownload.show()
                }

                binding.rvBill.show()

                binding.llBillSuccess.hide()
                binding.llBillError.hide()
            }

            // Called even when the list is empty, so stale rows are cleared.
            inquiryAdapter.notifyDataSetChanged()
        }
    }

    // Success replaces any earlier bill view in llBillSuccess, so repeated loads do not stack.
    // Error shows a message in the error layout. Empty shows the no-connection sheet with no retry
    // action.
    private fun handlePaidOffSolmeDor(state: ViewState<InquiryDomainDao>) {
        if (state is Loading) {
            showNoticeView()
        } else if (state is Success) {
            hideNoticeView()

            binding.llBillSuccess.removeAllViews()
            binding.tvInquiryDownload.hide()
            binding.llBillSuccess.show()
            binding.llBillError.hide()

            val root = createPaidBillView(state.data, taxObjectDao, false)
            if (root != null) {
                binding.llBillSuccess.addView(root)
            }
        } else if (state is Error) {
            hideNoticeView()

            binding.tvInquiryDownload.hide()
            binding.llBillSuccess.hide()
            binding.llBillError.show()

            // Falls back to the not-found text when the error has no message.
            var errorMessage = getString(R.string.error_message_data_not_found)
            val throwable = state.throwable
            if (throwable != null) {
                val message = throwable.message
                if (message != null) {
                    // When the message equals the not-found text, a prompt to report is appended,
                    // giving "<not found>, <please report>". Any other message is shown as it is.
                    errorMessage = if ("${throwable.message}" == getString(R.string.error_message_data_not_found))
                        "$message, ${getString(R.string.please_report_sptpd)}"
                    else message
                }
            }
            binding.ivBillError.setImageResource(R.drawable.img_action_failed)
            binding.tvBillError.text = errorMessage
        } else if (state is Empty) {
            hideNoticeView()
            showNoConnectionSheet(null)
        }
    }

    override fun onPassData(data: String?) {
        // Only the verification and report notifications reload the screen. The match ignores
        // case, and null data matches neither.
        if (data.equals(getString(R.string.verification), true) || data.equals(getString(R.string.sptpd_report), true)) {
            loadTaxObject(true)
        }
    }

    // region List Methods
    fun refreshInquiries() {
        // Hides the report loading row and shows either the report list or its empty view,
        // depending on whether viewModel.reports has items.
        binding.llReportLoading.hide()
        binding.rvListReport.setVisible(viewModel.reports.isNotEmpty())
        binding.llReportEmpty.setVisible(viewModel.reports.isEmpty())
        itemAdapter.notifyDataSetChanged()
    }
    // endregion

    // region Admin
    fun validateAndAddAdmin() {
        // Needs a loaded tax object with an identity. Without one, the tap does nothing.
        val taxObject = taxObjectDao ?: return

        if (TextUtils.isEmpty(taxObject.identitasObjekPajak)) {
            return
        }

        // Reset the previous error
        binding.etAdminEmail.error = null

        // An empty email shows the mandatory error, and a badly formed one, checked with Android's
        // EMAIL_ADDRESS pattern, shows the format error. In both cases the panel stays open and
        // nothing is sent.
        if (TextUtils.isEmpty(binding.etAdminEmail.text)) {
            binding.etAdminEmail.error = getString(R.string.mandatory)
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.etAdminEmail.text).matches()) {
            binding.etAdminEmail.error = getString(R.string.wrong_format_email)
        } else {
            viewModel.verificationState.observe(this) { state ->
                when (state) {
                    is Loading -> showNoticeView()
                    is Success -> {
                        hideNoticeView()
                        showContent()
                        // After an admin is added, the panel closes and the screen reloads with
                        // cache clearing, so the new admin list is fetched.
                        loadTaxObject(true)
                    }
                    is Error -> {
                        hideNoticeView()
                        showThrowableError(state.throwable)
                    }
                    is Empty -> {
                        hideNoticeView()
                        showNoConnectionSheet(null)
                    }
                }
            }
            viewModel.addAdmin(taxObject.identitasObjekPajak!!, binding.etAdminEmail.text.toString())
        }
    }

    override fun onDelete(pengelolaDao: PengelolaUserPelaporanSolmeDorDomainDao) {
        // Stored before the dialog opens, because the Yes button calls deleteAdmin, which reads
        // this field.
        this.pengelolaDao = pengelolaDao

        val name = pengelolaDao.nama
        val namaObjekPajak = taxObjectDao!!.namaObjekPajak

        val dlg = AlertDialog.Builder(requireContext())
        dlg.setTitle(getString(R.string.alert))
        dlg.setMessage(getString(R.string.remove_admin_question, name, namaObjekPajak))
        // The dialog cannot be cancelled by back or by an outside tap, so only Yes or No close it.
        dlg.setCancelable(false)
        dlg.setPositiveButton(getString(R.string.yes)) { _, _ -> deleteAdmin() }
        dlg.setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
        val showing = dlg.create()

        showing.setCanceledOnTouchOutside(false)
        showing.show()
    }

    fun deleteAdmin() {
        val pengelolaDao = pengelolaDao ?: return

        // Removing observers first means only one handleDeleteAdmin is attached, however many
        // times deleteAdmin is retried.
        viewModel.submitState.removeObservers(this)
        viewModel.submitState.observe(this, ::handleDeleteAdmin)
        viewModel.removeAdmin(pengelolaDao.id)
    }

    private fun handleDeleteAdmin(state: ViewState<Boolean>) {
        if (state is Loading) {
            showNoticeView()
        } else if (state is Success) {
            hideNoticeView()

            // Name and object are read before the field is cleared. Clearing it makes any later
            // deleteAdmin return early.
            val name = pengelolaDao!!.nama
            val namaObjekPajak = taxObjectDao!!.namaObjekPajak

            this.pengelolaDao = null

            // show success
            showSuccessSheet(getString(R.string.remove_admin_success), getString(R.string.remove_admin_success_desc, name, namaObjekPajak))
        } else if (state is Error) {
            hideNoticeView()
            showErrorWithRetry(state.throwable) { deleteAdmin() }
        } else if (state is Empty) {
            hideNoticeView()
            showNoConnectionSheet { deleteAdmin() }
        }
    }

    override fun onInquirySelected(inquiryDao: InquiryDomainDao) {
        // Stored before the request so the error branch of handleInquiry can still pay with this
        // bill.
        inquiry = inquiryDao
        taxInquiryViewModel.inquiryState.observe(this, ::handleInquiry)
        taxInquiryViewModel.getTaxInquiry("${BillTypes.NON_PBB_CODE}", inquiryDao.nomorTagihan)
    }

    override fun onReportSelected(reportDao: SolmeDorReportDomainDao) {
        // Clears the previous bill so an error for this report does not pay an old one.
        inquiry = null
        this.reportDao = reportDao

        val periode = reportDao.periode
        val tahun = reportDao.tahun
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        val year = calendar.get(Calendar.YEAR)
        // True when the report is for the calendar month before now. The same month arithmetic is
        // used in handleInquiry.
        val isDataEdited = periode == calendar.get(Calendar.MONTH) + 1 && tahun == year

        // Periksa status
        if (isDataEdited) {
            // Open statuses act the same for any period: 0 shows the waiting notice, and pending,
            // review or processing go to showPendingInquiry. Any other open status does nothing.
            if (reportDao.status != BillTypes.STATUS_CLOSED && reportDao.status != BillTypes.STATUS_CANCELLED) {
                if (reportDao.status == 0) {
                    showWaitingMessage()
                } else if (reportDao.status == BillTypes.STATUS_PENDING || reportDao.status == BillTypes.STATUS_REVIEW || reportDao.status == BillTypes.STATUS_PROCESSING) {
                    showPendingInquiry()
                }
            } else {
                // Last month's report that is closed or cancelled goes to loadAdminStatus. An
                // older closed or cancelled report gets the out-of-date message instead.
                loadAdminStatus()
            }
        } else if (reportDao.status != BillTypes.STATUS_CLOSED && reportDao.status != BillTypes.STATUS_CANCELLED) {
            if (reportDao.status == 0) {
                showWaitingMessage()
            } else if (reportDao.status == BillTypes.STATUS_PENDING || reportDao.status == BillTypes.STATUS_REVIEW || reportDao.status == BillTypes.STATUS_PROCESSING) {
                showPendingInquiry()
            }
        } else {
            showMessage(getString(R.string.lapor_sptpd_out_of_date))
        }
    }

    fun showWaitingMessage() {
        // The button action does nothing, so the sheet only tells the user to wait.
        val buttonAction = {}
        showErrorSheetWithAction(
            R.drawable.img_action_waiting,
            getString(R.string.please_wait),
            getString(R.string.report_sptpd_verification_process_on_smartgov_this_period),
            null,
            buttonAction)
    }

    // Stores the bill and opens payment through loadInquiry with the full bill list. A null bill
    // only clears the stored one.
    private fun payInquiry(inquiryDao: InquiryDomainDao?) {
        inquiry = inquiryDao
        if (inquiryDao != null) {
            // Yearly tax types are sent with the yearly period
            val periodType =
                if ("${taxObjectDao!!.kodeJenisPajak}" != BillTypes.TAX_CODE_1 && "${taxObjectDao!!.kodeJenisPajak}" != BillTypes.TAX_CODE_2) ApiEndpoints.PERIOD_MONTHLY else ApiEndpoints.PERIOD_YEARLY

            loadInquiry(this, inquiry, taxInquiryViewModel.inquiries, ApiEndpoints.PAYMENT_CONTEXT, periodType)
        }
    }
    // endregion

    // region Options Menu
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)

        // The only item added is refresh, and it always shows as an action icon.
        menu.add(getString(R.string.refresh)).setTitle(getString(R.string.refresh)).setIcon(R.drawable.ic_refresh_primary).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action buttons
        when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
            }
            else -> if (!isOverlayShown) {
                // Any other item is the refresh action
                binding.swipeRefresh.setRefreshing(false)
                loadTaxObject(true)
            }
        }
        // Returns false even for handled items.
        return false
    }
    // endregion

    override fun onResume() {
        super.onResume()

        // A new receiver is registered on every resume and listens for the broadcast action named
        // by the string resource, so notifications are handled only while the fragment is resumed.
        notificationReceiver = NotificationBroadcastReceiver()
        notificationReceiver!!.listener = this
        requireContext().registerReceiver(notificationReceiver, IntentFilter(getString(R.string.notification_broadcast_receiver)))
    }

    override fun onPause() {
        // Unregistering and clearing the field here means onDestroyView finds no receiver after a
        // normal pause.
        notificationReceiver?.let { requireContext().unregisterReceiver(it) }
        notificationReceiver = null
        super.onPause()
    }

    override fun onDestroyView() {
        // unregister broadcast receiver
        try {
            // The IllegalArgumentException that unregisterReceiver throws for a receiver that is
            // not registered is caught and printed.
            if (notificationReceiver != null) {
                requireContext().unregisterReceiver(notificationReceiver)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        viewModel.onDestroy()
        taxPaymentViewModel.onDestroy()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        showActionBarTitle(getString(R.string.tax_object_management), null, BaseActivity.MODE_BLACK_ICON)

        // load data
        if (initialized)
            loadData()
    }
}
