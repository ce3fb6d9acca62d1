/*
 * Binds the task detail screen. bind walks a fixed list of resource ids under the given
 * RelativeLayout and throws a NullPointerException with the resource name at the first id it
 * cannot find. It gathers the found views into final public fields. Two included panels, the
 * not-found panel and the queue panel, are first found as plain views and then searched only
 * inside their own subtree, and each is wrapped in a nested binding. The root is cast and stored
 * after the constructor runs; that late write is the one piece of state getRoot relies on.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.binding.EmptyStateBinding;
import app.res.ids.ResourceIds;
import app.ticket.ui.TaskNotFoundBinding;
import androidx.viewbinding.ViewBinding;

import com.valdevel.component_design.RasioImageView;

/**
 * Every public field is final and set once by the constructor; bind writes rootView afterwards.
 */
public final class TaskDetailBinding implements ViewBinding {
    /**
     * The three Button fields come from btn_rating, btn_update_attachment and
     * btn_update_unsend_file.
     */
    public final Button ratingButton;
    public final Button updateAttachmentButton;
    public final Button updateUnsendFileButton;
    /**
     * bind builds this from the commentNotFoundLayout include, using the icon, title and subtitle
     * found inside that include.
     */
    public final TaskNotFoundBinding notFound;
    public final EditText actionReason;
    /**
     * bind builds this from the ic_queue include and the views found within it.
     */
    public final QueueBinding queue;
    /**
     * Seven LinearLayout fields, each bound to the ll_ id of the matching name; for example,
     * ratingLayout comes from ll_rating.
     */
    public final LinearLayout actionFormLayout;
    public final LinearLayout categoryLayout;
    public final LinearLayout commentLayout;
    public final LinearLayout formBuilderLayout;
    public final LinearLayout listCommentLayout;
    public final LinearLayout ratingLayout;
    public final LinearLayout statusAndDateLayout;
    /**
     * Bound to nv_detail, which findChildViewById only finds below the root, never as the root
     * itself.
     */
    public final NestedScrollView detailScroll;
    /**
     * Bound to pb_loading_comment.
     */
    public final ProgressBar loadingProgress;
    /**
     * The three lists come from rv_action_attach, rv_comment and rv_document, in that order.
     */
    public final RecyclerView actionAttachList;
    public final RecyclerView commentList;
    public final RecyclerView documentList;
    /**
     * Twenty TextView fields, each bound to the tv_ id of the matching name; for example, dateText
     * comes from tv_date and serviceCalvitroText from tv_service_calvitro.
     */
    public final TextView actionReasonText;
    public final TextView actionSendText;
    public final TextView actionTypeText;
    public final TextView addCommentText;
    public final TextView attachmentText;
    public final TextView chainHistoryText;
    public final TextView chainServiceText;
    public final TextView commentText;
    public final TextView dateText;
    public final TextView descriptionText;
    public final TextView descriptionTitleText;
    public final TextView expiredText;
    public final TextView historyText;
    public final TextView recreateServiceText;
    public final TextView serviceCalvitroText;
    public final TextView serviceTypeText;
    public final TextView statusText;
    public final TextView taskNumberText;
    public final TextView updateUnsendFileText;
    public final TextView waitingListText;
    /** The root of the detail layout, which bind is given. */
    private RelativeLayout rootView;

