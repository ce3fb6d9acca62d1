/*
 * Gives typed access to the fragment_group_detail layout: a NestedScrollView root holding a form
 * container, a document list and a button. The inflate overloads create the tree and pass it to
 * bind. bind resolves each child by id in order and throws a NullPointerException that names the
 * first absent one, so a returned instance always has every field set.
 */
package com.valdevel.feature_smartgov_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.id.valdevel.installer_smartgov_lite.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/** Views of the fragment_group_detail layout that a group row's detail uses. */
public final class FragmentGroupDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Refers to the same object as rootView, because the scroll container is the root itself, not a
   * child.
   */
  @NonNull
  public final NestedScrollView nvDetail;

  @NonNull
  public final LinearLayout llFormBuilder;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final Button btnUpdateUnsendFile;

  private FragmentGroupDetailBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView nvDetail, @NonNull LinearLayout llFormBuilder, @NonNull RecyclerView rvDocument, @NonNull Button btnUpdateUnsendFile) {
    this.rootView = rootView;
    this.nvDetail = nvDetail;
    this.llFormBuilder = llFormBuilder;
    this.rvDocument = rvDocument;
    this.btnUpdateUnsendFile = btnUpdateUnsendFile;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_detail, parent, false);
    // attachToParent true requires a non-null parent, which receives the root through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by a cast, not a lookup, because the root is the scroll view; a root of another type
      // throws ClassCastException here before any child lookup.
      NestedScrollView nvDetail = (NestedScrollView) rootView;

      id = R.id.ll_form_builder;
      LinearLayout llFormBuilder = ViewBindings.findChildViewById(rootView, id);
      if (llFormBuilder == null) {
        break missingId;
      }

      id = R.id.rv_document;
      RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
        break missingId;
      }

      id = R.id.btn_update_unsend_file;
      Button btnUpdateUnsendFile = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateUnsendFile == null) {
        break missingId;
      }

      // Reached only when all three children were found.
      return new FragmentGroupDetailBinding((NestedScrollView) rootView, nvDetail, llFormBuilder, rvDocument, btnUpdateUnsendFile);
    }
    // id still holds the last id tried, which is the one that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
