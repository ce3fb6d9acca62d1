/*
 * Holds the five text views of one ticket row. inflate never attaches through the inflater; it
 * adds the root to parent itself when asked, then calls bind. bind looks each view up by id and
 * returns a holder only if all five are found; otherwise it throws with the name of the first
 * missing id. The private constructor makes bind the only way to get an instance.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_ticket layout: one ticket of the inbox, outbox or search list. */
public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTicketInfo;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvApplicant;

  @NonNull
  public final TextView tvDescription;

  private ItemTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTicketInfo,
      @NonNull TextView tvCategory, @NonNull TextView tvStatus, @NonNull TextView tvApplicant,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.tvTicketInfo = tvTicketInfo;
    this.tvCategory = tvCategory;
    this.tvStatus = tvStatus;
    this.tvApplicant = tvApplicant;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the item's own root, which bind needs. parent still
    // gives the root its layout params, and a true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names the missing view after a break.
    int id;
    missingId: {
      // tvTicketInfo is found under tv_ticket_number: it is the layout id, not the field name,
      // that must match the XML.
      id = R.id.tv_ticket_number;
      TextView tvTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketInfo == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_applicant;
      TextView tvApplicant = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicant == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout.
      return new ItemTicketBinding((LinearLayout) rootView, tvTicketInfo, tvCategory, tvStatus,
          tvApplicant, tvDescription);
    }
    // The full resource name of the first id not found; later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
