/*
 * Wraps an already inflated fragment_camera_expert view. bind looks up the image RecyclerView and
 * the save button under the given root once, and keeps them in final fields beside the root.
 */
package com.valdevel.component_base_feature.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_camera_expert layout. */
public final class FragmentCameraExpertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final Button btnSave;

  private FragmentCameraExpertBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvImg, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.rvImg = rvImg;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraExpertBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found, so the single throw below names it. The lookups run in order, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. Any other view type fails with
      // ClassCastException, not with the missing-view error.
      return new FragmentCameraExpertBinding((LinearLayout) rootView, rvImg, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
