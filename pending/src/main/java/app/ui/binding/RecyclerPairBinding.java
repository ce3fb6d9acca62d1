package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pairs two lists. Both are non-null and fixed once constructed.
 */
public final class RecyclerPairBinding implements b2.a_2 {
  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  public RecyclerPairBinding(@NonNull RecyclerView firstList, @NonNull RecyclerView secondList) {
    this.firstList = firstList;
    this.secondList = secondList;
  }

}
