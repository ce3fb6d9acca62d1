/*
 * Collects a property-tax service request form, submits it or keeps it as a draft, and decides
 * what leaving the screen does. On start, the stored area supplies kabupatenId. Service types load
 * first, and the spinner listeners chain from there to decision types, attachments, districts and
 * villages through the view model and the handler classes. Those handlers report back into the
 * public methods here. validateAndSend marks every invalid field at once, then sends only with the
 * terms box ticked. Draft save, draft delete and status-view retries all end in the parent
 * returnBack, which skips the save-as-draft prompt that this override adds.
 */
package com.valdevel.feature_tax_object.ui.pbb.welneVan

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.SelectionLog
import android.telephony.PhoneNumberUtils
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.tax.list.AttachmentAdapter
import com.valdevel.component_base_feature.BaseAppActivity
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
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentPbbServicesBinding
import config.AppConfig
import dialogs.DependencyFactory
import errors.ErrorMessages
import welnevan.callbacks.DecisionTypeStateHandler
import inputs.InputUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import welnevan.callbacks.AttachmentStateHandler
import welnevan.callbacks.DecisionTypeSelectedListener
import welnevan.callbacks.FragmentIndexAction
import welnevan.callbacks.FragmentRetryAction
import welnevan.callbacks.GetDraftStateHandler
import welnevan.JenisKeputusanStateHandler
import welnevan.callbacks.KecamatanSelectedListener
import welnevan.callbacks.KecamatanStateHandler
import welnevan.callbacks.KelurahanSelectedListener
import welnevan.callbacks.KelurahanStateHandler
import welnevan.SelectServiceTypeTask
import welnevan.callbacks.SendDataStateHandler
import welnevan.ServiceTypeItemSelectedListener
import welnevan.callbacks.ServiceTypeSelectedListener
import welnevan.callbacks.TermsClickableSpan
import app.prefs.PreferenceHelper
import app.files.FileUtils
import utils.TaxNumberFormatter

/**
 * Passes itself to documentAdapter, so attach, cancel and template-download taps on an attachment
 * row come back to the overrides below.
 */
open class WelneVanFragment : BaseAppFragment(), AttachmentAdapter.AttachmentActionListener {

    val binding: FragmentPbbServicesBinding by FragmentAutoClearedValueBinding(FragmentPbbServicesBinding::bind)

    val viewModel: WelneVanViewModel by viewModel()
    val operationalHourViewModel: OperationalHourViewModel by viewModel()

    /**
     * -1 until onStart reads the stored area; every regional request and the template URL use it.
     */
    var kabupatenId = -1
    var title: String? = null
    var passId = -1
    var areaName: String? = null
    /**
     * 0 means a new request; a positive id loads a draft, turns off create mode and adds the
     * delete menu item.
     */
    var draftId: Long = 0L
    var isCreateMode = true
    val mainHandler5: Handler? = Handler(Looper.getMainLooper())
    var pendingTask: Runnable? = null
    var isFromTicket = false
    /**
     * Set when the service-type load or another request fails; then back navigation and the status
     * close button leave at once instead of offering to save a draft.
     */
    var hasLoadError = false
    /**
     * Set when the operational-hour view is opened from the error status screen's secondary
     * button.
     */
    var isOperationalHourPending = false
    var loader: DecisionTypeStateHandler? = null
    val documentAdapter = AttachmentAdapter(this)
    /**
     * These four region codes are joined in validateAndSend to build a tax number when the
     * existing-number field is hidden.
     */
    var provinceCode: String? = null
    var regencyCode: String? = null
    var districtCode: String? = null
    var villageCode: String? = null

    /**
     * Open so subclasses can replace the header; the step indicator, at step 2, is shown only
     * while creating a new request, not when editing a draft.
     */
    open fun setupHeader() {
        title = getString(R.string.pbb_services)
        BaseFragment.showActionBarTitle(this, title, null, 0)
        if (isCreateMode) {
            BaseAppFragment.showStepIndicator(
                this,
                2,
                resources.getStringArray(R.array.create_service_request),
                R.drawable.shape_circle_primary_4,
                R.drawable.shape_circle_white_1,
                R.color.primary_1,
                R.color.primary_1,
                R.color.primary_5,
                R.color.white_1,
                R.color.primary_1
            )
        }
    }

