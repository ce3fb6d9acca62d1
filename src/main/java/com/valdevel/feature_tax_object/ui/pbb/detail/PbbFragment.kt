/*
 * Shows one PBB tax object and its yearly bills, chosen by navigation arguments. onInitialize
 * reads pass_id and a numeric pass_data from the arguments, and onInitViews starts the search
 * through the view model only when both are valid. The pbbResult observer then binds the first
 * object returned or shows a not-found, retry or no-connection sheet. requestTaxObjects runs
 * addTaxObject with the loaded object's fields, and the addResult observer reports success or
 * offers a retry. closeOnBack, set by any load that shows nothing, makes back presses and hiding
 * the sheet leave the screen at once.
 */
package com.valdevel.feature_tax_object.ui.pbb.detail

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.binding.AddAdminBinding as FragmentTaxObjectBinding
import pbb.addTaxObject
import pbb.PbbLoadAction
import pbb.PbbLoadAltAction
import pbb.PbbRefreshAction
import pbb.PbbRefreshAltAction
import pbb.PbbRefreshThirdAction
import pbb.searchTaxObject
import app.tax.list.BillAdapter
import app.tax.list.SolmeDorReportAdapter
import app.tax.list.TaxObjectAdapter
import com.valdevel.domain_tax_smartgov.data.BillDomainDao
import app.resource.AppLayoutRes
import app.resource.AppStringRes
import app.resources4.DrawableIds
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.ErrorStringResources
import app.resources4.LoadingState
import app.resources4.SuccessState

class PbbFragment : BaseAppFragment(), SolmeDorReportAdapter.ReportListener {
    private val bindingProperties = FragmentAutoClearedValueBinding(FragmentTaxObjectBinding::bind)
    private val binding: FragmentTaxObjectBinding by bindingProperties

