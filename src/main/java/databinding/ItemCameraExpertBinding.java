/*
 * Holds typed references to one camera item: a photo image, a type label, and add and close icons
 * on a RelativeLayout root. inflate creates the layout and passes its root to bind. bind requires
 * the four children by id and throws, naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_camera_expert layout. */
public final class ItemCameraExpertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * rlFoto is the root itself, set from rootView in the constructor, so it and getRoot() return
   * the same view.
   */
  @NonNull
  public final RelativeLayout rlFoto;

  @NonNull
  public final ImageView ivFoto;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  private ItemCameraExpertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFoto, @NonNull TextView tvType, @NonNull ImageView ivAdd, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.rlFoto = rootView;
    this.ivFoto = ivFoto;
    this.tvType = tvType;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraExpertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind receives the item's own root. Attaching is then done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_camera_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraExpertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_foto;
      ImageView ivFoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFoto == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is not among the looked-up ids; the cast to RelativeLayout supplies rlFoto, so it
      // needs no check.
      return new ItemCameraExpertBinding((RelativeLayout) rootView, ivFoto, tvType, ivAdd, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
