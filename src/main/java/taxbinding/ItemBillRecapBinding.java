/*
 * Binding for a layout whose root is its only view, so it holds just that TextView and needs no
 * child lookups.
 */
package taxbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_bill_recap layout: one bill cell, a TextView. */
public final class ItemBillRecapBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemBillRecapBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillRecapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the TextView itself; it is added to parent only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_bill_recap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast expects item_bill_recap's root to be a TextView.
    return new ItemBillRecapBinding((TextView) root);
  }
}
