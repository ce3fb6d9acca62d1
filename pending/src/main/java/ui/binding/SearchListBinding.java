package ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SearchListBinding implements b2.a_2 {
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public SearchListBinding(@NonNull EditText searchInput, @NonNull LinearLayout container,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshLayout) {
    this.searchInput = searchInput;
    this.container = container;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

}