    /**
     * Back handling runs in priority order: a showing decision-type overlay is only dismissed.
     * After a ticket result, it goes to that ticket's detail, or home when the ticket id is not
     * positive. After a load error it leaves directly. A shown activity overlay is hidden and the
     * screen stays. Otherwise the user is asked whether to save a draft.
     */
    final override fun returnBack() {
        val overlay = loader
        val dismissed: Boolean
        if (overlay != null && overlay.isShowing) {
            overlay.dismiss()
            dismissed = true
        } else {
            dismissed = false
        }
        if (!dismissed) {
            hideStatusView()
            if (isFromTicket) {
                val ticketId = viewModel.sendResult.ticketId
                if (ticketId > 0) {
                    // Pops this screen through the parent first, then opens the ticket detail deep
                    // link built from the ticket id.
                    super.returnBack()
                    navigateTo(
                        true,
                        Uri.parse(ValdevelApp.applicationInstance.getString(R.string.feature_garrodor_detail, ticketId))
                    )
                } else {
                    val uri = Uri.parse(getString(R.string.feature_home))
                    // Navigation needs a live view; when it is already gone the home link is
                    // skipped.
                    if (view != null) {
                        navigateTo(true, uri)
                    }
                }
            } else if (hasLoadError) {
                super.returnBack()
            } else {
                val hostActivity = activity
                if (hostActivity is BaseAppActivity && hostActivity.isOverlayShown()) {
                    hostActivity.hideOverlay()
                    return
                }
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(resources.getString(R.string.alert))
                builder.setMessage(resources.getString(R.string.save_as_a_draft_question))
                builder.setCancelable(false)
                builder.setNeutralButton(resources.getString(R.string.exit)) { _, _ -> exitWithoutSaving(builder) }
                builder.setPositiveButton(resources.getString(R.string.save_as_a_draft)) { _, _ -> saveDraft() }
                // The dialog is shown through DependencyFactory, which also receives the cancel
                // label.
                DependencyFactory.show(builder, 23, resources.getString(R.string.cancel), false)
            }
        }
    }

    /**
     * A positive draft id overrides the pass_action flag: even when the caller asked for create
     * mode, the screen edits the draft.
     */
    final override fun initArguments() {
        passId = requireArguments().getInt(getString(R.string.pass_id), -1)
        isCreateMode = requireArguments().getBoolean(getString(R.string.pass_action), true)
        val bundle = requireArguments()
        if (bundle.containsKey(getString(R.string.pass_draft_id))) {
            draftId = requireArguments().getLong(getString(R.string.pass_draft_id), 0L)
            if (draftId > 0L) {
                isCreateMode = false
            }
        }
    }

    final override fun initView() {
        // Placeholder values until userState delivers the signed-in user's email and phone.
        binding.tvPhoneNumber.setText("0")
        binding.tvEmail.setText("")
        viewModel.getCurrentUser()
        if (draftId > 0L) {
            // The observer is registered before the draft request is made.
            viewModel.draftState.observe(this, GetDraftStateHandler(this))
            viewModel.getDraftById(draftId)
            if (activity is BaseAppActivity) {
                (activity as BaseAppActivity).invalidateOptionsMenu()
            }
        }
        binding.spServiceType.onItemSelectedListener = ServiceTypeItemSelectedListener(this)
        binding.spDecisionType.onItemSelectedListener = DecisionTypeSelectedListener(this)
        binding.spKecamatan.onItemSelectedListener = KecamatanSelectedListener(this)
        binding.spKelurahan.onItemSelectedListener = KelurahanSelectedListener(this)
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvDocument.layoutManager = manager
        binding.rvDocument.adapter = documentAdapter
        // Highlights the terms of service part of the agreement text and makes it clickable
        val builder = SpannableStringBuilder(getString(R.string.action_term_service))
        val color = ContextCompat.getColor(requireContext(), R.color.primary_1)
        // The span offsets are fixed character positions, so the action_term_service text must be
        // at least 100 characters long, with the terms phrase between offsets 61 and 100.
        builder.setSpan(ForegroundColorSpan(color), 61, 100, 0)
        builder.setSpan(TermsClickableSpan(this), 61, 100, 33)
        binding.cbTermServicePbb.text = builder
        binding.cbTermServicePbb.movementMethod = LinkMovementMethod.getInstance()
        // The service-type load starts the chain: its result fills spServiceType, and the
        // selection listener set above triggers the dependent loads.
        callJenisPelayanan()
    }

