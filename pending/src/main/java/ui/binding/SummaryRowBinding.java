package ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SummaryRowBinding implements b2.a_2 {
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  public SummaryRowBinding(@NonNull LinearLayout header, @NonNull LinearLayout footer,
      @NonNull TextView titleText, @NonNull TextView valueText) {
    this.header = header;
    this.footer = footer;
    this.titleText = titleText;
    this.valueText = valueText;
  }

}
