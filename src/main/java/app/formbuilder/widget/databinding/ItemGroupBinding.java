package app.formbuilder.widget.databinding;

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

/** Views of the item_group layout. */
public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvUnsent;

  @NonNull
  public final View vwSentStatus;

  private ItemGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parentLayout, @NonNull TextView tvAnswer, @NonNull TextView tvUnsent, @NonNull View vwSentStatus) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.tvAnswer = tvAnswer;
    this.tvUnsent = tvUnsent;
    this.vwSentStatus = vwSentStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_unsent;
      TextView tvUnsent = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsent == null) {
        break missingId;
      }

      id = R.id.vw_sent_status;
      View vwSentStatus = ViewBindings.findChildViewById(rootView, id);
      if (vwSentStatus == null) {
        break missingId;
      }

      LinearLayout parentLayout = (LinearLayout) rootView;
      return new ItemGroupBinding((LinearLayout) rootView, parentLayout, tvAnswer, tvUnsent, vwSentStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
