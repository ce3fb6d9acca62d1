/*
 * Binds the reminder list screen, whose SwipeRefreshLayout root wraps the reminder RecyclerView,
 * an empty-state group and the button for a new reminder. bind resolves each child once by id and
 * stores it in a final field. getRoot returns the root typed as SwipeRefreshLayout, so callers can
 * set its refresh listener and refreshing state without a cast.
 */
package com.valdevel.feature_garrodor_pemda.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_reminder_solmedor layout: the reminders, the empty state and the button to add one. */
public final class FragmentReminderSolmedorBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvReminder;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvEmptyDetail;

  @NonNull
  public final Button btnNewPost;

  /**
   * tvEmptyTitle and tvEmptyDetail share the TextView type, so their order here and in bind must
   * agree; swapping them would still compile.
   */
  private FragmentReminderSolmedorBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView rvReminder, @NonNull LinearLayout llEmpty, @NonNull ImageView ivEmpty, @NonNull TextView tvEmptyTitle, @NonNull TextView tvEmptyDetail, @NonNull Button btnNewPost) {
    this.rootView = rootView;
    this.rvReminder = rvReminder;
    this.llEmpty = llEmpty;
    this.ivEmpty = ivEmpty;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvEmptyDetail = tvEmptyDetail;
    this.btnNewPost = btnNewPost;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderSolmedorBinding bind(@NonNull View rootView) {
    // rootView must be the SwipeRefreshLayout at the top of the layout. Java evaluates arguments
    // left to right, so any other root type fails this cast with a ClassCastException before the
    // lookups run.
    return new FragmentReminderSolmedorBinding((SwipeRefreshLayout) rootView,
        rootView.findViewById(R.id.rv_reminder),
        rootView.findViewById(R.id.ll_empty),
        rootView.findViewById(R.id.iv_empty),
        rootView.findViewById(R.id.tv_empty_title),
        rootView.findViewById(R.id.tv_empty_detail),
        rootView.findViewById(R.id.btn_new_post));
  }
}
