/*
 * Binds the fragment_favorite layout, whose root is a SwipeRefreshLayout, to typed fields for the
 * favourites list and an included empty-state group. bind finds both children by id and throws a
 * NullPointerException that names the first one not found. It wraps the empty-state view in its
 * own EmptyStateBinding.
 */
package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.EmptyStateBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_favorite layout: the favourite services and their empty state. */
public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout srRefresh;

  @NonNull
  public final EmptyStateBinding requestNotFoundLayout;

  @NonNull
  public final RecyclerView rvFavorite;

  private FragmentFavoriteBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull EmptyStateBinding requestNotFoundLayout, @NonNull RecyclerView rvFavorite) {
    this.rootView = rootView;
    // srRefresh and rootView are the same object, because the refresh container is the layout's
    // root.
    this.srRefresh = rootView;
    this.requestNotFoundLayout = requestNotFoundLayout;
    this.rvFavorite = rvFavorite;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.requestNotFoundLayout;
      // Looked up as a plain View and passed to EmptyStateBinding.bind only after both lookups
      // succeed.
      View requestNotFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestNotFoundLayout == null) {
        break missingId;
      }

      id = R.id.rv_favorite;
      RecyclerView rvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorite == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a SwipeRefreshLayout, or it throws
      // ClassCastException.
      return new FragmentFavoriteBinding((SwipeRefreshLayout) rootView,
          EmptyStateBinding.bind(requestNotFoundLayout), rvFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
