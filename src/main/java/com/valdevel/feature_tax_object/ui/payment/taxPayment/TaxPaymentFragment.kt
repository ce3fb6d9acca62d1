/*
 * Looks up a tax bill for one of four tax types (PBB, OFFICIAL, SELF, BPHTB), taken from the
 * fragment arguments. onInitialize reads the arguments, and onInitViews uses taxType to choose
 * which input fields and guide tooltip to show. The user fills those fields by typing, through the
 * year or period pickers, or by scanning a barcode, whose result comes back in onActivityResult
 * and is split into the fields. SubmitClickListener calls submitPayment, which checks the visible
 * fields, builds a registration number and bill code, and runs InquiryDetailCoroutine on the view
 * model. The isSubmitting flag stops a second submit from starting while one is running.
 */
package com.valdevel.feature_tax_object.ui.payment.taxPayment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.SelectionLog
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import com.valdevel.component_barcode.ScannerActivity
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import com.valdevel.feature_garrodor_pemda.ui.smartgov.taxInquiry.GovTaxPaymentFragment
import com.valdevel.feature_tax_object.databinding.FragmentTaxPaymentBinding
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.whiteelephant.monthpicker.MonthPickerDialog
import app.files.AutoCompleteHistory
import app.files.GuideTooltipHelper
import app.files.PermissionHelper
import popup.GuidePopup
import app.prefs.PreferenceHelper
import app.resource.AppLayoutRes
import app.resource.AppStringRes
import resource.ArrayRes
import app.resource.ColorRes
import app.resource.DrawableIds
import app.resource.ResourceIds
import app.resources4.ErrorStringResources
import app.taxpayment.IdentitySetter
import app.taxpayment.InquiryDetailCoroutine
import app.taxpayment.InquiryStateHandler
import app.viewutil.ViewStateHelper
import billtype.BillTypes
import taxtype.ApiEndpoints
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

open class TaxPaymentFragment : BasePaymentFragment(AppLayoutRes.fragment_tax_payment) {

    val viewModel: TaxPaymentViewModel by viewModel()

    val binding: FragmentTaxPaymentBinding by FragmentAutoClearedValueBinding(FragmentTaxPaymentBinding::bind)

    /**
     * Tooltip shown next to the main input for PBB, OFFICIAL and SELF; it stays null for BPHTB.
     * navigateBack dismisses it before doing anything else.
     */
    var inputPopup: GuidePopup? = null
    var action: String? = null
    /**
     * -1 means the arguments had no id. That value is still passed on unchanged to the search URI
     * and the inquiry.
     */
    var taxId = -1
    var taxType: String? = null
    var parentId: String? = null
    /**
     * Guard against double submission. submitPayment sets it, and clears it itself only when
     * validation fails or no registration number was built.
     */
    var isSubmitting = false
    var showServiceMenu = true

    /**
     * Runs on each start. It listens for a result posted under the pass_data key and hands it to
     * fetchTaxObject; the "as String?" cast throws if the result is anything other than a String
     * or null.
     */
    final override fun onEachStart() {
        super.onEachStart()
        observeResult<Any?>(getString(AppStringRes.pass_data)) {
            fetchTaxObject(it as String?)
        }
    }

    /**
     * Back is handled in priority order: an open tooltip is dismissed first, then an expanded
     * activity bottom sheet is collapsed through resetActivityUi. Only when neither applies does
     * the default back navigation run.
     */
    final override fun navigateBack() {
        var shouldCloseApp = true

        if (inputPopup?.isShowing == true) {
            inputPopup?.dismiss()
            shouldCloseApp = false

        } else if ((activity as? BaseAppActivity)?.bottomSheet?.state == BottomSheetBehavior.STATE_EXPANDED) {
            resetActivityUi()
            shouldCloseApp = false
        }

        if (shouldCloseApp)
            super.navigateBack()
    }

