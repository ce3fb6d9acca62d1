/*
 * Wraps one inflated ticket detail layout in an object with a typed, final field per view. The
 * static bind walks a fixed sequence of view ids under a given root, casting each lookup to its
 * expected widget type and stopping at the first id that yields no view, which it then reports in
 * a NullPointerException built from the id's resource name. When every lookup succeeds, bind also
 * builds the nested EmptyStateBinding, casts the root to RelativeLayout and passes all views to
 * the constructor positionally. The constructor only stores references, and getRoot hands back the
 * stored root, so a binding always refers to the view tree it was built from.
 */
package app.ticket.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

/**
 * Holds the views of the ticket detail layout as final fields. Instances come from bind, which
 * throws before construction if any required view is absent, so a built binding never carries a
 * null view.
 */
public final class TicketDetailBinding implements ViewBinding {
  /**
   * Set from the argument of bind after a cast to RelativeLayout. getRoot returns this reference
   * unchanged on every call.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from btn_save_applicant_formbuilder. The field name and the id differ.
   */
  @NonNull
  public final Button saveApplicantButton;

  /**
   * Bound from btn_save_staff_formbuilder.
   */
  @NonNull
  public final Button saveStaffButton;

  /**
   * Bound from btn_update_unsend_file, the third id checked in bind after the two save buttons.
   */
  @NonNull
  public final Button updateUnsendFileButton;

  /**
   * Bound from et_action_reason. The view under that id must be an EditText or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final EditText actionReasonField;

  /**
   * Bound from et_passphrase_bsre.
   */
  @NonNull
  public final EditText passphraseField;

  /**
   * Bound from et_ref_email. refEmailLayout comes from the separate id ll_ref_email.
   */
  @NonNull
  public final EditText refEmailField;

  /**
   * Bound from et_ticket_number.
   */
  @NonNull
  public final EditText ticketNumberField;

  /**
   * Bound from ll_action. Every LinearLayout field is its ll_ id in camel case with Layout
   * appended, so ll_action_bottom gives actionBottomLayout and ll_vcall gives vcallLayout.
   */
  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Bound from ll_action_bottom, the second LinearLayout checked in bind.
   */
  @NonNull
  public final LinearLayout actionBottomLayout;

  /**
   * Bound from ll_action_comment.
   */
  @NonNull
  public final LinearLayout actionCommentLayout;

  /**
   * Bound from ll_action_disposition. actionDispositionText comes from tv_action_disposition,
   * which is a separate lookup.
   */
  @NonNull
  public final LinearLayout actionDispositionLayout;

  /**
   * Bound from ll_action_form.
   */
  @NonNull
  public final LinearLayout actionFormLayout;

  /**
   * Bound from ll_approve. In bind the ll_attachment check follows it, so a layout without
   * ll_attachment fails before ll_bsre is looked at.
   */
  @NonNull
  public final LinearLayout approveLayout;

  /**
   * Bound from ll_bsre.
   */
  @NonNull
  public final LinearLayout bsreLayout;

  /**
   * Bound from ll_continue_process. bind also requires tv_continue_process, which it checks
   * between tv_comment and tv_creator.
   */
  @NonNull
  public final LinearLayout continueProcessLayout;

  /**
   * Bound from ll_dinas.
   */
  @NonNull
  public final LinearLayout dinasLayout;

  /**
   * Bound from ll_disposition, a different id from ll_action_disposition.
   */
  @NonNull
  public final LinearLayout dispositionLayout;

  /**
   * Bound from ll_form_builder. bind also requires tv_form_builder, which it checks between
   * tv_expired and tv_history.
   */
  @NonNull
  public final LinearLayout formBuilderLayout;

  /**
   * Bound from ll_list_comment.
   */
  @NonNull
  public final LinearLayout listCommentLayout;

  /**
   * Bound from ll_officer_form.
   */
  @NonNull
  public final LinearLayout officerFormLayout;

  /**
   * Bound from ll_parent_form_builder. It is one of three form builder layouts, next to
   * formBuilderLayout and staffFormBuilderLayout.
   */
  @NonNull
  public final LinearLayout parentFormBuilderLayout;

