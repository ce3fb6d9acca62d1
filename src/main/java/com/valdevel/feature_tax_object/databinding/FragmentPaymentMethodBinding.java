/*
 * Wraps a single payment-method RecyclerView. Unlike the other bindings, it is built from the list
 * itself and finds its root by walking up one level.
 */
package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of the fragment_payment_method layout: the list of payment methods. */
public final class FragmentPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public, so it is constructed directly with an existing list instead of through a bind method.
   */
  public FragmentPaymentMethodBinding(@NonNull RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  /** The layout's root, the list's parent. */
  @Override
  @NonNull
  public View getRoot() {
    // getParent returns a ViewParent, hence the cast; the result follows the list's current parent
    // and is null while the list is detached.
    return (View) recyclerView.getParent();
  }
}
