/*
 * Wraps a view tree whose root is a SwipeRefreshLayout and exposes selected children as typed
 * final fields. The static bind method is the entry point: it searches under the root for each
 * required child id, casts each one to its expected widget type, builds a TaxInfoBinding for the
 * nested tax section, and passes the results to the constructor. A missing child stops the lookup
 * and raises a NullPointerException naming that id. A child of the wrong type raises
 * ClassCastException at its cast. Every field is final and is set once, in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import app.resource.ResourceIds;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot; each field below
 * refers to a view inside that root.
 */
public final class AddAdminBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final Button btnAddAdmin;

  @NonNull
  public final Button btnAddAdminEmail;

  @NonNull
  public final EditText etAdminEmail;

  @NonNull
  public final ImageView ivBillError;

  @NonNull
  public final ImageView ivCloseAddAdmin;

  @NonNull
  public final LinearLayout llAdmin;

  /**
   * llBillError, llBillLoading and llBillSuccess are separate containers found by separate ids;
   * this class sets no visibility on any of them.
   */
  @NonNull
  public final LinearLayout llBillError;

  @NonNull
  public final LinearLayout llBillLoading;

  @NonNull
  public final LinearLayout llBillSuccess;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llEmptyLoading;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llReportEmpty;

  @NonNull
  public final LinearLayout llReportLoading;

  @NonNull
  public final NestedScrollView nvParent;

  @NonNull
  public final RelativeLayout rlAddAdmin;

  @NonNull
  public final RecyclerView rvBill;

  @NonNull
  public final RecyclerView rvListAdmin;

  @NonNull
  public final RecyclerView rvListReport;

  /**
   * This is the root view itself, not a child: bind casts the view it receives to this type, and
   * getRoot returns this field.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Binding of the nested tax section, built by TaxInfoBinding.bind; bind fails if the
   * taxObjectLayout container or any of the tax section's required children is absent.
   */
  @NonNull
  public final TaxInfoBinding taxLayout;

  @NonNull
  public final TextView tvBillError;

  @NonNull
  public final TextView tvEmptyAction;

  @NonNull
  public final TextView tvInquiryDownload;

  /**
   * Stores each reference as given, with no lookup or null check; NonNull is only a hint to tools,
   * so a direct caller must make sure the views belong to the tree rooted at swipeRefresh, since
   * nothing here verifies it.
   */
  public AddAdminBinding(@NonNull Button btnAddAdmin,
      @NonNull Button btnAddAdminEmail, @NonNull EditText etAdminEmail,
      @NonNull ImageView ivBillError, @NonNull ImageView ivCloseAddAdmin,
      @NonNull LinearLayout llAdmin, @NonNull LinearLayout llBillError,
      @NonNull LinearLayout llBillLoading, @NonNull LinearLayout llBillSuccess,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llEmptyLoading,
      @NonNull LinearLayout llReport, @NonNull LinearLayout llReportEmpty,
      @NonNull LinearLayout llReportLoading, @NonNull NestedScrollView nvParent,
      @NonNull RelativeLayout rlAddAdmin, @NonNull RecyclerView rvBill,
      @NonNull RecyclerView rvListAdmin, @NonNull RecyclerView rvListReport,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TaxInfoBinding taxLayout,
      @NonNull TextView tvBillError, @NonNull TextView tvEmptyAction,
      @NonNull TextView tvInquiryDownload) {
    // These are plain reference assignments, so the fields share the live widgets with the view
    // tree rather than holding copies.
    this.btnAddAdmin = btnAddAdmin;
    this.btnAddAdminEmail = btnAddAdminEmail;
    this.etAdminEmail = etAdminEmail;
    this.ivBillError = ivBillError;
    this.ivCloseAddAdmin = ivCloseAddAdmin;
    this.llAdmin = llAdmin;
    this.llBillError = llBillError;
    this.llBillLoading = llBillLoading;
    this.llBillSuccess = llBillSuccess;
    this.llEmpty = llEmpty;
    this.llEmptyLoading = llEmptyLoading;
    this.llReport = llReport;
    this.llReportEmpty = llReportEmpty;
    this.llReportLoading = llReportLoading;
    this.nvParent = nvParent;
    this.rlAddAdmin = rlAddAdmin;
    this.rvBill = rvBill;
    this.rvListAdmin = rvListAdmin;
    this.rvListReport = rvListReport;
    this.swipeRefresh = swipeRefresh;
    this.taxLayout = taxLayout;
    this.tvBillError = tvBillError;
    this.tvEmptyAction = tvEmptyAction;
    this.tvInquiryDownload = tvInquiryDownload;
  }

  /**
   * Returns the SwipeRefreshLayout that bind received as rootView; the narrowed return type saves
   * callers a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return swipeRefresh;
  }

  /**
   * Each call repeats the full tree search and returns a new binding object; rootView must be a
   * SwipeRefreshLayout for the cast below to succeed.
   */
  @NonNull
  public static AddAdminBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets every failed lookup jump past the return straight to the shared error
    // code; the block cannot finish normally because it ends in a return.
    missingId: {
      // id is reassigned before each lookup, so when a break happens it still holds the id that
      // failed; for example, if btn_add_admin is found but btn_add_admin_email is not, the
      // exception names btn_add_admin_email.
      id = ResourceIds.btn_add_admin;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id; a view with the id but a different class makes the cast
      // throw ClassCastException before the null check is reached.
      Button btnAddAdmin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAddAdmin == null) {
        break missingId;
      }

      id = ResourceIds.btn_add_admin_email;
      Button btnAddAdminEmail = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAddAdminEmail == null) {
        break missingId;
      }

      id = ResourceIds.et_admin_email;
      EditText etAdminEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etAdminEmail == null) {
        break missingId;
      }

      id = ResourceIds.iv_admin_empty;
      ImageView ivAdminEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdminEmpty == null) {
        break missingId;
      }

      id = ResourceIds.iv_bill_error;
      ImageView ivBillError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBillError == null) {
        break missingId;
      }

      id = ResourceIds.iv_close_add_admin;
      ImageView ivCloseAddAdmin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAddAdmin == null) {
        break missingId;
      }

      id = ResourceIds.iv_report_empty;
      ImageView ivReportEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReportEmpty == null) {
        break missingId;
      }

      id = ResourceIds.ll_admin;
      LinearLayout llAdmin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdmin == null) {
        break missingId;
      }

      id = ResourceIds.ll_admin_empty;
      LinearLayout llAdminEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdminEmpty == null) {
        break missingId;
      }

      id = ResourceIds.ll_bill_error;
      LinearLayout llBillError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBillError == null) {
        break missingId;
      }

      id = ResourceIds.ll_bill_loading;
      LinearLayout llBillLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBillLoading == null) {
        break missingId;
      }

      id = ResourceIds.ll_bill_success;
      LinearLayout llBillSuccess = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBillSuccess == null) {
        break missingId;
      }

      id = ResourceIds.ll_empty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = ResourceIds.ll_empty_loading;
      LinearLayout llEmptyLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLoading == null) {
        break missingId;
      }

      id = ResourceIds.ll_form;
      LinearLayout llForm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llForm == null) {
        break missingId;
      }

      id = ResourceIds.ll_report;
      LinearLayout llReport = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = ResourceIds.ll_report_empty;
      LinearLayout llReportEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReportEmpty == null) {
        break missingId;
      }

      id = ResourceIds.ll_report_loading;
      LinearLayout llReportLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReportLoading == null) {
        break missingId;
      }

      id = ResourceIds.lv_bill_loading;
      LottieAnimationView lvBillLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lvBillLoading == null) {
        break missingId;
      }

      id = ResourceIds.lv_empty_loading;
      LottieAnimationView lvEmptyLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lvEmptyLoading == null) {
        break missingId;
      }

      id = ResourceIds.lv_loading;
      LottieAnimationView lvLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = ResourceIds.nv_parent;
      NestedScrollView nvParent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nvParent == null) {
        break missingId;
      }

      id = ResourceIds.rl_add_admin;
      RelativeLayout rlAddAdmin = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAddAdmin == null) {
        break missingId;
      }

      id = ResourceIds.rl_parent;
      RelativeLayout rlParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      id = ResourceIds.rv_bill;
      RecyclerView rvBill = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBill == null) {
        break missingId;
      }

      id = ResourceIds.rv_list_admin;
      RecyclerView rvListAdmin = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvListAdmin == null) {
        break missingId;
      }

      id = ResourceIds.rv_list_report;
      RecyclerView rvListReport = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvListReport == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById never matches
      // rootView itself; the cast comes after the lookups above, so a missing child among them is
      // reported before a wrong root type could raise ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = ResourceIds.taxObjectLayout;
      // This view is looked up as a plain View because only TaxInfoBinding.bind needs its concrete
      // type, and that method casts it to LinearLayout.
      View taxObjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxObjectLayout == null) {
        break missingId;
      }
      // The nested bind searches only inside taxObjectLayout and throws its own
      // NullPointerException naming a missing tax child; that exception leaves this method
      // directly, so the local id is not used in its message.
      TaxInfoBinding binding_taxLayout = TaxInfoBinding.bind(taxObjectLayout);

      id = ResourceIds.tv_admin_empty_detail;
      TextView tvAdminEmptyDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdminEmptyDetail == null) {
        break missingId;
      }

      id = ResourceIds.tv_admin_empty_title;
      TextView tvAdminEmptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdminEmptyTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_bill_error;
      TextView tvBillError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillError == null) {
        break missingId;
      }

      id = ResourceIds.tv_empty_action;
      TextView tvEmptyAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAction == null) {
        break missingId;
      }

      id = ResourceIds.tv_inquiry_download;
      TextView tvInquiryDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryDownload == null) {
        break missingId;
      }

      id = ResourceIds.tv_report_empty_action;
      TextView tvReportEmptyAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportEmptyAction == null) {
        break missingId;
      }

      id = ResourceIds.tv_report_empty_detail;
      TextView tvReportEmptyDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportEmptyDetail == null) {
        break missingId;
      }

      id = ResourceIds.tv_report_empty_title;
      TextView tvReportEmptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportEmptyTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, since many parameters
      // share a type and a swapped pair would still compile.
      return new AddAdminBinding(btnAddAdmin, btnAddAdminEmail,
          etAdminEmail, ivBillError, ivCloseAddAdmin, llAdmin, llBillError, llBillLoading,
          llBillSuccess, llEmpty, llEmptyLoading, llReport, llReportEmpty, llReportLoading,
          nvParent, rlAddAdmin, rvBill, rvListAdmin, rvListReport, swipeRefresh,
          binding_taxLayout, tvBillError, tvEmptyAction, tvInquiryDownload);
    }
    // This line is reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so a missing rv_bill gives a message whose name ends in id/rv_bill.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind declares nothing, and a missing view surfaces at runtime
    // unless the caller catches NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
