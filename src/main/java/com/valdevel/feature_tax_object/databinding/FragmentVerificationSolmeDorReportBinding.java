/*
 * Gives typed access to the views of the report-verification screen. It never inflates: bind takes
 * a view already inflated from that layout, casts it to the ScrollView root and looks up every
 * other view by id beneath it. The lookups happen once, in the constructor, so the fields keep
 * those same instances for the life of the binding.
 */
package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_verification_non_pbb_report layout: the user, the object, its documents and terms. */
public final class FragmentVerificationSolmeDorReportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull public final TextView tvFullName;
  @NonNull public final TextView tvEmail;
  @NonNull public final TextView tvPhoneNumber;
  @NonNull public final TextView etOpName;
  @NonNull public final TextView etNopd;
  @NonNull public final TextView tvDocument;
  @NonNull public final RecyclerView rvDocument;
  @NonNull public final CheckBox cbTermService;
  @NonNull public final Button btnVerification;

  private FragmentVerificationSolmeDorReportBinding(@NonNull View root) {
    // The cast throws ClassCastException when the bound view is not a ScrollView, so bind only
    // fits a layout whose root is one.
    this.rootView = (ScrollView) root;
    this.tvFullName = root.findViewById(R.id.tv_full_name);
    this.tvEmail = root.findViewById(R.id.tv_email);
    this.tvPhoneNumber = root.findViewById(R.id.tv_phone_number);
    this.etOpName = root.findViewById(R.id.et_op_name);
    this.etNopd = root.findViewById(R.id.et_nopd);
    this.tvDocument = root.findViewById(R.id.tv_document);
    this.rvDocument = root.findViewById(R.id.rv_document);
    this.cbTermService = root.findViewById(R.id.cb_term_service);
    this.btnVerification = root.findViewById(R.id.btn_verification);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The only way to build the binding; the caller owns the view and attaches it wherever it is
   * shown.
   */
  @NonNull
  public static FragmentVerificationSolmeDorReportBinding bind(@NonNull View rootView) {
    return new FragmentVerificationSolmeDorReportBinding(rootView);
  }
}
