/*
 * Gives callers typed, direct references to the reminder screen's four controls and its
 * LinearLayout root, so they need not call findViewById each time. bind does every lookup once and
 * hands the results to the private constructor. getRoot then returns the root for the fragment to
 * display.
 */
package com.valdevel.feature_garrodor_pemda.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_detail_reminder layout: a reminder's day of the month, time and message, and its save button. */
public final class FragmentDetailReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spDate;

  @NonNull
  public final EditText tvTimePicker;

  @NonNull
  public final EditText etReminder;

  @NonNull
  public final Button btnSave;

  private FragmentDetailReminderBinding(@NonNull LinearLayout rootView, @NonNull Spinner spDate, @NonNull EditText tvTimePicker, @NonNull EditText etReminder, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.spDate = spDate;
    this.tvTimePicker = tvTimePicker;
    this.etReminder = etReminder;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailReminderBinding bind(@NonNull View rootView) {
    // rootView must be the layout's LinearLayout root. Any other type fails this cast with a
    // ClassCastException before any field is set.
    return new FragmentDetailReminderBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.sp_date),
        rootView.findViewById(R.id.tv_time_picker),
        rootView.findViewById(R.id.et_reminder),
        rootView.findViewById(R.id.btn_save));
  }
}
