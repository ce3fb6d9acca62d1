/*
 * Holds typed references to the file viewer screen: an image view and a web view for the file, an
 * empty-state block, a progress bar, the file's status and reason rows, and an action block. The
 * action block holds a spinner, a reason input, an upload area and a send button. bind checks each
 * required view in layout order and builds the instance; the upload area is an included layout, so
 * bind wraps it in its own ItemFileviewerAttachBinding. The constructor then sets seven alias
 * fields to views already held, so each of those views has two names and a change through one
 * shows through the other.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import co.id.valdevel.installer_smartgov_lite.R;

/**
 * Views of the fragment_fileviewer layout. The spinner listeners and the page client name some of
 * them otherwise; those names hold the same views.
 */
public final class FragmentFileviewerBinding implements ViewBinding {
  /**
   * bind casts the given root to ScrollView, so the layout's root must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivViewer;

  @NonNull
  public final WebView wvViewer;

  @NonNull
  public final TextView tvFileType;

  /**
   * llEmptyViewer is also exposed as noConnectionView; its icon, title and detail views are
   * separate fields found directly from the root.
   */
  @NonNull
  public final LinearLayout llEmptyViewer;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvEmptyDetail;

  @NonNull
  public final ProgressBar pbViewer;

  @NonNull
  public final TextView tvActionDownloadFile;

  @NonNull
  public final LinearLayout llFilestatus;

  @NonNull
  public final TextView tvFilestatus;

  @NonNull
  public final LinearLayout llFilestatusReason;

  @NonNull
  public final TextView tvFilestatusReason;

  /**
   * llAction is a field of its own. The spinner, reason views, upload area and send button are
   * each found directly from the root, not through llAction.
   */
  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final TextView tvActionInfo;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final RelativeLayout rlSpAction;

  @NonNull
  public final Spinner spAction;

  @NonNull
  public final TextView tvActionRejectReason;

  @NonNull
  public final EditText etActionRejectReason;

  /**
   * This field is a nested binding, not a view; its container and children are reached through its
   * own fields, for example llItemAttach.getRoot() for the container.
   */
  @NonNull
  public final ItemFileviewerAttachBinding llItemAttach;

  @NonNull
  public final Button btnSend;

  /** The reject or revision title: tvActionRejectReason. */
  @NonNull
  public final TextView titleText;

  /** The reason field: etActionRejectReason. */
  @NonNull
  public final EditText noteLayout;

  /** The send button: btnSend. */
  @NonNull
  public final Button submitButton;

  /** The upload area: llItemAttach. */
  @NonNull
  public final ItemFileviewerAttachBinding revisionLayout;

  /** The page that loads: wvViewer. */
  @NonNull
  public final WebView webLoadingView;

  /** The empty view with its message: llEmptyViewer. */
  @NonNull
  public final LinearLayout noConnectionView;

  /** The progress: pbViewer. */
  @NonNull
  public final ProgressBar contentProgress;

