/*
 * Loads one ticket through detailViewModel and draws it. loadDetail registers the observers and
 * requests the ticket; handleDetailState keeps the result in ticket and, on the first success
 * only, loads its comments and marks its notifications read. The files shown are held in
 * attachments and resubmitted as a copy after each change, whether from a reload or from a verdict
 * that onAttachmentApproved merges by attachmentId. The comment form's files live in the view
 * model's attachment paths, which are shared by the picker, the slot adapter and submitComment.
 * hasError decides whether closing a sheet leaves the page.
 */
package com.valdevel.feature_garrodor.ui.detail

import android.net.Uri
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AttachmentListAdapter
import app.binding2.TaskDetailBinding
import app.detail.CancelQueueClickListener
import app.detail.ViewStateObserver
import app.detail.ViewStateObserver2
import app.files.DateUtils
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import com.valdevel.feature_garrodor.R
import com.valdevel.feature_garrodor.ui.create.AreaBuilderViewModel
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment
import com.valdevel.feature_garrodor_pemda.BaseSmartgovLiteFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import qrcode.QrCodeGenerator
import com.valdevel.domain_utils.data.OperationHourDomainDao
import ui.operationalhour.OperationalHourBinder.showOperationalHours
import app.detail.RetryUploadAction
import app.detail.RetryUploadAction2
import app.adapter.AttachmentAdapter
import app.adapter.AttachmentEditAdapter
import app.adapter.CommentListAdapter
import app.adapter.TicketHistoryAdapter
import app.detail.OpenRevisionFileHandler
import app.detail.RefreshAdapterAction
import app.detail.RefreshClickListener
import android.graphics.Bitmap
import android.os.Environment
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import co.id.valdevel.domain_garrodor.data.FileViewerResultDomainDao
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment
import com.valdevel.component_notif.NotifDao

/**
 * The citizen's request detail (deep link feature_garrodor_detail/{pass_id}): the ticket, its queue
 * ticket with the cancel button, its attachments and comments, its chain of services; opening it
 * marks the ticket's notifications read. The request form (CreateMyRequestFragment) builds on it:
 * it shares the view models, the ticket a chained request continues and the hooks below.
 */
