/*
 * Binds the fragment_tax_inquiry layout: an auto-complete search field, a search button, an
 * empty-state text and a RecyclerView of results under a LinearLayout root. bind resolves the four
 * children with findViewById and passes them to the private constructor in order.
 */
package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.Button;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_tax_inquiry layout: the number searched, its button, the empty text and the bills. */
public final class FragmentTaxInquiryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AppCompatAutoCompleteTextView, so it can show suggestions from an adapter as well as take
   * typed text.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView etSearch;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RecyclerView rvInquiry;

  private FragmentTaxInquiryBinding(@NonNull LinearLayout rootView, @NonNull AppCompatAutoCompleteTextView etSearch,
      @NonNull Button btnSearch, @NonNull TextView tvEmpty, @NonNull RecyclerView rvInquiry) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.btnSearch = btnSearch;
    this.tvEmpty = tvEmpty;
    this.rvInquiry = rvInquiry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxInquiryBinding bind(@NonNull View rootView) {
    // Every id here carries the inquiry prefix while the fields do not; etSearch, for example,
    // comes from et_inquiry_search.
    return new FragmentTaxInquiryBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.et_inquiry_search), rootView.findViewById(R.id.btn_inquiry_search),
        rootView.findViewById(R.id.tv_inquiry_empty), rootView.findViewById(R.id.rv_inquiry));
  }
}
