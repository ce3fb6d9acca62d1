/*
 * Shows one attachment handed over as JSON in preferences and, depending on an integer action type
 * from the navigation arguments, lets the user view it, download it, pick a revision file, or
 * choose a decision and send it back. open stores the attachment and navigates by URI;
 * onInitialize restores actionType and attachment, and onInitViews chooses how to display the file
 * and which status and action controls to show. The nested click listeners keep a reference to the
 * fragment and change its shared fields (revisionPath above all) before calling refreshViews, or
 * build a FileViewerResultDomainDao, serialize it with Gson, pass it to setResult under RESULT_KEY
 * and navigate back. attachment and actionType must be filled before refreshViews or any listener
 * runs, since those read attachment with !!.
 */
package com.valdevel.feature_garrodor.ui.fileViewer

import app.listeners.DialogActionHandler
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.ArrayAdapter

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import co.id.valdevel.domain_garrodor.data.FileViewerResultDomainDao

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_user.data.UserDomainDao

import common.R as CommonR

import databinding.FragmentFileviewerBinding

import dialogs.DialogHelper

import effects.withBounceEffect

import app.files.FileUtils

import app.fileviewer.listeners.ApprovalSpinnerListener
import app.fileviewer.listeners.DecisionSpinnerListener
import app.fileviewer.listeners.PreviewWebViewClient

import svg.ImageLoader

import garrodor.R

import app.prefs.PreferenceHelper

import app.session.UserSession

import java.io.File

open class FileViewerFragment: BaseAppFragment() {

    /**
     * Every view access in this class goes through this binding, which
     * FragmentFileviewerBinding::bind creates from the fragment's layout.
     */
    val binding: FragmentFileviewerBinding by FragmentAutoClearedValueBinding(FragmentFileviewerBinding::bind)

    companion object {

        // Preference key under which open writes the attachment JSON and onInitialize reads it
        // back; a later open overwrites it, so only the latest attachment is kept.
        val ATTACHMENT_DAO_KEY = "FILEVIEWER_ATTACHMENTDAO"
        // Key passed to setResult together with the serialized FileViewerResultDomainDao by every
        // submit path.
        val RESULT_KEY = "FILEVIEWER_RESULT"

        // The attachment goes into preferences as JSON rather than into the URI; the action is
        // formatted into the feature_fileviewer string to build the navigation URI.
        fun open(fragment: Fragment, action: Int, attachment: AttachmentDomainDao) {
            PreferenceHelper.putString(ATTACHMENT_DAO_KEY, ValdevelApp.gson.toJson(attachment))
            val uri = Uri.parse(ValdevelApp.applicationInstance.getString(R.string.feature_fileviewer, action))
            BaseFragment.navigate(fragment, uri)
        }
    }

    /**
     * Stays null when no JSON is stored or Gson fails to parse it; onInitViews then navigates
     * back.
     */
    var attachment: AttachmentDomainDao? = null
    /**
     * Path of the chosen revision file; empty or null means none, which makes the upload area open
     * the chooser and hides the clear button.
     */
    var revisionPath: String? = null
    var filePath: String? = null
    /**
     * Holds the saved token with a fixed prefix, or an empty string when no token is stored; sent
     * as the Authorization header for downloads and image loads.
     */
    var authorization: String? = null
    /**
     * Stays -1 when the argument is missing; onInitViews calls navigateBack for any value below 2.
     */
    var actionType: Int = -1

    /**
     * A null uri is ignored, so an already chosen revision stays selected.
     */
    override fun onFileReady(fileUri: String?) {
        if (fileUri != null) {
            revisionPath = fileUri
            refreshViews()
        }
    }