open class DetailMyRequestFragment : BaseSmartgovLiteFragment(), AttachmentListAdapter.AttachmentActionListener,
    AttachmentAdapter.AttachmentListener, AttachmentEditAdapter.EditListener, CommentListAdapter.CommentActionListener {

    /**
     * Each view model comes from Koin's viewModel delegate, resolved on first access with this
     * fragment as its owner. The listeners that reach them through this fragment therefore see the
     * same instances.
     */
    val viewModel: CreateMyRequestViewModel by viewModel()
    val detailViewModel: DetailMyRequestViewModel by viewModel()
    val operationalHourViewModel: OperationalHourViewModel by viewModel()
    private val areaBuilderViewModel: AreaBuilderViewModel by viewModel()

    @JvmName("createViewModel") fun getCreateViewModel() = viewModel
    @JvmName("detailModel") fun getDetailViewModel() = detailViewModel
    @JvmName("areaBuilderModel") fun getAreaBuilderViewModel() = areaBuilderViewModel

    /** The detail's views: the whole page here, the detail block (layout_ticket_detail) of the request form. */
    val binding: TaskDetailBinding by FragmentAutoClearedValueBinding { TaskDetailBinding.bind(it.findViewById(R.id.layout_ticket_detail)) }

    @JvmName("detailBinding") fun getBinding() = binding
    fun getBinding4Detail() = binding

    /** The ticket shown (from pass_id), or the one a chained request continues; -1 for none. */
    var requestId = -1
    /**
     * Null until the first successful load. handleDetailState reads that null as the first load,
     * and the actions that need a ticket do nothing until then.
     */
    var ticket: TicketDomainDao? = null
    /** Set when loading the ticket failed, so closing the error leaves the page. */
    var hasError = false
    /** The view of the ticket's history, which the request form sets to its own. */
    lateinit var timelineView: View
    /**
     * The page's own list of the ticket's files. The adapter is always handed a fresh ArrayList of
     * it, so a later change here reaches the adapter only through another submitList.
     */
    val attachments = ArrayList<AttachmentDomainDao>()
    val documentAdapter = AttachmentListAdapter(this)
    /** The files of the comment being written, the first an empty slot that adds one. */
    val fileAdapter = AttachmentEditAdapter(this)
    val commentAdapter by lazy { CommentListAdapter(this, detailViewModel.comments, this) }

    override fun getLayoutId() = R.layout.fragment_detail_myrequest

    override fun initArguments() {
        // A missing pass_id gives -1, which loadDetail treats as no ticket.
        requestId = requireArguments().getInt(getString(R.string.pass_id), -1)
    }

    override fun initView() {
        // As on the officer's detail, the user's own recent comments may be cancelled.
        app.prefs.PreferenceHelper.putString("DELETE_COMMENT_FUCTION", "DELETE_COMMENT_FUCTION")
        setHasOptionsMenu(true)
        // The menu, toolbar, actions and lists are set up before loadDetail, so the adapters are
        // attached before any ticket or comment result arrives to fill them.
        setupToolbar()
        setupBottomAction()
        setupContent()
        setupListeners()
        loadDetail()
    }

    override fun setupListeners() {
        binding.queue.cancelButton.setOnClickListener(CancelQueueClickListener(binding.queue.cancelButton, this))
        binding.queue.downloadText.setOnClickListener(RefreshClickListener(binding.queue.downloadText, this))
        binding.chainServiceText.setOnClickListener(ChainServicesClickListener(binding.chainServiceText, this))
        // Until the ticket has loaded, ticket is null and this click does nothing.
        binding.chainHistoryText.setOnClickListener { ticket?.let { openChainHistory(this, it) } }
        binding.addCommentText.setOnClickListener(ReasonListSetupClickListener(binding.addCommentText, this))
        binding.historyText.setOnClickListener(DispositionLoadClickListener(binding.historyText, this))
    }

    /** The title of the page. */
    open fun setupToolbar() {
        showActionBarTitle(getString(R.string.detail_service), null, 0)
    }

    /** The actions under the ticket; the detail's comment form stays closed until it is asked for. */
    open fun setupBottomAction() {
        binding.actionFormLayout.visibility = View.GONE
    }

    /** The lists of the ticket's attachments and comments. */
    open fun setupContent() {
        binding.documentList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.documentList.adapter = documentAdapter
        binding.commentList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.commentList.adapter = commentAdapter
    }

    /** Loads the ticket, then its comments, and marks its notifications read. */
    open fun loadDetail() {
        detailViewModel.ticketState.observe(this, DetailStateHandler(this))
        detailViewModel.commentResultState.observe(this, CommentStateHandler(this))
        detailViewModel.updateState.observe(this, CreateCommentTicketStateHandler(this))
        detailViewModel.commentState.observe(this, DeleteCommentStateHandler(this))
        // Verdicts on files go to onAttachmentApproved, which merges the returned attachment into
        // the list.
        detailViewModel.attachmentState.observe(this) { onAttachmentApproved(it) }
        detailViewModel.deleteState.observe(this, ViewStateObserver2(this))
        // Ids of 0 or below, such as the -1 of a missing pass_id, are never requested. hasError is
        // set so that closing the empty sheet leaves the page, and the sheet's own callback
        // navigates back as well.
        if (requestId > 0) {
            detailViewModel.getTicketDetail(requestId)
        } else {
            hasError = true
            showEmptyData(null) { navigateBack() }
        }
    }

    /** Loads the ticket again. */
    open fun refreshDetail() {
        // Requests the same requestId again. ticket stays set, so handleDetailState treats the
        // answer as a reload, not a first load.
        detailViewModel.getTicketDetail(requestId)
    }

    /**
     * The states of a ticket load: a notice while loading, the ticket on success, and on failure
     * or no connection a retry sheet with hasError set.
     */
    fun handleDetailState(state: ViewState<*>) {
        when (state) {
            is LoadingState -> showNoticeView()
            is SuccessState<*> -> {
                hideNoticeView()
                hasError = false
                // data must be a TicketDomainDao; anything else fails the cast with
                // ClassCastException.
                val current = state.data as TicketDomainDao
                // ticket is null only before the first success. After a reload (a cancel, a
                // notice, a retry) only the ticket is redrawn; comments are not reloaded and
                // notifications are not marked again.
                val firstLoad = ticket == null
                ticket = current
                showTicket(current)
                if (firstLoad) {
                    // Emptied before the load, so no comments from before remain in the list the
                    // adapter shows.
                    detailViewModel.comments.clear()
                    detailViewModel.loadComments(current.ticketId)
                    detailViewModel.readNotification(current.ticketId)
                }
            }
            is ErrorState<*> -> {
                hideNoticeView()
                // Set even when a ticket was shown before. A failed reload therefore also leaves
                // the page once a sheet is closed (onNavigationBack).
                hasError = true
                showError(state.throwable, RetryUploadAction(this))
            }
            is EmptyState<*> -> {
                hideNoticeView()
                hasError = true
                showNoInternet(RetryUploadAction2(this))
            }
        }
    }

    /** Shows the ticket: its status, number, service, date, description, queue ticket and attachments. */
    fun showTicket(current: TicketDomainDao) {
        val status = statusOf(current.status)
        binding.statusText.text = getString(status.first)
        binding.statusText.setTextColor(ContextCompat.getColor(requireContext(), status.second))
        binding.statusText.backgroundTintList = ContextCompat.getColorStateList(requireContext(), status.third)
        binding.dateText.text = DateUtils.formatMillis(current.createdAt, "dd MMM yyyy . HH:mm")
        binding.taskNumberText.text = current.ticketNumber
        binding.serviceTypeText.text = current.category
        binding.serviceCalvitroText.text = current.kabupatenKotaName
        binding.expiredText.visibility = if (current.isExpired) View.VISIBLE else View.GONE
        val description = current.descriptionOnDetail
        // Only a null description hides the title and the text; any string, even an empty one,
        // shows both.
        binding.descriptionTitleText.visibility = if (description == null) View.GONE else View.VISIBLE
        binding.descriptionText.visibility = binding.descriptionTitleText.visibility
        binding.descriptionText.text = description

        // The queue ticket of a queue service: its number, day and session, and its QR code. It
        // can be cancelled while it is new.
        val queue = binding.queue
        // Either field is enough: a queue ticket id above 0, or a non-empty additional code, shows
        // the block.
        if (current.queueTicketId > 0 || !TextUtils.isEmpty(current.additionalCode)) {
            queue.queueLayout.visibility = View.VISIBLE
            queue.serviceTypeText.text = current.category
            // When additionalCode is not null, it is shown as the number in place of
            // queueNoAntrian.
            queue.numberText.text = current.additionalCode ?: current.queueNoAntrian.toString()
            queue.dateText.text = current.queueTanggal?.let { DateUtils.convertDateFormat(it, "yyyy-MM-dd", "dd MMM yyyy") }
            // Start, end and time zone are joined and trimmed: a start of 08:00, an end of 09:00
            // and no zone give "08:00 - 09:00", without the trailing space. With no start, the
            // session is left empty.
            queue.sessionText.text = if (current.queueJamMulai == null) null
                else "${current.queueJamMulai} - ${current.queueJamSelesai} ${current.queueZonaWaktu ?: ""}".trim()
            // The code is drawn at 320 by 320, the same size saveQrCodeImage writes.
            if (!TextUtils.isEmpty(current.qrCode)) queue.qrImage.setImageBitmap(QrCodeGenerator().generate(current.qrCode!!, 320, 320))
            queue.downloadText.visibility = if (TextUtils.isEmpty(current.qrCode)) View.GONE else View.VISIBLE
            // Only status 0, new, can be cancelled. The cancel button and both of its info views
            // share that visibility.
            val cancellable = current.status == 0
            queue.cancelButton.visibility = if (cancellable) View.VISIBLE else View.GONE
            queue.cancelInfoView.visibility = queue.cancelButton.visibility
            queue.cancelInfoText.visibility = queue.cancelButton.visibility
            queue.cancelInfoText.text = getString(R.string.cancel_queue_question)
        } else {
            queue.queueLayout.visibility = View.GONE
        }

        attachments.clear()
        // Every load replaces the list with the loaded ticket's files, so any earlier merge from
        // onAttachmentApproved gives way to what the load returns.
        attachments.addAll(current.files)
        documentAdapter.submitList(ArrayList(attachments))
        // With no files the heading reads the no-attachment label; with files it reads the attach
        // label.
        binding.attachmentText.text = if (attachments.isEmpty()) getAttachmentLabel(current) else getString(R.string.attach)

        // An approved ticket of a service with a chain offers its next services.
        binding.chainServiceText.visibility = if (current.status == 2 && current.categoryChain.isNotEmpty()) View.VISIBLE else View.GONE
        // Chain history shows whenever the ticket has chained tickets, whatever its status.
        // Comments show unless withCommunication is 0.
        binding.chainHistoryText.visibility = if (current.chainTicketHistory.isNotEmpty()) View.VISIBLE else View.GONE
        binding.commentLayout.visibility = if (current.withCommunication == 0) View.GONE else View.VISIBLE
        binding.addCommentText.visibility = binding.commentLayout.visibility
        binding.historyText.visibility = View.VISIBLE
    }

    /** The loaded comments: their count, each commenter, date and text, or the empty block. */
    fun refreshComments() {
        val comments = detailViewModel.comments
        // The heading carries the count in brackets: three loaded comments give the comment label
        // followed by " (3)".
        binding.commentText.text = getString(R.string.comment) + " (" + comments.size + ")"
        binding.notFound.layout.visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE
        binding.notFound.titleText.text = getString(R.string.error_message_data_not_found)
        commentAdapter.notifyDataSetChanged()
    }

    /** Loads the ticket's comments again from the first. */
    fun loadHistory() {
        // Comments are reloaded by requestId into an emptied list, as on the first load.
        detailViewModel.comments.clear()
        detailViewModel.loadComments(requestId)
    }

    /** Closes the comment form, emptied of its text and files. */
    fun resetState() {
        binding.actionReason.setText("")
        binding.actionReason.error = null
        detailViewModel.getAttachmentPaths().clear()
        binding.actionFormLayout.visibility = View.GONE
        hideTransparentToolbar()
        hideKeyboard()
    }

    /** Sends the comment form's text with its files (ReasonListSetupClickListener's send). */
    fun submitComment() {
        // A copy of the paths is sent, so resetState clearing the view model's list cannot change
        // what createComment was given.
        detailViewModel.createComment(requestId, binding.actionReason.text.toString(), ArrayList(detailViewModel.getAttachmentPaths()))
    }

    /** Who handled the ticket, and when (DispositionLoadClickListener), in the page's sheet. */
    fun showHistoryDialog() {
        // With no root to attach to, LayoutInflater ignores the attach flag and returns the
        // inflated layout itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_disposition_history, null, true)
        // The layout must hold both ids; the !! turns a missing one into a NullPointerException.
        val historyList = view.findViewById<RecyclerView>(R.id.rv_disposition_history)!!
        // The sheet shows whatever histories detailViewModel holds when it opens; it does not load
        // them.
        val empty = detailViewModel.ticketHistories.isEmpty()
        view.findViewById<LinearLayout>(R.id.ll_empty_disposition_history)!!.visibility = if (empty) View.VISIBLE else View.GONE
        historyList.visibility = if (empty) View.GONE else View.VISIBLE
        historyList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        historyList.adapter = TicketHistoryAdapter(detailViewModel.ticketHistories)
        showBottomSheet(view)
    }

    override fun onDeleteClick(pos: Int, comment: CommentDomainDao) = detailViewModel.deleteComment(comment, pos)

    // A comment's file opens in the viewer.
    override fun onAttachmentClick(attachment: AttachmentDomainDao?) {
        attachment?.let { showImagePreview(it.filePath, it.filePath, 0, {}, {}, null) }
    }

    // The comment form's files: the empty slot picks one, a picked one is shown and may be removed.
    override fun onItemClick(position: Int, item: String?) {
        // The position is stored before the picker opens, so that addAttachmentFile can put the
        // picked file in that slot. An empty item is the add slot and opens the picker; any other
        // path opens the viewer.
        detailViewModel.updatePositionFilePref.value = position
        if (TextUtils.isEmpty(item)) pickAttachment() else showMediaViewer(item, item, 1, {}, RefreshAdapterAction(this), null)
    }

    override fun onAddClick() = pickAttachment()

    override fun onRemoveClick() = RefreshAdapterAction(this)()

    override fun setupFragmentResultListeners() {
        // The base class's listeners are registered first, then the file viewer's result.
        super.setupFragmentResultListeners()
        listenFragmentResult(FileViewerFragment.RESULT_KEY) { onFileViewerResult(it) }
    }

    /**
     * What the file viewer sends back for an attachment: a revised file (3) is uploaded
     * (OpenRevisionFileHandler); a review (2, 4) approves it (0) or rejects it (1) with its reason.
     */
    fun onFileViewerResult(json: String?) {
        // The result is ignored when the string is null, when it parses to null or when it carries
        // no attachment.
        val result = json?.let { ValdevelApp.gson.fromJson(it, FileViewerResultDomainDao::class.java) } ?: return
        val attachment = result.attachmentDomainDao ?: return
        // Only action types 2, 3 and 4 act. A review sends its verification status, with an empty
        // reason when none came back.
        if (result.actionType == 3) OpenRevisionFileHandler(this)(json)
        else if (result.actionType == 2 || result.actionType == 4) detailViewModel.approveAttachment(result.verificationStatus, attachment, result.rejectReason ?: "")
    }

    /** An attachment's new status: its row and a message of what was done. */
    fun onAttachmentApproved(state: ViewState<*>) {
        when (state) {
            is LoadingState -> showNoticeView()
            is SuccessState<*> -> {
                hideNoticeView()
                val updated = state.data as AttachmentDomainDao
                // The returned attachment replaces the one with the same attachmentId. One not in
                // the list is dropped, and the list is resubmitted either way.
                val index = attachments.indexOfFirst { it.attachmentId == updated.attachmentId }
                if (index >= 0) attachments[index] = updated
                documentAdapter.submitList(ArrayList(attachments))
                // A verification status of 1 reads as rejected; every other status reads as
                // approved.
                val done = if (updated.verificationStatus == 1) R.string.rejected else R.string.approved
                showSuccessSheet(getString(R.string.congrats), getString(R.string.file) + " '" + updated.typeName + "' " + getString(done))
            }
            is ErrorState<*> -> {
                hideNoticeView()
                showThrowableError(state.throwable)
            }
            is EmptyState<*> -> {
                hideNoticeView()
                showNoConnectionSheet(null)
            }
        }
    }

    /** Cancels the ticket after the user confirmed it (CancelQueueYesListener); the outcome is shown by ViewStateObserver. */
    fun observeAndLoadTicket() {
        // submitState is observed only from here, once a cancel has been confirmed; the cancel is
        // then sent for requestId.
        detailViewModel.submitState.observe(this, ViewStateObserver(this))
        detailViewModel.cancelTicket(requestId)
    }

    /** Saves the queue ticket's QR code as a picture in Downloads/<app name>, named by the ticket's number. */
    fun saveQrCodeImage() {
        // Nothing is saved before the ticket has loaded, or when it has no QR code.
        val current = ticket ?: return
        val code = current.qrCode ?: return
        try {
            // If the folder cannot be made, the FileOutputStream below fails with
            // FileNotFoundException, an IOException, so that case also ends in the error sheet.
            val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name))
            folder.mkdirs()
            // A file with the same ticket number is overwritten, since FileOutputStream truncates
            // an existing file.
            val image = File(folder, "${current.ticketNumber}.png")
            // use closes the stream even if compress throws. PNG is lossless, so the quality of
            // 100 has no effect.
            FileOutputStream(image).use { QrCodeGenerator().generate(code, 320, 320).compress(Bitmap.CompressFormat.PNG, 100, it) }
            Toast.makeText(requireContext(), getString(R.string.saved_to_folder, image.absolutePath), Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            showThrowableError(e)
        }
    }

    /** After a successful cancel: the ticket is read again, with its new status. */
    fun loadUserProfile() = refreshDetail()

    override fun onDialogClosed() = onNavigationBack()

    /** A sheet of this page was closed: after a failed load the page is left. */
    open fun onNavigationBack() {
        if (hasError) navigateBack()
    }

    override fun onBackPressed() = onBackAction()

    /** The system back. */
    open fun onBackAction() {
        navigateBack()
    }

    /** The app's notices (a push's message) while the page shows: one about this ticket reloads it. */
    override fun onPassData(data: String?) {
        // runCatching turns null or unparsable data into null, so such notices, and those without
        // a message, are dropped.
        val message = runCatching { ValdevelApp.gson.fromJson(data, NotifDao::class.java)?.message }.getOrNull() ?: return
        // Posting defers the message to the main thread's queue. Once the view is gone, view is
        // null and the message is dropped.
        view?.post(ActionMessageRunnable(message, this))
    }

    /** A notice of a comment on the ticket: its comments are loaded again. */
    fun setupCommentUi() = loadHistory()

    /** Any other notice of the ticket: the ticket is read again, with its status and queue ticket. */
    fun refreshActionCancel() = refreshDetail()

    /** Releases what the page holds when it is left for good. */
    open fun onClearData() {}

    override fun onDestroyView() {
        // onClearData runs only when the fragment itself is being removed, not when only its view
        // is destroyed, e.g. on a configuration change.
        if (isRemoving) onClearData()
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = createMenu(menu)

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item is reported as handled, including those onMenuSelected ignores.
        onMenuSelected(item)
        return true
    }

    /** The page's menu items. */
    open fun createMenu(menu: Menu) {}

    /** A menu item or the home arrow. */
    open fun onMenuSelected(item: MenuItem) {
        if (item.itemId == android.R.id.home) navigateBack()
    }

    /** The service's operational hours, as its menu item shows them. */
    fun showOperationalHour(state: ViewState<*>) {
        when (state) {
            is LoadingState -> showNoticeView()
            is SuccessState<*> -> {
                hideNoticeView()
                // data is taken as a list of OperationHourDomainDao without a check. With no
                // category, the title is empty.
                showOperationalHours(viewModel.category.value?.name ?: "", state.data as List<OperationHourDomainDao>)
            }
            is ErrorState<*> -> {
                hideNoticeView()
                showError(state.throwable)
            }
            is EmptyState<*> -> {
                hideNoticeView()
                showNoInternet(null)
            }
        }
    }

    /** Picks a file for the attachment chosen on the page. */
    open fun pickAttachment() {
        openFilePicker(null, null)
    }

    /** A file picked for the page: here a file of the comment, in the slot chosen or added. */
    open fun addAttachmentFile(filePath: String) {
        // If the view model does not put the path in the selected slot, the path is appended. The
        // slots are then resubmitted as a copy.
        if (!detailViewModel.replaceSelectedAttachment(filePath)) detailViewModel.getAttachmentPaths().add(filePath)
        fileAdapter.submitList(ArrayList(detailViewModel.getAttachmentPaths()))
    }

    /** Opens the camera or the file picker for an attachment of the form, as its settings allow. */
    fun openAttachmentCamera(attachment: AttachmentDomainDao) {
        // The attachment's own settings decide what the picker allows; each is 0 where its config
        // sets none.
        pickFile(
            attachment.fileName, attachment.typeFiles, attachment.imageMaxSize, attachment.imageOrientationType,
            attachment.imageRatioType, attachment.imageCameraOnlyForMobile
        )
    }

    override fun onFileReady(filePath: String?) {
        // A null path, meaning no file was picked, is ignored.
        filePath?.let { addAttachmentFile(it) }
    }

    // The ticket's attachments: a rejected one (1) opens in the file viewer for its revision, a
    // revised one (2) for its review; any other file is shown.
    override fun onFileClick(pos: Int, filePath: String?) {
        // A position outside attachments gives null, and the file is then only previewed.
        val attachment = attachments.getOrNull(pos)
        // As on the officer's detail, the viewer is told whose request it is: its maker sends revisions.
        attachment?.createdById = ticket?.createdById ?: 0
        // 3 and 4 are among the action types onFileViewerResult acts on when the viewer answers.
        when (attachment?.verificationStatus) {
            1 -> FileViewerFragment.open(this, 3, attachment)
            2 -> FileViewerFragment.open(this, 4, attachment)
            else -> showImagePreview(filePath, filePath, 0, {}, {}, null)
        }
    }

    override fun onUploadClick(pos: Int) {}

    /**
     * Downloads a file of the request (DialogActionListener's case 1), as the other screens'
     * download choices do: named by its last path segment, capitalised, sent with the user's token.
     */
    fun setAuthToken(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            fileUrl = url
            // The name is the last path segment with its first letter capitalised: a url ending in
            // /report.pdf gives Report.pdf. A null or empty url keeps the previous fileUrl and
            // fileName.
            fileName = url!!.substringAfterLast('/').replaceFirstChar { it.uppercase() }
        }
        val token = app.prefs.PreferenceHelper.getString("USER_TOKEN")
        // The download starts only when there is a downloader and both names are set. Without a
        // stored token, the Authorization header is sent empty.
        if (downloader != null && !TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(fileName)) {
            startDownload("Authorization", if (TextUtils.isEmpty(token)) "" else "CTL-BEARER $token")
        }
    }

    override fun onTemplateClick(path: String?, title: String) {
        openDocument(title, path, null, null)
    }

    companion object {
        /** Text, colour and badge colour of a ticket status: 0 new, 1 process, 2 approved, 3 rejected, 5 checkin, 6 cancel. */
        fun statusOf(status: Int): Triple<Int, Int, Int> = when (status) {
            1 -> Triple(R.string.process, R.color.blue_3, R.color.blue_6)
            2 -> Triple(R.string.approved, R.color.green_2, R.color.green_5)
            3 -> Triple(R.string.rejected, R.color.red_1, R.color.red_4)
            5 -> Triple(R.string.checkin, R.color.yellow_1, R.color.yellow_4)
            6 -> Triple(R.string.cancel, R.color.red_1, R.color.red_4)
            else -> Triple(R.string.new_, R.color.purple_3, R.color.purple_5)
        }

        /** The attachment heading of a ticket without attachments. */
        @JvmStatic
        fun getAttachmentLabel(ticket: TicketDomainDao): String =
            ValdevelApp.applicationInstance.getString(R.string.no_attachment)

        /** The services that continue an approved ticket (feature_garrodor_chain_services). */
        @JvmStatic
        fun openChainRequest(fragment: BaseFragment, ticket: TicketDomainDao) {
            BaseFragment.navigateWithLog(fragment, Uri.parse(fragment.getString(R.string.feature_garrodor_chain_services, ticket.ticketId)))
        }

        /** A new request for the ticket's service that continues it (its id as pass_ticket_id). */
        @JvmStatic
        fun openContinueService(fragment: BaseFragment, ticket: TicketDomainDao) {
            // Spaces in the category become underscores for the link: "Birth Certificate" becomes
            // "Birth_Certificate".
            BaseFragment.navigateWithLog(
                fragment, Uri.parse(
                    fragment.getString(
                        R.string.feature_garrodor_create, ("" + ticket.category).replace(" ", "_"), ticket.opdId,
                        ticket.ticketCategoryId, ticket.estimation, true, ticket.ticketId
                    )
                )
            )
        }

        /** The tickets of the ticket's chain; another one is opened, the ticket itself says it is open. */
        @JvmStatic
        fun openChainHistory(fragment: BaseFragment, ticket: TicketDomainDao) {
            val histories = ticket.chainTicketHistory
            // Each row reads the ticket number and the category name, separated by a bullet.
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(fragment.getString(R.string.chain_history))
                .setItems(histories.map { "${it.ticketNumber} \u2022 ${it.categoryName}" }.toTypedArray()) { dialog, which ->
                    dialog.dismiss()
                    // which is the tapped row's index; the labels are mapped from histories in
                    // order, so it indexes histories directly.
                    val history = histories[which]
                    if (history.ticketId != ticket.ticketId) {
                        MyRequestFragment.openTicketDetail(fragment, history.ticketId)
                    } else {
                        android.widget.Toast.makeText(fragment.requireContext(), fragment.getString(R.string.already_open_this_ticket), android.widget.Toast.LENGTH_SHORT).show()
                    }
                }
                .show()
        }
    }
}
