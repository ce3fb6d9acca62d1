/*
 * Holds typed references to the image, title and date views of the item_blog_horizontal layout,
 * under a LinearLayout root. Either inflate builds the layout and hands its root to bind. Bind
 * looks up the three children by id in order and returns a binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.valdevel.feature_utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_blog_horizontal layout. */
public final class ItemBlogHorizontalBinding implements ViewBinding {
  /**
   * Bind casts the given root to LinearLayout, so a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBlog;

  @NonNull
  public final TextView tvBlogTitle;

  @NonNull
  public final TextView tvBlogDate;

  private ItemBlogHorizontalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBlog, @NonNull TextView tvBlogTitle, @NonNull TextView tvBlogDate) {
    this.rootView = rootView;
    this.ivBlog = ivBlog;
    this.tvBlogTitle = tvBlogTitle;
    this.tvBlogDate = tvBlogDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlogHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attachToRoot false so the call returns this layout's root, not the
    // parent; attaching is done by hand. That needs a non-null parent.
    View root = inflater.inflate(R.layout.item_blog_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id at the first missing view and skips
    // the later lookups.
    missingId: {
      id = R.id.iv_blog;
      ImageView ivBlog = ViewBindings.findChildViewById(rootView, id);
      if (ivBlog == null) {
        break missingId;
      }

      id = R.id.tv_blog_title;
      TextView tvBlogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogTitle == null) {
        break missingId;
      }

      id = R.id.tv_blog_date;
      TextView tvBlogDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogDate == null) {
        break missingId;
      }

      return new ItemBlogHorizontalBinding((LinearLayout) rootView, ivBlog, tvBlogTitle, tvBlogDate);
    }
    // Only reached through a break; the id's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
