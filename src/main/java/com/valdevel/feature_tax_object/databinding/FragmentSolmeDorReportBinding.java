package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.TaxInfoBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_non_pbb_report layout: the SPTPD report's object, amounts, estimate, documents and terms. */
public final class FragmentSolmeDorReportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull public final TextView tvTaxReport;
  @NonNull public final AutoCompleteTextView etNopdReportSolmeDor;
  @NonNull public final ImageView ivRefreshOp;
  @NonNull public final TaxInfoBinding taxObjectLayout;
  @NonNull public final EditText etTotalIncome;
  @NonNull public final LinearLayout llServiceCharge;
  @NonNull public final EditText etServiceCharge;
  @NonNull public final LinearLayout llTaxEstimation;
  @NonNull public final TextView tvTaxRates;
  @NonNull public final TextView tvTaxEstimation;
  @NonNull public final TextView tvDocument;
  @NonNull public final RecyclerView rvDocument;
  @NonNull public final CheckBox cbTermService;
  @NonNull public final Button btnReport;

  private FragmentSolmeDorReportBinding(@NonNull View root) {
    this.rootView = (ScrollView) root;
    this.tvTaxReport = root.findViewById(R.id.tv_tax_report);
    this.etNopdReportSolmeDor = root.findViewById(R.id.et_nopd_report_non_pbb);
    this.ivRefreshOp = root.findViewById(R.id.iv_refresh_op);
    this.taxObjectLayout = TaxInfoBinding.bind(root.findViewById(R.id.tax_object_layout));
    this.etTotalIncome = root.findViewById(R.id.et_total_income);
    this.llServiceCharge = root.findViewById(R.id.ll_service_charge);
    this.etServiceCharge = root.findViewById(R.id.et_service_charge);
    this.llTaxEstimation = root.findViewById(R.id.ll_tax_estimation);
    this.tvTaxRates = root.findViewById(R.id.tv_tax_rates);
    this.tvTaxEstimation = root.findViewById(R.id.tv_tax_estimation);
    this.tvDocument = root.findViewById(R.id.tv_document);
    this.rvDocument = root.findViewById(R.id.rv_document);
    this.cbTermService = root.findViewById(R.id.cb_term_service);
    this.btnReport = root.findViewById(R.id.btn_report);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolmeDorReportBinding bind(@NonNull View rootView) {
    return new FragmentSolmeDorReportBinding(rootView);
  }
}
