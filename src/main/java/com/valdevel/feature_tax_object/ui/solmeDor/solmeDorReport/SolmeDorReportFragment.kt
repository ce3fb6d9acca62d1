/*
 * A report screen where the user picks a tax object from a searchable dropdown, enters a turnover
 * amount and, in some builds, a service charge, attaches the required documents, and then submits
 * the report or saves it as a draft. Launch arguments are read in onInitialize, the fields are
 * configured in onInitViews, and the object list and attachment list are loaded in setupObservers.
 * Choosing an object runs setCategoryTaxView, then setTaxObjectView, then findTaxObject, and the
 * detail result fills in the rate and a tax estimate. Both amount watchers share one Handler and
 * one pending Runnable, so edits in either field restart a single debounced recalculation.
 * returnBack uses isSelfCreate, isSelfShow, objectChecker and draftId to decide whether to leave,
 * open another screen or ask about saving a draft.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport

import app.tax.list.AttachmentAdapter
import app.tax.list.TaxObjectArrayAdapter
import app.tax.list.TaxObjectAdapter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.SelectionLog
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clickguard.ClickGuard
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import app.resources4.ViewState
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.DraftReportSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorTaxStimulusCalculationDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentSolmeDorReportBinding
import com.google.android.play.core.assetpacks.x0_2
import config.FlavorChecker
import field.FieldUtil
import flavor.AppFlavor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.PrefHelper
import constants.BillTypes
import popup.GuidePopup
import util.DateUtil
import util.FormatterUtil
import util.PermissionUtil
import app.files.GuideTooltipHelper
import app.solmedor.report.SolmeDorReportSendDataHandler
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar

/**
 * Attachment rows report their actions through AttachmentActionListener, and the view model's
 * selectedFilePosition tells the shared attach and cancel paths which row is being worked on.
 */
class SolmeDorReportFragment : BaseAppFragment(), AttachmentAdapter.AttachmentActionListener {

    private val viewModel: SolmeDorReportViewModel by viewModel()

    private val operationalHourViewModel: OperationalHourViewModel by viewModel()

    private var taxObjectArrayAdapter: TaxObjectArrayAdapter? = null

    /**
     * When true, returnBack navigates away (to a detail URI, back, or home) and does not offer the
     * draft dialog; the back button and onDialogClosed both check this flag.
     */
    var isSelfCreate = false
    /**
     * Set to true while an error or retry message from a load is showing and reset after a
     * successful load, so back exits directly and skips the draft question.
     */
    private var isSelfShow = false
    private var isTaxObjectEmpty = false

    private var guideTooltip: GuidePopup? = null
    /**
     * Identity of the object to preselect; it comes from the pass_data argument or from a loaded
     * draft, and handleTaxObject matches it against identitasObjekPajak.
     */
    private var objectChecker: String? = null
    private var toolbarTitle: String? = null
    private var kotaKabupatenName: String? = null
    /**
     * A value above 0 means an existing draft is being edited. It triggers draft loading in
     * onInitViews, adds the delete menu item, and is sent with saveDraft and submitReport.
     */
    private var draftId: Long = 0

    /**
     * Backing list for the NOPD dropdown; getSimpleObjects rebuilds it in place and the preselect
     * search reads it afterwards.
     */
    private val simpleObjects = ArrayList<TaxObjectDomainDao>()
    /**
     * Filled in onStart from the stored area and -1 until then; it is used by the detail fetch,
     * the stimulus calculation, the submit call and the template download path.
     */
    var kotaKabupatenId = -1
    private var objectId = -1

    /**
     * Main-thread handler that both amount watchers use to post their debounced recalculation.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The single pending recalculation; posting a new one first cancels this one, so typing in
     * either field resets the same timer.
     */
    private var workRunnable: Runnable? = null
    /**
     * 8 turns on the live number reformatting in both watchers and a 3000 ms debounce; 7 skips the
     * reformatting and uses 1000 ms.
     */
    private var toggleRupiah: Int = 7
    /**
     * Decides whether onStart draws the step indicator; it is cleared when a preselected object or
     * a draft is passed in.
     */
    private var isCheckButton = true

    /**
     * The binding is tied to the view lifecycle, which is why the pending recalculation is
     * cancelled in onDestroyView before the view goes away.
     */
    val binding: FragmentSolmeDorReportBinding by FragmentAutoClearedValueBinding(FragmentSolmeDorReportBinding::bind)

    override fun getLayoutId(): Int {
        return R.layout.fragment_non_pbb_report
    }

    override fun setupObservers() {
        // The NOPD picker's objects and the attachments a report asks for load as the screen opens.
        findTaxObjects()
        viewModel.attachmentsState.observe(this) { state ->
            if (state is SuccessState) {
                attachmentAdapter.submitList(ArrayList(state.data))
                updateDocumentVisibility()
            }
        }
        viewModel.fetchAttachments()
    }

    /**
     * Reads the launch arguments once. Either a non-empty pass_data or a positive pass_draft_id
     * hides the step view, whatever pass_action says; for example, arguments holding only
     * pass_draft_id = 5 give draftId 5 and isCheckButton false.
     */
    override fun onInitialize() {
        if (requireArguments().containsKey(getString(R.string.pass_id))) {
            objectId = requireArguments().getInt(getString(R.string.pass_id), -1)
        }
        isCheckButton = requireArguments().getBoolean(getString(R.string.pass_action), true)
        if (requireArguments().containsKey(getString(R.string.pass_data))) {
            val checker = requireArguments().getString(getString(R.string.pass_data))
            objectChecker = checker

            if (!TextUtils.isEmpty(checker)) {
                isCheckButton = false
            }
        }
        if (requireArguments().containsKey(getString(R.string.pass_draft_id))) {
            draftId = requireArguments().getLong(getString(R.string.pass_draft_id), 0)

            if (draftId > 0) {
                isCheckButton = false
            }
        }
    }