    /**
     * Must run before onInitViews and submitPayment, because both of them branch on taxType and
     * use taxId and parentId read here.
     */
    final override fun onInitialize() {
        action = requireArguments().getString(getString(AppStringRes.pass_action))
        taxId = requireArguments().getInt(getString(AppStringRes.pass_id), -1)
        taxType = requireArguments().getString(getString(AppStringRes.pass_data))
        parentId = requireArguments().getString(getString(AppStringRes.pass_parent))

        showServiceMenu = requireArguments().getBoolean(getString(AppStringRes.pass), true)

        // Underscores in the action argument become spaces, so "a_b" turns into "a b"; a null or
        // empty action is left as it is.
        if (!TextUtils.isEmpty(action))
            action = action?.replace("_", " ")
    }

    final override fun onInitViews() {

        // The period and year fields are disabled, so their text is set only by the pickers in
        // setupListeners or by a scanned barcode.
        ViewStateHelper.disableView(binding.etSolmeDorSelfPeriode)
        ViewStateHelper.disableView(binding.etPbbYear)

        AutoCompleteHistory().setupAutoComplete(binding.etPbbNop, null)
        AutoCompleteHistory().setupAutoComplete(binding.etBphtb, null)
        AutoCompleteHistory().setupAutoComplete(binding.etSolmeDorOfficial, null)
        AutoCompleteHistory().setupAutoComplete(binding.etSolmeDorSelfNopd, null)

        // The type comparisons are case-sensitive (ignoreCase is false). A taxType that matches
        // none of the four shows no type-specific field and no tooltip.
        if (!TextUtils.isEmpty(taxType)) {
            when {
                taxType?.equals(ApiEndpoints.PBB, false) == true -> {
                    binding.tvBillNumber.text = getString(AppStringRes.tax_number)
                    binding.llPbb.visibility = View.VISIBLE

                    // The trailing lambda customizes the tooltip's view. Here the inner ll_parent
                    // is given match-parent width, wrap-content height and 56-pixel side margins.
                    inputPopup = GuideTooltipHelper.showGuideTooltip(binding.etPbbNop,
                        null, getString(AppStringRes.input_nop)) { val viewMode: View? = inputPopup
                        viewMode?.findViewById<LinearLayout>(ResourceIds.ll_parent)?.let { llParent ->
                            llParent.layoutParams =
                                FrameLayout.LayoutParams(-1, -2).also {
                                    it.marginEnd = 56
                                    it.marginStart = 56
                                }
                        }
                    }
                }

                taxType?.equals(ApiEndpoints.OFFICIAL, false) == true -> {
                    binding.tvBillNumber.text = getString(AppStringRes.skpd_number)
                    binding.etSolmeDorOfficial.visibility = View.VISIBLE

                    inputPopup =
                        GuideTooltipHelper.showGuideTooltip(binding.etSolmeDorOfficial, null, getString(AppStringRes.input_skpd)) { }
                }

                taxType?.equals(ApiEndpoints.SELF, false) == true -> {
                    binding.tvSolmeDorSelfSearchNopd.visibility = View.VISIBLE
                    binding.tvBillNumber.text = getString(AppStringRes.local_tax_number)
                    binding.llSolmeDorSelf.visibility = View.VISIBLE
                    // For SELF, the tooltip's find button gets a new label and opens the public
                    // NOP request form through a deep link.
                    inputPopup = GuideTooltipHelper.showGuideTooltip(binding.etSolmeDorSelfNopd, null,
                        getString(AppStringRes.input_nopd)) { val viewMode: View? = inputPopup
                        viewMode?.findViewById<Button>(ResourceIds.btn_find_nopd)?.let { btnFindNopd ->
                            btnFindNopd.setText(AppStringRes.search_nopd_form)
                            btnFindNopd.setOnClickListener {
                                openUri(false,
                                    Uri.parse("taxapp://form/public/nop_request"))
                            }
                        }
                    }
                }

                taxType?.equals(ApiEndpoints.BPHTB, false) == true -> {
                    binding.tvBillNumber.text = getString(AppStringRes.bphtb_number)
                    binding.etBphtb.visibility = View.VISIBLE
                }
            }
        }

        // With no parent id, the fragment goes back straight away through the base navigateBack.
        // This skips the tooltip and bottom-sheet checks in the override above.
        if (TextUtils.isEmpty(parentId)) {
            super.navigateBack()
        }

        fetchTaxObject(null)
    }