  /**
   * The parameters arrive in the order bind found them. The alias assignments at the end read
   * those same parameters, so each alias holds exactly the object of its source field.
   */
  private FragmentFileviewerBinding(@NonNull ScrollView rootView, @NonNull ImageView ivViewer, @NonNull WebView wvViewer, @NonNull TextView tvFileType, @NonNull LinearLayout llEmptyViewer, @NonNull ImageView ivEmpty, @NonNull TextView tvEmptyTitle, @NonNull TextView tvEmptyDetail, @NonNull ProgressBar pbViewer, @NonNull TextView tvActionDownloadFile, @NonNull LinearLayout llFilestatus, @NonNull TextView tvFilestatus, @NonNull LinearLayout llFilestatusReason, @NonNull TextView tvFilestatusReason, @NonNull LinearLayout llAction, @NonNull TextView tvActionInfo, @NonNull TextView tvAction, @NonNull RelativeLayout rlSpAction, @NonNull Spinner spAction, @NonNull TextView tvActionRejectReason, @NonNull EditText etActionRejectReason, @NonNull ItemFileviewerAttachBinding llItemAttach, @NonNull Button btnSend) {
    this.rootView = rootView;
    this.ivViewer = ivViewer;
    this.wvViewer = wvViewer;
    this.tvFileType = tvFileType;
    this.llEmptyViewer = llEmptyViewer;
    this.ivEmpty = ivEmpty;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvEmptyDetail = tvEmptyDetail;
    this.pbViewer = pbViewer;
    this.tvActionDownloadFile = tvActionDownloadFile;
    this.llFilestatus = llFilestatus;
    this.tvFilestatus = tvFilestatus;
    this.llFilestatusReason = llFilestatusReason;
    this.tvFilestatusReason = tvFilestatusReason;
    this.llAction = llAction;
    this.tvActionInfo = tvActionInfo;
    this.tvAction = tvAction;
    this.rlSpAction = rlSpAction;
    this.spAction = spAction;
    this.tvActionRejectReason = tvActionRejectReason;
    this.etActionRejectReason = etActionRejectReason;
    this.llItemAttach = llItemAttach;
    this.btnSend = btnSend;
    // The aliases are final like the other fields, so they cannot drift from their sources after
    // construction.
    this.titleText = tvActionRejectReason;
    this.noteLayout = etActionRejectReason;
    this.submitButton = btnSend;
    this.revisionLayout = llItemAttach;
    this.webLoadingView = wvViewer;
    this.noConnectionView = llEmptyViewer;
    this.contentProgress = pbViewer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileviewerBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before the lookup, so breaking out of the block leaves id at the
    // first view not found. Views found earlier are discarded and no instance is made.
    missingId: {
      id = R.id.iv_viewer;
      ImageView ivViewer = ViewBindings.findChildViewById(rootView, id);
      if (ivViewer == null) {
        break missingId;
      }

      id = R.id.wv_viewer;
      WebView wvViewer = ViewBindings.findChildViewById(rootView, id);
      if (wvViewer == null) {
        break missingId;
      }

      id = R.id.tv_file_type;
      TextView tvFileType = ViewBindings.findChildViewById(rootView, id);
      if (tvFileType == null) {
        break missingId;
      }

      id = R.id.ll_empty_viewer;
      LinearLayout llEmptyViewer = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyViewer == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_detail;
      TextView tvEmptyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDetail == null) {
        break missingId;
      }

      id = R.id.pb_viewer;
      ProgressBar pbViewer = ViewBindings.findChildViewById(rootView, id);
      if (pbViewer == null) {
        break missingId;
      }

      id = R.id.tv_action_download_file;
      TextView tvActionDownloadFile = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDownloadFile == null) {
        break missingId;
      }

      id = R.id.ll_filestatus;
      LinearLayout llFilestatus = ViewBindings.findChildViewById(rootView, id);
      if (llFilestatus == null) {
        break missingId;
      }

      id = R.id.tv_filestatus;
      TextView tvFilestatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFilestatus == null) {
        break missingId;
      }

      id = R.id.ll_filestatus_reason;
      LinearLayout llFilestatusReason = ViewBindings.findChildViewById(rootView, id);
      if (llFilestatusReason == null) {
        break missingId;
      }

      id = R.id.tv_filestatus_reason;
      TextView tvFilestatusReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFilestatusReason == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.tv_action_info;
      TextView tvActionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvActionInfo == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.rl_sp_action;
      RelativeLayout rlSpAction = ViewBindings.findChildViewById(rootView, id);
      if (rlSpAction == null) {
        break missingId;
      }

      id = R.id.sp_action;
      Spinner spAction = ViewBindings.findChildViewById(rootView, id);
      if (spAction == null) {
        break missingId;
      }

      id = R.id.tv_action_reject_reason;
      TextView tvActionRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (tvActionRejectReason == null) {
        break missingId;
      }

      id = R.id.et_action_reject_reason;
      EditText etActionRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (etActionRejectReason == null) {
        break missingId;
      }

      // The include is looked up as a plain View because its children are bound separately. A
      // missing include breaks out here with ll_item_attach as the reported id.
      id = R.id.ll_item_attach;
      View llItemAttachView = ViewBindings.findChildViewById(rootView, id);
      if (llItemAttachView == null) {
        break missingId;
      }
      // Binds the include's children before btn_send is checked. If one of them is missing, the
      // nested bind throws its own NullPointerException naming that child, and the check for
      // btn_send is never reached.
      ItemFileviewerAttachBinding llItemAttach = ItemFileviewerAttachBinding.bind(llItemAttachView);

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // two of the many TextViews, would still compile but bind the wrong views.
      return new FragmentFileviewerBinding((ScrollView) rootView, ivViewer, wvViewer, tvFileType, llEmptyViewer, ivEmpty, tvEmptyTitle, tvEmptyDetail, pbViewer, tvActionDownloadFile, llFilestatus, tvFilestatus, llFilestatusReason, tvFilestatusReason, llAction, tvActionInfo, tvAction, rlSpAction, spAction, tvActionRejectReason, etActionRejectReason, llItemAttach, btnSend);
    }
    // Reached only through a break, with id holding the first missing view. For example, if
    // sp_action is absent, every later lookup is skipped and the message names sp_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
