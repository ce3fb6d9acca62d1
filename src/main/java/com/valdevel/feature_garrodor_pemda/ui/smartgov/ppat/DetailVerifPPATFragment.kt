/*
 * Shows the detail of one PPAT verification request and lets the user decide on it. Arguments give
 * an id and a string, and CallDetailCoroutine loads the detail. The SuccessState then fills the
 * profile fields, the status controls and a horizontal attachment list from viewModel.detail and
 * viewModel.attachments. Pending requests also load officers for the code field and are approved
 * or rejected through validateForm. Other requests are locked, except that approved or zero-status
 * ones get a switch that submits an active or zero status. hasError records a failed load so that
 * hiding a sheet, going back or tapping the image view leaves the screen with a result.
 */
package com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat

import android.text.TextUtils
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewutil.ViewStateHelper
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import app.resources4.ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.DetailRequestPPATDomainDao
import com.valdevel.domain_tax_smartgov.data.PPATOfficerDomainDao
import com.valdevel.feature_garrodor_pemda.R
import com.valdevel.feature_garrodor_pemda.databinding.FragmentDetailVerifppatBinding
import svg.ImageLoader
import java.io.File
import kotlin.jvm.internal.Ref
import l6.BillTypes
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.files.DateUtils
import app.files.FileUtils
import ui.verifppat.CallDetailCoroutine
import ui.verifppat.CallOfficerCoroutine
import ui.verifppat.DetailVerifSpinnerListener
import ui.verifppat.HandleUpdateDataStateRef
import ui.verifppat.HandleUpdateStatusStateRef
import ui.verifppat.UpdatePPATCoroutine
import ui.verifppat.UpdateStatusPPATCoroutine
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.adapter.AttachmentAdapter
import app.resources6.ResourceStrings

/**
 * Implements AttachmentListener so that a tap on an attachment in rvDocument reaches openDocument
 * with that attachment's file path.
 */
internal class DetailVerifPPATFragment : BaseAppFragment(), AttachmentAdapter.AttachmentListener {
    /**
     * A value of 0 counts as missing: loadDetail needs a positive id and a non-empty passData, or
     * it shows the not-found toast and leaves.
     */
    private var passId: Int = 0
    private var passData: String? = null

