/*
 * Holds direct references to a label row's views: a root view, a LinearLayout row and two
 * TextViews. The root stays private and is reached only through getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LabelRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  /**
   * Stores the views as given. The root is typed as a plain View.
   */
  public LabelRowBinding(@NonNull View rootView,
      @NonNull LinearLayout row, @NonNull TextView first,
      @NonNull TextView second) {
    this.rootView = rootView;
    this.row = row;
    this.first = first;
    this.second = second;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