    /**
     * Rebuilds the upload section from revisionPath and attachment, setting each visibility
     * explicitly so repeated calls after a pick or clear give the same layout; attachment must be
     * non-null.
     */
    fun refreshViews() {
        binding.btnSend.isVisible = true
        binding.btnSend.text = getString(CommonR.string.revision)
        binding.llItemAttach.uploadContainer.isVisible = true
        binding.llItemAttach.tvUploadHint.isVisible = true
        binding.llItemAttach.tvUploadHint.text = getString(R.string.upload_fix_file)
        binding.llItemAttach.tvAttachTitle.text = ValdevelApp.applicationInstance.getString(CommonR.string.attach)+" "+attachment!!.typeName
        binding.llItemAttach.btnTemplate.isVisible = false
        // The template button appears only when the attachment has a templateFilePath.
        if (!TextUtils.isEmpty(attachment!!.templateFilePath)) {
            binding.llItemAttach.btnTemplate.isVisible = true
            binding.llItemAttach.btnTemplate.setOnClickListener(TemplateClickListener(binding.llItemAttach.btnTemplate, this))
        }
        // Title is grey while no revision is chosen and green once one is, e.g. after
        // onFileReady("x.pdf").
        var colorResource = CommonR.color.grey_2
        if (TextUtils.isEmpty(revisionPath)) {
            binding.llItemAttach.btnClearRevision.isVisible = false
            binding.llItemAttach.uploadPlaceholder.isVisible = true
        } else {
            colorResource = CommonR.color.green_1
            binding.llItemAttach.btnClearRevision.isVisible = true
            binding.llItemAttach.uploadPlaceholder.isVisible = false
        }
        binding.llItemAttach.tvAttachTitle.setTextColor(ContextCompat.getColor(requireContext(), colorResource))
        // Listeners are replaced on each call, so only one of each stays attached.
        binding.llItemAttach.uploadArea.setOnClickListener(UploadClickListener(binding.llItemAttach.uploadArea, this))
        binding.llItemAttach.btnClearRevision.setOnClickListener(ClearRevisionClickListener(binding.llItemAttach.btnClearRevision, this))
        // For a reviewer, action type 3 turns the send button into the cancel action and hides
        // upload and reason inputs; for other types the whole llAction block is hidden.
        if (canReview()) {
            if (actionType == 3) {
                //hide cancel revision
                binding.tvAction.isVisible = false
                binding.rlSpAction.isVisible = false
                binding.llItemAttach.uploadContainer.isVisible = false
                binding.tvActionRejectReason.isVisible = false
                binding.etActionRejectReason.isVisible = false
                binding.btnSend.isVisible = true
                binding.btnSend.text = getString(R.string.cancel_reject)
            } else {
                //hide submit review
                binding.llAction.isVisible = false
            }
        }
    }