  /**
   * Bound from ll_ref_email.
   */
  @NonNull
  public final LinearLayout refEmailLayout;

  /**
   * Bound from ll_reject.
   */
  @NonNull
  public final LinearLayout rejectLayout;

  /**
   * Bound from ll_responbility.
   */
  @NonNull
  public final LinearLayout responbilityLayout;

  /**
   * Bound from ll_return_process.
   */
  @NonNull
  public final LinearLayout returnProcessLayout;

  /**
   * Bound from ll_signature. bind also requires tv_signature and tv_signature_button.
   */
  @NonNull
  public final LinearLayout signatureLayout;

  /**
   * Bound from ll_staff_form_builder.
   */
  @NonNull
  public final LinearLayout staffFormBuilderLayout;

  /**
   * Bound from ll_ticket_number. ticketNumberField comes from et_ticket_number and
   * ticketNumberNoteText comes from tv_ticket_number_note.
   */
  @NonNull
  public final LinearLayout ticketNumberLayout;

  /**
   * Bound from ll_vcall, the last LinearLayout id checked in bind.
   */
  @NonNull
  public final LinearLayout vcallLayout;

  /**
   * Bound from nv_detail. A second NestedScrollView, ns_action_form, is also looked up in bind.
   */
  @NonNull
  public final NestedScrollView detailScroll;

  /**
   * Bound from pb_loading_comment.
   */
  @NonNull
  public final ProgressBar loadingCommentBar;

  /**
   * Bound from rv_action_attach. The binding only holds the RecyclerView and sets neither an
   * adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView actionAttachList;

  /**
   * Bound from rv_comment.
   */
  @NonNull
  public final RecyclerView commentList;

  /**
   * Bound from rv_document.
   */
  @NonNull
  public final RecyclerView documentList;

  /**
   * Bound from sp_comment_type. As with the lists, the binding attaches no adapter.
   */
  @NonNull
  public final Spinner commentTypeSpinner;

  /**
   * Bound from sp_disposition_service_type.
   */
  @NonNull
  public final Spinner dispositionServiceTypeSpinner;

  /**
   * This is a nested binding, not a View. It wraps the view found at taskNotFoundLayout.
   */
  @NonNull
  public final EmptyStateBinding taskNotFound;

  /**
   * Bound from tv_action_attach. Every TextView field is its tv_ id in camel case with Text
   * appended, so tv_creator_division gives creatorDivisionText.
   */
  @NonNull
  public final TextView actionAttachText;

  /**
   * Bound from tv_action_disposition.
   */
  @NonNull
  public final TextView actionDispositionText;

  /**
   * Bound from tv_action_reason. It is separate from actionReasonField, which comes from
   * et_action_reason.
   */
  @NonNull
  public final TextView actionReasonText;

  /**
   * Bound from tv_action_send.
   */
  @NonNull
  public final TextView actionSendText;

  /**
   * Bound from tv_action_type.
   */
  @NonNull
  public final TextView actionTypeText;

  /**
   * Bound from tv_add_comment.
   */
  @NonNull
  public final TextView addCommentText;

  /**
   * Bound from tv_approve.
   */
  @NonNull
  public final TextView approveText;

  /**
   * Bound from tv_attachment.
   */
  @NonNull
  public final TextView attachmentText;

  /**
   * Bound from tv_chain_history.
   */
  @NonNull
  public final TextView chainHistoryText;

  /**
   * Bound from tv_chain_service.
   */
  @NonNull
  public final TextView chainServiceText;

  /**
   * Bound from tv_comment.
   */
  @NonNull
  public final TextView commentText;

  /**
   * Bound from tv_creator.
   */
  @NonNull
  public final TextView creatorText;

  /**
   * Bound from tv_creator_division.
   */
  @NonNull
  public final TextView creatorDivisionText;

  /**
   * Bound from tv_date.
   */
  @NonNull
  public final TextView dateText;

  /**
   * Bound from tv_description.
   */
  @NonNull
  public final TextView descriptionText;

  /**
   * Bound from tv_description_title.
   */
  @NonNull
  public final TextView descriptionTitleText;

  /**
   * Bound from tv_disposition_by.
   */
  @NonNull
  public final TextView dispositionByText;

