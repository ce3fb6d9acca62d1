/*
 * Binds the fragment_pbb_esppt layout: two text fields, a year spinner and a download button under
 * a LinearLayout root. bind looks each view up with findViewById and passes the views to the
 * private constructor in parameter order.
 */
package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_pbb_esppt layout: the NOP, the taxpayer's NIK, the tax year and the download button. */
public final class FragmentPbbEspptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNop;

  @NonNull
  public final EditText etNik;

  @NonNull
  public final Spinner spYear;

  @NonNull
  public final Button btnDownload;

  /**
   * The argument order in bind must match this parameter order, since etNop and etNik share a type
   * and a swap would still compile.
   */
  private FragmentPbbEspptBinding(@NonNull LinearLayout rootView, @NonNull EditText etNop,
      @NonNull EditText etNik, @NonNull Spinner spYear, @NonNull Button btnDownload) {
    this.rootView = rootView;
    this.etNop = etNop;
    this.etNik = etNik;
    this.spYear = spYear;
    this.btnDownload = btnDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPbbEspptBinding bind(@NonNull View rootView) {
    // Field names and ids differ here: etNik comes from et_esppt_nik and btnDownload from
    // btn_esppt. Renaming an id in the layout therefore means changing it in this call, not in the
    // field.
    return new FragmentPbbEspptBinding((LinearLayout) rootView, rootView.findViewById(R.id.et_nop),
        rootView.findViewById(R.id.et_esppt_nik), rootView.findViewById(R.id.sp_year),
        rootView.findViewById(R.id.btn_esppt));
  }
}
