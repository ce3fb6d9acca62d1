/*
 * Binds the fragment_service_information layout: a NestedScrollView root around one LinearLayout
 * that holds a built form. bind looks that child up and returns the binding, or throws a
 * NullPointerException that names the id if the child is absent.
 */
package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_service_information layout: a service's information form. */
public final class FragmentServiceInformationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout formBuilderLayout;

  private FragmentServiceInformationBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout formBuilderLayout) {
    this.rootView = rootView;
    this.formBuilderLayout = formBuilderLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceInformationBinding bind(@NonNull View rootView) {
    // With a single required child the check is done inline rather than through a labelled block.
    int id = R.id.form_builder_layout;
    LinearLayout formBuilderLayout = ViewBindings.findChildViewById(rootView, id);
    if (formBuilderLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a NestedScrollView.
    return new FragmentServiceInformationBinding((NestedScrollView) rootView, formBuilderLayout);
  }
}
