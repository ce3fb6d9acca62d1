/*
 * References to the views of the printable bill recap: the header with logo and printed at/by, the
 * object's details in rows, the bills list and the grand total. Unlike the item bindings, the
 * constructor does its own lookups, and inflate and bind both go through it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_download_tax_inquiry layout: the bill recap with the objects' data and the total. */
public final class FragmentDownloadTaxInquiryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvPrintedAt;

  @NonNull
  public final TextView tvPrintedBy;

  /**
   * The ll fields are the containers around the detail texts, so hiding one hides its whole row,
   * not only the value.
   */
  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvTaxDetailName;

  @NonNull
  public final TextView tvTaxDetailOpType;

  @NonNull
  public final TextView tvTaxDetailOpId;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final TextView tvTaxDetailAddress;

  @NonNull
  public final LinearLayout llSurface;

  @NonNull
  public final TextView tvTaxDetailSurface;

  @NonNull
  public final LinearLayout llBuilding;

  @NonNull
  public final TextView tvTaxDetailBuilding;

  /**
   * The bills list needs a layout manager and an adapter set by the screen before it shows any
   * rows.
   */
  @NonNull
  public final RecyclerView rvBills;

  @NonNull
  public final TextView tvTaxDetailTotalAllPayment;

  /**
   * Takes any View and casts it, so a root other than a LinearLayout fails with ClassCastException
   * on the first line.
   */
  private FragmentDownloadTaxInquiryBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.ivLogo = root.findViewById(R.id.iv_logo);
    this.tvPrintedAt = root.findViewById(R.id.tv_printed_at);
    this.tvPrintedBy = root.findViewById(R.id.tv_printed_by);
    this.llName = root.findViewById(R.id.ll_name);
    this.tvTaxDetailName = root.findViewById(R.id.tv_tax_detail_name);
    this.tvTaxDetailOpType = root.findViewById(R.id.tv_tax_detail_op_type);
    this.tvTaxDetailOpId = root.findViewById(R.id.tv_tax_detail_op_id);
    this.llAddress = root.findViewById(R.id.ll_address);
    this.tvTaxDetailAddress = root.findViewById(R.id.tv_tax_detail_address);
    this.llSurface = root.findViewById(R.id.ll_surface);
    this.tvTaxDetailSurface = root.findViewById(R.id.tv_tax_detail_surface);
    this.llBuilding = root.findViewById(R.id.ll_building);
    this.tvTaxDetailBuilding = root.findViewById(R.id.tv_tax_detail_building);
    this.rvBills = root.findViewById(R.id.rv_bills);
    this.tvTaxDetailTotalAllPayment = root.findViewById(R.id.tv_tax_detail_total_all_payment);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Does the same as inflate's last step, for a view already inflated from
   * fragment_download_tax_inquiry.
   */
  @NonNull
  public static FragmentDownloadTaxInquiryBinding bind(@NonNull View rootView) {
    return new FragmentDownloadTaxInquiryBinding(rootView);
  }

  @NonNull
  public static FragmentDownloadTaxInquiryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here parent only lends its layout params; the view is attached below only when asked.
    View root = inflater.inflate(R.layout.fragment_download_tax_inquiry, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, so callers that pass null must also pass false.
      parent.addView(root);
    }
    return new FragmentDownloadTaxInquiryBinding(root);
  }
}
