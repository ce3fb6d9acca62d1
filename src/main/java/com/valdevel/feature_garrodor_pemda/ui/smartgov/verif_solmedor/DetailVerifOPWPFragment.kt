/*
 * Shows one verification record, chosen by the id passed in the arguments, and lets the user mark
 * it verified or rejected with a reason. onInitialize reads passId, and onInitViews starts the
 * detail load, whose states handleDetailState renders from viewModel.selectedItem and
 * viewModel.attachments. The save button runs submitVerification, which posts the status update
 * and hands its result to DetailStateHandler. resultPending decides whether leaving the screen
 * first sets a result, and whether the toolbar image and a hidden sheet leave the screen.
 * Attachments open as a local file, through a download prompt or in the media viewer.
 */
package com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor

import app.resources4.DialogActionListener
import app.adapter.AttachmentAdapter
import android.support.v4.media.SelectionLog
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import constants.BillTypes
import databinding.FragmentDetailVerifopwpBinding
import extensions.visible
import dialogs.DependencyFactory
import app.prefs.PreferenceHelper
import app.files.FileUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.AppStringRes
import resources.ColorRes
import app.resources.LayoutRes
import resources.LoketStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import t9.DetailRetryAction
import t9.DetailSpinnerListener
import t9.DetailStateHandler
import t9.callDetail
import t9.updateStatus
import java.io.File

class DetailVerifOPWPFragment : BaseAppFragment(), AttachmentAdapter.AttachmentListener {

    val binding by FragmentAutoClearedValueBinding(FragmentDetailVerifopwpBinding::bind)
    internal val viewModel: VerifOPWPViewModel by viewModel()

    /**
     * Id of the record to show and update. It is 0 when the argument is missing, and it is passed
     * unchanged to callDetail and updateStatus.
     */
    var passId: Int = 0
    var documentAdapter: AttachmentAdapter? = null
    /**
     * When true, navigateBack sets a result before leaving, and the toolbar image and
     * onSheetHidden leave the screen.
     */
    var resultPending: Boolean = false

    override fun getLayoutId(): Int = LayoutRes.fragment_detail_verifopwp

    override fun navigateBack() {
        if (resultPending) {
            // Both arguments of setResult are the same pass_data string.
            setResult(getString(AppStringRes.pass_data), getString(AppStringRes.pass_data))
        }
        super.navigateBack()
    }

    fun loadDetailData() {
        // The observer is registered with this fragment as owner before the load starts, so the
        // states the load posts are rendered by handleDetailState.
        viewModel.detailResult.observe(this, ::handleDetailState)

        viewModel.executeUseCase { callDetail(viewModel, passId) }
    }

