/*
 * Drives one search-and-pick round. onInitialize reads the bill type, service id and title from
 * the arguments, the adapter shares the view model's inquiries list, and search checks the typed
 * number before asking TaxInquiryViewModel for bills of that type. inquiriesState then refreshes
 * the list or offers a retry. A picked bill is fetched again by its bill number and type code
 * before loadInquiry hands it, with the whole list, to the base detail sheet. Subclasses change
 * the title, the history set-up and the onLoadData step through the open methods.
 */
package com.valdevel.feature_tax_object.ui.payment.taxInquiry

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.config2.ErrorMessages
import app.constants.ApiEndpoints
import app.files.AutoCompleteHistory
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.tax.list.InquiryAdapter
import co.id.valdevel.installer_smartgov_lite.R
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.databinding.FragmentTaxInquiryBinding
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import constants.BillTypes
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The bill (inquiry) search, opened by the bill links (feature_tax_payment_tax_payment_inquiry and
 * its _gov form): a NOP, or for other bill types a taxpayer's NPWPD, is looked up among the
 * region's bills; the bills found are listed, and the one picked is loaded with its payment
 * methods and shown for payment (BasePaymentFragment.loadInquiry).
 *
 * The links carry the bill type (pass_data: BillTypes.NOP_INQUIRY_TYPE for PBB by NOP, else the
 * type of the taxpayer's bills), the service id (pass_id) and the page's title (pass_parent).
 */
open class TaxInquiryFragment : BasePaymentFragment(R.layout.fragment_tax_inquiry), InquiryAdapter.InquiryListener {

    val viewModel: TaxInquiryViewModel by viewModel()

    val binding by FragmentAutoClearedValueBinding(FragmentTaxInquiryBinding::bind)

    var inquiryType = BillTypes.NOP_INQUIRY_TYPE
    var serviceId = -1
    var pageTitle: String? = null
    private lateinit var adapter: InquiryAdapter

    /**
     * Decides the search hint, the 18-character rule, and which url and origin the picked bill is
     * shown with.
     */
    private val isNopSearch get() = inquiryType == BillTypes.NOP_INQUIRY_TYPE

    override fun onInitialize() {
        // Missing arguments fall back to a NOP search and a service id of -1; requireArguments
        // throws when the fragment has no arguments at all.
        inquiryType = requireArguments().getInt(getString(R.string.pass_data), BillTypes.NOP_INQUIRY_TYPE)
        serviceId = requireArguments().getInt(getString(R.string.pass_id), -1)
        pageTitle = requireArguments().getString(getString(R.string.pass_parent))
    }

    override fun onInitViews() {
        // The adapter holds the view model's own list, so once notified it shows whatever the view
        // model has put there.
        adapter = InquiryAdapter(this, viewModel.inquiries)
        binding.rvInquiry.layoutManager = LinearLayoutManager(context)
        binding.rvInquiry.adapter = adapter
        binding.etSearch.hint = getString(if (isNopSearch) R.string.nop else R.string.npwpd)
        setupAutoComplete()
    }

    override fun setupListeners() {
        binding.btnSearch.setOnClickListener {
            if (it.context != null) ValdevelApp.helpMe(it.context, it)
            search()
        }
    }

    override fun onLoadData() {
        // Only the hook runs here; no search starts until the search button asks for one.
        observeSolmeDorReport()
    }

    override fun setupObservers() {
        viewModel.inquiriesState.observe(this) { state ->
            when (state) {
                is LoadingState -> showNoticeView()
                is SuccessState -> {
                    hideNoticeView()
                    adapter.notifyDataSetChanged()
                    binding.tvEmpty.text = ErrorMessages.getDataNotFoundMessage()
                    // The not-found text shows only when a successful search leaves the list
                    // empty.
                    binding.tvEmpty.visibility = if (viewModel.inquiries.isEmpty()) View.VISIBLE else View.GONE
                }
                is ErrorState -> {
                    hideNoticeView()
                    // Retries rerun search, which reads the field again, so an edited number is
                    // what gets retried.
                    showErrorWithRetry(state.throwable) { search() }
                }
                is EmptyState -> {
                    hideNoticeView()
                    showNoConnectionSheet { search() }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the payment pages restores the title.
        setupPaymentSheet()
    }

    /** Shows the page's title; the officer's form first checks the stored region. */
    open fun setupPaymentSheet() {
        showActionBarTitle(pageTitle, null)
    }

    /** A step of the non-PBB report screens that this search leaves to them. */
    open fun observeSolmeDorReport() {}

    /** Offers the numbers searched before. */
    open fun setupAutoComplete() {
        AutoCompleteHistory().setupAutoComplete(binding.etSearch) { search() }
    }

    /**
     * Checks the number (required; a NOP has 18 digits) and lists the region's bills for it; the
     * number found is kept among the favourites.
     */
    fun search() {
        val keyword = binding.etSearch.text.toString().trim()
        // The earlier error is cleared first, so a passing search leaves no stale message.
        binding.etSearch.error = null
        if (TextUtils.isEmpty(keyword)) {
            binding.etSearch.error = getString(R.string.mandatory)
            return
        }
        // Only the trimmed length is checked: 17 characters are refused, 18 or more go on, and
        // other bill types have no length rule.
        if (isNopSearch && keyword.length < 18) {
            binding.etSearch.error = getString(R.string.must_contain_digit, getString(R.string.nop), "18")
            return
        }
        viewModel.searchType = "" + inquiryType
        viewModel.searchKeyword = keyword
        viewModel.getTaxInquiries(inquiryType, keyword, true, null, false)
    }

    /** A bill picked: it is loaded again with its payment methods, then shown for payment. */
    override fun onInquirySelected(inquiry: InquiryDomainDao) {
        // The bill's type picks the code of the second fetch: PBB and BPHTB have their own, and
        // every other type uses CODE_REGIONAL.
        val billType = when (inquiry.typeOp) {
            BillTypes.TYPE_PBB -> BillTypes.CODE_PBB
            BillTypes.TYPE_BPHTB -> BillTypes.CODE_BPHTB
            else -> BillTypes.CODE_REGIONAL
        }
        // Attached before getTaxInquiry runs, so that the states it posts reach this screen.
        viewModel.selectedInquiry.observeOnce(this) { state ->
            when (state) {
                is LoadingState -> showNoticeView()
                is SuccessState -> {
                    hideNoticeView()
                    val url = if (isNopSearch) ApiEndpoints.taxObjectUrl else ApiEndpoints.defaultUrl
                    val origin = if (isNopSearch) ApiEndpoints.numberOrigin else ApiEndpoints.defaultOrigin
                    // If the fetch succeeds with no bill, navigateToPaymentDetail returns without
                    // showing a sheet.
                    loadInquiry(this, state.data, viewModel.inquiries, url, origin)
                }
                is ErrorState -> {
                    hideNoticeView()
                    // A retry repeats the whole pick, with a new observer and a new fetch.
                    showErrorWithRetry(state.throwable) { onInquirySelected(inquiry) }
                }
                is EmptyState -> {
                    hideNoticeView()
                    showNoConnectionSheet { onInquirySelected(inquiry) }
                }
            }
        }
        // The bill is fetched by its bill number, not by the number typed in the search.
        viewModel.getTaxInquiry(billType, inquiry.nomorTagihan)
    }
}
