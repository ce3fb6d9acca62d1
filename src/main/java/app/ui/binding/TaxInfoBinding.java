/*
 * Wraps a tax section whose root is a LinearLayout and exposes its widgets as final fields. bind
 * searches the root's descendants for each required id, casts the root itself to LinearLayout, and
 * hands the results to the constructor. AddAdminBinding.bind calls it on the view found under
 * taxObjectLayout. A missing child throws NullPointerException naming its id, and a root or child
 * of an unexpected type throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;


import androidx.viewbinding.ViewBindings;
import app.resource.ResourceIds;

public final class TaxInfoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTax;

  /**
   * When the binding is built by bind, rootView and llTax always refer to the same LinearLayout,
   * because the cast root is passed for both parameters.
   */
  @NonNull
  public final LinearLayout llTax;

  @NonNull
  public final RelativeLayout rlTax;

  @NonNull
  public final TextView tvBusinessType;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaxAddress;

  @NonNull
  public final TextView tvTaxName;

  @NonNull
  public final TextView tvTaxNopd;

  @NonNull
  public final TextView tvTaxNpwpd;

  /**
   * This field is typed as a plain View, so a widget of any class with the v_line id satisfies
   * bind.
   */
  @NonNull
  public final View vLine;

  public TaxInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTax,
      @NonNull LinearLayout llTax, @NonNull RelativeLayout rlTax, @NonNull TextView tvBusinessType,
      @NonNull TextView tvStatus, @NonNull TextView tvTaxAddress, @NonNull TextView tvTaxName,
      @NonNull TextView tvTaxNopd, @NonNull TextView tvTaxNpwpd, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivTax = ivTax;
    this.llTax = llTax;
    this.rlTax = rlTax;
    this.tvBusinessType = tvBusinessType;
    this.tvStatus = tvStatus;
    this.tvTaxAddress = tvTaxAddress;
    this.tvTaxName = tvTaxName;
    this.tvTaxNopd = tvTaxNopd;
    this.tvTaxNpwpd = tvTaxNpwpd;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ResourceIds.iv_tax;
      ImageView ivTax = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTax == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById skips rootView
      // itself; the cast comes after the iv_tax lookup, so a missing iv_tax is reported before a
      // root that is not a LinearLayout fails the cast.
      LinearLayout llTax = (LinearLayout) rootView;

      id = ResourceIds.rl_tax;
      RelativeLayout rlTax = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTax == null) {
        break missingId;
      }

      id = ResourceIds.tv_business_type;
      TextView tvBusinessType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessType == null) {
        break missingId;
      }

      id = ResourceIds.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = ResourceIds.tv_tax_address;
      TextView tvTaxAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaxAddress == null) {
        break missingId;
      }

      id = ResourceIds.tv_tax_name;
      TextView tvTaxName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaxName == null) {
        break missingId;
      }

      id = ResourceIds.tv_tax_nopd;
      TextView tvTaxNopd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaxNopd == null) {
        break missingId;
      }

      id = ResourceIds.tv_tax_npwpd;
      TextView tvTaxNpwpd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaxNpwpd == null) {
        break missingId;
      }

      id = ResourceIds.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // llTax fills both the rootView and llTax slots; the remaining arguments follow the
      // constructor's order, which matters because several of them are TextViews.
      return new TaxInfoBinding(llTax, ivTax, llTax, rlTax, tvBusinessType,
          tvStatus, tvTaxAddress, tvTaxName, tvTaxNopd, tvTaxNpwpd, vLine);
    }
    // id holds the last id tried; for example, if every lookup before tv_tax_name succeeded and
    // tv_tax_name alone is missing, the message names tv_tax_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
