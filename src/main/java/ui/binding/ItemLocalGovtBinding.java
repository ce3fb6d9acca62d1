/*
 * Binds the local-government row, whose whole layout is a single TextView. bind accepts a view
 * only if the view's own id is tv_local_gov. It then stores that same view as both the root and
 * tvLocalGov.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import java.lang.NullPointerException;
import java.lang.Override;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_local_govt layout: one local government's name. */
public final class ItemLocalGovtBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLocalGov;

  private ItemLocalGovtBinding(@NonNull TextView rootView, @NonNull TextView tvLocalGov) {
    this.rootView = rootView;
    this.tvLocalGov = tvLocalGov;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalGovtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_govt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalGovtBinding bind(@NonNull View rootView) {
    // The id is checked on rootView itself, not searched among its children; any other id throws,
    // and the message names tv_local_gov.
    if (rootView.getId() != R.id.tv_local_gov) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_local_gov)));
    }
    // rootView and tvLocalGov are the same object, so a change made through either shows in both.
    return new ItemLocalGovtBinding((TextView) rootView, (TextView) rootView);
  }
}
