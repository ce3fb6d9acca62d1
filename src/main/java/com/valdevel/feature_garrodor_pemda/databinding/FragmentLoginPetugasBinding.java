/*
 * Builds the binding for the officer login screen, whose ScrollView root holds the NIP and
 * password inputs with their layouts, a captcha area with a reload icon, and two text views.
 * Callers either inflate the layout through one of the inflate methods or bind an existing view,
 * and both paths end in bind. bind verifies every required view before building the object. If any
 * view is absent, it throws a NullPointerException naming the first missing id rather than
 * returning a partly filled binding.
 */
package com.valdevel.feature_garrodor_pemda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_login_petugas layout. */
public final class FragmentLoginPetugasBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextInputEditText etNip;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputLayout ilNip;

  @NonNull
  public final TextInputLayout ilPassword;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final LinearLayout llCaptcha;

  @NonNull
  public final TextView tvAdminAppDesc;

  @NonNull
  public final TextView tvTermService;

  private FragmentLoginPetugasBinding(@NonNull ScrollView rootView, @NonNull Button btnLogin, @NonNull TextInputEditText etNip, @NonNull TextInputEditText etPassword, @NonNull TextInputLayout ilNip, @NonNull TextInputLayout ilPassword, @NonNull ImageView ivReload, @NonNull LinearLayout llCaptcha, @NonNull TextView tvAdminAppDesc, @NonNull TextView tvTermService) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etNip = etNip;
    this.etPassword = etPassword;
    this.ilNip = ilNip;
    this.ilPassword = ilPassword;
    this.ivReload = ivReload;
    this.llCaptcha = llCaptcha;
    this.tvAdminAppDesc = tvAdminAppDesc;
    this.tvTermService = tvTermService;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPetugasBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root-level layout attributes have no container to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPetugasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build LayoutParams from
    // the root's layout attributes. Attaching separately with addView keeps root as the layout's
    // own root rather than the parent, which bind expects.
    View root = inflater.inflate(R.layout.fragment_login_petugas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPetugasBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so on any break id still holds the view that was
    // not found. For example, if btn_login is found but et_nip is not, id is left at R.id.et_nip
    // and the later views are never searched.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_nip;
      TextInputEditText etNip = ViewBindings.findChildViewById(rootView, id);
      if (etNip == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.il_nip;
      TextInputLayout ilNip = ViewBindings.findChildViewById(rootView, id);
      if (ilNip == null) {
        break missingId;
      }

      id = R.id.il_password;
      TextInputLayout ilPassword = ViewBindings.findChildViewById(rootView, id);
      if (ilPassword == null) {
        break missingId;
      }

      id = R.id.iv_reload;
      ImageView ivReload = ViewBindings.findChildViewById(rootView, id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.ll_captcha;
      LinearLayout llCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (llCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_admin_app_desc;
      TextView tvAdminAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminAppDesc == null) {
        break missingId;
      }

      id = R.id.tv_term_service;
      TextView tvTermService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermService == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. rootView must be the ScrollView root, or the
      // cast throws ClassCastException.
      return new FragmentLoginPetugasBinding((ScrollView) rootView, btnLogin, etNip, etPassword, ilNip, ilPassword, ivReload, llCaptcha, tvAdminAppDesc, tvTermService);
    }
    // The label and this local share the name missingId, which Java permits because labels have
    // their own namespace. getResourceName turns the numeric id into its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
