/*
 * Binding for a layout whose root is a RecyclerView. Callers set its adapter and layout manager
 * through getRoot, since there are no child views to look up.
 */
package taxbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_bill_recap_recycler layout: a column of bills, a RecyclerView. */
public final class ItemBillRecapRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ItemBillRecapRecyclerBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillRecapRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the RecyclerView itself rather than parent; attaching is
    // done below only when asked.
    View root = inflater.inflate(R.layout.item_bill_recap_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast expects item_bill_recap_recycler's root to be a RecyclerView.
    return new ItemBillRecapRecyclerBinding((RecyclerView) root);
  }
}