    override fun onInitViews() {
        // Labels the period as the previous month; Calendar rolls the year back when a month is
        // subtracted from the first month of the year.
        binding.tvTaxReport.text = "${getString(R.string.periode)} ${
            DateUtil.convertTimeInMillisTo(Calendar.getInstance().apply {
                add(Calendar.MONTH, -1)
            }.timeInMillis, "MMMM yyyy")
        }"

        // Outside the toggle and dev builds the field keeps a fixed numeric input type. Otherwise
        // it accepts digits, comma, dot and minus, and toggleRupiah becomes 8 so the watcher
        // rewrites the text as the user types.
        if (!FlavorChecker.isToggleRupiah() && !FlavorChecker.isDev()) {
            toggleRupiah = 7
            binding.etTotalIncome.inputType = 20482
        } else {
            toggleRupiah = 8
            binding.etTotalIncome.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
            binding.etTotalIncome.keyListener = DigitsKeyListener.getInstance("0123456789,.-")
        }
        binding.etTotalIncome.requestFocus()
        // Touch index 1 moves the cursor to the end of the text on finger-up (see
        // getOnTouchListener).
        binding.etTotalIncome.setOnTouchListener(getOnTouchListener(1))
        binding.etTotalIncome.addTextChangedListener(acetOperationalLandTotalTaxYearWatcher)

        // The service charge row is made visible only for BAPENDA in dev; its watcher feeds the
        // same debounced recalculation as total income.
        if (FlavorChecker.isFlavor(AppFlavor.BAPENDA) && FlavorChecker.isDev()) {
            binding.llServiceCharge.visibility = View.VISIBLE

            if (!FlavorChecker.isToggleRupiah() && !FlavorChecker.isDev()) {
                toggleRupiah = 7
                binding.etServiceCharge.inputType = 20482
            } else {
                toggleRupiah = 8
                binding.etServiceCharge.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                binding.etServiceCharge.keyListener = DigitsKeyListener.getInstance("0123456789,.-")
            }
            binding.etServiceCharge.requestFocus()
            binding.etServiceCharge.setOnTouchListener(getOnTouchListener(0))
            binding.etServiceCharge.addTextChangedListener(acetIncomeCertificateWatcher)
        }

        val attachmentAdapterLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvDocument.layoutManager = attachmentAdapterLayoutManager
        binding.rvDocument.adapter = attachmentAdapter

        val text = getString(R.string.action_term_service)
        val spannableString = SpannableStringBuilder(text)

        val colorCompat = ContextCompat.getColor(requireContext(), R.color.primary_1)
        // Colours characters 61 up to 100 of the terms text and makes them clickable.
        // SpannableStringBuilder.setSpan throws if the string is shorter than that range, and
        // LinkMovementMethod is what delivers taps to the ClickableSpan.
        spannableString.setSpan(ForegroundColorSpan(colorCompat), 61, 100, 0)
        spannableString.setSpan(solmeDorReportTermsSpan, 61, 100, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.cbTermService.text = spannableString
        binding.cbTermService.movementMethod = LinkMovementMethod.getInstance()

        // returnBack dismisses this tooltip first when it is showing, so that back press does
        // nothing else.
        guideTooltip = GuideTooltipHelper.showGuideTooltip(binding.etNopdReportSolmeDor, null, getString(R.string.search_nopd_by_npwpd_guide), {
        })

        // Draws the object card from whatever selection the view model already holds, or clears
        // it.
        setCategoryTaxView()

        // Loads the draft being edited. invalidateOptionsMenu makes onCreateOptionsMenu run again,
        // and since draftId is now positive the delete item appears.
        if (draftId > 0) {
            viewModel.draftReport.observe(this, this::handleGetDraftState)
            viewModel.getDraft(draftId)
            val activity = activity
            if (activity is BaseAppActivity) {
                activity.invalidateOptionsMenu()
            }
        }
    }

    /**
     * Clears and refills the shared simpleObjects list and returns that same instance, so the
     * dropdown adapter and the preselect search see one list. For BAPENDA it keeps objects with an
     * empty kodeJenisPajak and objects whose code starts with the HOTEL, RESTO or HIBURAN prefix,
     * and drops every other code; other flavors keep everything.
     */
    fun getSimpleObjects(): ArrayList<TaxObjectDomainDao> {
        simpleObjects.clear()

        if (FlavorChecker.isFlavor(AppFlavor.BAPENDA)) {
            // only tax types without a code or with one of the reportable codes
            val filteredList = viewModel.taxObjects.filter { taxSimpleObjectFilter ->
                if (!TextUtils.isEmpty(taxSimpleObjectFilter.kodeJenisPajak)) {
                    taxSimpleObjectFilter.kodeJenisPajak!!.startsWith(BillTypes.HOTEL) ||
                            taxSimpleObjectFilter.kodeJenisPajak!!.startsWith(BillTypes.RESTO) ||
                            taxSimpleObjectFilter.kodeJenisPajak!!.startsWith(BillTypes.HIBURAN)
                } else {
                    true
                }
            }
            simpleObjects.addAll(filteredList)
        } else {
            simpleObjects.addAll(viewModel.taxObjects)
        }

        return simpleObjects
    }

