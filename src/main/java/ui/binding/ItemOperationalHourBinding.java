/*
 * Binds one opening-hours row: the day text and the hour text inside a LinearLayout. This class
 * has no bind method; inflate builds the binding directly from findViewById results on the newly
 * inflated root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_operational_hour layout: a day and its hours. */
public final class ItemOperationalHourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  private ItemOperationalHourBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDay, @NonNull TextView tvHour) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationalHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_operational_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a LinearLayout for this cast, and both texts are looked up under it by id.
    return new ItemOperationalHourBinding((LinearLayout) root, root.findViewById(R.id.tv_day), root.findViewById(R.id.tv_hour));
  }
}
