/*
 * Binds the fragment_tax_payment form under a LinearLayout root. bind passes the cast root to the
 * constructor. The constructor first looks up the eleven views named for a tax type, then assigns
 * the role-named fields from those lookups. Each role name and its type name therefore always
 * refer to one and the same view object.
 */
package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/**
 * Views of the fragment_tax_payment layout: the bill number's label and the fields of each tax
 * type (PBB NOP and year, the official SKPD number, the self-assessed NOPD and period, the BPHTB
 * number) with the search button. The inquiry and identity helpers name some of the same views
 * by their role: numberInput (the NOP), codeInput (the BPHTB number), identityLayout and
 * identityInput (the NOPD), npwpdLayout and npwpdInput (the SKPD number), billYearView,
 * periodView and npwpdGuideView.
 */
public final class FragmentTaxPaymentBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvBillNumber;
  @NonNull public final LinearLayout llPbb;
  @NonNull public final AppCompatAutoCompleteTextView etPbbNop;
  @NonNull public final EditText etPbbYear;
  @NonNull public final AppCompatAutoCompleteTextView etSolmeDorOfficial;
  @NonNull public final LinearLayout llSolmeDorSelf;
  @NonNull public final AppCompatAutoCompleteTextView etSolmeDorSelfNopd;
  @NonNull public final EditText etSolmeDorSelfPeriode;
  @NonNull public final TextView tvSolmeDorSelfSearchNopd;
  @NonNull public final AppCompatAutoCompleteTextView etBphtb;
  @NonNull public final Button btnSearch;
  @NonNull public final AppCompatAutoCompleteTextView numberInput;
  @NonNull public final AppCompatAutoCompleteTextView codeInput;
  @NonNull public final LinearLayout identityLayout;
  @NonNull public final AppCompatAutoCompleteTextView identityInput;
  /**
   * Typed as plain View because it holds the official-number input itself, not a separate
   * container.
   */
  @NonNull public final View npwpdLayout;
  @NonNull public final AppCompatAutoCompleteTextView npwpdInput;
  @NonNull public final EditText billYearView;
  @NonNull public final EditText periodView;
  @NonNull public final TextView npwpdGuideView;

  /**
   * Takes the LinearLayout directly, so the cast is done in bind before construction.
   */
  private FragmentTaxPaymentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each id carries the tax_payment prefix, which the field names drop; tvBillNumber, for
    // example, comes from tv_tax_payment_bill_number.
    this.tvBillNumber = rootView.findViewById(R.id.tv_tax_payment_bill_number);
    this.llPbb = rootView.findViewById(R.id.ll_tax_payment_pbb);
    this.etPbbNop = rootView.findViewById(R.id.et_tax_payment_pbb_nop);
    this.etPbbYear = rootView.findViewById(R.id.et_tax_payment_pbb_year);
    this.etSolmeDorOfficial = rootView.findViewById(R.id.et_tax_payment_official);
    this.llSolmeDorSelf = rootView.findViewById(R.id.ll_tax_payment_self);
    this.etSolmeDorSelfNopd = rootView.findViewById(R.id.et_tax_payment_self_nopd);
    this.etSolmeDorSelfPeriode = rootView.findViewById(R.id.et_tax_payment_self_period);
    this.tvSolmeDorSelfSearchNopd = rootView.findViewById(R.id.tv_tax_payment_search_nopd);
    this.etBphtb = rootView.findViewById(R.id.et_tax_payment_bphtb);
    this.btnSearch = rootView.findViewById(R.id.btn_tax_payment_search);
    // The role fields read fields assigned above, so they must stay after those lookups; the
    // compiler rejects reading a final field before it is set. A change made through numberInput
    // is a change to etPbbNop, since both are the same view.
    this.numberInput = etPbbNop;
    this.codeInput = etBphtb;
    this.identityLayout = llSolmeDorSelf;
    this.identityInput = etSolmeDorSelfNopd;
    // npwpdLayout and npwpdInput both hold etSolmeDorOfficial, so a visibility change made through
    // npwpdLayout acts on that input directly.
    this.npwpdLayout = etSolmeDorOfficial;
    this.npwpdInput = etSolmeDorOfficial;
    this.billYearView = etPbbYear;
    this.periodView = etSolmeDorSelfPeriode;
    this.npwpdGuideView = tvSolmeDorSelfSearchNopd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The cast throws ClassCastException if the layout's top view is not a LinearLayout.
   */
  @NonNull
  public static FragmentTaxPaymentBinding bind(@NonNull View rootView) {
    return new FragmentTaxPaymentBinding((LinearLayout) rootView);
  }
}
