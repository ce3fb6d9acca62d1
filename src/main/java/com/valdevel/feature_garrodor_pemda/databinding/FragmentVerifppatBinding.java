/*
 * Holds the views of the PPAT verification layout, so its fragment reaches the search text and the
 * nested task list without looking them up again. bind is the only way to build one, and the
 * constructor only stores what bind found.
 */
package com.valdevel.feature_garrodor_pemda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.ticket.ui.TaskListBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_verifppat layout: the filter and the list of PPAT work-area requests. */
public final class FragmentVerifppatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TaskListBinding defaultListLayout;

  private FragmentVerifppatBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSearch, @NonNull TaskListBinding defaultListLayout) {
    this.rootView = rootView;
    this.tvSearch = tvSearch;
    this.defaultListLayout = defaultListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifppatBinding bind(@NonNull View rootView) {
    // tv_search is used exactly as findViewById returns it. The defaultListLayout child goes to
    // TaskListBinding.bind, which binds the list's own views. The cast needs the layout's root to
    // be a LinearLayout.
    return new FragmentVerifppatBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.tv_search),
        TaskListBinding.bind(rootView.findViewById(R.id.defaultListLayout)));
  }
}