    /**
     * Takes 38 references in field declaration order and stores each one unchanged. It has no
     * parameter for rootView and leaves it unset.
     */
    public TaskDetailBinding(
            Button ratingButton,
            Button updateAttachmentButton,
            Button updateUnsendFileButton,
            TaskNotFoundBinding notFound,
            EditText actionReason,
            QueueBinding queue,
            LinearLayout actionFormLayout,
            LinearLayout categoryLayout,
            LinearLayout commentLayout,
            LinearLayout formBuilderLayout,
            LinearLayout listCommentLayout,
            LinearLayout ratingLayout,
            LinearLayout statusAndDateLayout,
            NestedScrollView detailScroll,
            ProgressBar loadingProgress,
            RecyclerView actionAttachList,
            RecyclerView commentList,
            RecyclerView documentList,
            TextView actionReasonText,
            TextView actionSendText,
            TextView actionTypeText,
            TextView addCommentText,
            TextView attachmentText,
            TextView chainHistoryText,
            TextView chainServiceText,
            TextView commentText,
            TextView dateText,
            TextView descriptionText,
            TextView descriptionTitleText,
            TextView expiredText,
            TextView historyText,
            TextView recreateServiceText,
            TextView serviceCalvitroText,
            TextView serviceTypeText,
            TextView statusText,
            TextView taskNumberText,
            TextView updateUnsendFileText,
            TextView waitingListText
    ) {
        this.ratingButton = ratingButton;
        this.updateAttachmentButton = updateAttachmentButton;
        this.updateUnsendFileButton = updateUnsendFileButton;
        this.notFound = notFound;
        this.actionReason = actionReason;
        this.queue = queue;
        this.actionFormLayout = actionFormLayout;
        this.categoryLayout = categoryLayout;
        this.commentLayout = commentLayout;
        this.formBuilderLayout = formBuilderLayout;
        this.listCommentLayout = listCommentLayout;
        this.ratingLayout = ratingLayout;
        this.statusAndDateLayout = statusAndDateLayout;
        this.detailScroll = detailScroll;
        this.loadingProgress = loadingProgress;
        this.actionAttachList = actionAttachList;
        this.commentList = commentList;
        this.documentList = documentList;
        this.actionReasonText = actionReasonText;
        this.actionSendText = actionSendText;
        this.actionTypeText = actionTypeText;
        this.addCommentText = addCommentText;
        this.attachmentText = attachmentText;
        this.chainHistoryText = chainHistoryText;
        this.chainServiceText = chainServiceText;
        this.commentText = commentText;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.descriptionTitleText = descriptionTitleText;
        this.expiredText = expiredText;
        this.historyText = historyText;
        this.recreateServiceText = recreateServiceText;
        this.serviceCalvitroText = serviceCalvitroText;
        this.serviceTypeText = serviceTypeText;
        this.statusText = statusText;
        this.taskNumberText = taskNumberText;
        this.updateUnsendFileText = updateUnsendFileText;
        this.waitingListText = waitingListText;
    }