  /**
   * Bound from tv_disposition_service_type. The matching spinner comes from
   * sp_disposition_service_type.
   */
  @NonNull
  public final TextView dispositionServiceTypeText;

  /**
   * Bound from tv_expired.
   */
  @NonNull
  public final TextView expiredText;

  /**
   * Bound from tv_history.
   */
  @NonNull
  public final TextView historyText;

  /**
   * Bound from tv_print_review.
   */
  @NonNull
  public final TextView printReviewText;

  /**
   * Bound from tv_recreate_service.
   */
  @NonNull
  public final TextView recreateServiceText;

  /**
   * Bound from tv_reject_ticket.
   */
  @NonNull
  public final TextView rejectTicketText;

  /**
   * Bound from tv_responbility.
   */
  @NonNull
  public final TextView responbilityText;

  /**
   * Bound from tv_service_type.
   */
  @NonNull
  public final TextView serviceTypeText;

  /**
   * Bound from tv_signature.
   */
  @NonNull
  public final TextView signatureText;

  /**
   * Bound from tv_status.
   */
  @NonNull
  public final TextView statusText;

  /**
   * Bound from tv_take_ticket.
   */
  @NonNull
  public final TextView takeTicketText;

  /**
   * Bound from tv_task_number.
   */
  @NonNull
  public final TextView taskNumberText;

  /**
   * Bound from tv_ticket_number_note.
   */
  @NonNull
  public final TextView ticketNumberNoteText;

  /**
   * Bound from tv_update_unsend_file. The button of similar name comes from
   * btn_update_unsend_file.
   */
  @NonNull
  public final TextView updateUnsendFileText;

  /**
   * Bound from tv_waiting_list, the last id bind looks up.
   */
  @NonNull
  public final TextView waitingListText;

