/*
 * Holds typed references to one administrator row's name, email and delete texts. The private
 * constructor finds each of them under the root with findViewById. bind wraps a row that is
 * already inflated, inflate creates one first, and both end in that constructor.
 */
package taxbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_tax_admin layout: an administrator of a tax object and its delete action. */
public final class ItemTaxAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdminName;

  @NonNull
  public final TextView tvAdminEmail;

  @NonNull
  public final TextView tvAdminDelete;

  private ItemTaxAdminBinding(@NonNull View root) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    this.rootView = (LinearLayout) root;
    this.tvAdminName = root.findViewById(R.id.tv_admin_name);
    this.tvAdminEmail = root.findViewById(R.id.tv_admin_email);
    this.tvAdminDelete = root.findViewById(R.id.tv_admin_delete);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaxAdminBinding bind(@NonNull View rootView) {
    return new ItemTaxAdminBinding(rootView);
  }

  @NonNull
  public static ItemTaxAdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is never attached during inflation; when attachToParent is true it is added here, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_tax_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemTaxAdminBinding(root);
  }
}
