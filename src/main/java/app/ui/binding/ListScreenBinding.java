/*
 * Groups a list screen's root and six child views, including a swipe-refresh wrapper and a scroll
 * view, in final fields set once by the constructor. getRoot returns the root exactly as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
  private final View rootView;

  public final Button button;

  public final EditText editText;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final ScrollView scrollView;

  public final TextView textView;

  /**
   * Stores the arguments unchecked, so any null passed here is what callers later read from the
   * field.
   */
  public ListScreenBinding(View rootView, Button button,
      EditText editText, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, ScrollView scrollView,
      TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.scrollView = scrollView;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
