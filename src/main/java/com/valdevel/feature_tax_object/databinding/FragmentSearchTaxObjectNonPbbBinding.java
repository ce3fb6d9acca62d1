/*
 * Binds the fragment_search_tax_object_non_pbb layout: a search field, a search button and a
 * RecyclerView of matching objects under a LinearLayout root. bind resolves each child with
 * findViewById and passes them to the private constructor.
 */
package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_search_tax_object_non_pbb layout: the code, the search button and the objects found. */
public final class FragmentSearchTaxObjectNonPbbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final RecyclerView rvTaxObject;

  private FragmentSearchTaxObjectNonPbbBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull Button btnSearch, @NonNull RecyclerView rvTaxObject) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.btnSearch = btnSearch;
    this.rvTaxObject = rvTaxObject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTaxObjectNonPbbBinding bind(@NonNull View rootView) {
    // The ids et_search and btn_search also appear in other layouts here; findViewById searches
    // only below this root, so they resolve to this layout's own views.
    return new FragmentSearchTaxObjectNonPbbBinding((LinearLayout) rootView, rootView.findViewById(R.id.et_search),
        rootView.findViewById(R.id.btn_search), rootView.findViewById(R.id.rv_tax_object));
  }
}
