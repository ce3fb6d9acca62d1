/*
 * Binds the item_step_indicator layout to typed fields: a LinearLayout root with two plain Views
 * and two TextViews found below it. inflate builds the tree and passes its root to bind. bind
 * searches for each ID in field order and builds the binding only when all four views exist.
 * Otherwise it throws a NullPointerException that names the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_step_indicator layout. */
public final class ItemStepIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewStepLineStart;

  @NonNull
  public final TextView tvStepNumber;

  @NonNull
  public final View viewStepLineEnd;

  @NonNull
  public final TextView tvStepTitle;

  /**
   * Private, so every binding comes from bind after all four lookups have succeeded.
   */
  private ItemStepIndicatorBinding(@NonNull LinearLayout rootView, @NonNull View viewStepLineStart, @NonNull TextView tvStepNumber, @NonNull View viewStepLineEnd, @NonNull TextView tvStepTitle) {
    this.rootView = rootView;
    this.viewStepLineStart = viewStepLineStart;
    this.tvStepNumber = tvStepNumber;
    this.viewStepLineEnd = viewStepLineEnd;
    this.tvStepTitle = tvStepTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params to the root. Attaching, if asked for, is done by
    // addView just below, so the view is added once.
    View root = inflater.inflate(R.layout.item_step_indicator, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to that child's ID, and
    // the code after the block turns that ID into the message.
    missingId: {
      id = R.id.view_step_line_start;
      View viewStepLineStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStepLineStart == null) {
        break missingId;
      }

      id = R.id.tv_step_number;
      TextView tvStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber == null) {
        break missingId;
      }

      id = R.id.view_step_line_end;
      View viewStepLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewStepLineEnd == null) {
        break missingId;
      }

      id = R.id.tv_step_title;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemStepIndicatorBinding((LinearLayout) rootView, viewStepLineStart, tvStepNumber, viewStepLineEnd, tvStepTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