    private var passId: String? = null
    /**
     * Stays -1 unless pass_data parses as an Int; onInitViews treats -1 as missing and leaves the
     * screen.
     */
    private var passDataValue = -1
    /**
     * Set only when a load ends empty, failed or offline; from then on back and a hidden sheet
     * leave without going through handleNavigateBack.
     */
    private var closeOnBack = false
    /**
     * Resolved through Koin's getViewModel on first use, so the observers and the use cases all
     * share one instance.
     */
    private val viewModelLazy: PbbViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<PbbViewModel>()
    }
    /**
     * Assigned only when pbbResult delivers a non-empty list; requestTaxObjects must not run
     * before that, since reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var taxObject: TaxObjectDomainDao

    override fun getLayoutId(): Int {
        return AppLayoutRes.fragment_tax_object
    }

    override fun onInitialize() {
        // The argument keys are read from string resources rather than constants.
        passId = requireArguments().getString(getString(AppStringRes.pass_id))
        val strDataPass = requireArguments().getString(getString(AppStringRes.pass_data))
        if (!TextUtils.isEmpty(strDataPass)) {
            // A value such as "abc" throws NumberFormatException, which is caught and printed,
            // leaving passDataValue at -1 so onInitViews navigates back.
            try {
                if (strDataPass != null) {
                    passDataValue = strDataPass.toInt()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (requireArguments().containsKey(getString(AppStringRes.pass_action))) {
            requireArguments().getString(getString(AppStringRes.pass_action))
        }
    }

    override fun onLoadData() {
        viewModelLazy.pbbResult.observe(this, Observer { state ->
            if (state is LoadingState) {
                showNoticeView()
            } else if (state is SuccessState) {
                hideNoticeView()
                val result: List<TaxObjectDomainDao?>? = state.data
                val size = result!!.size
                // An empty list turns the host's bottom sheet into a not-found message and hides
                // the swipe refresh and tax layout; without a BaseAppActivity host only
                // closeOnBack changes.
                if (size == 0) {
                    closeOnBack = true
                    if (activity is BaseAppActivity) {
                        val activity: BaseAppActivity =
                            activity as BaseAppActivity
                        activity.resetViews()
                        activity.getBinding().llBottomSheet.setVisibility(View.VISIBLE)
                        activity.getBinding().llBottomSheetVoid.setVisibility(View.VISIBLE)
                        activity.bottomSheet.state = 3
                        activity.getBinding().ivBottomSheet
                            .setImageResource(DrawableIds.img_action_failed)
                        activity.getBinding().tvBottomSheetTitle.setText(
                            activity.getString(ErrorStringResources.sorry)
                        )
                        activity.getBinding().tvBottomSheetDetail.setText(
                            activity.getString(
                                ErrorStringResources.error_message_data_not_found
                            )
                        )
                        binding.swipeRefresh.setVisibility(View.GONE)
                        binding.taxLayout.root.setVisibility(View.GONE)
                    }
                } else {
                    // A non-empty list hooks bottomSheetCallback onto the host's sheet before
                    // binding.
                    if (activity is BaseAppActivity) {
                        val baseActivity: BaseAppActivity =
                            activity as BaseAppActivity
                        baseActivity.bottomSheet.addBottomSheetCallback(bottomSheetCallback)
                    }
                    if (state.data!!.size == 0) {
                        super@PbbFragment.navigateBack()
                    } else {
                        // Only the first object in the list is shown; any others are ignored.
                        taxObject = state.data!![0]
                        // Calling onStart again reapplies the bill list's layout params,
                        // notifyActivity and the action bar title once the data has arrived.
                        onStart()
                        // The object's detail, then its SPPT bills, one row a tax year.
                        TaxObjectAdapter.bindTaxObjectSimple(requireContext(), taxObject, binding.taxLayout.rlTax,
                            binding.taxLayout.ivTax, binding.taxLayout.tvTaxNopd, binding.taxLayout.tvBusinessType,
                            binding.taxLayout.tvTaxName, binding.taxLayout.tvTaxNpwpd, binding.taxLayout.tvTaxAddress,
                            binding.taxLayout.tvStatus, binding.taxLayout.vLine, true)
                        // A null tagihanPbb gives no rows; each bill gets id 0 and text such as
                        // "2021: 150000" for tahunPajak 2021 and a tagihan of 150000, written
                        // without exponent notation by toPlainString.
                        binding.rvBill.adapter = BillAdapter(taxObject.tagihanPbb.orEmpty().map {
                            BillDomainDao(0, "${it.tahunPajak}: ${it.tagihan?.toPlainString()}")
                        })
                    }
                }
            } else if (state is ErrorState) {
                hideNoticeView()
                closeOnBack = true
                // A failed load offers a retry through PbbLoadAction.
                showErrorWithRetry(state.throwable, PbbLoadAction(this))
            } else if (state is EmptyState) {
                hideNoticeView()
                closeOnBack = true
                // An EmptyState is shown as a lost connection, with PbbLoadAltAction as its retry.
                showNoConnectionSheet(PbbLoadAltAction(this))
            }
        })
        // The add outcome is a Boolean: true shows the success sheet, false shows a generic error
        // with PbbRefreshAction as retry; ErrorState and EmptyState use PbbRefreshAltAction and
        // PbbRefreshThirdAction, and none of these branches set closeOnBack.
        viewModelLazy.addResult.observe(this, Observer { state ->
            if (state is LoadingState) {
                showNoticeView()
            } else if (state is SuccessState) {
                hideNoticeView()
                if (state.data!!) {
                    showSuccessSheet(
                        getString(AppStringRes.add_tax_object_success),
                        getString(AppStringRes.add_tax_object_success_desc)
                    )
                } else {
                    showErrorWithRetry(
                        Throwable(getString(AppStringRes.error_message_something_went_wrong_please_try_again)),
                        PbbRefreshAction(this)
                    )
                }
            } else if (state is ErrorState) {
                hideNoticeView()
                showErrorWithRetry(state.throwable, PbbRefreshAltAction(this))
            } else if (state is EmptyState) {
                hideNoticeView()
                showNoConnectionSheet(PbbRefreshThirdAction(this))
            }
        })
    }

    override fun onInitViews() {
        // Both arguments must be present: a non-empty pass_id and a pass_data that parsed to an
        // Int other than -1.
        if (!TextUtils.isEmpty(passId) && passDataValue != -1) {
            fetchTaxObject()
        } else {
            super.navigateBack()
        }
    }

    override fun setupListeners() {
    }

    override fun onReportSelected(report: SolmeDorReportDomainDao) {

    }

    //-----------------------------------------------------//
    // NETWORK API
    //-----------------------------------------------------//
    fun fetchTaxObject() {
        // When called from onInitViews, this runs only after passId was checked to be non-empty,
        // which the !! relies on.
        viewModelLazy.executeUseCase { searchTaxObject(viewModelLazy, passDataValue, passId!!) }
    }

    fun requestTaxObjects() {
        viewModelLazy.executeUseCase {
            // Passes the loaded object's kabupatenKotaId and identitasObjekPajak; a null
            // identitasObjekPajak throws at the !! inside the use case.
            addTaxObject(
                viewModelLazy,
                taxObject!!.kabupatenKotaId,
                taxObject!!.identitasObjekPajak!!
            )
        }
    }

    //-----------------------------------------------------//
    // BOTTOM SHEET
    //-----------------------------------------------------//
    override fun navigateBack() {
        // After a failed or empty load the screen closes directly; otherwise handleNavigateBack
        // decides, given super.navigateBack as the way out.
        if (closeOnBack) {
            super.navigateBack()
        } else {
            handleNavigateBack { super.navigateBack() }
        }
    }

    override fun onSheetHidden() {
        // Hiding the sheet leaves the screen only when closeOnBack is set, for example after the
        // not-found sheet.
        if (closeOnBack) {
            super.navigateBack()
        }
    }

    //-----------------------------------------------------//
    // LIFE CYCLE
    //-----------------------------------------------------//
    override fun onStart() {
        super.onStart()
        if (activity is BaseAppActivity) {
            val baseActivity: BaseAppActivity =
                activity as BaseAppActivity
            // With a BaseAppActivity host, rvBill gets fresh full-width, wrap-content
            // RelativeLayout params, which replace whatever rules its layout gave it.
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.removeRule(RelativeLayout.BELOW)
            binding.rvBill.setLayoutParams(params)
        }
        notifyActivity(0)
        showActionBarTitle(this, null, null, BaseActivity.MODE_BLACK_ICON)
        val context: Context = requireContext()
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        }
        val styledAttributes = requireContext().obtainStyledAttributes(
            intArrayOf(android.R.attr.actionBarSize)
        )
        styledAttributes.getDimensionPixelSize(0, -1)
        // A TypedArray from obtainStyledAttributes has to be recycled once it has been read.
        styledAttributes.recycle()
    }
}
