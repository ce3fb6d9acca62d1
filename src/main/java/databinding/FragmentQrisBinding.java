/*
 * Holds typed references to the QRIS payment screen: the bill number and amounts, the QR card with
 * merchant, code, status and expiry, a save button, a paid note, and a tax object detail block.
 * Here all lookups happen in the constructor with findViewById, and bind only casts the root and
 * calls it. Several field names differ from their ids, so the constructor is where each field's
 * view is fixed.
 */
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

  /**
   * nomorTagihanText is found by tv_qris_nomor_tagihan, a different id from billNumberText's
   * tv_qris_bill_number, so the two fields are separate views.
   */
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
  /** The tax object's detail, which the Bank Lampung page fills and shows. */
  @NonNull public final LinearLayout taxDetailWpLayout;
  /**
   * taxDetailOpTypeText is bound to the object id label (tv_qris_object_id_label) and
   * taxDetailOpIdText to the id value. The fields with 2 in their names pair the same way under
   * ll_qris_object_id2.
   */
  @NonNull public final TextView taxDetailOpTypeText;
  @NonNull public final TextView taxDetailOpIdText;
  @NonNull public final LinearLayout taxDetailOpType2Layout;
  @NonNull public final TextView taxDetailOpType2Text;
  @NonNull public final TextView taxDetailOpId2Text;
  @NonNull public final TextView taxDetailNameText;
  @NonNull public final TextView taxDetailAddressText;
  /**
   * The period is a label text plus a value text. Surface and building each pair a LinearLayout
   * with a value text.
   */
  @NonNull public final TextView taxDetailPeriodeLabelText;
  @NonNull public final TextView taxDetailPeriodeText;
  @NonNull public final LinearLayout taxDetailSurfaceLayout;
  @NonNull public final TextView taxDetailSurfaceText;
  @NonNull public final LinearLayout taxDetailBuildingLayout;
  @NonNull public final TextView taxDetailBuildingText;

  private FragmentQrisBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    // Each id is searched in the root and its descendants, one at a time, in declaration order.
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
    // taxDetailWpLayout is bound to ll_qris_object; the object fields after it use the
    // tv_qris_object_* and tv_qris_period ids.
    this.taxDetailWpLayout = rootView.findViewById(R.id.ll_qris_object);
    this.taxDetailOpTypeText = rootView.findViewById(R.id.tv_qris_object_id_label);
    this.taxDetailOpIdText = rootView.findViewById(R.id.tv_qris_object_id);
    this.taxDetailOpType2Layout = rootView.findViewById(R.id.ll_qris_object_id2);
    this.taxDetailOpType2Text = rootView.findViewById(R.id.tv_qris_object_id2_label);
    this.taxDetailOpId2Text = rootView.findViewById(R.id.tv_qris_object_id2);
    this.taxDetailNameText = rootView.findViewById(R.id.tv_qris_object_name);
    this.taxDetailAddressText = rootView.findViewById(R.id.tv_qris_object_address);
    this.taxDetailPeriodeLabelText = rootView.findViewById(R.id.tv_qris_period_label);
    this.taxDetailPeriodeText = rootView.findViewById(R.id.tv_qris_period);
    this.taxDetailSurfaceLayout = rootView.findViewById(R.id.ll_qris_surface);
    this.taxDetailSurfaceText = rootView.findViewById(R.id.tv_qris_surface);
    this.taxDetailBuildingLayout = rootView.findViewById(R.id.ll_qris_building);
    this.taxDetailBuildingText = rootView.findViewById(R.id.tv_qris_building);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrisBinding bind(@NonNull View rootView) {
    // The cast makes ScrollView the required root type. A root of another type throws
    // ClassCastException before any lookup, since the lookups live in the constructor.
    return new FragmentQrisBinding((ScrollView) rootView);
  }
}
