/*
 * Holds typed references to the web view, progress bar, no-connection panel and reload button of
 * the fragment_webview layout. Either inflate creates the layout and passes its root to bind. Bind
 * searches the four children by id in order and builds the binding only when all exist; otherwise
 * it throws a NullPointerException naming the first missing id.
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

/** Views of the fragment_webview layout. */
public final class FragmentWebviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the given root to FrameLayout, so another root type fails with
   * a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout noConnectionLayout;

  @NonNull
  public final Button reloadButton;

  /**
   * Private and reached only from bind, after every view is checked, so all fields are non-null.
   */
  private FragmentWebviewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView, @NonNull ProgressBar progressBar, @NonNull LinearLayout noConnectionLayout, @NonNull Button reloadButton) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
    this.noConnectionLayout = noConnectionLayout;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attachToRoot argument stays false so the call returns the layout's own root rather than
    // the parent; the parent is added to by hand afterwards. With attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a break keeps the id of the first view not
    // found for the message below.
    missingId: {
      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ll_no_connection;
      LinearLayout noConnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionLayout == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      return new FragmentWebviewBinding((FrameLayout) rootView, webView, progressBar, noConnectionLayout, reloadButton);
    }
    // Only reached through a break. getResourceName turns the id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
