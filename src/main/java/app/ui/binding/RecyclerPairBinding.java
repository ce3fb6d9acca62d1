/*
 * Holds a root view and two RecyclerViews passed in by the caller, and returns that root from
 * getRoot; it has no bind method, so the caller must find all three views itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPairBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  public RecyclerPairBinding(@NonNull View rootView,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList) {
    this.rootView = rootView;
    this.firstList = firstList;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
