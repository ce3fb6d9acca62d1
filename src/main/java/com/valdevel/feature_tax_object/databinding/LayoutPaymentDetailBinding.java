/*
 * Builds the bill detail sheet that BasePaymentFragment.navigateToPaymentDetail fills and shows.
 * inflate makes a new, unattached copy of layout_payment_detail on every call, and the constructor
 * looks each bill view up by id beneath that root, so one binding always refers to one fresh
 * sheet.
 */
package com.valdevel.feature_tax_object.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the layout_payment_detail layout: a bill's number, name, period, amounts, status and pay button. */
public final class LayoutPaymentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBillNumberLabel;

  @NonNull
  public final TextView tvBillNumber;

  @NonNull
  public final TextView tvBillName;

  @NonNull
  public final TextView tvBillPeriod;

  @NonNull
  public final TextView tvBillPrincipal;

  @NonNull
  public final TextView tvBillPenalty;

  @NonNull
  public final TextView tvBillTotal;

  @NonNull
  public final TextView tvBillStatus;

  @NonNull
  public final Button btnPay;

  /**
   * rootView and view are the same inflated object here; the root is kept typed as LinearLayout
   * for getRoot while the lookups go through view.
   */
  private LayoutPaymentDetailBinding(@NonNull LinearLayout rootView, @NonNull View view) {
    this.rootView = rootView;
    this.tvBillNumberLabel = view.findViewById(R.id.tv_payment_detail_number_label);
    this.tvBillNumber = view.findViewById(R.id.tv_payment_detail_number);
    this.tvBillName = view.findViewById(R.id.tv_payment_detail_name);
    this.tvBillPeriod = view.findViewById(R.id.tv_payment_detail_period);
    this.tvBillPrincipal = view.findViewById(R.id.tv_payment_detail_principal);
    this.tvBillPenalty = view.findViewById(R.id.tv_payment_detail_penalty);
    this.tvBillTotal = view.findViewById(R.id.tv_payment_detail_total);
    this.tvBillStatus = view.findViewById(R.id.tv_payment_detail_status);
    this.btnPay = view.findViewById(R.id.btn_payment_detail_pay);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and attachToRoot is false, so the view comes back detached for the caller
    // to place; BasePaymentFragment hands it to showCustomView.
    View root = inflater.inflate(R.layout.layout_payment_detail, null, false);
    return new LayoutPaymentDetailBinding((LinearLayout) root, root);
  }
}
