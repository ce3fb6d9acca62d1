/*
 * Shows the detail of a form-builder form, along with a horizontal list of attachments. launch
 * serializes the form and an optional ticket into preference keys and navigates with a deep-link
 * URI. onInitialize reads those keys, deletes them and keeps copies in the arguments. onInitViews
 * then builds a WidgetBuilder and, 500 ms later, starts a loop that fetches spinner data from the
 * view model and applies it to the builder. Picking an attachment goes through a
 * storage-permission check. The picked path is written into the element JSON saved under
 * WidgetUtils.selectedElementDaoKey, and that element is then refreshed.
 */
package com.valdevel.feature_garrodor.ui.group

import app.resources4.DialogActionListener
import app.adapter.AttachmentAdapter
import app.adapter.AttachmentAdapter.AttachmentListener
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import group.callbacks.AttachmentUploadHandler
import group.callbacks.DefaultValueApplier
import group.callbacks.NoOpElementDaoAction
import group.callbacks.NoOpElementFormAction
import group.callbacks.NoOpFormBuilderDaoAction
import group.callbacks.NoOpAction
import group.callbacks.OptionSelectionHandler
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import app.resources4.EmptyState
import app.resources4.ErrorState
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.create.AreaBuilderViewModel
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentGroupDetailBinding
import com.valdevel.form_builder.WidgetBuilder
import app.files.FileUtils
import app.formbuilder.widget.WidgetUtils
import kotlinx.coroutines.runBlocking
import app.resources4.ClickDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceHelper
import app.session.UserSession
import java.io.File
import java.util.Locale

open class GroupDetailFragment : BaseAppFragment(), AttachmentListener {

    /**
     * This is assigned only in onInitViews. onFileReady dereferences it with !!, so it must be set
     * before a picked file arrives.
     */
    var formBuilder: WidgetBuilder? = null
    private var ticketDao: TicketDomainDao? = null
    /**
     * This stays null when there was no form JSON or parsing failed, and onInitViews then
     * navigates back instead of building.
     */
    @JvmField var formBuilderDao: FormBuilderDomainDao? = null

    private var formAdapter: AttachmentAdapter? = null
    private val attachments = ArrayList<AttachmentDomainDao>()

    val binding by FragmentAutoClearedValueBinding(FragmentGroupDetailBinding::bind)
    val viewModel: AreaBuilderViewModel by viewModel()
    /**
     * Both values are read from the arguments under keys taken from string resources, with
     * defaults of 0 and -1. Only passId is passed on to the WidgetBuilder.
     */
    @JvmField var passId = 0
    @JvmField var passData = -1

    val handler = Handler(Looper.getMainLooper())
    /**
     * onDestroyView removes any runnable stored here from handler, so a queued task does not run
     * after the view is gone.
     */
    var pendingRunnable: Runnable? = null

    override fun getLayoutId(): Int = R.layout.fragment_group_detail

