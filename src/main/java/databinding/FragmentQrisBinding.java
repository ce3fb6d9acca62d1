package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_qris layout: the bill's amounts and the QRIS card with its code and status. */
public final class FragmentQrisBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull public final TextView nomorTagihanText;
  @NonNull public final LinearLayout billNumberLayout;
  @NonNull public final TextView billNumberText;
  @NonNull public final TextView principalText;
  @NonNull public final TextView penaltyText;
  @NonNull public final TextView totalText;
  @NonNull public final LinearLayout cardLayout;
  @NonNull public final TextView merchantNameText;
  @NonNull public final TextView nmidText;
  @NonNull public final ImageView qrImageView;
  @NonNull public final TextView statusText;
  @NonNull public final TextView expiredText;
  @NonNull public final TextView printedByText;
  @NonNull public final Button saveButton;
  @NonNull public final TextView alreadyPaidText;

  private FragmentQrisBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    this.nomorTagihanText = rootView.findViewById(R.id.tv_qris_nomor_tagihan);
    this.billNumberLayout = rootView.findViewById(R.id.ll_qris_bill_number);
    this.billNumberText = rootView.findViewById(R.id.tv_qris_bill_number);
    this.principalText = rootView.findViewById(R.id.tv_qris_principal);
    this.penaltyText = rootView.findViewById(R.id.tv_qris_penalty);
    this.totalText = rootView.findViewById(R.id.tv_qris_total);
    this.cardLayout = rootView.findViewById(R.id.ll_qris_card);
    this.merchantNameText = rootView.findViewById(R.id.tv_qris_merchant_name);
    this.nmidText = rootView.findViewById(R.id.tv_qris_nmid);
    this.qrImageView = rootView.findViewById(R.id.iv_qris_code);
    this.statusText = rootView.findViewById(R.id.tv_qris_status);
    this.expiredText = rootView.findViewById(R.id.tv_qris_expired);
    this.printedByText = rootView.findViewById(R.id.tv_qris_printed_by);
    this.saveButton = rootView.findViewById(R.id.btn_qris_save);
    this.alreadyPaidText = rootView.findViewById(R.id.tv_qris_already_paid);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrisBinding bind(@NonNull View rootView) {
    return new FragmentQrisBinding((ScrollView) rootView);
  }
}
