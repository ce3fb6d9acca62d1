/*
 * Wraps the fragment_draft view, whose root is a SwipeRefreshLayout holding the search field, the
 * draft list and the empty block. inflate creates the view and passes it to bind, which looks up
 * the three children once. A missing child stops binding with the resource name of the first one
 * not found.
 */
package com.valdevel.feature_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_draft layout. */
public final class FragmentDraftBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout srRefresh;

  @NonNull
  public final EditText etSearchDraft;

  @NonNull
  public final RecyclerView rvDraft;

  @NonNull
  public final LinearLayout llDraftEmpty;

  private FragmentDraftBinding(@NonNull SwipeRefreshLayout rootView, @NonNull EditText etSearchDraft,
      @NonNull RecyclerView rvDraft, @NonNull LinearLayout llDraftEmpty) {
    this.rootView = rootView;
    // srRefresh and rootView are the same SwipeRefreshLayout. The layout's root is the refresh
    // layout itself, so there is nothing to look up for it.
    this.srRefresh = rootView;
    this.etSearchDraft = etSearchDraft;
    this.rvDraft = rvDraft;
    this.llDraftEmpty = llDraftEmpty;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so the parent's layout params
    // apply. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, for the message below.
    missingId: {
      id = R.id.et_search_draft;
      EditText etSearchDraft = ViewBindings.findChildViewById(rootView, id);
      if (etSearchDraft == null) {
        break missingId;
      }

      id = R.id.rv_draft;
      RecyclerView rvDraft = ViewBindings.findChildViewById(rootView, id);
      if (rvDraft == null) {
        break missingId;
      }

      id = R.id.ll_draft_empty;
      LinearLayout llDraftEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llDraftEmpty == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a SwipeRefreshLayout.
      return new FragmentDraftBinding((SwipeRefreshLayout) rootView, etSearchDraft, rvDraft, llDraftEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