    override fun onInitialize() {
        // Both values are JSON strings written by launch; if parsing fails, the field stays null
        // and onInitViews navigates back.
        // When the fragment is recreated, the keys are gone and the copies kept in the arguments are used.
        val tMemo = PreferenceHelper.getString2("GROUP_DETAIL_VIEWER").takeIf { !TextUtils.isEmpty(it) }
            ?: requireArguments().getString("GROUP_DETAIL_VIEWER")
        val tTicket = PreferenceHelper.getString2("GROUP_DETAIL_TICKET").takeIf { !TextUtils.isEmpty(it) }
            ?: requireArguments().getString("GROUP_DETAIL_TICKET")

        passId = requireArguments().getInt(getString(R.string.pass_id), 0)
        passData =
            requireArguments().getInt(getString(R.string.pass_data), -1)

        // Gson returns null for a null string. A missing value therefore leaves the field null
        // without an exception, while malformed JSON is caught and printed.
        try {
            formBuilderDao =
                ValdevelApp.getGson().fromJson(tMemo, FormBuilderDomainDao::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            ticketDao =
                ValdevelApp.getGson().fromJson(tTicket, TicketDomainDao::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        PreferenceHelper.remove2("GROUP_DETAIL_VIEWER")
        PreferenceHelper.remove2("GROUP_DETAIL_TICKET")
        requireArguments().putString("GROUP_DETAIL_VIEWER", tMemo)
        requireArguments().putString("GROUP_DETAIL_TICKET", tTicket)
    }

    override fun onInitViews() {
        val formDao = formBuilderDao
        if (formDao != null) {
            val context = requireContext()
            val layout = binding.llFormBuilder
            val passId2 = passId
            val nestedScrollView = binding.nvDetail
            val emptyAction = NoOpElementFormAction
            val emptyAction2 = OptionSelectionHandler(this)
            val emptyAction3 = DefaultValueApplier(this)
            val emptyAction4 = NoOpFormBuilderDaoAction
            val emptyAction5 = NoOpAction
            val emptyAction6 = NoOpElementDaoAction
            val emptyAction7 = AttachmentUploadHandler(this)
            // The lambda opens another detail screen for a nested element. It carries the same
            // ticket, uses parent 0, and passes elementId as formId.
            val wb = WidgetBuilder(
                context,
                this,
                layout,
                formDao,
                passId2,
                0,
                true,
                false,
                nestedScrollView,
                emptyAction,
                { elementId, elementDao, formBuilderDao ->
                    launch(
                        this@GroupDetailFragment,
                        ticketDao,
                        formBuilderDao,
                        0,
                        elementId
                    )
                },
                emptyAction2,
                emptyAction3,
                emptyAction4,
                emptyAction5,
                emptyAction6,
                emptyAction7
            )
            formBuilder = wb

            if (ticketDao != null) {
                val status = ticketDao!!.status
                val isOwner = if (ticketDao != null) {
                    val officer = UserSession.getOfficerDomainDao()
                    if (officer != null) {
                        (officer.pegawaiId == ticketDao!!.createdById)
                    } else {
                        val user = UserSession.getUserDomainDao()
                        (user != null && !TextUtils.isEmpty(user.email) && ("" + user.email).equals("" + ticketDao!!.createdByEmail))
                    }
                } else false
                wb.build(true)
            } else {
                wb.build(true)
            }

            // Runs 500 ms after the form is built, on the main looper: the area options load.
            Handler(Looper.getMainLooper()).postDelayed({ observeBulkData() }, 500L)

            // The adapter is bound to the attachments list itself, so changes to that list reach
            // the RecyclerView through the adapter.
            formAdapter = AttachmentAdapter(this@GroupDetailFragment, attachments)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvDocument.layoutManager = layoutManager
            binding.rvDocument.adapter = formAdapter
        } else {
            navigateBack()
            return
        }
    }

    override fun setupListeners() {
        val dispatcher = ClickDispatcher(this, 3)
        binding.btnUpdateUnsendFile.setOnClickListener(dispatcher)
    }

    override fun onLoadData() {
    }

    /**
     * This flag ensures the spinner-state observer is registered only once. Without it, each pass
     * of observeBulkData would add another observer, and every success would be applied several
     * times.
     */
    @JvmField var bulkDataObserved = false

    /**
     * This runs only while the view model is idle and holds at least one selected element and one
     * selected id. Each success re-enters this method, so the loop ends once either list is empty
     * or processing is in progress.
     */
    fun observeBulkData() {
        if (!viewModel.isProcessing && viewModel.selectedElements.size > 0 && viewModel.selectedIds.size > 0) {
            if (!bulkDataObserved) {
                bulkDataObserved = true
                viewModel.spinnerDataState.observe(this, ::handleSpinnerBuilderBulkDataState)
            }
            viewModel.callSpinnerBuilderData()
        }
    }

    private fun handleSpinnerBuilderBulkDataState(state: ViewState<ArrayList<ElementDomainDao>>) {
        when (state) {
            is LoadingState -> {}

            is SuccessState -> {
                val data = state.data
                val builder = formBuilder
                if (builder != null) {
                    // runBlocking holds the calling thread until the bulk apply has finished, so
                    // the next observeBulkData call sees the builder already updated.
                    runBlocking { group.callbacks.GroupDetailBulkApplyCoroutine(data, builder).run() }
                }
                // keeps loading until the view model has no pending bulk requests
                observeBulkData()
            }

            is ErrorState -> {}
            is EmptyState -> {}
        }
    }

    override fun onAttachmentClick(dao: AttachmentDomainDao?) {
        val url = dao!!.filePath
        if (!TextUtils.isEmpty(url)) {
            var opened = false
            if (!FileUtils.isImageUrl(url) && !url!!.startsWith("http") && File(url).exists()) {
                FileUtils.openFile(requireContext(), url)
                opened = true
            }

            if (!opened) {
                if (FileUtils.isImageUrl(url)) {
                    showMediaViewer(url, url, 0, {}, {}, null)
                } else {
                    if (url != null) {
                        val builder = AlertDialog.Builder(
                            requireContext()
                        )
                        val message = getString(R.string.you_must_download_for_view)
                        builder.setMessage(message)
                        builder.setCancelable(false)
                        builder.setPositiveButton(getString(R.string.download), DialogActionListener(this, url, builder, 2))
                        builder.setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
                        builder.show()
                    }
                }
            }
        }
    }

    fun updateFilePath(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            sourceUrl = url
            val prefix = url!!.substring(url.lastIndexOf('/') + 1)
            downloadFileName = prefix.substring(0, 1).uppercase(Locale.getDefault()) +
                    prefix.substring(1)
        }

        val userToken = PreferenceHelper.getString2("USER_TOKEN")
        // The token is sent as "CTL-BEARER <token>". When no token is stored, the header value is
        // empty.
        val authHeader = if (!TextUtils.isEmpty(userToken))
            "CTL-BEARER ${userToken}"
        else
            ""

        // The download starts only once a downloader exists and both the source URL and the file
        // name are set.
        if (downloader != null
            && !TextUtils.isEmpty(sourceUrl)
            && !TextUtils.isEmpty(downloadFileName)
        ) {
            startDownload("Authorization", authHeader)
        }
    }

    /**
     * This writes the picked path into the element saved under selectedElementDaoKey and resets
     * its send status to 0. A positive elementResult.elementId, for example 42, also becomes the
     * attachmentId, while 0 leaves the attachmentId unchanged.
     */
    override fun onFileReady(filePath: String?) {
        if (filePath == null || TextUtils.isEmpty(filePath)) return

        val json = PreferenceHelper.getString2(WidgetUtils.selectedElementDaoKey)
        if (TextUtils.isEmpty(json)) return

        try {
            val dao = ValdevelApp.getGson()
                .fromJson(json, ElementDomainDao::class.java)
            val attachmentDao = dao.attachmentDomainDao

            if (attachmentDao != null) {
                val elementResultDomainDao = dao.elementResult
                if (elementResultDomainDao != null && elementResultDomainDao.elementId > 0) {
                    attachmentDao.attachmentId = elementResultDomainDao.elementId
                }
                attachmentDao.filePath = filePath
                attachmentDao.sendStatus = 0
            }

            // The call sits inside the try, so a null builder or a bad JSON value is printed
            // rather than thrown.
            formBuilder!!.refreshElementState(dao)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This continues only when FileUtils.requestStoragePermissions returns true. The 124 branch of
     * onRequestPermissionsResult calls it again once every permission has been granted.
     */
    fun loadAttachmentAfterPermission() {
        if (FileUtils.requestStoragePermissions(this)) {
            val jsonDao = PreferenceHelper.getString2(WidgetUtils.selectedElementDaoKey)
            if (!TextUtils.isEmpty(jsonDao)) {
                try {
                    val dao = ValdevelApp.getGson().fromJson(jsonDao, ElementDomainDao::class.java)
                    if (dao != null) {
                        val daoChild: AttachmentDomainDao? = dao.attachmentDomainDao

                        if (daoChild != null) {
                            // fails early when the fragment is no longer attached
                            requireContext()

                            // The picker is configured from the attachment's own file name,
                            // allowed types, image size, orientation, ratio and camera-only
                            // settings.
                            pickFile(
                                daoChild.fileName,
                                daoChild.typeFiles,
                                daoChild.imageMaxSize,
                                daoChild.imageOrientationType,
                                daoChild.imageRatioType,
                                daoChild.imageCameraOnlyForMobile
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            124 -> {
                // Kotlin's all returns true for an empty array, so an empty grant result also
                // counts as granted here.
                val allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                if (allGranted) {
                    loadAttachmentAfterPermission()
                }
            }

            127 -> {
                val allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                if (allGranted) {
                    // Passing null retries the download with the source URL and file name stored
                    // by an earlier updateFilePath call.
                    updateFilePath(null)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Any stored runnable is removed before the view is torn down, so it cannot reach the
        // cleared binding.
        pendingRunnable?.let { handler.removeCallbacks(it) }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The title falls back to the generic detail title when there is no form or the form has
        // no title.
        var title = getString(R.string.detail_request_service)

        if(formBuilderDao!=null && formBuilderDao?.title!=null) {
            title = formBuilderDao?.title!!
        }
        showActionBarTitle(title, null, 0)
    }

    companion object{
        /**
         * Both keys are removed first, so a null ticket cannot leave an earlier ticket's JSON
         * behind for onInitialize. A null form is serialized as the string "null", which parses
         * back to null and makes onInitViews navigate back.
         */
        fun launch(fragment: Fragment, dao: TicketDomainDao?, formBuilderDao: FormBuilderDomainDao?, parent:Int, formId:Int) {
            PreferenceHelper.remove2("GROUP_DETAIL_VIEWER");
            PreferenceHelper.remove2("GROUP_DETAIL_TICKET");
            PreferenceHelper.putString2("GROUP_DETAIL_VIEWER", ValdevelApp.getGson().toJson(formBuilderDao));
            if(dao!=null){
                PreferenceHelper.putString2("GROUP_DETAIL_TICKET", ValdevelApp.getGson().toJson(dao));
            }

            // The destination URI is formatted from a string resource with parent and formId, in
            // that order.
            BaseFragment.navigateWithLog(
                fragment,
                Uri.parse(
                    ValdevelApp.getApplicationInstance().getString(
                        R.string.feature_garrodor_group_detail,
                        parent,
                        formId
                    )
                )
            )
        }

    }
}
