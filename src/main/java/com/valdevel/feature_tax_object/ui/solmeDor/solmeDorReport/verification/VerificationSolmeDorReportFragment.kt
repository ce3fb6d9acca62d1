/*
 * Shows the verification step for a tax object request: the signed-in user's details, the object
 * name and NOPD from the arguments, the attachment list and a terms checkbox. onInitialize reads
 * the arguments, then onInitViews fills the views, starts observing and asks
 * VerificationSolmeDorReportViewModel for the attachments of passId. Attaching a file goes through
 * the AttachmentAdapter callbacks. The row position is kept in the view model, a file is picked,
 * and onFileReady writes the path into that row. The verify button checks the terms box and the
 * required files before sending. A failed list load makes the back actions leave the screen.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification

import app.tax.list.AttachmentAdapter
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import verification.TermsSpan
import verification.ViewStateHandler
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentVerificationSolmeDorReportBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.PermissionHelper
import app.prefs.PreferenceHelper
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.viewutil.ViewStateHelper

class VerificationSolmeDorReportFragment : BaseAppFragment(), AttachmentAdapter.AttachmentActionListener {

    val viewModel: VerificationSolmeDorReportViewModel by viewModel()

    private val binding: FragmentVerificationSolmeDorReportBinding by FragmentAutoClearedValueBinding(
        FragmentVerificationSolmeDorReportBinding::bind
    )
    /**
     * Created together with the fragment, before any view exists. updateAttachmentView redraws it
     * after rows change in place.
     */
    private val attachmentAdapter = AttachmentAdapter(this)

    var isLoading = false
    /**
     * True while the last attachment load failed or found no connection. In that state, a back
     * press or a hidden sheet leaves the screen.
     */
    private var hasUploadError = false
    /**
     * Defaults to -1 when the argument is missing. It is passed to loadAttachments and
     * sendDataSolmeDor, and it forms the kabupaten-kota part of the template URL.
     */
    private var passId: Int = -1
    private var passData: String? = null
    private var passAction: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_verification_non_pbb_report

    override fun onInitialize() {
        passData = requireArguments().getString(getString(R.string.pass_data))
        val rawAction = requireArguments().getString(getString(R.string.pass_action))
        // The action text arrives with {slash} in place of '/'. It is restored here before it is
        // shown as the object name.
        passAction = rawAction?.replace("{slash}", "/")
        passId = requireArguments().getInt(getString(R.string.pass_id), -1)
    }

    override fun onInitViews() {
        binding.rvDocument.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvDocument.adapter = attachmentAdapter

        var sessionUser: UserDomainDao? = null
        var userJson: String? = null
        try {
            // If the stored user cannot be read, the user fields keep their layout text.
            userJson = PreferenceHelper.getString("USER_DATA")
        } catch (e: Exception) {
            // No stored user data; the user fields stay empty
        }
        try {
            if (!TextUtils.isEmpty(userJson)) {
                // Parse errors are printed and sessionUser stays null, so the user block is not
                // filled.
                sessionUser = ValdevelApp.jsonConverter.fromJson(UserDomainDao::class.java, userJson) as UserDomainDao?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        sessionUser?.let {
            binding.apply {
                tvFullName.text = it.fullName
                tvEmail.text = it.email
                // The phone number comes from the profile entry named noTelp. Without that entry
                // the phone field keeps its layout text.
                it.profiles?.find { profile -> profile.name == "noTelp" }
                    ?.let {
                        tvPhoneNumber.text = it.actualValue
                    }
            }
        }

        binding.etOpName.text = passAction
        binding.etNopd.text = passData

        val termText = SpannableStringBuilder(getString(R.string.action_term_service))
        // The coloured, clickable range runs from character 61 up to 100 of the terms string.
        // setSpan throws if the string is shorter than 100 characters.
        val startSpan = 61
        val endSpan = 100
        termText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_1)),
            startSpan, endSpan, 0
        )
        // TermsSpan handles taps on the range. LinkMovementMethod, set below, is needed for those
        // taps to reach the span inside the checkbox.
        termText.setSpan(TermsSpan(this), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.cbTermService.text = termText
        binding.cbTermService.movementMethod = LinkMovementMethod.getInstance()

        observeViewModel()
    }

    override fun onLoadData() {

    }

    override fun onStart() {
        // Without a NOPD there is nothing to verify, so the screen goes back at once.
        // super.onStart still runs afterwards.
        if (passData.isNullOrEmpty())
            super.navigateBack()

        super.onStart()
        val title = getString(R.string.request_manage_tax_object)
        showActionBarTitle(title, null, 0)
    }

    fun observeViewModel() {

        viewModel.attachmentsResult.observe(this) { state ->
            when (state) {
                is LoadingState -> {
                    showLoadingViewLock()
                }

                is SuccessState -> {
                    hasUploadError = false
                    hideNoticeView()
                    // Clearing the list with null first makes the adapter take the new list even
                    // when it is the same object.
                    attachmentAdapter.submitList(null)
                    attachmentAdapter.submitList(state.data)
                    updateAttachmentView()
                }

                is ErrorState -> {
                    hasUploadError = true
                    hideNoticeView()
                    // Both retry paths reload the attachments for the same passId.
                    showErrorWithRetry(state.throwable) { viewModel.loadAttachments(passId) }
                }

                is EmptyState -> {
                    hasUploadError = true
                    hideNoticeView()
                    showNoConnectionSheet {
                        viewModel.loadAttachments(passId)
                    }
                }
            }
        }

        // Each save state is handled by a new ViewStateHandler built for this fragment.
        viewModel.saveResult.observe(this) { ViewStateHandler(this)(it) }

        // The load starts after the observer is attached, so its first state is not missed.
        viewModel.loadAttachments(passId)
    }

    private fun updateAttachmentView() {
        // The heading is hidden when the view model holds no rows. notifyDataSetChanged then
        // redraws rows whose file paths changed in place.
        val visibility =
            if (viewModel.getAttachments().size == 0) View.GONE else View.VISIBLE
        binding.tvDocument.visibility = visibility

        attachmentAdapter.notifyDataSetChanged()
    }

    override fun setupListeners() {
        // The button is disabled on tap and enabled again on the main thread 1400 ms later. This
        // blocks repeated taps in that time, whether or not a submit started.
        binding.btnVerification.setOnClickListener { view ->
            ViewStateHelper.disableView(view)

            if (view is TextView) {
                view.isEnabled = false
                view.isClickable = false
            }

            view.context?.let { android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp, view) }

            if (!binding.cbTermService.isChecked) {
                showMessage(getString(R.string.not_yet_agree_term_service))
            } else {
                submitVerification()
            }

            try {
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        ViewStateHelper.enableView(view)

                        if (view is TextView) {
                            view.isEnabled = true
                            view.isClickable = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 1400)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // While loading or after a failed load, the toolbar image leaves the screen. Otherwise it
        // only resets the activity UI.
        getImageView().setOnClickListener { view ->
            view.context?.let { android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp, view) }

            if (isLoading || hasUploadError) {
                navigateBack()
            } else
                resetActivityUi()
        }
    }

    override fun navigateBack() {
        // Resetting before leaving means every exit through this method restores the activity UI.
        resetActivityUi()
        super.navigateBack()
    }

    fun submitVerification() {
        val mandatory = getString(R.string.mandatory)
        binding.tvDocument.error = null

        // Every missing required file is named. With missing names A and B, the error is the
        // mandatory text followed by "A, B".
        val missingAttachments = viewModel.getMissingFileNames()
        var isAttachmentReady = true

        if (missingAttachments.isNotEmpty()) {
            binding.tvDocument.error =
                "$mandatory ${missingAttachments.joinToString(", ")}"
            isAttachmentReady = false
        }

        // Nothing is sent while any required file is missing.
        if (isAttachmentReady) {
            viewModel.sendDataSolmeDor(passId, passData)
        }
    }

    override fun onFileReady(uri: String?) {
        // A null or empty uri, or no selected row, changes no row. The error is still cleared
        // below once no required file is missing.
        if (!uri.isNullOrEmpty()) {
            val index = viewModel.getSelectedPositionView() ?: -1
            if (index > -1) {
                viewModel.attachFilePath(index, uri)
                updateAttachmentView()
                viewModel.setSelectedPositionView(-1)
            }
        }

        if (viewModel.getMissingFileNames().isEmpty()) {
            binding.tvDocument.error = null
        }
    }

    override fun onDownloadTemplate(attachment: TaxAttachmentDomainDao) {
        // Adding to "" turns a null code or file name into the text "null" instead of failing.
        val templateCode = "" + attachment.kodeJenisLampiran
        val templateFile = "" + attachment.templateFileName

        val sourceUrl = StringBuilder()
        var baseUrl = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = if ("prod" == "dev") {
                "https://testapi.taxportal.example/"
            } else if ("prod" == "demo") {
                "https://demo.api.taxportal.example/"
            } else {
                "https://api.taxportal.example/"
            }
        }
        // With passId 12, code 3 and file a.pdf, the URL ends in
        // kabupaten-kota/12/user-pelaporan-non-pbb/configurations/3/a.pdf.
        sourceUrl.append(baseUrl).append("revenue/tax/kabupaten-kota/").append(passId)
            .append("/user-pelaporan-non-pbb/configurations/")

        // The download target and its display name are stored in inherited fields before the
        // header is set.
        fileSourceUrl = sourceUrl.append(templateCode).append('/').append(templateFile).toString()
        fileName = ValdevelApp.getContext().getString(R.string.template) + " " + attachment.namaJenisLampiran

        val token = PreferenceHelper.getString("USER_TOKEN")
        // With no stored token the header is sent with an empty value rather than left out.
        setDownloadHeader(
            "Authorization",
            if (!TextUtils.isEmpty(token)) "CTL-BEARER $token" else ""
        )
    }

    override fun onAttachFile(position: Int, filePath: String?) {
        // For an empty row, the file picker opens at once only if storage access is already
        // granted. Otherwise onRequestPermissionsResult continues the pick. For a row with a file,
        // the viewer opens, and its replace action selects the same row again.
        if (TextUtils.isEmpty(filePath)) {
            viewModel.setSelectedPositionView(position)
            if (PermissionHelper.requestStoragePermissions(this)) {
                pickImageFile(false)
            }
        } else {
            showMediaViewer(filePath!!, filePath, 1, {}, {
                viewModel.setSelectedPositionView(position)
                pickImageFile(false)
            }, null)
        }
    }

    override fun onCancelFile(position: Int) {
        // Setting the path to null makes the row count as missing again.
        viewModel.attachFilePath(position, null)
        updateAttachmentView()
    }

    override fun onSheetHidden() {
        if (isLoading || hasUploadError) {
            navigateBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_STORAGE_REQUEST) {
            // The pick continues only when every permission in the request was granted and the
            // helper confirms access.
            val permissionCount = grantResults.count { it != PackageManager.PERMISSION_GRANTED }
            if (permissionCount == 0 && PermissionHelper.requestStoragePermissions(this)) {
                pickImageFile(false)
            }
        }
    }

    companion object {
        private const val PERMISSION_STORAGE_REQUEST = 124
    }
}
