/*
 * Holds the payment-method row's views. They are looked up under the root when bind is called on a
 * row the adapter has already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_payment_method layout: one payment method with its icon and divider. */
public final class PaymentMethodItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView methodText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView iconView;

  /**
   * Typed as a plain View, so the layout may use any view type for v_payment_method_divider.
   */
  @NonNull
  public final View dividerView;

  /**
   * Each lookup happens once here, per row.
   */
  private PaymentMethodItemBinding(@NonNull LinearLayout container) {
    this.container = container;
    this.methodText = container.findViewById(R.id.tv_payment_method);
    this.descText = container.findViewById(R.id.tv_payment_method_desc);
    this.iconView = container.findViewById(R.id.iv_payment_method);
    this.dividerView = container.findViewById(R.id.v_payment_method_divider);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return container;
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    // The root has to be a LinearLayout for this cast to hold.
    return new PaymentMethodItemBinding((LinearLayout) rootView);
  }
}
