package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Pairs two text views. Both are non-null and fixed once constructed.
 */
public final class TextPairBinding implements b2.a_2 {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public TextPairBinding(@NonNull TextView firstText, @NonNull TextView secondText) {
    this.firstText = firstText;
    this.secondText = secondText;
  }

}
