/*
 * Keeps the four text views of a PPAT request row, so an adapter can set them without repeated
 * lookups. inflate creates the row, while bind wraps one that already exists.
 */
package app.ticket.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_ppat layout: a PPAT work-area request's applicant, decree number, date and status. */
public final class PpatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvApplicantName;

  @NonNull
  public final TextView tvSk;

  @NonNull
  public final TextView tvApplicantDate;

  @NonNull
  public final TextView tvStatus;

  private PpatItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvApplicantName, @NonNull TextView tvSk, @NonNull TextView tvApplicantDate, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvApplicantName = tvApplicantName;
    this.tvSk = tvSk;
    this.tvApplicantDate = tvApplicantDate;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpatItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when the row is not attached; RecyclerView attaches
    // rows itself, so adapters pass false.
    View root = inflater.inflate(R.layout.item_ppat, parent, false);
    // With attachToParent true, parent has to be non-null, as the row is added to it here.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static PpatItemBinding bind(@NonNull View rootView) {
    // Casts the root to LinearLayout, so bind works only on a view from item_ppat or one with the
    // same root type and ids.
    return new PpatItemBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.tv_applicant_name),
        rootView.findViewById(R.id.tv_sk),
        rootView.findViewById(R.id.tv_applicant_date),
        rootView.findViewById(R.id.tv_status));
  }
}
