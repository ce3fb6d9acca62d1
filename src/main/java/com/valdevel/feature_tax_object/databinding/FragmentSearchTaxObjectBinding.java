/*
 * Binds the fragment_search_tax_object layout: a TextView, a tax number field and a search button
 * under a LinearLayout root. bind looks up the three views by id and passes them, with the cast
 * root, to the private constructor, whose parameter order the arguments must follow.
 */
package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_search_tax_object layout: the region, the tax number and the search button. */
public final class FragmentSearchTaxObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCalviTro;

  @NonNull
  public final EditText etTaxNumber;

  @NonNull
  public final Button btnSearch;

  private FragmentSearchTaxObjectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCalviTro,
      @NonNull EditText etTaxNumber, @NonNull Button btnSearch) {
    this.rootView = rootView;
    this.tvCalviTro = tvCalviTro;
    this.etTaxNumber = etTaxNumber;
    this.btnSearch = btnSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTaxObjectBinding bind(@NonNull View rootView) {
    // The cast and the three lookups are evaluated left to right before the constructor runs; the
    // cast throws ClassCastException if the layout's top view is not a LinearLayout.
    return new FragmentSearchTaxObjectBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_calvi_tro),
        rootView.findViewById(R.id.et_tax_number), rootView.findViewById(R.id.btn_search));
  }
}
