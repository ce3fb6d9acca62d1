/*
 * Wraps an already inflated inquiry row. There is no inflate here, so the adapter inflates
 * item_inquiry itself and passes the root to bind. Field names differ from the ids; for example,
 * lookText is tv_inquiry_look.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_inquiry layout: one bill of the inquiry list. */
public final class InquiryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout statusBar;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView lookText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView periodText;

  /**
   * Every child is looked up once, when the binding is made, so filling the row later costs no
   * searches.
   */
  private InquiryItemBinding(@NonNull LinearLayout container) {
    this.container = container;
    this.statusBar = container.findViewById(R.id.ll_inquiry_status);
    this.iconView = container.findViewById(R.id.iv_inquiry_icon);
    this.lookText = container.findViewById(R.id.tv_inquiry_look);
    this.nameText = container.findViewById(R.id.tv_inquiry_name);
    this.numberText = container.findViewById(R.id.tv_inquiry_number);
    this.amountText = container.findViewById(R.id.tv_inquiry_amount);
    this.periodText = container.findViewById(R.id.tv_inquiry_period);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return container;
  }

  @NonNull
  public static InquiryItemBinding bind(@NonNull View rootView) {
    // bind casts the view to LinearLayout, so the root of the inflated row has to be one.
    return new InquiryItemBinding((LinearLayout) rootView);
  }
}