  /**
   * The parameter list must stay in the same order as the argument list in bind. Most parameters
   * share a type, with dozens of TextViews and LinearLayouts, so two swapped arguments still
   * compile and would bind a field to the wrong view.
   */
  public TicketDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button saveApplicantButton,
      @NonNull Button saveStaffButton, @NonNull Button updateUnsendFileButton,
      @NonNull EditText actionReasonField, @NonNull EditText passphraseField,
      @NonNull EditText refEmailField, @NonNull EditText ticketNumberField,
      @NonNull LinearLayout actionLayout, @NonNull LinearLayout actionBottomLayout,
      @NonNull LinearLayout actionCommentLayout, @NonNull LinearLayout actionDispositionLayout,
      @NonNull LinearLayout actionFormLayout, @NonNull LinearLayout approveLayout,
      @NonNull LinearLayout bsreLayout, @NonNull LinearLayout continueProcessLayout,
      @NonNull LinearLayout dinasLayout, @NonNull LinearLayout dispositionLayout,
      @NonNull LinearLayout formBuilderLayout, @NonNull LinearLayout listCommentLayout,
      @NonNull LinearLayout officerFormLayout, @NonNull LinearLayout parentFormBuilderLayout,
      @NonNull LinearLayout refEmailLayout, @NonNull LinearLayout rejectLayout,
      @NonNull LinearLayout responbilityLayout, @NonNull LinearLayout returnProcessLayout,
      @NonNull LinearLayout signatureLayout, @NonNull LinearLayout staffFormBuilderLayout,
      @NonNull LinearLayout ticketNumberLayout, @NonNull LinearLayout vcallLayout,
      @NonNull NestedScrollView detailScroll, @NonNull ProgressBar loadingCommentBar,
      @NonNull RecyclerView actionAttachList, @NonNull RecyclerView commentList,
      @NonNull RecyclerView documentList, @NonNull Spinner commentTypeSpinner,
      @NonNull Spinner dispositionServiceTypeSpinner, @NonNull EmptyStateBinding taskNotFound,
      @NonNull TextView actionAttachText, @NonNull TextView actionDispositionText,
      @NonNull TextView actionReasonText, @NonNull TextView actionSendText,
      @NonNull TextView actionTypeText, @NonNull TextView addCommentText,
      @NonNull TextView approveText, @NonNull TextView attachmentText,
      @NonNull TextView chainHistoryText, @NonNull TextView chainServiceText,
      @NonNull TextView commentText, @NonNull TextView creatorText,
      @NonNull TextView creatorDivisionText, @NonNull TextView dateText,
      @NonNull TextView descriptionText, @NonNull TextView descriptionTitleText,
      @NonNull TextView dispositionByText, @NonNull TextView dispositionServiceTypeText,
      @NonNull TextView expiredText, @NonNull TextView historyText,
      @NonNull TextView printReviewText, @NonNull TextView recreateServiceText,
      @NonNull TextView rejectTicketText, @NonNull TextView responbilityText,
      @NonNull TextView serviceTypeText, @NonNull TextView signatureText,
      @NonNull TextView statusText, @NonNull TextView takeTicketText,
      @NonNull TextView taskNumberText, @NonNull TextView ticketNumberNoteText,
      @NonNull TextView updateUnsendFileText, @NonNull TextView waitingListText) {
    // Each reference is stored exactly as passed, with no checks. The @NonNull annotations are not
    // enforced at runtime, so a caller other than bind could still pass null here.
    this.rootView = rootView;
    // Each field is final and assigned only here, so a binding can never be repointed at another
    // view tree. A new inflated layout needs its own bind call.
    this.saveApplicantButton = saveApplicantButton;
    this.saveStaffButton = saveStaffButton;
    this.updateUnsendFileButton = updateUnsendFileButton;
    this.actionReasonField = actionReasonField;
    this.passphraseField = passphraseField;
    this.refEmailField = refEmailField;
    this.ticketNumberField = ticketNumberField;
    this.actionLayout = actionLayout;
    this.actionBottomLayout = actionBottomLayout;
    this.actionCommentLayout = actionCommentLayout;
    this.actionDispositionLayout = actionDispositionLayout;
    this.actionFormLayout = actionFormLayout;
    this.approveLayout = approveLayout;
    this.bsreLayout = bsreLayout;
    this.continueProcessLayout = continueProcessLayout;
    this.dinasLayout = dinasLayout;
    this.dispositionLayout = dispositionLayout;
    this.formBuilderLayout = formBuilderLayout;
    this.listCommentLayout = listCommentLayout;
    this.officerFormLayout = officerFormLayout;
    this.parentFormBuilderLayout = parentFormBuilderLayout;
    this.refEmailLayout = refEmailLayout;
    this.rejectLayout = rejectLayout;
    this.responbilityLayout = responbilityLayout;
    this.returnProcessLayout = returnProcessLayout;
    this.signatureLayout = signatureLayout;
    this.staffFormBuilderLayout = staffFormBuilderLayout;
    this.ticketNumberLayout = ticketNumberLayout;
    this.vcallLayout = vcallLayout;
    this.detailScroll = detailScroll;
    this.loadingCommentBar = loadingCommentBar;
    this.actionAttachList = actionAttachList;
    this.commentList = commentList;
    this.documentList = documentList;
    this.commentTypeSpinner = commentTypeSpinner;
    this.dispositionServiceTypeSpinner = dispositionServiceTypeSpinner;
    // Stores the nested binding object itself. Views inside that included layout are reached
    // through taskNotFound's own fields, not through fields of this class.
    this.taskNotFound = taskNotFound;
    this.actionAttachText = actionAttachText;
    this.actionDispositionText = actionDispositionText;
    this.actionReasonText = actionReasonText;
    this.actionSendText = actionSendText;
    this.actionTypeText = actionTypeText;
    this.addCommentText = addCommentText;
    this.approveText = approveText;
    this.attachmentText = attachmentText;
    this.chainHistoryText = chainHistoryText;
    this.chainServiceText = chainServiceText;
    this.commentText = commentText;
    this.creatorText = creatorText;
    this.creatorDivisionText = creatorDivisionText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.descriptionTitleText = descriptionTitleText;
    this.dispositionByText = dispositionByText;
    this.dispositionServiceTypeText = dispositionServiceTypeText;
    this.expiredText = expiredText;
    this.historyText = historyText;
    this.printReviewText = printReviewText;
    this.recreateServiceText = recreateServiceText;
    this.rejectTicketText = rejectTicketText;
    this.responbilityText = responbilityText;
    this.serviceTypeText = serviceTypeText;
    this.signatureText = signatureText;
    this.statusText = statusText;
    this.takeTicketText = takeTicketText;
    this.taskNumberText = taskNumberText;
    this.ticketNumberNoteText = ticketNumberNoteText;
    this.updateUnsendFileText = updateUnsendFileText;
    this.waitingListText = waitingListText;
  }

  /**
   * Narrows ViewBinding's return type to RelativeLayout, which Java allows for an override, so
   * callers get the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Either returns a fully populated binding or throws NullPointerException. It never returns null
   * and never returns a partial binding.
   */
  @NonNull
  public static TicketDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // Every failed check breaks out of this labelled block to the throw below it. The only way to
    // leave normally is the return at the end of the block.
    missingId: {
      // The id has to be assigned before each lookup. If an assignment were skipped, a null result
      // would be reported under the previous view's name.
      id = ViewIds.btn_save_applicant_formbuilder;
      // findChildViewById returns a plain View. If the view under this id is not a Button, the
      // cast throws ClassCastException and the missing-id message after the block is never built.
      // The same holds for every cast that follows.
      Button saveApplicantButton = (Button) ViewBindings.findChildViewById(rootView, id);
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches. If rootView is not a ViewGroup, this first
      // check already fails.
      if (saveApplicantButton == null) {
        // Skips every remaining lookup. id still equals btn_save_applicant_formbuilder, and the
        // throw after the block reports that id.
        break missingId;
      }

      // Ids are checked in a fixed order and only the first missing one is reported. If both
      // btn_save_staff_formbuilder and ll_vcall are absent, the message names
      // btn_save_staff_formbuilder, and ll_vcall is reported only once the first is restored.
      id = ViewIds.btn_save_staff_formbuilder;
      Button saveStaffButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveStaffButton == null) {
        break missingId;
      }

      id = ViewIds.btn_update_unsend_file;
      Button updateUnsendFileButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (updateUnsendFileButton == null) {
        break missingId;
      }

      id = ViewIds.et_action_reason;
      EditText actionReasonField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (actionReasonField == null) {
        break missingId;
      }

      // This id feeds passphraseField, whose name does not follow the et_ pattern of the other
      // EditText ids.
      id = ViewIds.et_passphrase_bsre;
      EditText passphraseField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passphraseField == null) {
        break missingId;
      }

      id = ViewIds.et_ref_email;
      EditText refEmailField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (refEmailField == null) {
        break missingId;
      }

      id = ViewIds.et_ticket_number;
      EditText ticketNumberField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberField == null) {
        break missingId;
      }

      // The LinearLayout lookups start here. A view under an ll_ id that is not a LinearLayout or
      // a subclass ends bind with a ClassCastException.
      id = ViewIds.ll_action;
      LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_action_bottom;
      LinearLayout actionBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionBottomLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_action_comment;
      LinearLayout actionCommentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionCommentLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_action_disposition;
      LinearLayout actionDispositionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionDispositionLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_action_form;
      LinearLayout actionFormLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionFormLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_approve;
      LinearLayout approveLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (approveLayout == null) {
        break missingId;
      }

      // ll_attachment is required like every other id in this block. A layout without it makes
      // bind throw with ll_attachment in the message.
      id = ViewIds.ll_attachment;
      LinearLayout attachmentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_bsre;
      LinearLayout bsreLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bsreLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_continue_process;
      LinearLayout continueProcessLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (continueProcessLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_dinas;
      LinearLayout dinasLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dinasLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_disposition;
      LinearLayout dispositionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dispositionLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_form_builder;
      LinearLayout formBuilderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formBuilderLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_list_comment;
      LinearLayout listCommentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listCommentLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_officer_form;
      LinearLayout officerFormLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (officerFormLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_parent_form_builder;
      LinearLayout parentFormBuilderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentFormBuilderLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_ref_email;
      LinearLayout refEmailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (refEmailLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_reject;
      LinearLayout rejectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rejectLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_responbility;
      LinearLayout responbilityLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (responbilityLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_return_process;
      LinearLayout returnProcessLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (returnProcessLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_signature;
      LinearLayout signatureLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (signatureLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_staff_form_builder;
      LinearLayout staffFormBuilderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (staffFormBuilderLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_ticket_number;
      LinearLayout ticketNumberLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_vcall;
      LinearLayout vcallLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcallLayout == null) {
        break missingId;
      }

      // ns_action_form is checked before nv_detail, so when both are absent the message names
      // ns_action_form.
      id = ViewIds.ns_action_form;
      NestedScrollView nsActionForm = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsActionForm == null) {
        break missingId;
      }

      // This is the NestedScrollView that ends up in detailScroll.
      id = ViewIds.nv_detail;
      NestedScrollView detailScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (detailScroll == null) {
        break missingId;
      }

      id = ViewIds.pb_loading_comment;
      ProgressBar loadingCommentBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingCommentBar == null) {
        break missingId;
      }

      // The three RecyclerView lookups run in the order rv_action_attach, rv_comment, rv_document,
      // and that order decides which one is reported when several are absent.
      id = ViewIds.rv_action_attach;
      RecyclerView actionAttachList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (actionAttachList == null) {
        break missingId;
      }

      id = ViewIds.rv_comment;
      RecyclerView commentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = ViewIds.rv_document;
      RecyclerView documentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (documentList == null) {
        break missingId;
      }

      // The Spinner casts need a Spinner or a subclass under each sp_ id.
      id = ViewIds.sp_comment_type;
      Spinner commentTypeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (commentTypeSpinner == null) {
        break missingId;
      }

      id = ViewIds.sp_disposition_service_type;
      Spinner dispositionServiceTypeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (dispositionServiceTypeSpinner == null) {
        break missingId;
      }

      // The lookup result is checked as a plain View, not cast, because it is only passed on to
      // EmptyStateBinding.bind.
      id = ViewIds.taskNotFoundLayout;
      View taskNotFoundView = ViewBindings.findChildViewById(rootView, id);
      // A null here reports only that the container itself is absent. Anything
      // EmptyStateBinding.bind throws leaves bind unchanged, because nothing in this method
      // catches it.
      if (taskNotFoundView == null) {
        break missingId;
      }
      // This runs before any tv_* lookup. If it throws, the TextView ids after it are never
      // checked.
      EmptyStateBinding taskNotFound = EmptyStateBinding.bind(taskNotFoundView);

      // Lookups go back to searching rootView's subtree. That subtree includes the taskNotFound
      // container found just above.
      id = ViewIds.tv_action_attach;
      TextView actionAttachText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionAttachText == null) {
        break missingId;
      }

      id = ViewIds.tv_action_disposition;
      TextView actionDispositionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionDispositionText == null) {
        break missingId;
      }

      id = ViewIds.tv_action_reason;
      TextView actionReasonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionReasonText == null) {
        break missingId;
      }

      id = ViewIds.tv_action_send;
      TextView actionSendText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionSendText == null) {
        break missingId;
      }

      id = ViewIds.tv_action_type;
      TextView actionTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionTypeText == null) {
        break missingId;
      }

      id = ViewIds.tv_add_comment;
      TextView addCommentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addCommentText == null) {
        break missingId;
      }

      id = ViewIds.tv_approve;
      TextView approveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (approveText == null) {
        break missingId;
      }

      id = ViewIds.tv_attachment;
      TextView attachmentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentText == null) {
        break missingId;
      }

      id = ViewIds.tv_chain_history;
      TextView chainHistoryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chainHistoryText == null) {
        break missingId;
      }

      id = ViewIds.tv_chain_service;
      TextView chainServiceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chainServiceText == null) {
        break missingId;
      }

      id = ViewIds.tv_comment;
      TextView commentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // tv_continue_process is required here, between tv_comment and tv_creator, like every other
      // id in the block.
      id = ViewIds.tv_continue_process;
      TextView continueProcessText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (continueProcessText == null) {
        break missingId;
      }

      id = ViewIds.tv_creator;
      TextView creatorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creatorText == null) {
        break missingId;
      }

      id = ViewIds.tv_creator_division;
      TextView creatorDivisionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creatorDivisionText == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.tv_description_title;
      TextView descriptionTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_disposition_by;
      TextView dispositionByText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dispositionByText == null) {
        break missingId;
      }

      id = ViewIds.tv_disposition_service_type;
      TextView dispositionServiceTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dispositionServiceTypeText == null) {
        break missingId;
      }

      id = ViewIds.tv_expired;
      TextView expiredText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expiredText == null) {
        break missingId;
      }

      // tv_form_builder must be present for bind to succeed.
      id = ViewIds.tv_form_builder;
      TextView formBuilderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (formBuilderText == null) {
        break missingId;
      }

      id = ViewIds.tv_history;
      TextView historyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = ViewIds.tv_print_review;
      TextView printReviewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (printReviewText == null) {
        break missingId;
      }

      id = ViewIds.tv_recreate_service;
      TextView recreateServiceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recreateServiceText == null) {
        break missingId;
      }

      id = ViewIds.tv_reject_ticket;
      TextView rejectTicketText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rejectTicketText == null) {
        break missingId;
      }

      id = ViewIds.tv_responbility;
      TextView responbilityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (responbilityText == null) {
        break missingId;
      }

      id = ViewIds.tv_service_type;
      TextView serviceTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeText == null) {
        break missingId;
      }

      id = ViewIds.tv_signature;
      TextView signatureText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signatureText == null) {
        break missingId;
      }

      // The cast is to TextView, so any TextView subclass under tv_signature_button passes,
      // including a Button, since Button extends TextView.
      id = ViewIds.tv_signature_button;
      TextView signatureButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signatureButton == null) {
        break missingId;
      }

      id = ViewIds.tv_status;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.tv_take_ticket;
      TextView takeTicketText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeTicketText == null) {
        break missingId;
      }

      id = ViewIds.tv_task_number;
      TextView taskNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taskNumberText == null) {
        break missingId;
      }

      id = ViewIds.tv_ticket_number_note;
      TextView ticketNumberNoteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberNoteText == null) {
        break missingId;
      }

      id = ViewIds.tv_update_unsend_file;
      TextView updateUnsendFileText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateUnsendFileText == null) {
        break missingId;
      }

      // After this check succeeds, every id has been found, and only the root cast is left before
      // the constructor call.
      id = ViewIds.tv_waiting_list;
      TextView waitingListText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waitingListText == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      // Arguments are passed positionally and must match the constructor's parameter order one for
      // one. Because of the shared types, the compiler will not catch a transposition.
      return new TicketDetailBinding(rootLayout, saveApplicantButton,
          saveStaffButton, updateUnsendFileButton, actionReasonField, passphraseField, refEmailField,
          ticketNumberField, actionLayout, actionBottomLayout, actionCommentLayout,
          actionDispositionLayout, actionFormLayout, approveLayout, bsreLayout,
          continueProcessLayout, dinasLayout, dispositionLayout, formBuilderLayout,
          listCommentLayout, officerFormLayout, parentFormBuilderLayout, refEmailLayout,
          rejectLayout, responbilityLayout, returnProcessLayout, signatureLayout,
          staffFormBuilderLayout, ticketNumberLayout, vcallLayout, detailScroll, loadingCommentBar,
          actionAttachList, commentList, documentList, commentTypeSpinner,
          dispositionServiceTypeSpinner, taskNotFound, actionAttachText, actionDispositionText,
          actionReasonText, actionSendText, actionTypeText, addCommentText, approveText,
          attachmentText, chainHistoryText, chainServiceText, commentText, creatorText,
          creatorDivisionText, dateText, descriptionText, descriptionTitleText, dispositionByText,
          dispositionServiceTypeText, expiredText, historyText, printReviewText, recreateServiceText,
          rejectTicketText, responbilityText, serviceTypeText, signatureText, statusText,
          takeTicketText, taskNumberText, ticketNumberNoteText, updateUnsendFileText,
          waitingListText);
    }
    // After a break, id still holds the last id assigned, which is the first view that came back
    // null. getResourceName returns the full "package:type/entry" form. For example, a null for
    // ll_action gives a message ending in ":id/ll_action". If the id is not a resource known to
    // rootView's Resources, getResourceName throws Resources.NotFoundException, and that exception
    // surfaces instead of this one.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException naming the view, so a layout change that drops or renames
    // an id fails at bind time, not later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
