/*
 * Holds direct references to the views of an image row: the root RelativeLayout, an icon, an inner
 * container and a label. Code can use them without finding them by id, and getRoot returns the
 * root with its RelativeLayout type.
 */
package ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView label;

  /**
   * Stores the four views as given. Each one is marked non-null.
   */
  public ImageRowBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull RelativeLayout container, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
