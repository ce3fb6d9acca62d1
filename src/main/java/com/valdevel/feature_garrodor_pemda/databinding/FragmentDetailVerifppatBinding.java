/*
 * Gives typed access to the twenty-six child views of the verification detail screen under its
 * ScrollView root. bind looks up each view by id in a single call and passes the results to the
 * private constructor, which stores them in final fields. getRoot returns the ScrollView for the
 * fragment to display. Instances exist only through bind, and the references never change
 * afterwards.
 */
package com.valdevel.feature_garrodor_pemda.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_detail_verifppat layout: the PPAT's profile and decree, the files, and the verifier's action area. */
public final class FragmentDetailVerifppatBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot can return it without a cast; bind supplies it by casting the
   * view it receives.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvBirthplaceAndDate;

  @NonNull
  public final TextView tvReligion;

  @NonNull
  public final TextView tvMaritalStatus;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvNik;

  @NonNull
  public final TextView tvSkNumber;

  @NonNull
  public final TextView tvSkDate;

  /**
   * A RecyclerView shows nothing until a caller sets a layout manager and an adapter on it; the
   * binding only holds the reference.
   */
  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final SwitchCompat swStatus;

  @NonNull
  public final Spinner spStatus;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvStatusInfo;

  @NonNull
  public final TextView tvOfficerCode;

  /**
   * Typed as AutoCompleteTextView, so callers can attach an adapter to it and offer suggestions
   * while the user types.
   */
  @NonNull
  public final AutoCompleteTextView etOfficerCode;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final CheckBox cbConfirm;

  @NonNull
  public final Button btnSave;

  /**
   * Private, so bind is the only way in. Most parameters share the TextView type, so swapping two
   * of them still compiles but shows data in the wrong view. The order here must therefore match
   * bind's lookups exactly.
   */
  private FragmentDetailVerifppatBinding(@NonNull ScrollView rootView, @NonNull ImageView ivProfile, @NonNull TextView tvName, @NonNull TextView tvFullName, @NonNull TextView tvEmail, @NonNull TextView tvGender, @NonNull TextView tvBirthplaceAndDate, @NonNull TextView tvReligion, @NonNull TextView tvMaritalStatus, @NonNull TextView tvPhoneNumber, @NonNull TextView tvNik, @NonNull TextView tvSkNumber, @NonNull TextView tvSkDate, @NonNull RecyclerView rvDocument, @NonNull TextView tvStatus, @NonNull LinearLayout llAction, @NonNull LinearLayout llStatus, @NonNull SwitchCompat swStatus, @NonNull Spinner spStatus, @NonNull ImageView ivStatus, @NonNull TextView tvStatusInfo, @NonNull TextView tvOfficerCode, @NonNull AutoCompleteTextView etOfficerCode, @NonNull TextView tvNote, @NonNull EditText etNote, @NonNull CheckBox cbConfirm, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.tvName = tvName;
    this.tvFullName = tvFullName;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvBirthplaceAndDate = tvBirthplaceAndDate;
    this.tvReligion = tvReligion;
    this.tvMaritalStatus = tvMaritalStatus;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvNik = tvNik;
    this.tvSkNumber = tvSkNumber;
    this.tvSkDate = tvSkDate;
    this.rvDocument = rvDocument;
    this.tvStatus = tvStatus;
    this.llAction = llAction;
    this.llStatus = llStatus;
    this.swStatus = swStatus;
    this.spStatus = spStatus;
    this.ivStatus = ivStatus;
    this.tvStatusInfo = tvStatusInfo;
    this.tvOfficerCode = tvOfficerCode;
    this.etOfficerCode = etOfficerCode;
    this.tvNote = tvNote;
    this.etNote = etNote;
    this.cbConfirm = cbConfirm;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailVerifppatBinding bind(@NonNull View rootView) {
    // rootView must be the layout's ScrollView root, or the cast throws ClassCastException. The
    // lookups follow the constructor's parameter order, so a new view must be added at the same
    // position in both lists.
    return new FragmentDetailVerifppatBinding((ScrollView) rootView,
        rootView.findViewById(R.id.iv_profile),
        rootView.findViewById(R.id.tv_name),
        rootView.findViewById(R.id.tv_full_name),
        rootView.findViewById(R.id.tv_email),
        rootView.findViewById(R.id.tv_gender),
        rootView.findViewById(R.id.tv_birthplace_and_date),
        rootView.findViewById(R.id.tv_religion),
        rootView.findViewById(R.id.tv_marital_status),
        rootView.findViewById(R.id.tv_phone_number),
        rootView.findViewById(R.id.tv_nik),
        rootView.findViewById(R.id.tv_sk_number),
        rootView.findViewById(R.id.tv_sk_date),
        rootView.findViewById(R.id.rv_document),
        rootView.findViewById(R.id.tv_status),
        rootView.findViewById(R.id.ll_action),
        rootView.findViewById(R.id.ll_status),
        rootView.findViewById(R.id.sw_status),
        rootView.findViewById(R.id.sp_status),
        rootView.findViewById(R.id.iv_status),
        rootView.findViewById(R.id.tv_status_info),
        rootView.findViewById(R.id.tv_officer_code),
        rootView.findViewById(R.id.et_officer_code),
        rootView.findViewById(R.id.tv_note),
        rootView.findViewById(R.id.et_note),
        rootView.findViewById(R.id.cb_confirm),
        rootView.findViewById(R.id.btn_save));
  }
}
