/*
 * Holds typed references to the views of one recap row: the object's id and name texts, the
 * RecyclerView of its bills, and the total-payment row with its text. The private constructor
 * looks each view up once under the root with findViewById. Both bind and inflate create instances
 * only through that constructor. The fields are final, so a binding keeps pointing at the views of
 * the row it was made for.
 */
package taxbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_inquiries_bill_recap layout: one object's bills in the recap with their total. */
public final class ItemInquiriesBillRecapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTaxDetailOpId;

  @NonNull
  public final TextView tvTaxDetailOpName;

  @NonNull
  public final RecyclerView rvBills;

  @NonNull
  public final LinearLayout llTaxDetailTotalPayment;

  @NonNull
  public final TextView tvTaxDetailTotalPayment;

  private ItemInquiriesBillRecapBinding(@NonNull View root) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    this.rootView = (LinearLayout) root;
    this.tvTaxDetailOpId = root.findViewById(R.id.tv_tax_detail_op_id);
    this.tvTaxDetailOpName = root.findViewById(R.id.tv_tax_detail_op_name);
    this.rvBills = root.findViewById(R.id.rv_bills);
    this.llTaxDetailTotalPayment = root.findViewById(R.id.ll_tax_detail_total_payment);
    this.tvTaxDetailTotalPayment = root.findViewById(R.id.tv_tax_detail_total_payment);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInquiriesBillRecapBinding bind(@NonNull View rootView) {
    return new ItemInquiriesBillRecapBinding(rootView);
  }

  @NonNull
  public static ItemInquiriesBillRecapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout params; the row is added
    // below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_inquiries_bill_recap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemInquiriesBillRecapBinding(root);
  }
}
