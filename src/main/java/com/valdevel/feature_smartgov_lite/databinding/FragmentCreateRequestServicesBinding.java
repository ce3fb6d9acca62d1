/*
 * Holds typed references to the views of the fragment_create_request_services layout: the service
 * list, the search field, the filter list with its toggle and clear icons, the pull-to-refresh
 * container, and the empty-state group with its reload button. inflate builds the view tree from
 * the layout and hands it to bind. bind looks up every required child by id. It either returns an
 * instance with every field set or throws an exception that names the first id it could not find.
 * The views are then reached through the public final fields, and getRoot returns the tree's top
 * LinearLayout.
 */
package com.valdevel.feature_smartgov_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of fragment_create_request_services, the service catalogue. */
public final class FragmentCreateRequestServicesBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final ImageView ivFilterService;

  @NonNull
  public final ImageView ivClearFilter;

  @NonNull
  public final Button btnEmptyReload;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvEmptyDetail;

  @NonNull
  public final LinearLayout llFilter;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each argument is
   * stored unchanged.
   */
  private FragmentCreateRequestServicesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvServices, @NonNull EditText etSearch, @NonNull RecyclerView rvFilter, @NonNull SwipeRefreshLayout swipe, @NonNull ImageView ivFilterService, @NonNull ImageView ivClearFilter, @NonNull Button btnEmptyReload, @NonNull LinearLayout llEmpty, @NonNull ImageView ivEmpty, @NonNull TextView tvEmptyTitle, @NonNull TextView tvEmptyDetail, @NonNull LinearLayout llFilter) {
    this.rootView = rootView;
    this.rvServices = rvServices;
    this.etSearch = etSearch;
    this.rvFilter = rvFilter;
    this.swipe = swipe;
    this.ivFilterService = ivFilterService;
    this.ivClearFilter = ivClearFilter;
    this.btnEmptyReload = btnEmptyReload;
    this.llEmpty = llEmpty;
    this.ivEmpty = ivEmpty;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvEmptyDetail = tvEmptyDetail;
    this.llFilter = llFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRequestServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a given parent supply layout parameters, while attaching is
    // left to the next step so the same root is bound either way.
    View root = inflater.inflate(R.layout.fragment_create_request_services, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRequestServicesBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a failed lookup it still holds the id of the view
    // that was not found.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the error path; only a run in which all twelve children are found
    // returns.
    missingId: {

      // Lookups run in a fixed order and stop at the first miss; for example, if rv_services is
      // found but et_search is not, id holds R.id.et_search and the later ids are never checked.
      id = R.id.rv_services;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.iv_filter_service;
      ImageView ivFilterService = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterService == null) {
        break missingId;
      }

      id = R.id.iv_clear_filter;
      ImageView ivClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivClearFilter == null) {
        break missingId;
      }

      id = R.id.btn_empty_reload;
      Button btnEmptyReload = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyReload == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_detail;
      TextView tvEmptyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDetail == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException rather than the missing-id error.
      return new FragmentCreateRequestServicesBinding((LinearLayout) rootView, rvServices, etSearch, rvFilter, swipe, ivFilterService, ivClearFilter, btnEmptyReload, llEmpty, ivEmpty, tvEmptyTitle, tvEmptyDetail, llFilter);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
