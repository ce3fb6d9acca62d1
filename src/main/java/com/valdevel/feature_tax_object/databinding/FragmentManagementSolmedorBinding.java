/*
 * Holds the views of the fragment_management_solmedor layout: a search field, an add button, a
 * pull-to-refresh list, and an empty-state scroll view with its title. bind hands the root
 * straight to the constructor, which fills each field with View.findViewById on that root.
 */
package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_management_solmedor layout: the search, the add button and the taxpayer's objects. */
public final class FragmentManagementSolmedorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final Button btnAddOp;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final RecyclerView rvCalviTro;

  @NonNull
  public final ScrollView svEmpty;

  @NonNull
  public final TextView tvEmptyTitle;

  /**
   * Each field takes whatever findViewById returns for its id; the search covers the root and all
   * its descendants and returns the first view with that id.
   */
  private FragmentManagementSolmedorBinding(@NonNull View root) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    this.rootView = (LinearLayout) root;
    this.etSearch = root.findViewById(R.id.et_search);
    this.btnAddOp = root.findViewById(R.id.btn_add_op);
    this.srlRefresh = root.findViewById(R.id.srl_refresh);
    this.rvCalviTro = root.findViewById(R.id.rv_calvi_tro);
    this.svEmpty = root.findViewById(R.id.sv_empty);
    this.tvEmptyTitle = root.findViewById(R.id.tv_empty_title);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Every call repeats all six lookups, so keeping the returned binding avoids searching the tree
   * again.
   */
  @NonNull
  public static FragmentManagementSolmedorBinding bind(@NonNull View rootView) {
    return new FragmentManagementSolmedorBinding(rootView);
  }
}