    /**
     * Returns true only when actionType is above 2, attachment is set, the session user JSON
     * parses and has officer data, and its pegawaiId differs from createdById. Example: type 3,
     * pegawaiId 7, createdById 7 gives false, so SubmitClickListener takes the revision-submission
     * path. A parse error is printed and yields false.
     */
    fun canReview(): Boolean {
        if (actionType > 2 && attachment != null) {
            var user: UserDomainDao? = null
            try {
                val userJson = UserSession.loadUserData()
                if (!TextUtils.isEmpty(userJson))
                    user = ValdevelApp.gson.fromJson(userJson, UserDomainDao::class.java)
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
            if (user != null && user.officerDomainDao != null) {
                return user.officerDomainDao!!.pegawaiId != attachment!!.createdById
            }
        }
        return false
    }

    /**
     * Does nothing when FileUtils.requestStoragePermissions returns false; the 124 branch of
     * onRequestPermissionsResult calls this again once every result is granted. The attachment's
     * file name, types and image limits are passed on to pickFile.
     */
    fun openFileChooser() {
        if (FileUtils.requestStoragePermissions(this) && attachment != null) {
            requireContext()
            pickFile(attachment!!.fileName,
                    attachment!!.typeFiles,
                    attachment!!.imageMaxSize,
                    attachment!!.imageOrientationType,
                    attachment!!.imageRatioType,
                    attachment!!.imageCameraOnlyForMobile)
        }
    }

    /**
     * A stored value that fails to parse triggers navigateBack and leaves attachment null.
     */
    override fun onInitialize() {
        val args = requireArguments()
        actionType = args.getInt(getString(R.string.pass_id), -1)
        val attachmentPref = PreferenceHelper.getString(ATTACHMENT_DAO_KEY)
        if (attachmentPref != null) {
            try {
                attachment = ValdevelApp.gson.fromJson(attachmentPref, AttachmentDomainDao::class.java)
            }
            catch (ex: Exception) {
                navigateBack()
            }
        }
    }

    /**
     * Starts by hiding empty view, progress, upload area and send button, then shows only what the
     * file kind, verification status and action type need.
     */
    override fun onInitViews() {
        if (attachment == null) {
            navigateBack()
            return
        }
        if (actionType < 2) {
            navigateBack()
        }
        binding.llEmptyViewer.isVisible = false
        binding.pbViewer.isVisible = false
        binding.llItemAttach.uploadContainer.isVisible = false
        binding.btnSend.isVisible = false
        binding.tvEmptyDetail.text = getString(CommonR.string.error_message_no_internet)
        filePath = attachment!!.filePath

        // The bearer value is built once here and reused by the image loader and
        // DownloadClickListener.
        val token = PreferenceHelper.getString("USER_TOKEN")
        authorization = if (!TextUtils.isEmpty(token)) "CTL-BEARER $token" else ""
        // Three cases: an image URL is loaded with the auth header; an existing local non-http
        // path gets only a file-type label; anything else goes to the web view branch.
        if (FileUtils.isImageUrl(filePath)) {
            binding.ivViewer.isVisible = true
            binding.wvViewer.isVisible = false
            binding.llEmptyViewer.isVisible = false
            ImageLoader.loadImage(context, filePath, authorization, binding.pbViewer, binding.ivViewer)
        } else if (!FileUtils.isImageUrl(filePath) && filePath != null && !filePath!!.contains("http") && File(filePath!!).exists()) {
            //local file download only
            var fileName = attachment!!.typeName
            if (!TextUtils.isEmpty(attachment!!.fileName)) {
                fileName = "${attachment!!.fileName}"
                if (fileName.contains(".")) {
                    val names = fileName.split(".")
                    fileName = names[0]
                    if (!FileUtils.isImageUrl(fileName)) {
                        fileName = names.last()
                    }
                }
            }

            binding.tvFileType.isVisible = true
            binding.tvFileType.text = fileName

        } else {
            // Web view is set up with JavaScript, DOM storage, zoom and cache-first loading before
            // anything is loaded into it.
            binding.ivViewer.isVisible = false
            binding.wvViewer.isVisible = true
            binding.llEmptyViewer.isVisible = false
            binding.wvViewer.settings.javaScriptEnabled = true
            binding.wvViewer.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            binding.wvViewer.settings.builtInZoomControls = true
            binding.wvViewer.settings.displayZoomControls = true
            binding.wvViewer.settings.javaScriptCanOpenWindowsAutomatically = true
            binding.wvViewer.settings.domStorageEnabled = true
            binding.wvViewer.settings.setSupportZoom(true)
            binding.wvViewer.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            binding.wvViewer.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            binding.wvViewer.webChromeClient = WebChromeClient()
            binding.wvViewer.webViewClient = PreviewWebViewClient(this)
            binding.pbViewer.isVisible = true
            // Any path containing "http" skips the web view and shows the empty view with a
            // download prompt instead.
            if ("$filePath".contains("http")) {
                // remote files are offered for download instead of being shown inline
                binding.pbViewer.isVisible = false
                binding.wvViewer.isVisible = false
                binding.ivViewer.isVisible = false
                binding.llEmptyViewer.isVisible = true
                binding.ivEmpty.isVisible = false
                binding.tvEmptyTitle.isVisible = false
                binding.tvEmptyDetail.isVisible = true
                binding.tvEmptyDetail.text = getString(CommonR.string.download_for_view_file)
                binding.tvActionInfo.isVisible = false
            } else {
                // loadData treats the filePath string itself as HTML content, not as a location to
                // fetch.
                if (filePath != null)
                binding.wvViewer.loadData("$filePath", "text/html", "UTF-8")
            }
        }
        // Status rows stay hidden unless verificationStatus is 1 (red rejected label, plus the
        // note when present) or 2 (yellow revision label).
        binding.llFilestatus.isVisible = false
        binding.llFilestatusReason.isVisible = false
        val attachmentStatus = attachment!!.verificationStatus
        if (attachmentStatus == 1) {
            binding.llFilestatus.isVisible = true
            binding.tvFilestatus.setTextColor(ContextCompat.getColor(requireContext(), CommonR.color.red_1))
            val reason = attachment!!.note
            if (reason != null) {
                binding.llFilestatusReason.isVisible = true
                binding.tvFilestatusReason.text = reason
            }
            binding.tvFilestatus.text = getString(CommonR.string.rejected)
        }
        if (attachmentStatus == 2) {
            binding.llFilestatus.isVisible = true
            binding.tvFilestatus.text = getString(CommonR.string.revision)
            binding.tvFilestatus.setTextColor(ContextCompat.getColor(requireContext(), CommonR.color.yellow_1))
        }
        //Action Reject check
        binding.tvAction.isVisible = false
        // Action controls start hidden; type 2 shows the decision spinner, type 3 defers to
        // refreshViews, and type 4 fills a two-item spinner.
        binding.rlSpAction.isVisible = false
        if (actionType == 2) {
            binding.tvAction.isVisible = true
            binding.rlSpAction.isVisible = true
            binding.spAction.onItemSelectedListener = DecisionSpinnerListener(this)
        }
        if (actionType == 3) {
            refreshViews()
        }
        if (actionType == 4) {
            //Review action detail
            binding.tvAction.isVisible = true
            binding.tvAction.text = getString(R.string.revision_result)
            binding.rlSpAction.isVisible = true

            binding.llItemAttach.uploadContainer.isVisible = false
            binding.tvActionRejectReason.isVisible = false
            binding.etActionRejectReason.isVisible = false
            binding.btnSend.isVisible = false

            // Order matters: position 0 is reject and 1 is approve, matching the positions
            // SubmitClickListener checks for type 4.
            val arrays = arrayOf(getString(R.string.reject), getString(R.string.approve))
            val spAdapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, arrays)
            spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spAction.adapter = spAdapter
            binding.spAction.setSelection(0)
            binding.spAction.onItemSelectedListener = ApprovalSpinnerListener(this)

        }
    }

