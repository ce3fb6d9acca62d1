/*
 * Holds the views of the service filter layout, found under fixed ids. inflate always inflates
 * without attaching, adds the root to parent itself when asked, and passes the root to bind. bind
 * fetches the children one by one and builds the holder only when every id is found; otherwise it
 * throws, naming the first missing one. The constructor is private, so every instance comes from
 * bind with all views present.
 */
package app.binding2;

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

/** Views of fragment_filter_services: the OPD levels the catalogue filters by. */
public final class FragmentFilterServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spOpd;

  @NonNull
  public final Spinner spKelurahan;

  @NonNull
  public final Spinner spRw;

  @NonNull
  public final Spinner spRt;

  @NonNull
  public final LinearLayout llKelurahan;

  @NonNull
  public final LinearLayout llRw;

  @NonNull
  public final LinearLayout llRt;

  @NonNull
  public final TextView btnSearch;

  private FragmentFilterServicesBinding(@NonNull LinearLayout rootView, @NonNull Spinner spOpd, @NonNull Spinner spKelurahan, @NonNull Spinner spRw, @NonNull Spinner spRt, @NonNull LinearLayout llKelurahan, @NonNull LinearLayout llRw, @NonNull LinearLayout llRt, @NonNull TextView btnSearch) {
    this.rootView = rootView;
    this.spOpd = spOpd;
    this.spKelurahan = spKelurahan;
    this.spRw = spRw;
    this.spRt = spRt;
    this.llKelurahan = llKelurahan;
    this.llRw = llRw;
    this.llRt = llRt;
    this.btnSearch = btnSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the call returns the inflated root rather
    // than parent, while parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_filter_services, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterServicesBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Labelled block: each failed lookup breaks out to the throw below, and the return inside is
    // reached only when all eight views were found.
    missingId: {

      id = R.id.sp_opd;
      // findChildViewById searches only beneath rootView, so an id on the root itself is not
      // matched.
      Spinner spOpd = ViewBindings.findChildViewById(rootView, id);
      if (spOpd == null) {
        break missingId;
      }

      id = R.id.sp_kelurahan;
      Spinner spKelurahan = ViewBindings.findChildViewById(rootView, id);
      if (spKelurahan == null) {
        break missingId;
      }

      id = R.id.sp_rw;
      Spinner spRw = ViewBindings.findChildViewById(rootView, id);
      if (spRw == null) {
        break missingId;
      }

      id = R.id.sp_rt;
      Spinner spRt = ViewBindings.findChildViewById(rootView, id);
      if (spRt == null) {
        break missingId;
      }

      id = R.id.ll_kelurahan;
      LinearLayout llKelurahan = ViewBindings.findChildViewById(rootView, id);
      if (llKelurahan == null) {
        break missingId;
      }

      id = R.id.ll_rw;
      LinearLayout llRw = ViewBindings.findChildViewById(rootView, id);
      if (llRw == null) {
        break missingId;
      }

      id = R.id.ll_rt;
      LinearLayout llRt = ViewBindings.findChildViewById(rootView, id);
      if (llRt == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentFilterServicesBinding((LinearLayout) rootView, spOpd, spKelurahan, spRw, spRt, llKelurahan, llRw, llRt, btnSearch);
    }
    // getResourceName yields the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
