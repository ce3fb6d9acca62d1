/*
 * Binds one draft row's service-type and task-number texts. inflate always inflates detached, adds
 * the row itself when asked, and hands the root to bind. bind finds both children and throws if
 * either is absent, so a binding never holds a null view. This class has no one-argument inflate.
 */
package ui.binding;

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
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_draft layout: a draft's service and the time it was saved. */
public final class ItemDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvTaskNumber;

  private ItemDraftBinding(@NonNull LinearLayout rootView, @NonNull TextView tvServiceType,
      @NonNull TextView tvTaskNumber) {
    this.rootView = rootView;
    this.tvServiceType = tvServiceType;
    this.tvTaskNumber = tvTaskNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the first view
    // not found; for example, a missing tv_task_number reports that id, not tv_service_type.
    missingId: {
      id = R.id.tv_service_type;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tv_task_number;
      TextView tvTaskNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemDraftBinding((LinearLayout) rootView, tvServiceType, tvTaskNumber);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
