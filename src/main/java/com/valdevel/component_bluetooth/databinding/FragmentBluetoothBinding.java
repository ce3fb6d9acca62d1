/*
 * Wraps the fragment_bluetooth view: its root LinearLayout, the search button and the ListView of
 * printers. The inflate methods create the view and then pass it to bind, which looks both
 * children up once. bind alone serves a view that was inflated elsewhere.
 */
package com.valdevel.component_bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_bluetooth layout: the search button and the paired printers. */
public final class FragmentBluetoothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final ListView rvBluetooth;

  private FragmentBluetoothBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull ListView rvBluetooth) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.rvBluetooth = rvBluetooth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so the parent still supplies its
    // layout params. attachToParent true with a null parent throws NullPointerException, so a
    // parent is required in that case.
    View root = inflater.inflate(R.layout.fragment_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming the missing view. The lookups run in order, so
    // only the first missing one is reported, as its resource name.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.rv_bluetooth;
      ListView rvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (rvBluetooth == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws.
      return new FragmentBluetoothBinding((LinearLayout) rootView, btnSearch, rvBluetooth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