    override fun setupListeners() {
        // Refresh: clears two cached preference entries, drops the current selection, hides the
        // card, and fetches the object list again.
        binding.ivRefreshOp.setOnClickListener { view ->
            if (view.context != null) {
                SelectionLog.logSelection(view, ValdevelApp.Companion, view)
            }
            val selectedArea = PrefHelper.getString("SELECTED_AREA")
            val area: LocalGovtDomainDao? = if (!TextUtils.isEmpty(selectedArea)) {
                try {
                    ValdevelApp.jsonParser.parse(LocalGovtDomainDao::class.java, selectedArea) as LocalGovtDomainDao?
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            val kabupatenKotaId = area!!.kabupatenKotaId
            // drop the cached tax objects so they are fetched again
            PrefHelper.remove(x0_2.e())
            PrefHelper.remove(x0_2.h(kabupatenKotaId))
            // Clearing the selection first makes the following setCategoryTaxView hide the card
            // and empty the NOPD field.
            viewModel.solmeDorResult.value = null
            setCategoryTaxView()
            findTaxObjects()
        }

        binding.btnReport.setOnClickListener { view ->
            ClickGuard.lock(view)
            // Disabling the button blocks repeat taps until the delayed release 1400 ms later,
            // because validateAndSubmit returns before the request finishes.
            if (view is TextView) {
                view.isEnabled = false
                view.isClickable = false
            }
            if (view.context != null) {
                SelectionLog.logSelection(view, ValdevelApp.Companion, view)
            }
            validateAndSubmit()
            try {
                // re-enable the button after a short delay to block double taps
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        ClickGuard.release(view)
                        if (view is TextView) {
                            view.isEnabled = true
                            view.isClickable = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 1400L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        getBackButton().setOnClickListener { view ->
            if (view.context != null) {
                SelectionLog.logSelection(view, ValdevelApp.Companion, view)
            }
            // If neither flag is set, back from this control only hides the keyboard; otherwise it
            // goes through returnBack.
            if (!isSelfCreate && !isSelfShow) {
                hideKeyboard()
            } else {
                returnBack()
            }
        }
    }

    /**
     * Runs every check before deciding, so all errors show at once: isValid is set by the NOPD
     * check and can only be cleared after that. For example, with NOPD filled, income empty and
     * pending attachments A and B, both fields show errors (tvDocument shows the mandatory text
     * followed by "A, B") and the snackbar appears.
     */
    fun validateAndSubmit() {
        // cek validasi
        val cancelString = getString(R.string.mandatory)
        var isValid: Boolean
        binding.etNopdReportSolmeDor.error = null

        if (TextUtils.isEmpty(binding.etNopdReportSolmeDor.text)) {
            binding.etNopdReportSolmeDor.error = cancelString
            isValid = false
        } else {
            isValid = true
        }

        binding.etTotalIncome.error = null

        if (TextUtils.isEmpty(binding.etTotalIncome.text)) {
            binding.etTotalIncome.error = cancelString
            isValid = false
        }

        binding.tvDocument.error = null

        val errorList = viewModel.getPendingAttachmentNames()
        if (errorList.size > 0) {
            binding.tvDocument.error = cancelString + " " + errorList.joinToString(", ")
            isValid = false
        }

        if (isValid) {
            // Even when the input is valid, nothing is sent until the terms box is ticked.
            if (!binding.cbTermService.isChecked) {
                showSnackbarMessage(getString(R.string.not_yet_agree_term_service))

            } else {
                // The amounts are parsed from the fields at submit time; see
                // operationalLandTotalTaxYear for how the text is converted.
                val operationalLandTotalTaxYear = operationalLandTotalTaxYear()
                val incomeCertificate = incomeCertificate()

                // submit form
                viewModel.submitState.observe(this, SolmeDorReportSendDataHandler(this))

                val nameWith = getString(R.string.feature_tax_services_tax_report, objectId, false)
                val nameWithout = getString(R.string.sptpd_report)
                // The region is the card's NOPD line with the leading "<nopd label>: " prefix
                // removed.
                val region = binding.taxObjectLayout.tvTaxNopd.text.toString()
                    .replace(ValdevelApp.getContext().getString(R.string.nopd) + ": ", "")

                // isValid already required no pending attachments, so in practice this check
                // passes whenever this branch is reached.
                if (viewModel.getPendingAttachmentNames().size == 0) {
                    viewModel.submitReport(
                        nameWith,
                        nameWithout,
                        objectId,
                        draftId,
                        kotaKabupatenId,
                        region,
                        operationalLandTotalTaxYear,
                        incomeCertificate
                    )
                }
            }

        } else {
            showSnackbarMessage(getString(R.string.mandatory_field_must_be_filled))
        }
    }

    /**
     * Index 2 is the NOPD dropdown: with threshold 0 it opens the full list on finger-up. Other
     * indexes move the cursor to the end of the text. Returning false keeps the view's default
     * touch handling, such as focus and the keyboard.
     */
    private val getOnTouchListener: (Int) -> View.OnTouchListener = { index ->
        View.OnTouchListener { v, event ->
            if (MotionEvent.ACTION_UP == event.action) {
                if (index == 2) {
                    binding.etNopdReportSolmeDor.showDropDown()
                } else {
                    (v as EditText).setSelection(v.text.length)
                }
            }
            false
        }
    }

    /**
     * Watches total income. It shows a "calculating" placeholder, rewrites the text when
     * toggleRupiah is 8, and debounces the recalculation.
     */
    private val acetOperationalLandTotalTaxYearWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (!TextUtils.isEmpty(s)) {
                val sLength = s.length
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The placeholder appears only while an estimate box for a loaded detail is visible;
            // the debounced run replaces it.
            if (viewModel.getTaxObjectDetail() != null && binding.llTaxEstimation.visibility == View.VISIBLE) {
                binding.tvTaxEstimation.text = "${getString(R.string.calculate)}.."
            }

            if (toggleRupiah == 8) {
                val cursorPosition = binding.etTotalIncome.selectionStart
                var text: String?

                if (s.length > 0) {
                    // keep digits and a single decimal comma
                    var value = ("" + s).replace(".", "").replace("-", "")

                    // Normalisation steps: dots are dropped as thousands separators and minus
                    // signs removed; extra commas are merged into one at the edit position; a
                    // leading comma gets a 0 in front; one leading 0 is removed unless the text
                    // starts with "0,". Examples: ",5" becomes "0,5" and "05" becomes "5".
                    if (value.isNotEmpty()) {
                        var countOccurrences = 0
                        for (t: Int in value.indices) {
                            if (("${value[t]}" == ",")) {
                                countOccurrences++
                            }
                        }

                        // Trace: the value "12,3,4" with start 4 splits into "12,3" and ",4". The
                        // commas are removed from each part and leading zeros stripped from the
                        // first, which gives "123,4".
                        if (countOccurrences > 1 && value.contains(",") && start < value.length) {
                            val fString = value.substring(0, start).replace(",", "")
                            val firstString = if (fString.isNotEmpty()) fString.replaceFirst("^0+(?!$)".toRegex(), "") else fString
                            val lastString = value.substring(start, value.length).replace(",", "")

                            value = "$firstString,$lastString"
                        }

                        if ("${value.first()}" == ",") {
                            value = "0$value"
                        }

                        if (value.length > 1 && "${value.first()}" == "0" && value.substring(0, 2) != "0,") {
                            value = value.substring(1, value.length)
                        }
                    }
                    text = value
                } else {
                    text = null
                }

                // The watcher is removed while setText runs, because setText would otherwise call
                // this watcher again recursively. The old cursor position is then restored,
                // clamped to the new length.
                binding.etTotalIncome.removeTextChangedListener(this)
                binding.etTotalIncome.setText(text)
                val cursorText = binding.etTotalIncome.text
                val cursorPos = if (null != cursorText && cursorPosition >= cursorText.length) cursorText.length else cursorPosition
                binding.etTotalIncome.setSelection(cursorPos)
                binding.etTotalIncome.addTextChangedListener(this)
            }
        }

        // Debounce: each edit cancels the pending run and posts a new one. TAX_STIMULUS builds ask
        // the server through taxPaymentCalculation; other builds compute the estimate locally.
        override fun afterTextChanged(editable: Editable) {
            workRunnable?.let { handler.removeCallbacks(it) }
            // recalculate once typing pauses
            val runnable = Runnable {
                if (!FlavorChecker.isFlavor(AppFlavor.TAX_STIMULUS)) {
                    calculateTaxEstimation()
                } else {
                    taxPaymentCalculation()
                }
            }
            workRunnable = runnable
            handler.postDelayed(runnable, if (toggleRupiah == 8) 3000L else 1000L)
        }
    }

    /**
     * Same handling as the income watcher, but for the service charge field. Because both watchers
     * share workRunnable, only the most recent edit across the two fields produces a
     * recalculation.
     */
    private val acetIncomeCertificateWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (!TextUtils.isEmpty(s)) {
                val sLength = s.length
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (viewModel.getTaxObjectDetail() != null && binding.llTaxEstimation.visibility == View.VISIBLE) {
                binding.tvTaxEstimation.text = "${getString(R.string.calculate)}.."
            }

            if (toggleRupiah == 8) {
                val cursorPosition = binding.etServiceCharge.selectionStart
                var text: String?

                if (s.length > 0) {
                    // keep digits and a single decimal comma
                    var value = ("" + s).replace(".", "").replace("-", "")

                    if (value.isNotEmpty()) {
                        var countOccurrences = 0
                        for (t: Int in value.indices) {
                            if (("${value[t]}" == ",")) {
                                countOccurrences++
                            }
                        }

                        if (countOccurrences > 1 && value.contains(",") && start < value.length) {
                            val fString = value.substring(0, start).replace(",", "")
                            val firstString = if (fString.isNotEmpty()) fString.replaceFirst("^0+(?!$)".toRegex(), "") else fString
                            val lastString = value.substring(start, value.length).replace(",", "")

                            value = "$firstString,$lastString"
                        }

                        if ("${value.first()}" == ",") {
                            value = "0$value"
                        }

                        if (value.length > 1 && "${value.first()}" == "0" && value.substring(0, 2) != "0,") {
                            value = value.substring(1, value.length)
                        }
                    }
                    text = value
                } else {
                    text = null
                }

                binding.etServiceCharge.removeTextChangedListener(this)
                binding.etServiceCharge.setText(text)
                val cursorText = binding.etServiceCharge.text
                val cursorPos = if (null != cursorText && cursorPosition >= cursorText.length) cursorText.length else cursorPosition
                binding.etServiceCharge.setSelection(cursorPos)
                binding.etServiceCharge.addTextChangedListener(this)
            }
        }

        override fun afterTextChanged(editable: Editable) {
            workRunnable?.let { handler.removeCallbacks(it) }
            // recalculate once typing pauses
            val runnable = Runnable {
                if (!FlavorChecker.isFlavor(AppFlavor.TAX_STIMULUS)) {
                    calculateTaxEstimation()
                } else {
                    taxPaymentCalculation()
                }
            }
            workRunnable = runnable
            handler.postDelayed(runnable, if (toggleRupiah == 8) 3000L else 1000L)
        }
    }

    /**
     * Created when the fragment is constructed, so it exists before onInitViews attaches it and
     * setupObservers submits to it.
     */
    private val attachmentAdapter = AttachmentAdapter(this)

    /**
     * Resets the card first so a stale one never stays on screen, then redraws it only when the
     * selection has an identitasObjekPajak.
     */
    fun setCategoryTaxView() {
        setTaxObjectView(null)
        val taxObject = viewModel.solmeDorResult.value as TaxObjectDomainDao?
        if (taxObject != null && !TextUtils.isEmpty(taxObject.identitasObjekPajak)) {
            setTaxObjectView(taxObject)
        }
    }

    /**
     * A null object clears the card, the NOPD text, the rate and the estimate, and hides the
     * estimate box. A non-null object is bound through TaxObjectAdapter, written into the NOPD
     * field ("-" when its identity is empty), and triggers the detail fetch that supplies the
     * rate.
     */
    fun setTaxObjectView(taxObject: TaxObjectDomainDao?) {
        if (taxObject == null) {
            binding.taxObjectLayout.llTax.visibility = View.GONE
            binding.taxObjectLayout.ivTax.setImageResource(0)
            binding.taxObjectLayout.tvTaxName.text = null
            binding.taxObjectLayout.tvTaxNopd.text = null
            binding.taxObjectLayout.tvTaxNpwpd.text = null
            binding.taxObjectLayout.tvTaxAddress.text = null
            binding.taxObjectLayout.tvStatus.visibility = View.GONE
            binding.taxObjectLayout.vLine.visibility = View.GONE
            binding.taxObjectLayout.tvStatus.text = null
            binding.etNopdReportSolmeDor.setText(null)
            binding.etNopdReportSolmeDor.error = null
            binding.tvTaxRates.text = null
            binding.tvTaxEstimation.text = null
            binding.llTaxEstimation.visibility = View.GONE
        } else {
            binding.taxObjectLayout.llTax.visibility = View.VISIBLE
            TaxObjectAdapter.bindTaxObject(
                requireContext(),
                taxObject,
                false,
                binding.taxObjectLayout.rlTax,
                binding.taxObjectLayout.ivTax,
                binding.taxObjectLayout.tvTaxNopd,
                binding.taxObjectLayout.tvBusinessType,
                binding.taxObjectLayout.tvTaxName,
                binding.taxObjectLayout.tvTaxNpwpd,
                binding.taxObjectLayout.tvTaxAddress,
                binding.taxObjectLayout.tvStatus,
                binding.taxObjectLayout.vLine,
                false,
                false
            )
            val identitasObjekPajak = taxObject.identitasObjekPajak
            binding.etNopdReportSolmeDor.setText(if (TextUtils.isEmpty(identitasObjekPajak)) "-" else identitasObjekPajak)
            binding.etNopdReportSolmeDor.error = null
            findTaxObject()
        }
    }

    /**
     * The document header is shown only when the view model has at least one attachment slot.
     */
    fun updateDocumentVisibility() {
        if (viewModel.getAttachments().size == 0) {
            binding.tvDocument.visibility = View.GONE
        } else {
            binding.tvDocument.visibility = View.VISIBLE
        }
    }

    /**
     * Local estimate = (income + service charge) × tarifPajak, formatted with 2 decimals.
     * tarifPajak is converted to BigDecimal through its string form. For example, 1000000 + 0 at a
     * rate of 0.1 gives 100000.0. The result is "0" when there is no detail or the box is hidden.
     */
    fun calculateTaxEstimation() {
        binding.tvTaxEstimation.text = "0"
        val taxObjectDetail = viewModel.getTaxObjectDetail()
        if (taxObjectDetail != null && binding.llTaxEstimation.visibility == View.VISIBLE) {
            binding.tvTaxEstimation.text = FormatterUtil.decimal(
                operationalLandTotalTaxYear().add(incomeCertificate())
                    .multiply(BigDecimal(taxObjectDetail.tarifPajak.toString())).toDouble().toString(),
                2,
                true
            )
        }
    }

    /**
     * Hides the box, then shows it again when an object is selected. The server calculation is
     * requested only when the identity is set and at least one amount is above zero; with both
     * amounts at 0 the box stays visible but empty. Observers are removed before observing again,
     * so repeated calls never stack result handlers.
     */
    fun taxPaymentCalculation() {
        val operationalLandTotalTaxYear: BigDecimal = operationalLandTotalTaxYear()
        val incomeCertificate: BigDecimal = incomeCertificate()

        binding.tvTaxRates.text = null
        binding.tvTaxEstimation.text = null
        binding.llTaxEstimation.visibility = View.GONE

        val simpleObjectMutable: TaxObjectDomainDao? = viewModel.solmeDorResultValue()
        if (simpleObjectMutable != null) {
            binding.llTaxEstimation.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(simpleObjectMutable.identitasObjekPajak) &&
                (operationalLandTotalTaxYear.signum() > 0 || incomeCertificate.signum() > 0)
            ) {
                viewModel.stimulusResult.removeObservers(this)
                viewModel.stimulusResult.observe(this, this::handleSolmeDorTaxStimulusCalculation)

                viewModel.calculateTaxStimulus(kotaKabupatenId, simpleObjectMutable.identitasObjekPajak!!, operationalLandTotalTaxYear, incomeCertificate)
            }
        }
    }

    /**
     * Each call observes again before fetching; a successful result rebuilds the dropdown through
     * handleTaxObject.
     */
    fun findTaxObjects() {
        viewModel.taxObjectList.observe(this, this::handleTaxObject)
        viewModel.fetchTaxObjects(null, false)
    }

    /**
     * Requests the rate detail for the current selection in the current area; with no selection it
     * does nothing.
     */
    fun findTaxObject() {
        val simpleObjectMutable = viewModel.solmeDorResultValue()
        if (simpleObjectMutable != null) {
            viewModel.taxObjectDetailState.observe(this, this::handleTaxObjectDetailState)
            viewModel.fetchTaxObjectDetail(kotaKabupatenId, "" + simpleObjectMutable.identitasObjekPajak)
        }
    }

    /**
     * Sets isSelfShow so back leaves while the message is up. The retry clears the flag, calls
     * FieldUtil.enable on the three fields and fetches the detail again.
     */
    fun onTaxRatesFailed() {
        isSelfShow = true
        showRetryMessage(getString(R.string.get_tax_rates_failed)) {
            isSelfShow = false
            FieldUtil.enable(binding.etNopdReportSolmeDor)
            FieldUtil.enable(binding.etTotalIncome)
            FieldUtil.enable(binding.etServiceCharge)
            findTaxObject()
        }
    }

    /**
     * Opens the chooser only when the storage check passes. onRequestPermissionsResult calls this
     * again for request code 124 once every permission is granted.
     */
    fun getOpenTaxAttachmentsStandard() {
        if (PermissionUtil.checkStoragePermission(this)) {
            requireContext()
            openFileChooser(false)
        }
    }

    /**
     * Previous observers are removed so a retry from handleSaveDraftState does not add a second
     * handler. The amounts are read from the fields at the moment of saving.
     */
    fun saveAsDraft() {
        viewModel.saveDraftState.removeObservers(this)
        viewModel.saveDraftState.observe(this) { handleSaveDraftState(it) }
        viewModel.saveDraft(draftId, objectId, operationalLandTotalTaxYear(), incomeCertificate())
    }

    /**
     * Every outcome of the delete leaves the screen; see handleDeleteDraftState.
     */
    fun deleteDraft() {
        viewModel.deleteDraftState.observe(this) { handleDeleteDraftState(it) }
        viewModel.deleteDraft(draftId)
    }

    private val solmeDorReportTermsSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            openUri(false, Uri.parse(getString(R.string.feature_non_pbb_term_service_screen)))
        }
    }

