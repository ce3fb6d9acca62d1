/*
 * Unlike a generated binding, it finds nothing itself: the caller passes views it has already
 * located, and the @NonNull marks only document that nulls are not expected. getRoot hands back
 * rootLayout, the view a holder wraps.
 */
package app.binding2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the item_notif layout: one notification. NotificationAdapter looks the views up and
 * builds it; the row is both the root and the tapped container.
 */
public final class ItemNotifBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView readIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * Each argument is assigned once to a final field, so the holder keeps these exact views for its
   * lifetime and cannot be pointed at others.
   */
  public ItemNotifBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView readIcon,
      @NonNull LinearLayout container, @NonNull TextView dateText,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.readIcon = readIcon;
    this.container = container;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
