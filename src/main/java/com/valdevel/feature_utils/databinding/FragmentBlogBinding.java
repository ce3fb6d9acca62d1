/*
 * Holds typed references to the views of the fragment_blog layout, so a fragment reads them
 * without its own lookups. Either inflate builds the layout and hands its root to bind. Bind finds
 * each child by id in a fixed order and builds the binding only when all six are found; otherwise
 * it throws, naming the first missing id.
 */
package com.valdevel.feature_utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_blog layout. */
public final class FragmentBlogBinding implements ViewBinding {
  /**
   * The layout's top view. Bind casts the given root to SwipeRefreshLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvBlog;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvEmptyDetail;

  @NonNull
  public final Button btnEmptyReload;

  /**
   * Only bind calls this, and only after every view has passed its null check, which is why each
   * field can be NonNull.
   */
  private FragmentBlogBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView rvBlog, @NonNull LinearLayout llEmpty, @NonNull ImageView ivEmpty, @NonNull TextView tvEmptyTitle, @NonNull TextView tvEmptyDetail, @NonNull Button btnEmptyReload) {
    this.rootView = rootView;
    this.rvBlog = rvBlog;
    this.llEmpty = llEmpty;
    this.ivEmpty = ivEmpty;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvEmptyDetail = tvEmptyDetail;
    this.btnEmptyReload = btnEmptyReload;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attachToRoot false even when attaching, because LayoutInflater
    // would otherwise return the parent instead of the layout's root, and bind needs the root.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id holding the first view not found.
    // When every view is found, the method returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.rv_blog;
      RecyclerView rvBlog = ViewBindings.findChildViewById(rootView, id);
      if (rvBlog == null) {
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

      id = R.id.btn_empty_reload;
      Button btnEmptyReload = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyReload == null) {
        break missingId;
      }

      return new FragmentBlogBinding((SwipeRefreshLayout) rootView, rvBlog, llEmpty, ivEmpty, tvEmptyTitle, tvEmptyDetail, btnEmptyReload);
    }
    // Turns the numeric id into its full resource name (package, type and entry), e.g. the entry
    // rv_blog when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