    /**
     * The loading state shows the notice view, and every other state hides it first. On success
     * the fields come from viewModel.selectedItem, not from the state's payload.
     */
    fun handleDetailState(state: ViewState<UserPelaporanSolmeDorDomainDao>) {
        when (state) {
            is LoadingState -> showNoticeView()
            is SuccessState -> {
                hideNoticeView()
                // Because of ?., run yields Unit when selectedItem exists and null when it
                // doesn't, so the == null check holds only for a missing item.
                if (viewModel.selectedItem?.run {
                        binding.tvOpName.text = namaObjekPajak
                        binding.tvOpType.text = namaJenisPajak
                        binding.tvName.text = nama
                        binding.tvEmail.text = userEmail
                        binding.tvPhoneNumber.text = telepon
                        binding.tvNopd.text = nopd
                        binding.tvNpwpd.text = npwpd
                        // Status
                        val nStatus = status
                        binding.tvStatus.applyStatusStyle(nStatus)
                        // Sp Status
                        if (nStatus == BillTypes.VERIFIED) {
                            binding.spStatus.setSelection(0)
                            binding.btnSave.visibility = View.VISIBLE
                        } else if (nStatus == BillTypes.REJECTED) {
                            binding.spStatus.setSelection(1)
                            binding.btnSave.visibility = View.GONE
                            // Reject Reason
                            binding.spStatus.visible()
                            binding.etRejectReason.visible()
                            binding.etRejectReason.setText(note)
                        } else {
                            binding.spStatus.setSelection(-1)
                            binding.btnSave.visibility = View.VISIBLE
                        }
                        // A new adapter over viewModel.attachments is built on each success, and
                        // this fragment receives the attachment clicks.
                        documentAdapter = AttachmentAdapter(this@DetailVerifOPWPFragment, viewModel.attachments)
                        val layoutManager = LinearLayoutManager(
                            context, LinearLayoutManager.HORIZONTAL, false
                        )
                        binding.rvDocument.layoutManager = layoutManager
                        binding.rvDocument.adapter = documentAdapter
                    } == null
                ) {
                    Toast.makeText(
                        requireContext(),
                        getString(LoketStringRes.error_message_data_not_found),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Calling super skips this class's navigateBack, so no result is set even when
                    // resultPending is true.
                    super.navigateBack()
                }
            }
            is EmptyState -> {
                hideNoticeView()
                // An empty state is treated as a lost connection, and the sheet gets a retry
                // action bound to this fragment.
                this.showNoConnectionSheet(DetailRetryAction(this))
            }
            is ErrorState -> {
                hideNoticeView()
                this.showThrowableError(state.throwable)
            }
        }
    }

    /**
     * Validates the form and sends the status update only if the form is valid. Position -1 marks
     * the status as mandatory, and position 1 also needs a non-blank reason. Example: position 1
     * with a blank reason sets an error on tvRejectReason and sends nothing. At position 0 the
     * reason is still sent when the field has text.
     */
    fun submitVerification() {
        val spStatus = binding.spStatus.selectedItemPosition
        val mandatoryText = getString(LoketStringRes.mandatory)
        var valid = true
        val rejectReason =
            if (TextUtils.isEmpty(binding.etRejectReason.text)) null else binding.etRejectReason.text.toString()

        if (spStatus == -1) {
            binding.tvStatus.error = mandatoryText
            valid = false
        } else if (spStatus == 1) {
            if (TextUtils.isEmpty(rejectReason)) {
                binding.tvRejectReason.error = mandatoryText
                valid = false
            }
        }

        if (valid) {
            // Every position other than 0 maps to REJECTED.
            val status = if (spStatus == 0) BillTypes.VERIFIED else BillTypes.REJECTED
            binding.tvStatus.error = null
            // Earlier observers are removed first, so repeated saves don't stack handlers that
            // would each handle the same result.
            viewModel.actionResult.removeObservers(this)
            viewModel.actionResult.observe(this) { DetailStateHandler(this)(it) }
            viewModel.executeUseCase { updateStatus(viewModel, status, passId, rejectReason) }
        }
    }

    override fun onInitialize() {
        // The argument key is itself a string resource, and a missing argument gives 0.
        passId = requireArguments().getInt(getString(LoketStringRes.pass_id), 0)
    }
    override fun onInitViews() {
        loadDetailData()

        binding.spStatus.onItemSelectedListener = DetailSpinnerListener(this)
    }

    override fun setupListeners() {

        binding.btnSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (v.context != null) {
                    // The click is logged only when the view has a context, but it is handled
                    // either way.
                    SelectionLog.logSelection(v, ValdevelApp.Companion, v)
                }
                submitVerification()
            }

        })

        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (v.context != null) {
                    SelectionLog.logSelection(v, ValdevelApp.Companion, v)
                }
                // With a pending result, the image leaves through navigateBack, which sets the
                // result. Otherwise resetActivityUi runs.
                if (resultPending) {
                    navigateBack()
                } else {
                    resetActivityUi()
                }
            }

        })
    }

    /**
     * Chooses how to show an attachment from its filePath, and does nothing for a null or empty
     * path. Example: an existing local PDF path opens with FileUtils.openFile, while the same path
     * missing from disk gets a download prompt.
     */
    override fun onAttachmentClick(attachmentDao: AttachmentDomainDao?) {
        val url = attachmentDao?.filePath

        if (url != null && !TextUtils.isEmpty(url)) {
            // Opens in place only for a path that isn't an image URL, has no "http" in it (which
            // also excludes https) and exists on disk.
            val inAppView = !FileUtils.isImageUrl(url) && !url.contains("http") && File(url).exists()
            if (inAppView) {
                FileUtils.openFile(requireContext(), url)
            }
            if (!inAppView) {
                if (!FileUtils.isImageUrl(url)) {
                    if (url != null) {
                        // The dialog can't be cancelled, so the user must choose download or no.
                        AlertDialog.Builder(requireContext()).apply {
                            setMessage(getString(LoketStringRes.you_must_download_for_view))
                            setCancelable(false)
                            setPositiveButton(getString(LoketStringRes.download),
                                DialogActionListener(this@DetailVerifOPWPFragment, url, this, 4)
                            )
                            DependencyFactory.show(this, 17, getString(LoketStringRes.no), false)
                        }
                    }
                } else {
                    // Image URLs, remote or local, go to the media viewer with the same value as
                    // both of its first two arguments.
                    showMediaViewer(url, url, 0, {}, {}, null)
                }
            }
        }
    }

    /**
     * Loading starts in onInitViews instead.
     */
    override fun onLoadData() {}

    /**
     * Closing a sheet leaves the screen only when a result is pending.
     */
    override fun onSheetHidden() {
        if (resultPending) {
            navigateBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // The title is set on every start, so it returns when the fragment comes back to the
        // foreground.
        showActionBarTitle(getString(LoketStringRes.verification_solmedor), null)
    }

    companion object {
        /**
         * Extension on any TextView that sets the label, text color and background tint from a
         * status. VERIFIED shows in green and REJECTED in red. Every other value, including
         * unknown codes, shows as unverified in purple. Strings and colors are resolved through
         * the application instance, so the extension needs no fragment context.
         */
        fun TextView.applyStatusStyle(status: Int) {
            val label: String
            val textColor: Int
            val bgColor: Int
            when (status) {
                BillTypes.VERIFIED -> {
                    label = ValdevelApp.applicationInstance.getString(LoketStringRes.verified)
                    textColor = ColorRes.green_2
                    bgColor = ColorRes.green_5
                }
                BillTypes.REJECTED -> {
                    label = ValdevelApp.applicationInstance.getString(LoketStringRes.rejected)
                    textColor = ColorRes.red_1
                    bgColor = ColorRes.red_4
                }
                else -> {
                    label = ValdevelApp.applicationInstance.getString(LoketStringRes.unverified)
                    textColor = ColorRes.purple_3
                    bgColor = ColorRes.purple_5
                }
            }
            text = label
            setTextColor(
                ContextCompat.getColor(ValdevelApp.applicationInstance, textColor)
            )
            backgroundTintList = ContextCompat.getColorStateList(
                ValdevelApp.applicationInstance,
                bgColor
            )
        }
    }
}