    final override fun initListener() {
        val sendButton = binding.btnSend
        sendButton.setOnClickListener { clicked ->
            if (clicked.context != null) {
                SelectionLog.logSelection(clicked, ValdevelApp, clicked)
            }
            validateAndSend()
        }
        val closeView = getStatusCloseView()
        closeView.setOnClickListener { clicked ->
            if (clicked.context != null) {
                SelectionLog.logSelection(clicked, ValdevelApp, clicked)
            }
            // On a normal status message, close only hides it and keeps the form; after a ticket
            // result or a load error it runs the full back logic.
            if (!isFromTicket && !hasLoadError) {
                hideStatusView()
            } else {
                returnBack()
            }
        }
    }

    final override fun getLayoutId(): Int {
        return R.layout.fragment_pbb_services
    }

    final override fun initObserver() {
        viewModel.userState.observe(this, Observer { state ->
            if (state is LoadingState) {
                showLoading()
            } else if (state is SuccessState<*>) {
                hideLoading()
                val user = state.data as UserDomainDao
                binding.tvEmail.setText(user.email)
                val profiles = user.profiles
                if (profiles != null) {
                    for (profile in profiles) {
                        // Finds the profile entry named noTelp; the loop stops at the first match,
                        // so later duplicates are ignored.
                        if (("" + profile.name) == "noTelp") {
                            var phone = profile.actualValue
                            if (!TextUtils.isEmpty(phone)) {
                                // Strips the leading 0 or the 62 country code
                                if (phone!!.length > 2) {
                                    if (phone.substring(0, 1) == "0") {
                                        phone = phone.substring(1, phone.length)
                                    } else if (phone.substring(0, 2) == "62") {
                                        phone = phone.substring(2, phone.length)
                                    }
                                }
                                binding.tvPhoneNumber.setText(phone)
                            }
                            break
                        }
                    }
                }
            } else if (state is ErrorState) {
                hideLoading()
            } else if (state is EmptyState) {
                hideLoading()
            }
        })
    }

    /**
     * Leaves through the parent returnBack, so the save-as-draft prompt from this class's override
     * is not shown again.
     */
    fun exitWithoutSaving(builder: AlertDialog.Builder) {
        builder.create().dismiss()
        super.returnBack()
    }

    /** Saves the form as a draft (the leave dialog's positive answer), then leaves (handleDraftSaveState). */
    fun saveDraft() {
        viewModel.draftResult.observe(this, ::handleDraftSaveState)
        // When the decision-type spinner has no adapter, position 0 is sent. Optional NPWP is sent
        // as null when empty.
        viewModel.saveDraft(
            getString(R.string.pbb_services), passId, draftId, kabupatenId, binding.etTaxNumberServicePbb.text.toString(),
            getTextOrNull(binding.etApplicantNpwp), binding.tvEmail.text.toString(), binding.spServiceType.selectedItemPosition,
            if (binding.spDecisionType.adapter != null) binding.spDecisionType.selectedItemPosition else 0,
            binding.etApplicantName.text.toString(), binding.etAddress.text.toString(), binding.etCity.text.toString(),
            binding.etKecamatan.text.toString(), binding.etKelurahan.text.toString(), binding.tvPhoneNumber.text.toString(),
            binding.etNote.text.toString()
        )
    }