    private val viewModel by viewModel<VerifPPATViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_detail_verifppat
    }

    val binding: FragmentDetailVerifppatBinding by FragmentAutoClearedValueBinding(FragmentDetailVerifppatBinding::bind)

    private var documentAdapter: AttachmentAdapter? = null

    /**
     * Set to true by any ErrorState or EmptyState from either load and never reset here.
     * onSheetHidden, navigateBack and the image view click read it to leave the screen and send a
     * result.
     */
    var hasError: Boolean = false

    override fun onInitialize() {
        // Both argument keys are string resources, so the caller must put its values under the
        // same resources.
        passId = requireArguments().getInt(getString(R.string.pass_id), 0)
        passData = requireArguments().getString(getString(R.string.pass_data))
    }

    override fun onInitViews() {
        loadDetail()
    }

    override fun onLoadData() {
    }

    /**
     * Joins officer code and name in the dropdown entries, and getOfficerCode splits on it to get
     * the code back, so both depend on this exact value.
     */
    private val officerSeparator: String = " | "

    private fun loadDetail() {
        if (passId > 0 && !passData.isNullOrEmpty()) {
            // One handler for every ViewState of the detail load; only SuccessState binds data,
            // and it reads viewModel.detail rather than the state itself.
            val result = { state: ViewState<DetailRequestPPATDomainDao> ->
                when (state) {
                    is LoadingState -> {
                        showNoticeView()
                    }
                    is ErrorState -> {
                        hideNoticeView()
                        hasError = true
                        showThrowableError(state.throwable)
                    }
                    is SuccessState -> {
                        hideNoticeView()

                        // A null detail ends in showDataNotFound. A detail without either nested
                        // object throws at the non-null assertions below.
                        viewModel.detail?.let { domain ->
                            val requestWilayahKerjaPPATDomainDao =
                                domain.requestWilayahKerjaPPATDomainDao!!
                            val userPpatDomainDao = domain.userPpatDomainDao!!

                            binding.llAction.isVisible = true

                            ImageLoader.loadImage(
                                context,
                                userPpatDomainDao.avatar,
                                null,
                                false,
                                binding.ivProfile,
                                0,
                                0
                            )

                            binding.tvName.text = userPpatDomainDao.name
                            binding.tvFullName.text = userPpatDomainDao.nameWithTitle
                            binding.tvEmail.text = userPpatDomainDao.email
                            binding.tvGender.text = userPpatDomainDao.gender
                            // Joined with a bare comma, so place X and date Y show as "X,Y".
                            binding.tvBirthplaceAndDate.text =
                                userPpatDomainDao.birthPlace + "," + userPpatDomainDao.birthDate
                            binding.tvReligion.text = userPpatDomainDao.religion
                            binding.tvMaritalStatus.text = userPpatDomainDao.maritalStatus
                            binding.tvPhoneNumber.text = userPpatDomainDao.phoneNumber
                            binding.tvNik.text = userPpatDomainDao.nik
                            binding.tvSkNumber.text =
                                requestWilayahKerjaPPATDomainDao.nomorSuratPengangkatan
                            // A zero timestamp counts as no date and leaves the text null; any
                            // other value is formatted as day, full month name and year.
                            binding.tvSkDate.text =
                                requestWilayahKerjaPPATDomainDao.tanggalSuratPengangkatan.takeIf { it != 0L }
                                    ?.let {
                                        DateUtils.formatMillis(
                                            it, "dd MMMM yyyy"
                                        )
                                    }
                            binding.etNote.setText(requestWilayahKerjaPPATDomainDao.verificationNote)
                            binding.etOfficerCode.setText(requestWilayahKerjaPPATDomainDao.kodePpatMap)


                            binding.spStatus.onItemSelectedListener =
                                DetailVerifSpinnerListener(this)

                            val status = requestWilayahKerjaPPATDomainDao.status
                            VerifPPATFragment.bindStatus(binding.tvStatus, status)

                            // Cleared first so that only the approved branch below can leave the
                            // switch checked.
                            binding.swStatus.isChecked = false

                            // Any non-pending status locks the whole action area; the next block
                            // then re-enables only the switch and save button for approved or zero
                            // status.
                            if (status != BillTypes.STATUS_PENDING) {
                                // Holds the spinner index for the posted lambda: 0 is the approval
                                // entry and 1 the rejection entry, the same order validateForm
                                // assumes.
                                val isManual = Ref.IntRef()

                                ViewStateHelper.disableChildren(binding.llAction, false)
                                binding.btnSave.isVisible = false
                                binding.spStatus.isVisible = false
                                binding.ivStatus.isVisible = false
                                binding.tvStatusInfo.isVisible = true
                                VerifPPATFragment.bindStatus(binding.tvStatusInfo, status)
                                binding.tvStatusInfo.setTextColor(
                                    ContextCompat.getColor(
                                        ValdevelApp.applicationInstance,
                                        R.color.black_2
                                    )
                                )
                                binding.tvStatusInfo.backgroundTintList = ContextCompat.getColorStateList(
                                    ValdevelApp.applicationInstance,
                                    R.color.grey_3
                                )
                                // Showing llStatus here also switches btnSave to
                                // submitStatusChange instead of validateForm.
                                if (status == BillTypes.STATUS_APPROVED || status == 0) {
                                    ViewStateHelper.enableView(binding.swStatus)
                                    ViewStateHelper.enableView(binding.btnSave)
                                    // Approved gives a checked switch and status 0 an unchecked
                                    // one, the inverse of submitStatusChange's mapping.
                                    binding.swStatus.isChecked = status != 0
                                    binding.llStatus.isVisible = true
                                    binding.btnSave.isVisible = true
                                    binding.btnSave.text = getString(R.string.change_status)
                                }

                                if (status == BillTypes.STATUS_APPROVED) {
                                    isManual.element = 0
                                    showNoteState()
                                } else {
                                    isManual.element = 1
                                    showRejectedState()
                                }

                                try {
                                    // Posted so the selection is applied after the spinner has
                                    // been laid out, and without animation. The try only guards
                                    // the post call, not the later setSelection.
                                    binding.spStatus.post {
                                        binding.spStatus.setSelection(isManual.element, false)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // For a pending request llStatus is not shown here, so unless the
                                // layout shows it, save runs validateForm.
                                binding.btnSave.isVisible = true
                                loadOfficers()
                            }

                            // A new adapter over viewModel.attachments is built on every
                            // successful load and shown as a horizontal strip.
                            documentAdapter = AttachmentAdapter(this, viewModel.attachments)
                            val linearLayoutManager = LinearLayoutManager(
                                context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                            binding.rvDocument.layoutManager = linearLayoutManager
                            binding.rvDocument.adapter = documentAdapter
                        } ?: showDataNotFound()
                    }
                    is EmptyState -> {
                        hideNoticeView()
                        hasError = true
                        // The no-connection sheet retries by calling loadDetail again.
                        showNoConnectionSheet(this::loadDetail)
                    }
                }
            }

            // Old observers are removed before observing so that a retried loadDetail does not
            // stack handlers that would each rebind the screen.
            viewModel.detailResult.removeObservers(this)
            viewModel.detailResult.observe(this, Observer(result))

            // passData cannot be null here because the condition above rejected null and empty
            // values.
            viewModel.executeUseCase { CallDetailCoroutine(viewModel, passId, passData!!)() }
        } else {
            showDataNotFound()
        }
    }

    /**
     * Hides the officer code and confirmation and labels the note as the rejection reason. The
     * note is cleared only while the request is pending, so a decided request keeps its stored
     * note.
     */
    fun showRejectedState() {
        binding.tvOfficerCode.isVisible = false
        binding.etOfficerCode.isVisible = false
        binding.tvNote.isVisible = true
        binding.tvNote.text = getString(R.string.reject_reason)
        binding.etNote.isVisible = true
        binding.cbConfirm.isVisible = false
        if (viewModel.detail?.requestWilayahKerjaPPATDomainDao?.status == BillTypes.STATUS_PENDING)
            binding.etNote.text = null
    }

    /**
     * Shows the officer code and a plain note label. The note is cleared and the confirmation box
     * shown only for a pending request; otherwise cbConfirm keeps its current visibility.
     */
    fun showNoteState() {
        binding.tvOfficerCode.isVisible = true
        binding.etOfficerCode.isVisible = true
        binding.tvNote.isVisible = true
        binding.tvNote.text = getString(R.string.note)
        binding.etNote.isVisible = true
        if (viewModel.detail?.requestWilayahKerjaPPATDomainDao?.status == BillTypes.STATUS_PENDING) {
            binding.etNote.text = null
            binding.cbConfirm.isVisible = true
        }
    }

    private fun loadOfficers() {
        // Fills the officer code field's suggestions from viewModel.officers once the officer load
        // succeeds; errors offer a retry of loadOfficers.
        val result = { state: ViewState<List<PPATOfficerDomainDao>> ->
            when (state) {
                is LoadingState -> {
                    showNoticeView()
                }
                is ErrorState -> {
                    hideNoticeView()
                    hasError = true
                    showErrorWithRetry(state.throwable, this::loadOfficers)
                }
                is SuccessState -> {
                    hideNoticeView()
                    // Each entry is code, separator, name; for example code K1 and name N1 give
                    // "K1 | N1", which getOfficerCode turns back into "K1".
                    viewModel.officers.also { officers ->
                        val adapter = ArrayAdapter(
                            requireContext(), android.R.layout.simple_list_item_1,
                            Array(officers.size) { idx ->
                                "${officers[idx].kodePejabat}$officerSeparator${officers[idx].namaPejabat}"
                            })
                        binding.etOfficerCode.threshold = 0
                        binding.etOfficerCode.setAdapter(adapter)
                        // Requests focus on touch and returns false so the touch still reaches the
                        // field's normal handling.
                        binding.etOfficerCode.setOnTouchListener { view, _ ->
                            view.requestFocus()
                            false
                        }
                    }
                }
                is EmptyState -> {
                    hideNoticeView()
                    hasError = true
                    showNoConnectionSheet(this::loadOfficers)
                }
            }
        }

        viewModel.officersResult.observe(this) { result(it) }
        viewModel.executeUseCase { CallOfficerCoroutine(viewModel)() }
    }

    /**
     * Calls the base navigateBack directly, skipping this class's override, so no result is set
     * even when hasError is true.
     */
    private fun showDataNotFound() {
        Toast.makeText(
            requireContext(),
            getString(R.string.error_message_data_not_found),
            Toast.LENGTH_SHORT
        )
            .show()
        super.navigateBack()
    }

    /**
     * After an error or no-connection sheet is hidden, the screen is left only if a load has
     * failed.
     */
    override fun onSheetHidden() {
        if (hasError)
            navigateBack()
    }

    /**
     * When a load failed, a result is set whose key and value are both the pass_data string,
     * before the normal back navigation.
     */
    override fun navigateBack() {
        if (hasError)
            setResult(getString(R.string.pass_data), getString(R.string.pass_data))

        super.navigateBack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Set in onStart so the title is applied again each time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(R.string.verification_user_ppat))
    }

    override fun setupListeners() {
        binding.ivProfile.setOnClickListener {
            if (it.context != null) {
                it.performFeedBack(ValdevelApp.applicationInstance)
            }

            viewModel.detail?.let { detail ->
                openDocument(detail.userPpatDomainDao?.avatar)
            }
        }
        binding.btnSave.setOnClickListener {
            if (it.context != null) {
                it.performFeedBack(ValdevelApp.applicationInstance)
            }
            // A visible llStatus means loadDetail found an approved or zero status, so save
            // changes the active status; otherwise it validates the approve or reject form.
            if (binding.llStatus.isVisible) {
                // An unchecked switch means deactivation, which needs confirmation in a
                // non-cancelable dialog; a checked switch submits at once.
                if (!binding.swStatus.isChecked) {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(getString(ResourceStrings.inactive_ppat))
                    builder.setCancelable(false)
                    builder.setPositiveButton(
                        getString(ResourceStrings.yes)
                    ) { _, _ ->
                        submitStatusChange()
                        builder.create().dismiss()
                    }
                    builder.setNegativeButton(
                        getString(ResourceStrings.no)
                    ) { _, _ -> builder.create().dismiss() }

                    val alertDialog: AlertDialog = builder.create()
                    alertDialog.setCanceledOnTouchOutside(false)
                    alertDialog.show()
                } else
                    submitStatusChange()
            } else {
                validateForm()
            }
        }
        // The image view leaves the screen with a result after a failed load and otherwise calls
        // resetActivityUi.
        getImageView().setOnClickListener {
            if (it.context != null) {
                it.performFeedBack(ValdevelApp.applicationInstance)
            }
            if (hasError)
                navigateBack()
            else
                resetActivityUi()
        }
    }

    override fun onAttachmentClick(dao: AttachmentDomainDao?) {
        openDocument(dao?.filePath)
    }

    /**
     * An existing local non-image file opens directly. Any image, local or remote, goes to the
     * media viewer. Anything else, such as a path containing "http" or a local file that does not
     * exist, gets a dialog offering a download first. Null or empty paths do nothing.
     */
    private fun openDocument(path: String?) {
        if (!path.isNullOrEmpty()) {
            val isImage = FileUtils.isImageUrl(path)
            if (!isImage && !path.contains("http") && File(path).exists())
                FileUtils.openFile(requireContext(), path)
            else {
                if (isImage) {
                    showMediaViewer(
                        path,
                        path,
                        0,
                        {},
                        {},
                        null
                    )
                } else {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(getString(R.string.you_must_download_for_view))
                    builder.setCancelable(false)
                    builder.setPositiveButton(
                        getString(R.string.download)
                    ) { _, _ ->
                        FileUtils.downloadFile(
                            requireContext(), path
                        )
                    }
                    builder.setNegativeButton(
                        getString(R.string.no)
                    ) { _, _ -> builder.create().dismiss() }

                    val alertDialog: AlertDialog = builder.create()
                    alertDialog.setCanceledOnTouchOutside(false)
                    alertDialog.show()
                }
            }
        }
    }

    /**
     * Returns the code part of the field. "K1 | N1" gives "K1", a typed "K1" without the separator
     * is returned as is, and an empty field gives null.
     */
    private fun getOfficerCode(): String? {
        binding.etOfficerCode.text.also {
            return if (it.isNullOrEmpty())
                null
            else if (it.contains(officerSeparator))
                it.split(officerSeparator).first() else it.toString()
        }
    }

    /**
     * Spinner position 0 means approve, which needs a known officer code and a ticked
     * confirmation. Any other selected position means reject and needs only the note. Position -1
     * means nothing is selected and only marks the status field.
     */
    fun validateForm() {
        var isValid = false
        val position = binding.spStatus.selectedItemPosition
        // The first status entry approves the request and needs an officer code
        val isManual = position == 0
        val requiredEx = getString(R.string.mandatory)

        if (position == -1) {
            binding.tvStatus.error = requiredEx
        } else {
            binding.tvStatus.error = null
            var isFilled = true

            if (isManual) {
                binding.etOfficerCode.error = null
                if (!TextUtils.isEmpty(binding.etOfficerCode.text)) {
                    val officerCode = getOfficerCode()
                    // The code must match an officer from the loaded list; if that list is empty,
                    // every code fails with the not-found message.
                    if ((viewModel.officers.lastOrNull { it.kodePejabat == officerCode.toString() }) == null) {
                        binding.etOfficerCode.error =
                            getString(R.string.error_message_data_not_found)
                        isFilled = false
                    }
                } else {
                    isFilled = false
                    binding.etOfficerCode.error = requiredEx
                }

                binding.cbConfirm.error = null
                if (!binding.cbConfirm.isChecked) {
                    isFilled = false
                    binding.cbConfirm.error = requiredEx
                }
            }

            binding.etNote.error = null
            // The note is required for both approval and rejection, and isValid becomes true only
            // when it is present and every approval check passed.
            if (TextUtils.isEmpty(binding.etNote.text)) {
                binding.etNote.error = requiredEx
            } else {
                isValid = isFilled
            }
        }

        if (isValid) {
            // The spinner choice maps to approved or rejected; no other status is sent from this
            // form.
            val status = if (isManual) BillTypes.STATUS_APPROVED else BillTypes.STATUS_REJECTED

            // The observer is added only once, so repeated saves do not run
            // HandleUpdateDataStateRef more than once per result.
            if (!viewModel.requestResult.hasObservers())
                viewModel.requestResult.observe(this) { HandleUpdateDataStateRef(this)(it) }
            // The officer code is read again at submission and is sent for rejections too, as null
            // when the field is empty.
            viewModel.executeUseCase { UpdatePPATCoroutine(viewModel, passId, status, getOfficerCode(), binding.etNote.text.toString())() }
        }
    }

    /**
     * A checked switch sends STATUS_ACTIVE and an unchecked one sends 0, the value loadDetail
     * reads back as an unchecked switch.
     */
    private fun submitStatusChange() {
        val status = if (binding.swStatus.isChecked) BillTypes.STATUS_ACTIVE else 0

        viewModel.actionResult.observe(this) { HandleUpdateStatusStateRef(this)(it) }
        viewModel.executeUseCase { UpdateStatusPPATCoroutine(viewModel, passId, status)() }
    }
}
