/*
 * Holds the views of either of two layouts behind one ViewBinding type: an empty-state layout with
 * a LinearLayout root and a barcode-scanner layout with a RelativeLayout root. bind builds only
 * the empty-state form and leaves the scanner fields null. The second constructor fills the
 * generic fields and the scanner fields with the same views, so code that reads either set of
 * names works on a scanner binding.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
  public final ViewGroup rootView;

  public final ViewGroup emptyContainer;

  /**
   * Typed as View because it is a Button in the empty-state form and a RelativeLayout in the
   * scanner form; the same holds for emptyIcon.
   */
  public final View reloadButton;

  public final View emptyIcon;

  public final TextView detailText;

  public final TextView titleText;

  // The scanner's views under the names ScannerActivity reads (null in the empty-state variant).
  public final CompoundBarcodeView barcodeScanner;

  public final RelativeLayout rlBarcodeBack;

  public final TextView tvBarcodeSubtitle;

  public final TextView tvBarcodeTitle;

  public EmptyStateBinding(LinearLayout rootView, Button reloadButton, ImageView emptyIcon,
      LinearLayout emptyContainer, TextView detailText, TextView titleText) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.reloadButton = reloadButton;
    this.emptyIcon = emptyIcon;
    this.detailText = detailText;
    this.titleText = titleText;
    this.barcodeScanner = null;
    this.rlBarcodeBack = null;
    this.tvBarcodeSubtitle = null;
    this.tvBarcodeTitle = null;
  }

  @Override
  public ViewGroup getRoot() {
    return rootView;
  }

  public static EmptyStateBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id at
    // the first missing view and the exception message names that view.
    missingId: {
      id = ViewIds.btn_empty_reload;
      Button btnEmptyReload = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyReload == null) {
        break missingId;
      }

      id = ViewIds.iv_empty;
      ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // The container is the root itself, not a child; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout emptyContainer = (LinearLayout) rootView;

      id = ViewIds.tv_empty_detail;
      TextView tvEmptyDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDetail == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_title;
      TextView tvEmptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      return new EmptyStateBinding((LinearLayout) rootView, btnEmptyReload, ivEmpty, emptyContainer,
          tvEmptyDetail, tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds the scanner form: the fourth argument is kept only as emptyIcon, since no
   * scanner-specific field takes it.
   */
  public EmptyStateBinding(RelativeLayout rootView, CompoundBarcodeView emptyContainer,
      RelativeLayout reloadButton, RelativeLayout emptyIcon, TextView detailText,
      TextView titleText) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.reloadButton = reloadButton;
    this.emptyIcon = emptyIcon;
    this.detailText = detailText;
    this.titleText = titleText;
    this.barcodeScanner = emptyContainer;
    this.rlBarcodeBack = reloadButton;
    this.tvBarcodeSubtitle = detailText;
    this.tvBarcodeTitle = titleText;
  }
}