    /**
     * On success it wraps the filtered list in a new adapter, preselects the object matching
     * objectChecker if there is one, and wires item clicks to change the selection. Error and
     * empty results set isSelfShow and offer a retry that runs findTaxObjects again.
     */
    fun handleTaxObject(state: ViewState<*>) {
        when (state) {
            is LoadingState -> {
                showProgressDialog()
            }
            is SuccessState -> {
                isSelfShow = false
                hideProgressDialog()
                val list = getSimpleObjects()
                taxObjectArrayAdapter = TaxObjectArrayAdapter(requireContext(), list)
                binding.etNopdReportSolmeDor.threshold = 0
                binding.etNopdReportSolmeDor.setAdapter(taxObjectArrayAdapter)
                if (!TextUtils.isEmpty(objectChecker)) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // Takes the first object whose identity equals objectChecker. With no
                        // match, the selection is left unchanged.
                        val taxObject = simpleObjects.firstOrNull { it.identitasObjekPajak == objectChecker }
                        if (taxObject != null) {
                            viewModel.setSolmeDorResult(taxObject)
                            setCategoryTaxView()
                        }
                    }
                }
                binding.etNopdReportSolmeDor.setOnItemClickListener { adapterView, _, i, _ ->
                    val obj = adapterView.getItemAtPosition(i) as TaxObjectDomainDao
                    viewModel.setSolmeDorResult(obj)
                    setCategoryTaxView()
                }
                binding.etNopdReportSolmeDor.setOnTouchListener(getOnTouchListener(2))
            }
            is ErrorState -> {
                isSelfShow = true
                hideProgressDialog()
                showErrorMessage(state.throwable.message) {
                    findTaxObjects()
                }
            }
            is EmptyState -> {
                isSelfShow = true
                hideProgressDialog()
                showNoConnectionMessage {
                    findTaxObjects()
                }
            }
        }
    }

    /**
     * Success counts only when a detail exists and, for BAPENDA, has a positive id; anything else
     * goes to onTaxRatesFailed. The rate is tarifPajak × 100, printed without decimals when it is
     * whole: 0.1 shows "10 %" and 0.125 shows "12.50 %", with the decimal mark depending on the
     * default locale of String.format.
     */
    fun handleTaxObjectDetailState(state: ViewState<TaxObjectDomainDao>) {
        when (state) {
            is LoadingState -> {
                showProgressDialog()
            }
            is SuccessState -> {
                hideProgressDialog()
                val taxObjectDetail = viewModel.getTaxObjectDetail()
                if (taxObjectDetail != null && !(FlavorChecker.isFlavor(AppFlavor.BAPENDA) && taxObjectDetail.id <= 0)) {
                    isSelfShow = false
                    binding.tvTaxRates.text = null
                    binding.llTaxEstimation.visibility = View.VISIBLE
                    if (!FlavorChecker.isFlavor(AppFlavor.TAX_STIMULUS)) {
                        val rate = state.data.tarifPajak * 100
                        val rateInt = rate.toInt()
                        val rateText = (if (rate - rateInt == 0.0) {
                            String.format("%d", rateInt)
                        } else {
                            String.format("%.2f", rate)
                        }) + " %"
                        binding.tvTaxRates.text = getString(R.string.tax_rates, rateText)
                        calculateTaxEstimation()
                    } else {
                        taxPaymentCalculation()
                    }
                } else {
                    onTaxRatesFailed()
                }
            }
            is ErrorState -> {
                hideProgressDialog()
                onTaxRatesFailed()
            }
            is EmptyState -> {
                hideProgressDialog()
                onTaxRatesFailed()
            }
        }
    }

    /**
     * A null jumlahKetetapan leaves the estimate box hidden; otherwise the amount is shown with 2
     * decimals.
     */
    fun handleSolmeDorTaxStimulusCalculation(result: ViewState<SolmeDorTaxStimulusCalculationDomainDao>) {
        when (result) {
            is LoadingState -> {
                showProgressDialog()
            }
            is SuccessState -> {
                hideProgressDialog()
                isSelfShow = false
                binding.tvTaxRates.text = null
                binding.tvTaxEstimation.text = null
                binding.llTaxEstimation.visibility = View.GONE
                val jumlahKetetapan = result.data.jumlahKetetapan
                if (jumlahKetetapan != null) {
                    binding.llTaxEstimation.visibility = View.VISIBLE
                    binding.tvTaxEstimation.text = FormatterUtil.decimal(jumlahKetetapan.toDouble().toString(), 2, true)
                }
            }
            is ErrorState -> {
                // On failure the calculation is requested again from the current field values
                // once the user chooses to retry.
                hideProgressDialog()
                showErrorMessage(result.throwable.message) {
                    taxPaymentCalculation()
                }
            }
            is EmptyState -> {
                hideProgressDialog()
                showNoConnectionMessage {
                    taxPaymentCalculation()
                }
            }
        }
    }

    /**
     * Restores objectId and objectChecker from the draft, so a later object-list success can
     * preselect the saved object. Setting the amount texts fires the watchers and so starts a
     * debounced recalculation. Errors only close the progress dialog and leave the form empty.
     */
    fun handleGetDraftState(result: ViewState<DraftReportSolmeDorDomainDao>) {
        when (result) {
            is LoadingState -> {
                showProgressDialog()
            }
            is SuccessState -> {
                hideProgressDialog()
                val draft = result.data
                val draftDomainDao = draft.draftDomainDao
                if (draftDomainDao != null) {
                    objectId = draftDomainDao.serviceId
                    objectChecker = draftDomainDao.identity
                }
                val omset = draft.omset
                if (omset != null) {
                    binding.etTotalIncome.setText(FormatterUtil.formatNumber("" + omset))
                }
                val serviceCharge = draft.serviceCharge
                if (serviceCharge != null) {
                    binding.etServiceCharge.setText(FormatterUtil.formatNumber("" + serviceCharge))
                }
                // setCategoryTaxView draws whatever selection the view model holds; it is called
                // only when the draft carries an object.
                if (draft.taxObjectDomainDao != null) {
                    setCategoryTaxView()
                }
                updateDocumentVisibility()
                attachmentAdapter.notifyDataSetChanged()
            }
            is ErrorState -> {
                hideProgressDialog()
            }
            is EmptyState -> {
                hideProgressDialog()
            }
        }
    }

    /**
     * All outcomes call super.returnBack, which skips the draft dialog in this class's override.
     */
    fun handleDeleteDraftState(result: ViewState<*>) {
        when (result) {
            is LoadingState -> {
                showProgressDialog()
            }
            is SuccessState -> {
                hideProgressDialog()
                super.returnBack()
            }
            is ErrorState -> {
                hideProgressDialog()
                super.returnBack()
            }
            is EmptyState -> {
                hideProgressDialog()
                super.returnBack()
            }
        }
    }

    /**
     * A saved draft or an empty result leaves the screen; an error shows a message with a retry.
     */
    fun handleSaveDraftState(result: ViewState<*>) {
        when (result) {
            is LoadingState -> {
                showProgressDialog()
            }
            is SuccessState -> {
                hideProgressDialog()
                super.returnBack()
            }
            is ErrorState -> {
                hideProgressDialog()
                // The retry calls saveAsDraft again, which reads the current field values.
                showErrorMessage(result.throwable.message) {
                    saveAsDraft()
                }
            }
            is EmptyState -> {
                hideProgressDialog()
                super.returnBack()
            }
        }
    }

    /**
     * Converts the Indonesian-style text to a number: dots are dropped, the comma becomes the
     * decimal point and minus signs are removed. For example, "1.250.000,50" becomes 1250000.50.
     * Empty text gives 0, and text that still does not parse makes BigDecimal throw
     * NumberFormatException.
     */
    fun operationalLandTotalTaxYear(): BigDecimal {
        val onTextChanged = if (TextUtils.isEmpty(binding.etTotalIncome.text)) {
            BigDecimal(0.0.toString())
        } else {
            BigDecimal(binding.etTotalIncome.text.toString().replace("", "").replace(".", "").replace(",", ".").replace("-", ""))
        }

        return onTextChanged
    }

    /**
     * Same conversion as operationalLandTotalTaxYear, applied to the service charge field; empty
     * text gives 0.
     */
    fun incomeCertificate(): BigDecimal {
        return if (TextUtils.isEmpty(binding.etServiceCharge.text)) {
            BigDecimal.valueOf(0)
        } else {
            BigDecimal(binding.etServiceCharge.text.toString().replace("", "").replace(".", "").replace(",", ".").replace("-", ""))
        }
    }

    /**
     * If the tooltip is showing, this press only closes it. Otherwise, with isSelfCreate set: a
     * positive selectedTaxObjectId goes back and opens the detail URI for that id, a preselected
     * object just goes back, and anything else opens home if the view still exists. With
     * isSelfShow set it goes straight back. Otherwise an open activity popup is closed, or a
     * dialog offers exit, save as draft, or cancel.
     */
    override fun returnBack() {
        val tooltip = guideTooltip
        val isTooltipClosed = if (tooltip != null && tooltip.isShowing) {
            tooltip.dismiss()
            true
        } else {
            false
        }

        if (!isTooltipClosed) {
            hideKeyboard()
            if (isSelfCreate) {
                val reportId = viewModel.selectedTaxObjectId
                if (reportId > 0) {
                    super.returnBack()
                    openUri(true, Uri.parse(ValdevelApp.getContext().getString(R.string.feature_garrodor_detail, reportId)))
                } else if (!TextUtils.isEmpty(objectChecker)) {
                    super.returnBack()
                } else {
                    val uri = Uri.parse(getString(R.string.feature_home))
                    if (view != null) {
                        openUri(true, uri)
                    }
                }
            } else if (isSelfShow) {
                super.returnBack()
            } else {
                if (activity is BaseAppActivity && (activity as BaseAppActivity).isPopupShowing()) {
                    (activity as BaseAppActivity).dismissPopup()
                    return
                }

                val alertDialogBuilder = AlertDialog.Builder(requireContext())
                alertDialogBuilder.setTitle(resources.getString(R.string.alert))
                alertDialogBuilder.setMessage(resources.getString(R.string.save_as_a_draft_question))
                    .setCancelable(false)
                    .setNeutralButton(resources.getString(R.string.exit)) { _, _ ->
                        alertDialogBuilder.create().dismiss()
                        super.returnBack()
                    }

                alertDialogBuilder.setPositiveButton(resources.getString(R.string.save_as_a_draft)) { _, _ -> saveAsDraft() }
                alertDialogBuilder.setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                alertDialogBuilder.show()
            }
        }
    }

    /**
     * A closed dialog navigates back only in the self-create or self-show modes.
     */
    override fun onDialogClosed() {
        if (isSelfCreate || isSelfShow) {
            returnBack()
        }
    }

    /**
     * attachFilePath stores the path for the row recorded in selectedFilePosition, and the list
     * refreshes only when it reports a change. The document error is cleared as soon as nothing is
     * pending, even if the selection was cancelled.
     */
    override fun onFileSelected(path: String?) {
        if (path != null && !TextUtils.isEmpty(path) && viewModel.attachFilePath(path)) {
            updateDocumentVisibility()
            attachmentAdapter.notifyDataSetChanged()
        }
        if (viewModel.getPendingAttachmentNames().size == 0) {
            binding.tvDocument.error = null
        }
    }

    /**
     * The row position is recorded first, because attachFilePath and onCancelFile both act on
     * selectedFilePosition. An empty uri opens the chooser directly. Otherwise requestAttachment
     * gets two callbacks: one that reopens the chooser, and one that cancels the row captured
     * here.
     */
    override fun onAttachFile(attachmentId: Int, uri: String?) {
        viewModel.selectedFilePosition.value = attachmentId
        if (TextUtils.isEmpty(uri)) {
            getOpenTaxAttachmentsStandard()
        } else {
            val uploadedFileId = viewModel.selectedFilePosition.value ?: -1
            requestAttachment(uri, uri, 1, {
                getOpenTaxAttachmentsStandard()
            }, {
                onCancelFile(uploadedFileId)
            }, null)
        }
    }

    /**
     * Passing null to attachFilePath clears the file for the recorded row; the list refreshes only
     * when that changed something.
     */
    override fun onCancelFile(attachmentId: Int) {
        viewModel.selectedFilePosition.value = attachmentId
        if (viewModel.attachFilePath(null)) {
            updateDocumentVisibility()
            attachmentAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds the template download from the stored API base, or a built-in fallback when none is
     * stored, followed by the area id, kodeJenisLampiran and templateFileName. It sets the title
     * and adds an Authorization header that carries the stored token, or is empty when there is no
     * token.
     */
    override fun onDownloadTemplate(item: TaxAttachmentDomainDao) {
        val kota_kabupaten = kotaKabupatenId
        val permohonan_non_pbb = "" + item.kodeJenisLampiran
        val tipe = "" + item.templateFileName

        var urlApiConfig = PrefHelper.getString("URL_TARGET_FENDADOR_API")
        if (TextUtils.isEmpty(urlApiConfig)) {
            urlApiConfig = if ("prod" == "dev") {
                "https://test.api.example/"
            } else if ("prod" == "demo") {
                "https://demo.api.example/"
            } else {
                "https://api.example/"
            }
        }
        urlAuthor = "${urlApiConfig}revenue/tax/kabupaten-kota/$kota_kabupaten/pelaporan-non-pbb/configurations/$permohonan_non_pbb/$tipe"
        titleDownload = ValdevelApp.getContext().getString(R.string.template) + " " + item.namaJenisLampiran
        val bearToken = PrefHelper.getString("USER_TOKEN")
        addHeader("Authorization", if (!TextUtils.isEmpty(bearToken)) "CTL-BEARER $bearToken" else "")
    }

    /**
     * All permissions for code 124 must be granted before the chooser reopens; a single denial
     * leaves it closed.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // request code of the attachment permissions
        if (requestCode == 124) {
            var isReject = 0
            for (i in grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) isReject++
            }
            if (isReject == 0) {
                getOpenTaxAttachmentsStandard()
            }
        }
    }

    /**
     * Items are added without ids: operational hours is always added, and delete is added only
     * while editing a draft.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val readMenuItem = menu.add(getString(R.string.operational_hour))
        readMenuItem.title = getString(R.string.operational_hour)
        readMenuItem.setIcon(R.drawable.ic_calendar_fill).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)

        if (draftId > 0) {
            val deleteMenuItem = menu.add(getString(R.string.delete))
            deleteMenuItem.title = getString(R.string.delete)
            deleteMenuItem.setIcon(R.drawable.ic_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }

    /**
     * Cancels a pending recalculation so it cannot run after the view, and with it the binding, is
     * gone.
     */
    override fun onDestroyView() {
        workRunnable?.let { handler.removeCallbacks(it) }

        super.onDestroyView()
    }

    /**
     * Because the items have no ids, delete is recognised by its title; any other non-home item
     * loads operational hours for objectId. The method returns false in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) {
            if (("" + item.title) == getString(R.string.delete)) {
                val alertDialogBuilder = AlertDialog.Builder(requireContext())
                alertDialogBuilder.setTitle(getString(R.string.alert))
                alertDialogBuilder.setMessage(getString(R.string.delete_draft_question))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.yes)) { _, _ ->
                        alertDialogBuilder.create().dismiss()
                        deleteDraft()
                    }

                alertDialogBuilder.setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
                alertDialogBuilder.show()
            } else {
                // This observer only shows or hides the progress dialog around the
                // operational-hour load.
                operationalHourViewModel.operationHoursState.observe(this) { state ->
                    if (state is LoadingState<*>) {
                        showProgressDialog()
                    } else {
                        hideProgressDialog()
                    }
                }
                operationalHourViewModel.loadOperationalHour(objectId)
            }
        } else {
            returnBack()
        }

        return false
    }

    /**
     * Reads the stored area before super.onStart, so kotaKabupatenId and the name (with
     * underscores replaced by spaces) are set before the base setup runs. It then sets the toolbar
     * title and, when isCheckButton is true, shows step 2 of the service-request steps.
     */
    override fun onStart() {
        val selectedArea = PrefHelper.getString("SELECTED_AREA")
        val area: LocalGovtDomainDao? = if (!TextUtils.isEmpty(selectedArea)) {
            try {
                ValdevelApp.jsonParser.parse(LocalGovtDomainDao::class.java, selectedArea) as LocalGovtDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        kotaKabupatenId = area!!.kabupatenKotaId
        kotaKabupatenName = area.name
        if (!TextUtils.isEmpty(kotaKabupatenName)) {
            kotaKabupatenName = kotaKabupatenName!!.replace("_", " ")
        }
        super.onStart()
        toolbarTitle = getString(R.string.sptpd_report)
        setupToolbar(toolbarTitle, null, 0)
        if (isCheckButton) {
            val stringArray = resources.getStringArray(R.array.create_service_request)
            setupStepView(
                2,
                stringArray,
                R.drawable.shape_circle_primary_4,
                R.drawable.shape_circle_white_1,
                R.color.primary_1,
                R.color.primary_1,
                R.color.primary_5,
                R.color.white_1,
                R.color.primary_1
            )
        }
        val currentArea = PrefHelper.getString("SELECTED_AREA")
        var localGovt: LocalGovtDomainDao? = null
        if (!TextUtils.isEmpty(currentArea)) {
            try {
                val parsed = ValdevelApp.jsonParser.parse(LocalGovtDomainDao::class.java, currentArea) as LocalGovtDomainDao?
                if (parsed != null) {
                    localGovt = parsed
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // When x0_2.h returns an empty value for this area's id, onInitViews runs again and
        // repeats the field setup.
        if (localGovt != null && TextUtils.isEmpty(x0_2.h(localGovt.kabupatenKotaId))) {
            onInitViews()
        }
    }
}
