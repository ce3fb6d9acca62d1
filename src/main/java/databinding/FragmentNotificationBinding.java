/*
 * Holds typed references to the notification screen: a swipe-to-refresh container around a
 * RecyclerView, and a not-found block with a title and a subtitle. bind finds the five required
 * views in layout order and hands them to the private constructor. The first one missing ends bind
 * with a NullPointerException naming its id.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_notification layout: the notification list and its not-found view. */
public final class FragmentNotificationBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so a root of any other type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final LinearLayout llTaskNotFound;

  @NonNull
  public final TextView tvTaskNotFoundTitle;

  @NonNull
  public final TextView tvTaskNotFoundSubtitle;

  private FragmentNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView rvTask,
      @NonNull LinearLayout llTaskNotFound, @NonNull TextView tvTaskNotFoundTitle,
      @NonNull TextView tvTaskNotFoundSubtitle) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.rvTask = rvTask;
    this.llTaskNotFound = llTaskNotFound;
    this.tvTaskNotFoundTitle = tvTaskNotFoundTitle;
    this.tvTaskNotFoundSubtitle = tvTaskNotFoundSubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, and a break leaves it at the failed view. For example,
    // a missing rv_task reports rv_task and skips the three not-found lookups.
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.ll_task_not_found;
      LinearLayout llTaskNotFound = ViewBindings.findChildViewById(rootView, id);
      if (llTaskNotFound == null) {
        break missingId;
      }

      id = R.id.tv_task_not_found_title;
      TextView tvTaskNotFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskNotFoundTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_not_found_subtitle;
      TextView tvTaskNotFoundSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskNotFoundSubtitle == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed, so a missing view is reported before
      // a wrong root type.
      return new FragmentNotificationBinding((FrameLayout) rootView, swipeRefresh, rvTask,
          llTaskNotFound, tvTaskNotFoundTitle, tvTaskNotFoundSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
