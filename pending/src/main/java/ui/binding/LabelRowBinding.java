package ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LabelRowBinding implements b2.a_2 {
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  public LabelRowBinding(@NonNull LinearLayout row, @NonNull TextView first,
      @NonNull TextView second) {
    this.row = row;
    this.first = first;
    this.second = second;
  }

}