    /**
     * Download and send buttons are wired once here; upload, clear and template buttons are wired
     * in refreshViews.
     */
    override fun setupListeners() {
        binding.tvActionDownloadFile.setOnClickListener(DownloadClickListener(binding.tvActionDownloadFile, this))
        binding.btnSend.setOnClickListener(SubmitClickListener(binding.btnSend, this))
    }

    override fun onLoadData() {
    }

    /**
     * The toolbar is titled with the attachment type on every start and left untouched when
     * attachment is null.
     */
    override fun onStart() {
        super.onStart()
        val current = attachment
        if (current != null) {
            setupToolbar(current.typeName, null, 0)
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode) {
            124 -> {
                // Counts results that are not PERMISSION_GRANTED; only a zero count retries the
                // file chooser. An empty grantResults array also counts as zero.
                val hasDenied = grantResults.fold(0) { hasDenied, res -> if (res != PackageManager.PERMISSION_GRANTED) hasDenied + 1 else hasDenied }
                if (hasDenied == 0) openFileChooser()
            }

            127 -> {
                val hasDenied = grantResults.fold(0) { hasDenied, res -> if (res != PackageManager.PERMISSION_GRANTED) hasDenied + 1 else hasDenied }
                // Same zero-denial check, then the download starts with null arguments.
                if (hasDenied == 0) startDownload(null, null)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fileviewer
    }

    /**
     * Downloads templateFilePath, naming it with the template string followed by typeName and
     * sending no auth header; attachment must be non-null.
     */
    class TemplateClickListener(view: View, private var fragment: FileViewerFragment): View.OnClickListener {
        override fun onClick(v: View?) {
            if (v?.context != null) {
                withBounceEffect(v, ValdevelApp, v)
            }
            val templateString = ValdevelApp.applicationInstance.getString(CommonR.string.template)
            fragment.prepareDownload("$templateString "+fragment.attachment!!.typeName, fragment.attachment!!.templateFilePath, null, null)
        }
    }

    /**
     * Uses filePath as both name and source, with the Authorization header built in onInitViews.
     */
    class DownloadClickListener(view: View, private var fragment: FileViewerFragment): View.OnClickListener {
        override fun onClick(v: View?) {
            if (v?.context != null) {
                withBounceEffect(v, ValdevelApp, v)
            }
            fragment.prepareDownload(fragment.filePath, fragment.filePath, "Authorization", fragment.authorization)
        }
    }

    /**
     * With no revision chosen a tap opens the chooser; otherwise it previews the chosen file with
     * no-op callbacks.
     */
    class UploadClickListener(view: View, private var fragment: FileViewerFragment): View.OnClickListener {
        override fun onClick(v: View?) {
            if (v?.context != null) {
                withBounceEffect(v, ValdevelApp, v)
            }
            if (TextUtils.isEmpty(fragment.revisionPath)) {
                fragment.openFileChooser()
            } else {
                fragment.showMediaViewer(fragment.revisionPath, fragment.revisionPath, 0, { }, { }, null)
            }
        }
    }
    /**
     * Clearing revisionPath and redrawing restores the placeholder and grey title.
     */
    class ClearRevisionClickListener(view: View, private var fragment: FileViewerFragment): View.OnClickListener {
        override fun onClick(v: View?) {
            if (v?.context != null) {
                withBounceEffect(v, ValdevelApp, v)
            }
            fragment.revisionPath = null
            fragment.refreshViews()
        }
    }

    /**
     * Validates input per action type, then sends the serialized result under RESULT_KEY and
     * navigates back; any other action type leaves the screen without doing anything.
     */
    class SubmitClickListener(view: View, private var fragment: FileViewerFragment): View.OnClickListener {
        override fun onClick(v: View?) {
            if (v?.context != null) {
                withBounceEffect(v, ValdevelApp, v)
            }
            var verified = true
            // Type 2: position 1 requires a reason and sends it with a final argument of 1;
            // position 2 requires a revision file and sends action type 3 with revisionPath. Other
            // positions do nothing.
            if (fragment.actionType == 2) {
                val resultKey = RESULT_KEY
                if (fragment.binding.spAction.selectedItemPosition == 1) {
                    // The previous error is cleared first so it disappears once the field is
                    // filled.
                    fragment.binding.etActionRejectReason.error = null
                    if (TextUtils.isEmpty(fragment.binding.etActionRejectReason.text)) {
                        fragment.binding.etActionRejectReason.error = fragment.getString(CommonR.string.mandatory)
                        verified = false
                    }

                    if (verified) {
                        val value = FileViewerResultDomainDao(fragment.actionType, fragment.attachment, fragment.binding.etActionRejectReason.text.toString(), null, 1)
                        val resultValue = ValdevelApp.gson.toJson(value)
                        fragment.setResult(resultValue, resultKey)
                        fragment.navigateBack()
                    }
                } else if (fragment.binding.spAction.selectedItemPosition == 2) {
                    fragment.binding.llItemAttach.tvUploadHint.error = null
                    if (TextUtils.isEmpty(fragment.revisionPath)) {
                        fragment.binding.llItemAttach.tvUploadHint.error = fragment.getString(CommonR.string.mandatory)
                        verified = false
                    }
                    if (verified) {
                        val value = FileViewerResultDomainDao(actionType = 3,
                                attachmentDomainDao = fragment.attachment,
                                revisionPath = fragment.revisionPath)
                        val resultValue = ValdevelApp.gson.toJson(value)
                        fragment.setResult(resultValue, resultKey)
                        fragment.navigateBack()
                    }
                }
            } else if (fragment.actionType == 3) {
                // Type 3: a reviewer gets a non-cancelable confirmation whose yes button goes to
                // DialogActionHandler; the attachment's own author must instead have picked a
                // revision, sent with action type 3.
                if (fragment.canReview()) {
                    //Review cancel revision/reject
                    if (fragment.actionType == 3) {
                        val alert = AlertDialog.Builder(fragment.requireContext())
                        alert.setTitle(fragment.resources.getString(R.string.alert))
                        alert.setMessage(fragment.getString(R.string.cancel_reject_question))
                        alert.setCancelable(false)
                        alert.setPositiveButton(fragment.resources.getString(R.string.yes), DialogActionHandler(1, alert, fragment))
                        DialogHelper.addNegativeButtonAndShow(alert, 4, fragment.resources.getString(R.string.cancel), false)
                    }
                } else {
                    //Submit revision for verification
                    fragment.binding.llItemAttach.tvUploadHint.error = null
                    if (TextUtils.isEmpty(fragment.revisionPath)) {
                        fragment.binding.llItemAttach.tvUploadHint.error = fragment.getString(CommonR.string.mandatory)
                        verified = false
                    }
                    if (verified) {
                        val value = FileViewerResultDomainDao(actionType = fragment.actionType,
                                attachmentDomainDao = fragment.attachment,
                                revisionPath = fragment.revisionPath)
                        val resultValue = ValdevelApp.gson.toJson(value)
                        fragment.setResult(resultValue, RESULT_KEY)
                        fragment.navigateBack()
                    }
                }
            } else if (fragment.actionType == 4) {
                val resultKey = RESULT_KEY
                // Type 4: position 0 (reject) requires a reason and sends it with 1; position 1
                // (approve) sends no reason and 0 without any check.
                if (fragment.binding.spAction.selectedItemPosition == 0) {
                    fragment.binding.etActionRejectReason.error = null
                    if (TextUtils.isEmpty(fragment.binding.etActionRejectReason.text)) {
                        fragment.binding.etActionRejectReason.error = fragment.getString(CommonR.string.mandatory)
                        verified = false
                    }
                    if (verified) {
                        val value = FileViewerResultDomainDao(fragment.actionType, fragment.attachment, fragment.binding.etActionRejectReason.text.toString(), null, 1)
                        val resultValue = ValdevelApp.gson.toJson(value)
                        fragment.setResult(resultValue, resultKey)
                        fragment.navigateBack()
                    }
                } else if (fragment.binding.spAction.selectedItemPosition == 1) {

                        val value = FileViewerResultDomainDao(fragment.actionType, fragment.attachment, null, null, 0)
                        val resultValue = ValdevelApp.gson.toJson(value)
                        fragment.setResult(resultValue, resultKey)
                        fragment.navigateBack()
                    }
                }
        }
    }

}
