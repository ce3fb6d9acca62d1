/*
 * Builds the binding for the officer profile screen, whose LinearLayout root shows five text views
 * and a logout button. inflate builds the layout and delegates to bind. bind checks each required
 * view in turn and either returns a complete binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.valdevel.feature_garrodor_pemda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_profile_petugas layout. */
public final class FragmentProfilePetugasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNip;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvDivision;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final Button btnLogout;

  private FragmentProfilePetugasBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvNip, @NonNull TextView tvPosition, @NonNull TextView tvDivision, @NonNull TextView tvVersion, @NonNull Button btnLogout) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNip = tvNip;
    this.tvPosition = tvPosition;
    this.tvDivision = tvDivision;
    this.tvVersion = tvVersion;
    this.btnLogout = btnLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePetugasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePetugasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs. The parent
    // still lets the inflater derive LayoutParams, and addView attaches that root when asked.
    View root = inflater.inflate(R.layout.fragment_profile_petugas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePetugasBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, so control reaches the throw below only when a
    // lookup returned null, with id still set to that lookup's view.
    missingId: {
      // Lookups run in declaration order, so if both tv_name and btn_logout were absent, the error
      // would name tv_name, the first one checked.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nip;
      TextView tvNip = ViewBindings.findChildViewById(rootView, id);
      if (tvNip == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_division;
      TextView tvDivision = ViewBindings.findChildViewById(rootView, id);
      if (tvDivision == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentProfilePetugasBinding((LinearLayout) rootView, tvName, tvNip, tvPosition, tvDivision, tvVersion, btnLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
