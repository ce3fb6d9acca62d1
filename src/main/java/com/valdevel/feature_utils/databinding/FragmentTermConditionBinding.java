/*
 * Holds typed references to the web view, progress bar, error panel and reload button of the
 * fragment_term_condition layout. TermConditionFragment gets it through bind on its own view and
 * then drives the web view and reload button through it. Bind looks up the four children in a
 * fixed order; a missing one raises a NullPointerException naming its id.
 */
package com.valdevel.feature_utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the fragment_term_condition layout. */
public final class FragmentTermConditionBinding implements ViewBinding {
  /**
   * Bind casts the root to FrameLayout, so the layout's top view must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webviewTerm;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final Button reloadButton;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private FragmentTermConditionBinding(@NonNull FrameLayout rootView, @NonNull WebView webviewTerm, @NonNull ProgressBar progressBar, @NonNull LinearLayout errorView, @NonNull Button reloadButton) {
    this.rootView = rootView;
    this.webviewTerm = webviewTerm;
    this.progressBar = progressBar;
    this.errorView = errorView;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and then added by hand, because inflating attached would
    // return the parent instead of the layout root that bind needs. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_term_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermConditionBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search leaves it at the first missing view when the block is left
    // through a break.
    missingId: {
      id = R.id.webview_term;
      WebView webviewTerm = ViewBindings.findChildViewById(rootView, id);
      if (webviewTerm == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      return new FragmentTermConditionBinding((FrameLayout) rootView, webviewTerm, progressBar, errorView, reloadButton);
    }
    // Only reached through a break. The numeric id becomes its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
