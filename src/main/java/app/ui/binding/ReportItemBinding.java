/*
 * Binds a report row's status icon and three texts. The adapter inflates item_tax_report, then
 * bind looks the views up and hands them to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_tax_report layout: one non-PBB report's period, detail and status. */
public final class ReportItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView statusText;

  /**
   * The constructor only stores what it is given; every lookup happens in bind.
   */
  private ReportItemBinding(@NonNull LinearLayout container, @NonNull ImageView statusIcon,
      @NonNull TextView periodText, @NonNull TextView detailText, @NonNull TextView statusText) {
    this.container = container;
    this.statusIcon = statusIcon;
    this.periodText = periodText;
    this.detailText = detailText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return container;
  }

  @NonNull
  public static ReportItemBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, and the four ids are searched under it in the order of the
    // constructor's parameters, status icon first.
    return new ReportItemBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iv_report_status), rootView.findViewById(R.id.tv_report_period),
        rootView.findViewById(R.id.tv_report_detail), rootView.findViewById(R.id.tv_report_status));
  }
}
