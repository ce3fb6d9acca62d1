/*
 * Gives typed access to the PBB service request form in fragment_pbb_services. The form has
 * contact fields, spinners for service type, decision type and the two region levels, a document
 * list, a terms checkbox, a send button and many text inputs. bind passes the root to the
 * constructor, which resolves every field with findViewById on that root. Several parts of the
 * form come in pairs, such as a label and its input, or a spinner and a text field for the same
 * region level, and each view is bound under its own id.
 */
package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Views of the fragment_pbb_services layout: the PBB service request form. */
public final class FragmentPbbServicesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as EditText although its name and id begin with tv; the declared type, not the
   * prefix, decides which view class the lookup must return.
   */
  @NonNull
  public final EditText tvPhoneNumber;

  @NonNull
  public final EditText tvEmail;

  @NonNull
  public final Spinner spServiceType;

  @NonNull
  public final Spinner spDecisionType;

  /**
   * Each region level has three separate views: a spinner here, a TextView (tvKecamatan,
   * tvKelurahan) and an EditText (etKecamatan, etKelurahan), each under its own id.
   */
  @NonNull
  public final Spinner spKecamatan;

  @NonNull
  public final Spinner spKelurahan;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final CheckBox cbTermServicePbb;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout llTaxNumber;

  @NonNull
  public final EditText etTaxNumberServicePbb;

  @NonNull
  public final TextView tvKecamatan;

  @NonNull
  public final TextView tvKelurahan;

  @NonNull
  public final EditText etNewOpBlock;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvDecisionType;

  @NonNull
  public final LinearLayout llDecisionType;

  @NonNull
  public final EditText etApplicantName;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etKecamatan;

  @NonNull
  public final EditText etKelurahan;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final EditText etApplicantNpwp;

  @NonNull
  public final TextView tvDocument;

  private FragmentPbbServicesBinding(@NonNull View rootView) {
    // The root must be a NestedScrollView, or this cast throws ClassCastException.
    this.rootView = (NestedScrollView) rootView;
    // findViewById returns the first match by id anywhere below the root, so each id here must be
    // unique within the layout or a different view is bound.
    this.tvPhoneNumber = rootView.findViewById(R.id.tv_phone_number);
    this.tvEmail = rootView.findViewById(R.id.tv_email);
    this.spServiceType = rootView.findViewById(R.id.sp_service_type);
    this.spDecisionType = rootView.findViewById(R.id.sp_decision_type);
    this.spKecamatan = rootView.findViewById(R.id.sp_kecamatan);
    this.spKelurahan = rootView.findViewById(R.id.sp_kelurahan);
    this.rvDocument = rootView.findViewById(R.id.rv_document);
    this.cbTermServicePbb = rootView.findViewById(R.id.cb_term_service_pbb);
    this.btnSend = rootView.findViewById(R.id.btn_send);
    this.llTaxNumber = rootView.findViewById(R.id.ll_tax_number);
    this.etTaxNumberServicePbb = rootView.findViewById(R.id.et_tax_number_service_pbb);
    this.tvKecamatan = rootView.findViewById(R.id.tv_kecamatan);
    this.tvKelurahan = rootView.findViewById(R.id.tv_kelurahan);
    this.etNewOpBlock = rootView.findViewById(R.id.et_new_op_block);
    this.tvServiceType = rootView.findViewById(R.id.tv_service_type);
    this.tvDecisionType = rootView.findViewById(R.id.tv_decision_type);
    this.llDecisionType = rootView.findViewById(R.id.ll_decision_type);
    this.etApplicantName = rootView.findViewById(R.id.et_applicant_name);
    this.etAddress = rootView.findViewById(R.id.et_address);
    this.etCity = rootView.findViewById(R.id.et_city);
    this.etKecamatan = rootView.findViewById(R.id.et_kecamatan);
    this.etKelurahan = rootView.findViewById(R.id.et_kelurahan);
    this.etNote = rootView.findViewById(R.id.et_note);
    this.etApplicantNpwp = rootView.findViewById(R.id.et_applicant_npwp);
    this.tvDocument = rootView.findViewById(R.id.tv_document);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Every call repeats all twenty-five lookups, so keeping the returned binding avoids searching
   * the form again.
   */
  @NonNull
  public static FragmentPbbServicesBinding bind(@NonNull View rootView) {
    return new FragmentPbbServicesBinding(rootView);
  }
}
