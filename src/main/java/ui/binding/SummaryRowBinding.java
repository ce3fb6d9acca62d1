/*
 * Holds direct references to a summary row's views: header and footer LinearLayouts and title and
 * value TextViews. The root view stays private and is returned by getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SummaryRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Stores all five views as given. Each one is marked non-null.
   */
  public SummaryRowBinding(@NonNull View rootView,
      @NonNull LinearLayout header, @NonNull LinearLayout footer,
      @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.header = header;
    this.footer = footer;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