    /**
     * Requires view to be the RelativeLayout root of the detail layout, with every listed id
     * present below it. Lookups run in a fixed order and stop at the first failure. A layout
     * missing both btn_rating and tv_status therefore reports only btn_rating, and a second run is
     * needed to surface the next gap.
     */
    public static TaskDetailBinding bind(View view) {
        // One variable is reused for each outer id so every failure branch names the id that was
        // just tried. The included panels use their own id variables so this one is not
        // overwritten mid-panel.
        int id;
        id = ResourceIds.btn_rating;
        // findChildViewById scans each direct child of view and its subtree and returns the first
        // match in child order. view itself is never matched. If view is not a ViewGroup, every
        // lookup returns null, so this first check throws.
        Button ratingButton = (Button) ViewBindings.findChildViewById(view, id);
        if (ratingButton == null) {
            // getResourceName returns a package:type/entry string, so this message reads "Missing
            // required view with ID: <package>:id/btn_rating". An id unknown to the resources
            // would raise Resources.NotFoundException instead.
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // This is checked only after btn_rating passes, so a failure here means the rating button
        // was found.
        id = ResourceIds.btn_update_attachment;
        Button updateAttachmentButton = (Button) ViewBindings.findChildViewById(view, id);
        if (updateAttachmentButton == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Last of the three Button lookups; each must be a Button or a subclass, or the cast
        // throws ClassCastException.
        id = ResourceIds.btn_update_unsend_file;
        Button updateUnsendFileButton = (Button) ViewBindings.findChildViewById(view, id);
        if (updateUnsendFileButton == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The not-found include is fetched as a plain View because its children are resolved next,
        // relative to it.
        id = ResourceIds.commentNotFoundLayout;
        // Kept as View here; the cast to LinearLayout waits until the include's icon has been
        // found.
        View notFoundView = ViewBindings.findChildViewById(view, id);
        if (notFoundView == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // A separate id variable leaves the outer id untouched while the panel's children are
        // checked.
        int notFoundIconId = ResourceIds.iv_task_not_found;
        // Searching notFoundView rather than view means an iv_task_not_found outside this include
        // is never picked up.
        ImageView notFoundIcon = (ImageView) ViewBindings.findChildViewById(notFoundView, notFoundIconId);
        if (notFoundIcon == null) {
            String name = notFoundView.getResources().getResourceName(notFoundIconId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The include's root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout notFoundLayout = (LinearLayout) notFoundView;

        // The subtitle is checked before the title, so a panel missing both reports the subtitle
        // id.
        int notFoundSubtitleId = ResourceIds.tv_task_not_found_subtitle;
        TextView notFoundSubtitle = (TextView) ViewBindings.findChildViewById(notFoundView, notFoundSubtitleId);
        if (notFoundSubtitle == null) {
            String name = notFoundView.getResources().getResourceName(notFoundSubtitleId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        int notFoundTitleId = ResourceIds.tv_task_not_found_title;
        TextView notFoundTitle = (TextView) ViewBindings.findChildViewById(notFoundView, notFoundTitleId);
        if (notFoundTitle == null) {
            String name = notFoundView.getResources().getResourceName(notFoundTitleId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Arguments go in the order icon, layout, subtitle, title. The last two are both TextView,
        // so swapping them would still compile.
        TaskNotFoundBinding notFound = new TaskNotFoundBinding(
                notFoundIcon,
                notFoundLayout,
                notFoundSubtitle,
                notFoundTitle
        );

        // Resolved against the outer root again, as are all later lookups except those inside the
        // queue panel.
        id = ResourceIds.et_action_reason;
        // Must be an EditText. tv_action_reason is a different id, bound later to
        // actionReasonText.
        EditText actionReason = (EditText) ViewBindings.findChildViewById(view, id);
        if (actionReason == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The ic_queue include is handled like the not-found panel: found as a View, then searched
        // for its own children.
        id = ResourceIds.ic_queue;
        // If ic_queue is absent, bind throws here and none of the queue children are searched.
        View queueView = ViewBindings.findChildViewById(view, id);
        if (queueView == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // btn_queue_cancel is read as a TextView, so a Button or any other TextView subclass
        // passes the cast.
        int queueCancelButtonId = ResourceIds.btn_queue_cancel;
        TextView queueCancelButton = (TextView) ViewBindings.findChildViewById(queueView, queueCancelButtonId);
        if (queueCancelButton == null) {
            String name = queueView.getResources().getResourceName(queueCancelButtonId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The QR view must be a RasioImageView from the component_design package; any other image
        // view type fails the cast.
        int queueQrId = ResourceIds.iv_queue_qr;
        RasioImageView queueQr = (RasioImageView) ViewBindings.findChildViewById(queueView, queueQrId);
        if (queueQr == null) {
            String name = queueView.getResources().getResourceName(queueQrId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The queue include's root must be a LinearLayout.
        LinearLayout queueLayout = (LinearLayout) queueView;

        // Cancel info is required twice: as this TextView and as the vw_queue_cancel_info View
        // further down.
        int queueCancelInfoId = ResourceIds.tv_queue_cancel_info;
        TextView queueCancelInfo = (TextView) ViewBindings.findChildViewById(queueView, queueCancelInfoId);
        if (queueCancelInfo == null) {
            String name = queueView.getResources().getResourceName(queueCancelInfoId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // tv_queue_date is a different id from the outer tv_date, which is found later against the
        // root.
        int queueDateId = ResourceIds.tv_queue_date;
        TextView queueDate = (TextView) ViewBindings.findChildViewById(queueView, queueDateId);
        if (queueDate == null) {
            String name = queueView.getResources().getResourceName(queueDateId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        int queueDownloadId = ResourceIds.tv_queue_download;
        TextView queueDownload = (TextView) ViewBindings.findChildViewById(queueView, queueDownloadId);
        if (queueDownload == null) {
            String name = queueView.getResources().getResourceName(queueDownloadId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        int queueDownloadInfoId = ResourceIds.tv_queue_download_info;
        TextView queueDownloadInfo = (TextView) ViewBindings.findChildViewById(queueView, queueDownloadInfoId);
        if (queueDownloadInfo == null) {
            String name = queueView.getResources().getResourceName(queueDownloadInfoId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        int queueNumberId = ResourceIds.tv_queue_number;
        TextView queueNumber = (TextView) ViewBindings.findChildViewById(queueView, queueNumberId);
        if (queueNumber == null) {
            String name = queueView.getResources().getResourceName(queueNumberId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // tv_queue_service_type is distinct from tv_service_type on the outer root, and this
        // scoped search keeps the two apart.
        int queueServiceTypeId = ResourceIds.tv_queue_service_type;
        TextView queueServiceType = (TextView) ViewBindings.findChildViewById(queueView, queueServiceTypeId);
        if (queueServiceType == null) {
            String name = queueView.getResources().getResourceName(queueServiceTypeId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        int queueSessionId = ResourceIds.tv_queue_session;
        TextView queueSession = (TextView) ViewBindings.findChildViewById(queueView, queueSessionId);
        if (queueSession == null) {
            String name = queueView.getResources().getResourceName(queueSessionId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // vw_queue_cancel_info is kept as a plain View, so any view type is accepted for it.
        int queueCancelInfoViewId = ResourceIds.vw_queue_cancel_info;
        View queueCancelInfoView = ViewBindings.findChildViewById(queueView, queueCancelInfoViewId);
        if (queueCancelInfoView == null) {
            String name = queueView.getResources().getResourceName(queueCancelInfoViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // QueueBinding receives eleven views in this order. Seven of them are TextViews passed
        // side by side, so the compiler cannot catch a swap among them.
        QueueBinding queue = new QueueBinding(
                queueCancelButton,
                queueQr,
                queueLayout,
                queueCancelInfo,
                queueDate,
                queueDownload,
                queueDownloadInfo,
                queueNumber,
                queueServiceType,
                queueSession,
                queueCancelInfoView
        );

        // The eight ll_ ids are checked in alphabetical order, matching the LinearLayout fields
        // with ll_comment_counter slotted in.
        id = ResourceIds.ll_action_form;
        LinearLayout actionFormLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (actionFormLayout == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.ll_category;
        LinearLayout categoryLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (categoryLayout == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.ll_comment;
        LinearLayout commentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (commentLayout == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // ll_comment_counter must be present for bind to succeed.
        id = ResourceIds.ll_comment_counter;
        LinearLayout commentCounterLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (commentCounterLayout == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // This is the same ll_form_builder id that FormBuilderBinding binds on its own root.
        id = ResourceIds.ll_form_builder;
        LinearLayout formBuilderLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (formBuilderLayout == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.ll_list_comment;
        LinearLayout listCommentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (listCommentLayout == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.ll_rating;
        LinearLayout ratingLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (ratingLayout == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.ll_status_and_date;
        LinearLayout statusAndDateLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (statusAndDateLayout == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // nv_detail must be a NestedScrollView, which comes from androidx.core rather than the
        // platform widgets.
        id = ResourceIds.nv_detail;
        NestedScrollView detailScroll = (NestedScrollView) ViewBindings.findChildViewById(view, id);
        if (detailScroll == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // pb_loading_comment backs the loadingProgress field; any ProgressBar subclass passes the
        // cast.
        id = ResourceIds.pb_loading_comment;
        ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (loadingProgress == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // requestNotFoundLayout must exist; its view is then passed to EmptyStateBinding.bind.
        id = ResourceIds.requestNotFoundLayout;
        View requestNotFoundView = ViewBindings.findChildViewById(view, id);
        if (requestNotFoundView == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        EmptyStateBinding.bind(requestNotFoundView);

        // The root view is expected to be a RelativeLayout.
        RelativeLayout rootLayout = (RelativeLayout) view;

        // The three lists are looked up in alphabetical order of their ids, and each must be a
        // RecyclerView.
        id = ResourceIds.rv_action_attach;
        RecyclerView actionAttachList = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (actionAttachList == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.rv_comment;
        RecyclerView commentList = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (commentList == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.rv_document;
        RecyclerView documentList = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (documentList == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The twenty TextView lookups follow alphabetical id order, from tv_action_reason to
        // tv_waiting_list, which is also the order of the fields and constructor parameters.
        id = ResourceIds.tv_action_reason;
        TextView actionReasonText = (TextView) ViewBindings.findChildViewById(view, id);
        if (actionReasonText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_action_send;
        TextView actionSendText = (TextView) ViewBindings.findChildViewById(view, id);
        if (actionSendText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_action_type;
        TextView actionTypeText = (TextView) ViewBindings.findChildViewById(view, id);
        if (actionTypeText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_add_comment;
        TextView addCommentText = (TextView) ViewBindings.findChildViewById(view, id);
        if (addCommentText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_attachment;
        TextView attachmentText = (TextView) ViewBindings.findChildViewById(view, id);
        if (attachmentText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_chain_history;
        TextView chainHistoryText = (TextView) ViewBindings.findChildViewById(view, id);
        if (chainHistoryText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_chain_service;
        TextView chainServiceText = (TextView) ViewBindings.findChildViewById(view, id);
        if (chainServiceText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_comment;
        TextView commentText = (TextView) ViewBindings.findChildViewById(view, id);
        if (commentText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // HistoryItemBinding also requires a tv_date id; here it is resolved only under this
        // screen's root.
        id = ResourceIds.tv_date;
        TextView dateText = (TextView) ViewBindings.findChildViewById(view, id);
        if (dateText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_description;
        TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, id);
        if (descriptionText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_description_title;
        TextView descriptionTitleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (descriptionTitleText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_expired;
        TextView expiredText = (TextView) ViewBindings.findChildViewById(view, id);
        if (expiredText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_history;
        TextView historyText = (TextView) ViewBindings.findChildViewById(view, id);
        if (historyText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_recreate_service;
        TextView recreateServiceText = (TextView) ViewBindings.findChildViewById(view, id);
        if (recreateServiceText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_service_calvitro;
        TextView serviceCalvitroText = (TextView) ViewBindings.findChildViewById(view, id);
        if (serviceCalvitroText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_service_type;
        TextView serviceTypeText = (TextView) ViewBindings.findChildViewById(view, id);
        if (serviceTypeText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_status;
        TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
        if (statusText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_task_number;
        TextView taskNumberText = (TextView) ViewBindings.findChildViewById(view, id);
        if (taskNumberText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // tv_update_unsend_file sits alongside btn_update_unsend_file; both are required and bound
        // to separate fields.
        id = ResourceIds.tv_update_unsend_file;
        TextView updateUnsendFileText = (TextView) ViewBindings.findChildViewById(view, id);
        if (updateUnsendFileText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_waiting_list;
        TextView waitingListText = (TextView) ViewBindings.findChildViewById(view, id);
        if (waitingListText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // vw_comment is the last required id. Once it is found no later step can throw, and the
        // binding is built.
        id = ResourceIds.vw_comment;
        View vwComment = ViewBindings.findChildViewById(view, id);
        if (vwComment == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Arguments must follow the constructor's order. Long runs of TextView and LinearLayout
        // parameters mean a swap here would compile and bind views to the wrong fields.
        TaskDetailBinding binding = new TaskDetailBinding(
                ratingButton,
                updateAttachmentButton,
                updateUnsendFileButton,
                notFound,
                actionReason,
                queue,
                actionFormLayout,
                categoryLayout,
                commentLayout,
                formBuilderLayout,
                listCommentLayout,
                ratingLayout,
                statusAndDateLayout,
                detailScroll,
                loadingProgress,
                actionAttachList,
                commentList,
                documentList,
                actionReasonText,
                actionSendText,
                actionTypeText,
                addCommentText,
                attachmentText,
                chainHistoryText,
                chainServiceText,
                commentText,
                dateText,
                descriptionText,
                descriptionTitleText,
                expiredText,
                historyText,
                recreateServiceText,
                serviceCalvitroText,
                serviceTypeText,
                statusText,
                taskNumberText,
                updateUnsendFileText,
                waitingListText
        );
        // rootView is written after construction because the constructor takes no root; until this
        // line, getRoot would return null.
        binding.rootView = rootLayout;
        // Each call builds and returns a new binding; no views are cached between calls.
        return binding;
    }

    /**
     * Returns the view that was passed to bind, cast to RelativeLayout.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
