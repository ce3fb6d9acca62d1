/*
 * Binds the public ticket tracking form: the ticket field, the shown captcha with its reload
 * image, the captcha input inside its text layout, and the search button. Only bind is offered, so
 * the fragment inflates the layout itself. bind checks the six views in a fixed order and builds
 * the binding only when all of them exist.
 */
package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.id.valdevel.installer_smartgov_lite.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of the fragment_content_public_search layout: the public ticket tracking form. */
public final class FragmentContentPublicSearchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText etTicket;

  @NonNull
  public final TextView tvCaptcha;

  @NonNull
  public final ImageView ivReload;

  /**
   * ilCaptcha and etCaptcha are looked up separately, so the layout must give the TextInputLayout
   * and its field their own ids.
   */
  @NonNull
  public final TextInputLayout ilCaptcha;

  @NonNull
  public final TextInputEditText etCaptcha;

  @NonNull
  public final Button btnSearch;

  private FragmentContentPublicSearchBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText etTicket, @NonNull TextView tvCaptcha, @NonNull ImageView ivReload,
      @NonNull TextInputLayout ilCaptcha, @NonNull TextInputEditText etCaptcha,
      @NonNull Button btnSearch) {
    this.rootView = rootView;
    this.etTicket = etTicket;
    this.tvCaptcha = tvCaptcha;
    this.ivReload = ivReload;
    this.ilCaptcha = ilCaptcha;
    this.etCaptcha = etCaptcha;
    this.btnSearch = btnSearch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentPublicSearchBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still set to it. The code after the block turns that id
    // into its resource name for the error.
    missingId: {
      id = R.id.et_ticket;
      TextInputEditText etTicket = ViewBindings.findChildViewById(rootView, id);
      if (etTicket == null) {
        break missingId;
      }

      id = R.id.tv_captcha;
      TextView tvCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_reload;
      ImageView ivReload = ViewBindings.findChildViewById(rootView, id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.il_captcha;
      TextInputLayout ilCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ilCaptcha == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      TextInputEditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ScrollView; the six children are found beneath
      // it.
      return new FragmentContentPublicSearchBinding((ScrollView) rootView, etTicket, tvCaptcha,
          ivReload, ilCaptcha, etCaptcha, btnSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a missing view surfaces at bind time instead of on
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
