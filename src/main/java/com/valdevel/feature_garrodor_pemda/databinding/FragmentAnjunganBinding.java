/*
 * Gives typed access to one inflated layout's status text, search and logout buttons, and list
 * view. Both inflate overloads end in bind, which looks up each child by id and builds the holder
 * only when all four exist, so a returned binding never holds a null view.
 */
package com.valdevel.feature_garrodor_pemda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_anjungan layout: the kiosk's printer and queue services. */
public final class FragmentAnjunganBinding implements ViewBinding {
  /**
   * The view bind received, returned by getRoot; bind casts it, so a root that is not a
   * LinearLayout fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrinterStatus;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final ListView rvServices;

  @NonNull
  public final Button btnLogout;

  private FragmentAnjunganBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrinterStatus,
      @NonNull Button btnSearch, @NonNull ListView rvServices, @NonNull Button btnLogout) {
    this.rootView = rootView;
    this.tvPrinterStatus = tvPrinterStatus;
    this.btnSearch = btnSearch;
    this.rvServices = rvServices;
    this.btnLogout = btnLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnjunganBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout params are dropped and the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnjunganBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the layout's own root rather than parent, which is what bind needs,
    // while parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_anjungan, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnjunganBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here with id still holding the id that was not found.
    missingId: {
      id = R.id.tv_printer_status;
      TextView tvPrinterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterStatus == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.rv_services;
      ListView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      return new FragmentAnjunganBinding((LinearLayout) rootView, tvPrinterStatus, btnSearch,
          rvServices, btnLogout);
    }
    // Names the absent view, for example a name ending in id/btn_search when that button is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