    /**
     * Turns a JSON string into a TaxObjectDomainDao. For null or empty input nothing is parsed and
     * nothing is posted; a parse exception is only printed, which leaves taxObj null.
     */
    fun fetchTaxObject(data: String?) {
        var taxObj: TaxObjectDomainDao? = null
        if (!TextUtils.isEmpty(data)) {
            try {
                taxObj = ValdevelApp.ClassFirstJson.fromJson(TaxObjectDomainDao::class.java, data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (taxObj != null) {
            // The parsed object is wrapped in a Ref and handed to IdentitySetter, which runs on
            // the main thread 800 ms later.
            Handler(Looper.getMainLooper()).postDelayed(IdentitySetter(kotlin.jvm.internal.Ref.ObjectRef<Any?>().also { it.element = taxObj }, this), 800)
        }
    }

    /**
     * Every listener gets the fragment itself rather than capturing values. Each click therefore
     * reads the current binding and fields at the moment it happens.
     */
    final override fun setupListeners() {
        binding.tvSolmeDorSelfSearchNopd.setOnClickListener(SolmeDorSearchClickListener(binding.tvSolmeDorSelfSearchNopd, this))
        binding.etPbbYear.setOnClickListener(YearPickerClickListener(binding.etPbbYear, this))
        binding.etSolmeDorSelfPeriode.setOnClickListener(PeriodPickerClickListener(binding.etSolmeDorSelfPeriode, this))
        binding.btnSearch.setOnClickListener(SubmitClickListener(binding.btnSearch, this))
    }

    final override fun onLoadData() {

    }

    /**
     * Called from onStart, so the title and step indicator are set again each time the fragment
     * becomes visible. The indicator marks step 2 of the create_service_request labels, and only
     * when the showServiceMenu argument was not false.
     */
    open fun showServiceRequestMenu() {
        showActionBarTitle(parentId)

        val reservationMenu = resources.getStringArray(ArrayRes.create_service_request)
        if (showServiceMenu)
            showStepIndicator(2,
                reservationMenu,
                DrawableIds.shape_circle_primary_4,
                DrawableIds.shape_circle_white_1,
                ColorRes.primary_1,
                ColorRes.primary_1,
                ColorRes.primary_5,
                ColorRes.white_1,
                ColorRes.primary_1)

    }

    /**
     * Handles scanner results only: the scan request code, RESULT_OK and a non-null intent are all
     * required. Any exception while the result is read is printed and otherwise ignored.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ScannerActivity.REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            try {
                if (data.extras != null && data.extras!!.containsKey(ScannerActivity.BARCODE_RESULT_EXTRA)) {
                    val barcode = data.getStringExtra(ScannerActivity.BARCODE_RESULT_EXTRA)
                    if (barcode != null) {
                        when {
                            taxType?.equals(ApiEndpoints.PBB, false) == true -> {
                                // A 22-character PBB barcode holds the 18-character NOP followed
                                // by a 4-digit year. The characters at indices 0–17 go to etPbbNop
                                // and those at 18–21 go to etPbbYear, and errors on both fields
                                // are cleared first.
                                if (barcode.length == 22) {
                                    binding.etPbbNop.error = null
                                    binding.etPbbNop.setText(barcode.substring(0, 18))
                                    binding.etPbbYear.error = null
                                    binding.etPbbYear.setText(barcode.substring(18, 22))
                                } else Toast.makeText(requireContext(),
                                    getString(AppStringRes.incompatible_format),
                                    Toast.LENGTH_SHORT).show()
                            }

                            taxType?.equals(ApiEndpoints.OFFICIAL, false) == true -> {
                                // OFFICIAL and BPHTB barcodes go whole into a single field, at
                                // exactly 16 and 19 characters. Any other length shows the
                                // incompatible-format toast and leaves the field untouched.
                                if (barcode.length == 16) binding.etSolmeDorOfficial.setText(barcode)
                                else Toast.makeText(requireContext(),
                                    getString(AppStringRes.incompatible_format),
                                    Toast.LENGTH_SHORT).show()
                            }

                            taxType?.equals(ApiEndpoints.SELF, false) == true -> {
                                // A 24-character SELF barcode is split into an 18-character NOPD
                                // and a 6-character yyyyMM period, at indices 0–17 and 18–23.
                                if (barcode.length == 24) {
                                    binding.etSolmeDorSelfNopd.error = null
                                    binding.etSolmeDorSelfNopd.setText(barcode.substring(0, 18))
                                    binding.etSolmeDorSelfPeriode.error = null
                                    binding.etSolmeDorSelfPeriode.setText(barcode.substring(18, 24))
                                } else Toast.makeText(requireContext(),
                                    getString(AppStringRes.incompatible_format),
                                    Toast.LENGTH_SHORT).show()
                            }

                            taxType?.equals(ApiEndpoints.BPHTB, false) == true -> {
                                if (barcode.length == 19) binding.etBphtb.setText(barcode)
                                else Toast.makeText(requireContext(),
                                    getString(AppStringRes.incompatible_format),
                                    Toast.LENGTH_SHORT).show()

                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * The view model is told that the view is gone before the base class tears the view down.
     */
    final override fun onDestroyView() {
        viewModel.onViewDestroyed()
        super.onDestroyView()
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 124 goes ahead only when no result is denied. An empty grantResults array
        // also gives a count of 0 and passes.
        if (requestCode == 124) {
            if (grantResults.count { it != PackageManager.PERMISSION_GRANTED } == 0) {
                // The scanner opens only if PermissionHelper reports that the camera and storage
                // permissions are available, and it uses the tax bill title and subtitle.
                if (PermissionHelper(context).requestPermissions(this,
                        listOf("camera",
                            "Read External Storage",
                            "Write External Storage"), 124)) {
                    ScannerActivity.start(this, getString(AppStringRes.search_taxbill_title),
                        getString(AppStringRes.search_taxbill_subtitle), 0)
                }
            }
        }
    }

    final override fun onStart() {
        super.onStart()
        showServiceRequestMenu()
    }

    /**
     * Opens the non-PBB tax object search. The URI is built from a format string resource that is
     * filled with taxId as text (for example "-1" when there is no id) and
     * BillTypes.SEARCH_NON_PBB.
     */
    private class SolmeDorSearchClickListener(view: View, private val fragment: TaxPaymentFragment) : View.OnClickListener {

        override fun onClick(view2: View) {
            view2.context?.let {
                SelectionLog.logSelection(view2, ValdevelApp, view2)
            }

            // The view check stops the URI from opening once the fragment's view has been
            // destroyed.
            if (fragment.view != null)
                fragment.openUri(false,
                    Uri.parse(fragment.getString(ErrorStringResources.feature_tax_object_search_taxobject_non_pbb,
                        "" + fragment.taxId, BillTypes.SEARCH_NON_PBB)))
        }
    }

    /**
     * Opens a year-only picker. It starts at the year already in etPbbYear when that text parses
     * as an integer, and otherwise at the current year.
     */
    private class YearPickerClickListener(view: View, private val fragment: TaxPaymentFragment) : View.OnClickListener {
        override fun onClick(view2: View) {

            view2.context?.let {
                SelectionLog.logSelection(view2, ValdevelApp, view2)
            }

            val currentDate = java.util.Calendar.getInstance()
            var currentYear = currentDate.get(java.util.Calendar.YEAR)

            if (!TextUtils.isEmpty(fragment.binding.etPbbYear.text)) {
                try {
                    currentYear = fragment.binding.etPbbYear.text.toString().toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val d = MonthPickerDialog.Builder(fragment.requireContext(), YearSetListener(fragment), currentYear, currentDate.get(java.util.Calendar.MONTH))
            // The selectable range is the current year and the four years before it; in 2024 that
            // is 2020 to 2024.
            d.setMaxYear(currentDate.get(java.util.Calendar.YEAR))
            d.setMinYear(currentDate.get(java.util.Calendar.YEAR) - 4)
            d.showYearOnly()
            d.build().show()
        }
    }

    /**
     * The second callback argument is the chosen year; the month argument is ignored in year-only
     * mode. The year goes into etPbbYear as plain text.
     */
    private class YearSetListener(private val fragment: TaxPaymentFragment) : MonthPickerDialog.OnDateSetListener {
        override fun onDateSet(i: Int, i1: Int) {
            fragment.binding.etPbbYear.error = null
            fragment.binding.etPbbYear.setText("$i1")
        }
    }

    /**
     * Opens a month-and-year picker for the SELF period. Its default is the previous calendar
     * month, so in January 2024 the picker starts at December 2023.
     */
    private class PeriodPickerClickListener(view: View, private val fragment: TaxPaymentFragment) : View.OnClickListener {
        override fun onClick(view2: View) {
            view2.context?.let {
                SelectionLog.logSelection(view2, ValdevelApp, view2)
            }

            val currentDate = java.util.Calendar.getInstance()
            // Moving back one month also sets the picker's maximum year. In January 2024 both the
            // default and the upper bound become 2023, and the minimum becomes 2019.
            currentDate.add(java.util.Calendar.MONTH, -1)
            var currentYear = currentDate.get(java.util.Calendar.YEAR)
            var currentMonth = currentDate.get(java.util.Calendar.MONTH)

            // Period text is yyyyMM
            if (!TextUtils.isEmpty(fragment.binding.etSolmeDorSelfPeriode.text)) {
                // If the text is shorter than 4 characters or is not a number, the exception is
                // printed and the default year from the shifted calendar is kept.
                try {
                    currentYear = fragment.binding.etSolmeDorSelfPeriode.text.toString().substring(0, 4).toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    var monthStr = fragment.binding.etSolmeDorSelfPeriode.text.toString().substring(4, 6)
                    // A leading zero is removed before conversion, and the result is turned into
                    // the picker's 0-based month. For "202303" the month part is "03", which
                    // becomes "3" and then 2.
                    if (monthStr.substring(0, 1) == "0") {
                        monthStr = monthStr.substring(1, 2)
                    }
                    currentMonth = monthStr.toInt() - 1
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The same shifted calendar goes to PeriodSetListener, so the upper limit it checks is
            // the previous month, not today.
            val d = MonthPickerDialog.Builder(fragment.requireContext(), PeriodSetListener(currentDate, fragment), currentYear, currentMonth)
            d.setMaxYear(currentDate.get(java.util.Calendar.YEAR))
            d.setMinYear(currentDate.get(java.util.Calendar.YEAR) - 4)
            d.build().show()
        }
    }

    /**
     * Takes the picker's 0-based month i and year i1, and rejects any month after the previous
     * month within that same year.
     */
    private class PeriodSetListener(private val calendar: Calendar, private val fragment: TaxPaymentFragment) : MonthPickerDialog.OnDateSetListener {
        override fun onDateSet(i: Int, i1: Int) {
            // The 1-based month used in the stored text; a picker value of 1 gives month 2.
            val month = i.inc()
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH)
            var isValid = true

            // Example: on 15 March 2024 the calendar holds February 2024 (MONTH 1). Picking March
            // 2024 (i = 2) is rejected with a toast, while February 2024 (i = 1) is accepted.
            if (i1 == currentYear && i > currentMonth) {
                isValid = false
                Toast.makeText(fragment.requireContext(), fragment.getString(AppStringRes.over_bill_period,
                    "Bulan ${calendar.get(Calendar.MONTH)} " + "Tahun ${calendar.get(Calendar.YEAR)}"), Toast.LENGTH_SHORT).show()
            }

            if (isValid) {
                var monthStr = "" + month
                // The month is padded to two digits, so the field always holds yyyyMM, for example
                // "202402". This matches the 6-character period that the barcode branch and the
                // PeriodPickerClickListener parser both expect.
                if (month < 10) monthStr = "0" + month
                fragment.binding.etSolmeDorSelfPeriode.error = null
                fragment.binding.etSolmeDorSelfPeriode.setText("$i1$monthStr")
            }
        }
    }

    /**
     * Logs the click and then passes the fragment to the shared submitPayment routine.
     */
    private class SubmitClickListener(view: View, private val fragment: TaxPaymentFragment) : View.OnClickListener {
        override fun onClick(view2: View) {
            view2.context?.let {
                SelectionLog.logSelection(view2, ValdevelApp, view2)
            }

            submitPayment(fragment)
        }

    }

    companion object {
        /**
         * Checks the fields for the current taxType, builds the registration number and bill code,
         * and starts the inquiry. It can be called from outside an instance, but it always works
         * on the fragment passed in.
         */
        fun submitPayment(fragment: TaxPaymentFragment) {
            // Clears the inquiry held in the base fragment before each attempt, so nothing from an
            // earlier lookup carries over.
            fragment.inquiry = null
            if (!fragment.isSubmitting) {
                fragment.isSubmitting = true
                val errMsg: String = ValdevelApp.applicationInstance.getString(AppStringRes.mandatory)
                var validated = true
                var regNumber: String? = null
                // CODE_PBB is only the starting value. Each branch that passes its checks
                // overwrites it, and if no branch matches, regNumber stays null and nothing is
                // sent.
                var regType = BillTypes.CODE_PBB
                // Every branch clears the errors on its fields before checking them, so after a
                // failed attempt only the current problems are shown.
                if (!TextUtils.isEmpty(fragment.taxType)) {
                    when {
                        fragment.taxType?.equals(ApiEndpoints.PBB, false) == true -> {
                            fragment.binding.etPbbNop.error = null
                            if (TextUtils.isEmpty(fragment.binding.etPbbNop.text)) {
                                fragment.binding.etPbbNop.error = errMsg
                                validated = false
                            } else if (fragment.binding.etPbbNop.text.length < 18) {
                                fragment.binding.etPbbNop.error =
                                    fragment.getString(AppStringRes.must_contain_digit, fragment.getString(AppStringRes.nop), "18")
                                validated = false
                            }

                            fragment.binding.etPbbYear.error = null
                            if (TextUtils.isEmpty(fragment.binding.etPbbYear.text)) {
                                fragment.binding.etPbbYear.error = errMsg
                                validated = false
                            }

                            if (validated) {
                                // The PBB registration number is the NOP followed by the year. An
                                // 18-character NOP and "2023" give a 22-character number, the same
                                // layout as a PBB barcode.
                                regNumber = "${fragment.binding.etPbbNop.text}${fragment.binding.etPbbYear.text}"
                                regType = BillTypes.CODE_PBB
                            }

                        }

                        fragment.taxType?.equals(ApiEndpoints.OFFICIAL, false) == true -> {
                            fragment.binding.etSolmeDorOfficial.error = null
                            if (TextUtils.isEmpty(fragment.binding.etSolmeDorOfficial.text)) {
                                fragment.binding.etSolmeDorOfficial.error = errMsg
                                validated = false
                            } else if (fragment.binding.etSolmeDorOfficial.text.length < 16) {
                                fragment.binding.etSolmeDorOfficial.error =
                                    fragment.getString(AppStringRes.must_contain_digit, fragment.getString(AppStringRes.skpd_number), "16")
                                validated = false
                            }

                            if (validated) {
                                regNumber = fragment.binding.etSolmeDorOfficial.text.toString()
                                regType = BillTypes.CODE_REGIONAL
                            }
                        }

                        fragment.taxType?.equals(ApiEndpoints.SELF, false) == true -> {
                            fragment.binding.etSolmeDorSelfNopd.error = null
                            if (TextUtils.isEmpty(fragment.binding.etSolmeDorSelfNopd.text)) {
                                fragment.binding.etSolmeDorSelfNopd.error = errMsg
                                validated = false
                            } else if (fragment.binding.etSolmeDorSelfNopd.text.length < 5) {
                                fragment.binding.etSolmeDorSelfNopd.error =
                                    fragment.getString(AppStringRes.must_contain_digit, fragment.getString(AppStringRes.nopd), "5")
                                validated = false
                            }

                            fragment.binding.etSolmeDorSelfPeriode.error = null
                            if (TextUtils.isEmpty(fragment.binding.etSolmeDorSelfPeriode.text)) {
                                fragment.binding.etSolmeDorSelfPeriode.error = errMsg
                                validated = false
                            }


                            if (validated) {
                                // The SELF number is the NOPD followed by the yyyyMM period and is
                                // sent with the regional bill code, the same code OFFICIAL uses.
                                regNumber = "${fragment.binding.etSolmeDorSelfNopd.text}${fragment.binding.etSolmeDorSelfPeriode.text}"
                                regType = BillTypes.CODE_REGIONAL
                            }
                        }

                        fragment.taxType?.equals(ApiEndpoints.BPHTB, false) == true -> {
                            fragment.binding.etBphtb.error = null
                            if (TextUtils.isEmpty(fragment.binding.etBphtb.text)) {
                                fragment.binding.etBphtb.error = errMsg
                                validated = false
                            } else if (fragment.binding.etBphtb.text.length < 19) {
                                fragment.binding.etBphtb.error =
                                    fragment.getString(AppStringRes.must_contain_digit, fragment.getString(AppStringRes.bphtb_number), "19")
                                validated = false
                            }

                            if (validated) {
                                regNumber = fragment.binding.etBphtb.text.toString()
                                regType = BillTypes.CODE_BPHTB
                            }
                        }
                    }
                }

                // If validation fails, or the taxType matched no branch so that regNumber is still
                // null, the guard is released so the user can try again.
                if (validated) {
                    if (!TextUtils.isEmpty(regNumber)) {
                        // The lambda handed to inquiryResult passes each non-null inquiry state to
                        // InquiryStateHandler for this fragment.
                        fragment.viewModel.inquiryResult.l(fragment) { state -> state?.let(InquiryStateHandler(fragment)) }
                        // The current page name comes from preferences; if none is stored, an
                        // empty string is used.
                        val page = PreferenceHelper.getString2(BaseFragment.CURRENT_PAGE_KEY) ?: ""
                        fragment.viewModel.executeUseCase {
                            // parentId becomes "null" here when it is missing. The last argument
                            // is true for every fragment except GovTaxPaymentFragment. On this
                            // path isSubmitting stays true.
                            fragment.viewModel.InquiryDetailCoroutine(
                                page,
                                "" + fragment.parentId,
                                -1,
                                fragment.taxId,
                                regType,
                                regNumber!!,
                                fragment !is GovTaxPaymentFragment)
                        }
                    } else {
                        fragment.isSubmitting = false
                    }
                } else {
                    fragment.isSubmitting = false
                }
            }
        }
    }

}
