/*
 * Holds direct references to a list row's views, found once by id so an adapter can fill a row
 * without searching it again. inflate creates a row, bind wraps an existing one, and both end in
 * bind.
 */
package app.ticket.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_op_wp layout: a report user's object, its tax type icon, applicant and status. */
public final class OpWpItemBinding implements ViewBinding {
  /**
   * Kept private; getRoot is how callers reach the row, typed as the LinearLayout the layout
   * starts with.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTax;

  @NonNull
  public final ImageView ivTax;

  @NonNull
  public final TextView tvOpName;

  @NonNull
  public final TextView tvBusinessType;

  @NonNull
  public final TextView tvNopd;

  @NonNull
  public final TextView tvNpwpd;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvStatus;

  private OpWpItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlTax, @NonNull ImageView ivTax, @NonNull TextView tvOpName, @NonNull TextView tvBusinessType, @NonNull TextView tvNopd, @NonNull TextView tvNpwpd, @NonNull TextView tvDetail, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.rlTax = rlTax;
    this.ivTax = ivTax;
    this.tvOpName = tvOpName;
    this.tvBusinessType = tvBusinessType;
    this.tvNopd = tvNopd;
    this.tvNpwpd = tvNpwpd;
    this.tvDetail = tvDetail;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpWpItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent but false gives the row the parent's layout params without attaching it yet,
    // which RecyclerView needs since it adds rows itself.
    View root = inflater.inflate(R.layout.item_op_wp, parent, false);
    // With attachToParent true, parent has to be non-null, since the row is added to it here.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static OpWpItemBinding bind(@NonNull View rootView) {
    // The root must be the row's LinearLayout, or the cast throws ClassCastException; each id is
    // looked up under that root.
    return new OpWpItemBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.rl_tax),
        rootView.findViewById(R.id.iv_tax),
        rootView.findViewById(R.id.tv_op_name),
        rootView.findViewById(R.id.tv_business_type),
        rootView.findViewById(R.id.tv_nopd),
        rootView.findViewById(R.id.tv_npwpd),
        rootView.findViewById(R.id.tv_detail),
        rootView.findViewById(R.id.tv_status));
  }
}
