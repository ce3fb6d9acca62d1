/*
 * Binds the request screen where a service is chosen by district and village: three spinners,
 * their labels and the request button. inflate builds the layout and hands it to bind. bind looks
 * up each view by id and builds the binding only when all seven are found; otherwise it throws an
 * error naming the first missing id.
 */
package com.valdevel.feature_smartgov_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of fragment_bogor_create_request_services: a service chosen by district and village. */
public final class FragmentBogorCreateRequestServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spKecamatan;

  @NonNull
  public final Spinner spKelurahan;

  @NonNull
  public final Spinner spService;

  @NonNull
  public final TextView tvKecamatan;

  @NonNull
  public final TextView tvKelurahan;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView btnRequest;

  private FragmentBogorCreateRequestServicesBinding(@NonNull LinearLayout rootView, @NonNull Spinner spKecamatan, @NonNull Spinner spKelurahan, @NonNull Spinner spService, @NonNull TextView tvKecamatan, @NonNull TextView tvKelurahan, @NonNull TextView tvService, @NonNull TextView btnRequest) {
    this.rootView = rootView;
    this.spKecamatan = spKecamatan;
    this.spKelurahan = spKelurahan;
    this.spService = spService;
    this.tvKecamatan = tvKecamatan;
    this.tvKelurahan = tvKelurahan;
    this.tvService = tvService;
    this.btnRequest = btnRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBogorCreateRequestServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and attached below only on request, so bind sees the same tree
    // either way.
    View root = inflater.inflate(R.layout.fragment_bogor_create_request_services, parent, false);
    // attachToParent true needs a non-null parent, because the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBogorCreateRequestServicesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break out of this labeled block therefore
    // leaves id at the view that was not found.
    missingId: {

      id = R.id.sp_kecamatan;
      // ViewBindings.findChildViewById searches the root's descendants for the id and returns null
      // when none matches.
      Spinner spKecamatan = ViewBindings.findChildViewById(rootView, id);
      if (spKecamatan == null) {
        break missingId;
      }

      id = R.id.sp_kelurahan;
      Spinner spKelurahan = ViewBindings.findChildViewById(rootView, id);
      if (spKelurahan == null) {
        break missingId;
      }

      id = R.id.sp_service;
      Spinner spService = ViewBindings.findChildViewById(rootView, id);
      if (spService == null) {
        break missingId;
      }

      id = R.id.tv_kecamatan;
      TextView tvKecamatan = ViewBindings.findChildViewById(rootView, id);
      if (tvKecamatan == null) {
        break missingId;
      }

      id = R.id.tv_kelurahan;
      TextView tvKelurahan = ViewBindings.findChildViewById(rootView, id);
      if (tvKelurahan == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.btn_request;
      TextView btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root is not a LinearLayout fails here with a
      // ClassCastException.
      return new FragmentBogorCreateRequestServicesBinding((LinearLayout) rootView, spKecamatan, spKelurahan, spService, tvKecamatan, tvKelurahan, tvService, btnRequest);
    }
    // Example: if sp_service is absent, the two spinners before it were found, id holds
    // R.id.sp_service, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