    fun callAttachment() {
        // Attachment slots depend on the chosen service type and region; AttachmentStateHandler
        // receives the result.
        viewModel.attachmentState.observe(this, AttachmentStateHandler(this))
        viewModel.callAttachment(binding.spServiceType.selectedItemPosition, kabupatenId)
    }

    fun callJenisKeputusan() {
        viewModel.jenisKeputusanState.observe(this, JenisKeputusanStateHandler(this))
        // Decision types are requested per chosen service type, module and region.
        viewModel.callJenisKeputusan(binding.spServiceType.selectedItemPosition, AppConfig.moduleId, kabupatenId)
    }

    fun callKecamatan() {
        viewModel.kecamatanState.observe(this, KecamatanStateHandler(this))
        viewModel.callKecamatan(kabupatenId)
    }

    fun callKelurahan() {
        // For example, spinner position 3 picks kecamatanList[2]. Position 0, or a position past
        // the list, sends no request.
        val selectedItemPosition = binding.spKecamatan.selectedItemPosition
        val size = viewModel.kecamatanList.size
        // The first spinner item is the placeholder
        val index = selectedItemPosition - 1
        if (index >= 0 && index < size) {
            val kecamatan = viewModel.kecamatanList[index]
            viewModel.kelurahanState.observe(this, KelurahanStateHandler(this))
            viewModel.callKelurahan(kabupatenId, kecamatan.kode)
        }
    }

    /**
     * Lets the handler classes close the screen without the draft prompt.
     */
    fun closeScreen() {
        super.returnBack()
    }

    /**
     * Every outcome except loading ends by leaving the screen, so a failed delete still closes the
     * form.
     */
    fun handleDraftDeleteState(state: ViewState<*>) {
        when (state) {
            is LoadingState -> showLoading()
            is SuccessState<*> -> {
                hideLoading()
                super.returnBack()
            }
            is ErrorState -> {
                hideLoading()
                super.returnBack()
            }
            else -> {
                hideLoading()
                super.returnBack()
            }
        }
    }

    /**
     * Like the delete handler, every non-loading state leaves, whether or not the draft was saved.
     */
    fun handleDraftSaveState(state: ViewState<*>) {
        when (state) {
            is LoadingState -> showLoading()
            is SuccessState<*> -> {
                hideLoading()
                super.returnBack()
            }
            is ErrorState -> {
                hideLoading()
                super.returnBack()
            }
            else -> {
                hideLoading()
                super.returnBack()
            }
        }
    }

