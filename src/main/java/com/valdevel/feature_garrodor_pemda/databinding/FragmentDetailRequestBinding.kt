/*
 * Wraps an already inflated request-detail view tree and resolves every child view into a typed,
 * read-only property as soon as the object is built. Each property initializer goes through find,
 * which throws a NullPointerException naming the missing id. An incomplete layout therefore fails
 * inside bind rather than on the first use of a field. The empty-comment area is a nested
 * EmptyCommentBinding built from the included layout's root. The companion's bind is the only way
 * to create an instance.
 */
package com.valdevel.feature_garrodor_pemda.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.id.valdevel.installer_smartgov_lite.R

/** Views of the fragment_detail_request layout that the officer's request detail uses. */
class FragmentDetailRequestBinding private constructor(private val rootView: View) : ViewBinding {

    /** The empty state of the comment list. */
    class EmptyCommentBinding(root: View) {
        /**
         * These lookups start from the included layout's root, so these ids are resolved only
         * inside that subtree. A failing !! throws a NullPointerException that, unlike find, does
         * not carry the resource name.
         */
        val llEmpty: LinearLayout = root.findViewById(R.id.ll_empty)!!
        val ivEmpty: ImageView = root.findViewById(R.id.iv_empty)!!
        val tvEmptyTitle: TextView = root.findViewById(R.id.tv_empty_title)!!
        val tvEmptyDetail: TextView = root.findViewById(R.id.tv_empty_detail)!!
    }

    /**
     * Properties are initialized top to bottom after rootView, which the primary constructor sets
     * first, so every find call below already has a root to search.
     */
    val nsvContent: NestedScrollView = find(R.id.nsv_content)
    val tvTicketNumber: TextView = find(R.id.tv_ticket_number)
    val tvCreatedDate: TextView = find(R.id.tv_created_date)
    val tvCategory: TextView = find(R.id.tv_category)
    val tvStatus: TextView = find(R.id.tv_status)
    val tvExpired: TextView = find(R.id.tv_expired)
    val tvCreatorName: TextView = find(R.id.tv_creator_name)
    val llOpdCreator: LinearLayout = find(R.id.ll_opd_creator)
    val tvOpdCreatorName: TextView = find(R.id.tv_opd_creator_name)
    val tvDescriptionLabel: TextView = find(R.id.tv_description_label)
    val tvDescription: TextView = find(R.id.tv_description)
    val tvQueueInfo: TextView = find(R.id.tv_queue_info)
    val llResponsibility: LinearLayout = find(R.id.ll_responsibility)
    val tvResponsibility: TextView = find(R.id.tv_responsibility)
    val llPrintNumber: LinearLayout = find(R.id.ll_print_number)
    val tvPrintNumberLabel: TextView = find(R.id.tv_print_number_label)
    val etPrintNumber: EditText = find(R.id.et_print_number)
    val ivEditPrintNumber: ImageView = find(R.id.iv_edit_print_number)
    val llEmail: LinearLayout = find(R.id.ll_email)
    val etEmail: EditText = find(R.id.et_email)
    val llGenericForm: LinearLayout = find(R.id.ll_generic_form)
    val llApplicantForm: LinearLayout = find(R.id.ll_applicant_form)
    val btnSaveApplicantForm: Button = find(R.id.btn_save_applicant_form)
    val llOfficerForm: LinearLayout = find(R.id.ll_officer_form)
    val btnSaveOfficerForm: Button = find(R.id.btn_save_officer_form)
    val tvUnsentFileInfo: TextView = find(R.id.tv_unsent_file_info)
    val btnSendFile: Button = find(R.id.btn_send_file)
    val tvAttachmentLabel: TextView = find(R.id.tv_attachment_label)
    val rvAttachment: RecyclerView = find(R.id.rv_attachment)
    val btnTicketHistory: TextView = find(R.id.btn_ticket_history)
    val btnDispositionHistory: TextView = find(R.id.btn_disposition_history)
    val btnTemplate: TextView = find(R.id.btn_template)
    val btnChainHistory: TextView = find(R.id.btn_chain_history)
    val btnCreateChain: TextView = find(R.id.btn_create_chain)
    val btnContinueService: TextView = find(R.id.btn_continue_service)
    val btnVcall: LinearLayout = find(R.id.ll_vcall)
    val llCommunication: LinearLayout = find(R.id.ll_communication)
    val tvCommentCount: TextView = find(R.id.tv_comment_count)
    val vCommentDivider: View = find(R.id.v_comment_divider)
    val rvComment: RecyclerView = find(R.id.rv_comment)
    val commentProgress: ProgressBar = find(R.id.pb_loading_comment)
    /**
     * Here find returns the included layout's root, and EmptyCommentBinding then looks up its four
     * views beneath it. A missing layout_empty_comment therefore fails with the named-id message
     * before those inner lookups run.
     */
    val layoutEmptyComment = EmptyCommentBinding(find(R.id.layout_empty_comment))
    val btnComment: TextView = find(R.id.btn_comment)
    val btnEditForm: TextView = find(R.id.btn_edit_form)
    val btnCancelRequest: TextView = find(R.id.btn_cancel_request)
    val btnEditRequest: TextView = find(R.id.btn_edit_request)
    val llActionButton: LinearLayout = find(R.id.ll_action_button)
    val btnInitial: TextView = find(R.id.btn_initial)
    val tvInitialed: TextView = find(R.id.tv_initialed)
    val btnDisposition: TextView = find(R.id.btn_disposition)
    val btnReject: TextView = find(R.id.btn_reject)
    val btnApprove: LinearLayout = find(R.id.btn_approve_request)
    val tvApprove: TextView = find(R.id.tv_approve)
    val btnReturnProcess: TextView = find(R.id.btn_return_process)
    val btnContinueProcess: TextView = find(R.id.btn_continue_process)
    val llActionForm: LinearLayout = find(R.id.ll_action_form)
    val vOverlay: View = find(R.id.v_overlay)
    val tvActionTitle: TextView = find(R.id.tv_action_title)
    val llDisposition: LinearLayout = find(R.id.ll_disposition)
    val etOfficer: TextView = find(R.id.et_officer)
    val spDisposition: Spinner = find(R.id.sp_disposition)
    val tvDispositionError: TextView = find(R.id.tv_disposition_error)
    val llCommentTarget: LinearLayout = find(R.id.ll_comment_target)
    val spCommentTarget: Spinner = find(R.id.sp_comment_target)
    val llReferenceNumber: LinearLayout = find(R.id.ll_reference_number)
    val etReferenceNumber: EditText = find(R.id.et_reference_number)
    val tvReasonLabel: TextView = find(R.id.tv_reason_label)
    val etReason: EditText = find(R.id.et_reason)
    val tvReasonFileLabel: TextView = find(R.id.tv_reason_file_label)
    val rvReasonFile: RecyclerView = find(R.id.rv_reason_file)
    val btnSubmitAction: Button = find(R.id.btn_submit_action)

    /**
     * T is inferred from the declared type of the property being initialized, so one helper serves
     * every view type. The elvis turns a null lookup into a NullPointerException whose message
     * uses getResourceName, ending for example in id/tv_status when that id is absent.
     */
    private fun <T : View> find(id: Int): T =
        rootView.findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    /**
     * Returned as a plain View, so callers that need the root's concrete type must cast it
     * themselves.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentDetailRequestBinding(rootView)
    }
}