    /**
     * Checks every field instead of stopping at the first failure, so all errors are marked in one
     * pass. Each check clears its field's old error first. The first branch depends on whether the
     * existing-tax-number section is visible.
     */
    fun validateAndSend() {
        val mandatory = getString(R.string.mandatory)
        val visibility = binding.llTaxNumber.visibility
        var valid: Boolean
        if (visibility == View.VISIBLE) {
            binding.etTaxNumberServicePbb.error = null
            if (TextUtils.isEmpty(binding.etTaxNumberServicePbb.text)) {
                binding.etTaxNumberServicePbb.error = mandatory
                valid = false
            } else if (binding.etTaxNumberServicePbb.text.length >= 18) {
                valid = true
            } else {
                binding.etTaxNumberServicePbb.error = getString(R.string.pbb_tax_number_require)
                valid = false
            }
        } else {
            binding.tvKecamatan.error = null
            // Position 0 of each spinner is the placeholder, so a position below 1 means nothing
            // chosen.
            if (binding.spKecamatan.selectedItemPosition < 1) {
                binding.tvKecamatan.error = mandatory
                valid = false
            } else {
                valid = true
            }
            binding.tvKelurahan.error = null
            if (binding.spKelurahan.selectedItemPosition < 1) {
                binding.tvKelurahan.error = mandatory
                valid = false
            }
            binding.etNewOpBlock.error = null
            if (TextUtils.isEmpty(binding.etNewOpBlock.text)) {
                binding.etNewOpBlock.error = mandatory
                valid = false
            } else if (binding.etNewOpBlock.text.length < 3) {
                binding.etNewOpBlock.error = "$mandatory 3 digit"
                valid = false
            }
        }
        binding.tvServiceType.error = null
        if (binding.spServiceType.selectedItemPosition < 1) {
            binding.tvServiceType.error = mandatory
            valid = false
        }
        binding.tvDecisionType.error = null
        // Decision type is required only when its section is visible and its spinner has been
        // filled.
        if (binding.llDecisionType.visibility == View.VISIBLE && binding.spDecisionType.adapter != null
            && binding.spDecisionType.selectedItemPosition < 1
        ) {
            binding.tvDecisionType.error = mandatory
            valid = false
        }
        binding.etApplicantName.error = null
        if (TextUtils.isEmpty(binding.etApplicantName.text)) {
            binding.etApplicantName.error = mandatory
            valid = false
        }
        binding.etAddress.error = null
        if (TextUtils.isEmpty(binding.etAddress.text)) {
            binding.etAddress.error = mandatory
            valid = false
        }
        binding.etCity.error = null
        if (TextUtils.isEmpty(binding.etCity.text)) {
            binding.etCity.error = mandatory
            valid = false
        }
        binding.etKecamatan.error = null
        if (TextUtils.isEmpty(binding.etKecamatan.text)) {
            binding.etKecamatan.error = mandatory
            valid = false
        }
        binding.etKelurahan.error = null
        if (TextUtils.isEmpty(binding.etKelurahan.text)) {
            binding.etKelurahan.error = mandatory
            valid = false
        }
        binding.tvEmail.error = null
        if (TextUtils.isEmpty(binding.tvEmail.text)) {
            binding.tvEmail.error = mandatory
            valid = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.tvEmail.text).matches()) {
            binding.tvEmail.error = getString(R.string.wrong_format_email)
            valid = false
        }
        binding.tvPhoneNumber.error = null
        if (TextUtils.isEmpty(binding.tvPhoneNumber.text)) {
            binding.tvPhoneNumber.error = mandatory
            valid = false
        } else if (!(binding.tvPhoneNumber.text.length >= 5
                    && PhoneNumberUtils.isGlobalPhoneNumber(binding.tvPhoneNumber.text.toString()))
        ) {
            binding.tvPhoneNumber.error = getString(R.string.phone_number_min_five_digit)
            valid = false
        }
        binding.etNote.error = null
        if (TextUtils.isEmpty(binding.etNote.text)) {
            binding.etNote.error = mandatory
            valid = false
        }
        if (valid) {
            val decisionTypePosition =
                if (binding.spDecisionType.adapter != null) binding.spDecisionType.selectedItemPosition else 0
            val taxNumberInput = binding.etTaxNumberServicePbb.text.toString()
            // Without an existing tax number, it is built from the region codes and the block number
            val taxNumber = if (binding.llTaxNumber.visibility == View.GONE)
                // For example, codes "11", "22", "333" and "444" with block "005" give
                // "112233344400500000".
                provinceCode + regencyCode + districtCode + villageCode + binding.etNewOpBlock.text + "00000"
            else taxNumberInput
            // The terms checkbox is checked only after the fields pass, so an unticked box shows
            // its own message, not the mandatory one.
            if (!binding.cbTermServicePbb.isChecked) {
                showMessage(getString(R.string.not_yet_agree_term_service))
            } else {
                val npwp = if (!TextUtils.isEmpty(binding.etApplicantNpwp.text))
                    binding.etApplicantNpwp.text.toString() else null
                val deepLink = getString(R.string.feature_tax_services_pbb_service, passId, false)
                // Earlier observers are removed, so a repeated send leaves only one
                // SendDataStateHandler on sendState.
                viewModel.sendState.removeObservers(this)
                viewModel.sendState.observe(this, SendDataStateHandler(this))
                viewModel.sendData(
                    deepLink,
                    getString(R.string.pbb_services),
                    passId,
                    draftId,
                    kabupatenId,
                    taxNumber,
                    npwp,
                    binding.tvEmail.text.toString(),
                    binding.spServiceType.selectedItemPosition,
                    decisionTypePosition,
                    binding.etApplicantName.text.toString(),
                    binding.etAddress.text.toString(),
                    binding.etCity.text.toString(),
                    binding.etKecamatan.text.toString(),
                    binding.etKelurahan.text.toString(),
                    binding.tvPhoneNumber.text.toString(),
                    binding.etNote.text.toString()
                )
            }
        } else {
            showMessage(getString(R.string.mandatory_field_must_be_filled))
        }
    }

    /**
     * Returns the text of the field, or null when it is empty.
     */
    fun getTextOrNull(v: EditText): String? {
        // Blank and empty-but-non-null text both count as empty here, since TextUtils.isEmpty
        // checks length.
        return if (!TextUtils.isEmpty(v.text)) v.text.toString() else null
    }

    fun showServiceTypeNotFound() {
        // The status view's action is a retry: it hides the view and requests the service types
        // again.
        showStatusView(
            R.drawable.img_action_failed,
            getString(R.string.sorry),
            getString(R.string.service_type) + " " + getString(R.string.error_message_not_found),
            getString(R.string.please_try_again)
        ) {
            hideStatusView()
            callJenisPelayanan()
        }
    }

    /**
     * Uses AppConfig.moduleId and the current kabupatenId; handleJenisPelayanan receives every
     * state.
     */
    fun callJenisPelayanan() {
        viewModel.jenisPelayananState.observe(this, ::handleJenisPelayanan)
        viewModel.callJenisPelayanan(AppConfig.moduleId, kabupatenId)
    }

    private fun handleJenisPelayanan(state: ViewState<*>) {
        if (state is LoadingState) {
            showLoading()
        } else if (state is SuccessState<*>) {
            hasLoadError = false
            @Suppress("UNCHECKED_CAST")
            val items = state.data as Array<String>
            if (items.isNotEmpty()) {
                // Before the spinner is filled, the tax-number input is reset and a
                // TaxNumberFormatter is attached to it.
                InputUtils.reset(binding.etTaxNumberServicePbb)
                TaxNumberFormatter().attach(binding.etTaxNumberServicePbb, null)
                val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, items)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spServiceType.adapter = adapter
                // Restores a service type already chosen, for example from a draft. Index 0 is the
                // placeholder, so only index 1 or more is re-selected; posting to the spinner lets
                // the new adapter take effect first. If the name is missing from the list, the
                // stored selection is cleared.
                val jenisPelayanan = viewModel.jenisPelayanan.value
                if (jenisPelayanan != null) {
                    val index = items.indexOf(jenisPelayanan.namaJenisPelayanan)
                    if (index > 0) {
                        binding.spServiceType.post(SelectServiceTypeTask(this, index, 0))
                    } else {
                        viewModel.serviceTypeSelection.value = null
                    }
                }
            } else {
                // An empty list leaves no choices, so the spinner is cleared and a retry is
                // offered.
                binding.spServiceType.adapter = null
                showServiceTypeNotFound()
            }
            hideLoading()
        } else if (state is ErrorState) {
            hideLoading()
            hasLoadError = true
            binding.spServiceType.adapter = null
            val throwable = state.throwable
            var handled = false
            var message: String? = null
            if (throwable != null) {
                message = throwable.message
                // Operational-hour errors go to handleRequestError, which adds the opening-hours
                // button. Other errors show their message, or the not-found retry when there is
                // none.
                if (ErrorMessages.isOperationalHourError(message)) {
                    handleRequestError(throwable)
                    handled = true
                }
            }
            if (!handled) {
                if (TextUtils.isEmpty(message)) {
                    showServiceTypeNotFound()
                } else {
                    showMessage(message!!)
                }
            }
        } else if (state is EmptyState) {
            hideLoading()
            hasLoadError = true
            binding.spServiceType.adapter = null
            showServiceTypeNotFound()
        }
    }

    /**
     * Shows the error through handleError. Its action closes the screen when the error is about
     * operational hours, and otherwise retries the attachment load. hasLoadError is set either
     * way, so back navigation leaves without the draft prompt.
     */
    fun handleRequestError(throwable: Throwable?) {
        var isOutsideOperationalHour = false
        if (throwable != null) {
            isOutsideOperationalHour = ErrorMessages.isOperationalHourError(throwable.message)
        }
        hasLoadError = true
        handleError(throwable) {
            if (isOutsideOperationalHour) {
                closeScreen()
            } else {
                callAttachment()
            }
        }
        if (isOutsideOperationalHour) {
            val secondaryButton = getStatusSecondaryButton()
            if (secondaryButton != null) {
                secondaryButton.visibility = View.VISIBLE
                secondaryButton.text = getString(R.string.operational_hour)
                secondaryButton.setOnClickListener { clicked ->
                    if (clicked.context != null) {
                        SelectionLog.logSelection(clicked, ValdevelApp, clicked)
                    }
                    // The flags are cleared so that, while the operational-hour view is open, back
                    // navigation returns to the normal draft logic.
                    isFromTicket = false
                    hasLoadError = false
                    isOperationalHourPending = true
                    hideStatusView()
                    operationalHourViewModel.operationHoursState.observe(this, ServiceTypeSelectedListener(this))
                    operationalHourViewModel.loadOperationalHour(passId)
                }
            }
            val primaryButton = getStatusPrimaryButton()
            if (primaryButton != null) {
                primaryButton.text = getString(R.string.close)
            }
        }
    }

    fun updateEmptyState() {
        // The documents header is hidden when the view model holds no attachments; the adapter is
        // refreshed either way.
        if (viewModel.getAttachments().isEmpty()) {
            binding.tvDocument.visibility = View.GONE
        } else {
            binding.tvDocument.visibility = View.VISIBLE
        }
        documentAdapter.notifyDataSetChanged()
    }

    fun pickDocumentIfPermitted() {
        // The picker opens only when FileUtils.requestStoragePermissions returns true; otherwise
        // onRequestPermissionsResult retries after the user answers.
        if (FileUtils.requestStoragePermissions(this)) {
            requireContext()
            pickImageFile(false)
        }
    }

    /**
     * The path goes into the slot chosen earlier in onAttachFile; the list refreshes only when
     * setAttachmentPath reports a change.
     */
    final override fun onFileReady(filePath: String?) {
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            if (viewModel.setAttachmentPath(filePath)) {
                updateEmptyState()
            }
        }
    }

    /**
     * Does nothing until a service type is chosen, since the template path needs its code.
     */
    final override fun onDownloadTemplate(dao: TaxAttachmentDomainDao) {
        viewModel.jenisPelayanan.value?.let { jenisPelayanan ->
            var baseUrl = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
            // The fallback is picked by comparing two fixed strings, so the last branch is the one
            // used.
            if (TextUtils.isEmpty(baseUrl)) {
                // Fallback base URL for the build flavor
                baseUrl = if ("prod" == "dev") {
                    "https://testapi.service-gateway.example/"
                } else if ("prod" == "demo") {
                    "https://demo.api.service-gateway.example/"
                } else {
                    "https://api.service-gateway.example/"
                }
            }
            // The path is appended straight after baseUrl, so a stored URL_TARGET_FENDADOR_API must
            // end with "/", as the fallbacks do.
            val finalUrl = "${baseUrl}revenue/tax/10/kabupaten-kota/$kabupatenId/permohonan-pelayanan/configurations/kode-jenis-pelayanan/${jenisPelayanan.kodeJenisPelayanan}/kode-jenis-lampiran/${dao.kodeJenisLampiran}/${dao.templateFileName}"
            sourceUrl = finalUrl
            downloadFileName = ValdevelApp.applicationInstance.getString(R.string.template) + " " + dao.namaJenisLampiran

            var token = PreferenceHelper.getString("USER_TOKEN")
            // With no stored token, the Authorization header is sent empty; otherwise the token is
            // prefixed with the CTL-BEARER scheme.
            token = if (TextUtils.isEmpty(token)) {
                ""
            } else {
                "CTL-BEARER $token"
            }
            startDownload("Authorization", token)
        }
    }

    /**
     * Toolbar navigation leaves only after a ticket result or a load error; in other cases it does
     * nothing here.
     */
    fun onNavigationClicked() {
        if (isFromTicket || hasLoadError) {
            returnBack()
        }
    }

    final override fun onAttachFile(position: Int, filePath: String?) {
        // Stores the row position first, because onFileReady and onCancelFile write into the slot
        // named by selectedFilePosition.
        viewModel.selectedFilePosition.value = position
        // An empty row opens the picker; a filled row opens the viewer, starting at index 1 and
        // carrying retry and index actions bound to this row.
        if (TextUtils.isEmpty(filePath)) {
            pickDocumentIfPermitted()
        } else {
            showMediaViewer(filePath!!, filePath, 1, FragmentRetryAction(this), FragmentIndexAction(this, position), null)
        }
    }

    final override fun onCancelFile(position: Int) {
        viewModel.selectedFilePosition.value = position
        if (viewModel.setAttachmentPath(null)) {
            updateEmptyState()
        }
    }

    /**
     * Items are added without ids, so onOptionsItemSelected tells them apart by title. The delete
     * item exists only when editing a draft.
     */
    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(getString(R.string.operational_hour))?.apply {
            title = getString(R.string.operational_hour)
            setIcon(R.drawable.ic_calendar_fill)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        if (draftId > 0) {
            menu.add(getString(R.string.delete))?.apply {
                title = getString(R.string.delete)
                setIcon(R.drawable.ic_delete)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }
        }
    }

    final override fun onDestroyView() {
        // Removes a queued task from the main looper so it cannot run after the view and its
        // auto-cleared binding are gone.
        pendingTask?.let {
            mainHandler5?.removeCallbacks(it)
        }
        viewModel::class.let { }
        super.onDestroyView()
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                returnBack()
            }

            else -> {
                // Matching is by title because the items have no ids. Any item other than home and
                // delete counts as the operational-hour item.
                if ("" + item.title == getString(R.string.delete)) {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(R.string.alert)
                    builder.setMessage(R.string.delete_draft_question)
                    builder.setCancelable(false)
                    builder.setPositiveButton(R.string.yes) { _, _ ->
                        // Deletes the draft, then leaves (handleDraftDeleteState).
                        viewModel.uploadResult.observe(this, ::handleDraftDeleteState)
                        viewModel.deleteDraft(draftId)
                    }
                    DependencyFactory.show(builder, 22, getString(R.string.no), false)
                } else {
                    operationalHourViewModel.operationHoursState.observe(this, ServiceTypeSelectedListener(this))
                    operationalHourViewModel.loadOperationalHour(passId)
                }
            }
        }
        // Returns false even when an item was handled.
        return false
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String?>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this request code is handled. A single denied entry stops the pick; an empty
        // grantResults array counts as all granted and retries the pick.
        if (requestCode == 124) {
            var denied = 0
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    denied++
                }
            }
            if (denied == 0) {
                pickDocumentIfPermitted()
            }
        }
    }

    final override fun onStart() {
        // A selected area must have been stored as JSON before this screen starts; if it is
        // missing or cannot be parsed, localGovt stays null and the !! below throws.
        val areaJson = PreferenceHelper.getString("SELECTED_AREA")
        var localGovt: LocalGovtDomainDao? = null
        if (!TextUtils.isEmpty(areaJson)) {
            try {
                localGovt = ValdevelApp.getGson().fromJson(areaJson, LocalGovtDomainDao::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        kabupatenId = localGovt!!.kabupatenKotaId
        areaName = localGovt.name
        if (!TextUtils.isEmpty(areaName)) {
            // Underscores in the stored area name become spaces, so "NORTH_AREA" reads "NORTH
            // AREA".
            areaName = areaName!!.replace("_", " ")
        }

        // kabupatenId is set before super.onStart and setupHeader run.
        super.onStart()

        setupHeader()
    }
}
