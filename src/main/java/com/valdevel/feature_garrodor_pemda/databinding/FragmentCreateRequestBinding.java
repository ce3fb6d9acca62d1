/*
 * Holds direct references to the views of one inflated scrollable layout, so callers reach its
 * spinner, text fields, attachment list and draft and submit buttons without searching the view
 * tree again. Both inflate overloads funnel into bind, which resolves twenty-seven required ids in
 * a fixed order and constructs the binding only if every one is found. The first id that cannot be
 * found ends binding with a NullPointerException carrying that id's resource name. All fields are
 * final and set once in the private constructor.
 */
package com.valdevel.feature_garrodor_pemda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.id.valdevel.installer_smartgov_lite.R;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/** Views of the fragment_create_request layout that the officer's request form uses. */
public final class FragmentCreateRequestBinding implements ViewBinding {
  /**
   * The view bind received; getRoot returns it, and it is the same object as scrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot give one
   * NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout layoutChain;

  /**
   * Typed as a plain TextView although bound to btn_chain_info; click listeners still work because
   * any View accepts them.
   */
  @NonNull
  public final TextView btnChainInfo;

  @NonNull
  public final LinearLayout layoutChainInfo;

  @NonNull
  public final LinearLayout layoutRequestInfo;

  @NonNull
  public final LinearLayout layoutRequestType;

  @NonNull
  public final Spinner spRequestType;

  @NonNull
  public final LinearLayout layoutDinas;

  @NonNull
  public final TextInputLayout tilDinas;

  @NonNull
  public final AutoCompleteTextView actDinas;

  @NonNull
  public final TextInputLayout tilCategory;

  @NonNull
  public final AutoCompleteTextView actCategory;

  @NonNull
  public final TextView tvDispositionLabel;

  @NonNull
  public final EditText etDisposition;

  @NonNull
  public final TextView tvDispositionHint;

  /**
   * Typed as a TextView rather than a container, so callers can set its text directly.
   */
  @NonNull
  public final TextView layoutNotice;

  @NonNull
  public final LinearLayout layoutNote;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final EditText etOfficer;

  @NonNull
  public final LinearLayout layoutForm;

  @NonNull
  public final LinearLayout layoutAttachment;

  /**
   * A plain TextView, unlike tilDinas and tilCategory, which are TextInputLayout;
   * TextInputLayout-only methods are not available on it.
   */
  @NonNull
  public final TextView tilAttachment;

  /**
   * A RecyclerView, so it shows nothing until the caller gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView rvAttachment;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final LinearLayout layoutTimeline;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final Button btnDraft;

  @NonNull
  public final Button btnSubmit;

  /**
   * Private, so instances come only from bind after every lookup succeeded; it stores the
   * references without checking them.
   */
  private FragmentCreateRequestBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView scrollView, @NonNull LinearLayout layoutChain, @NonNull TextView btnChainInfo, @NonNull LinearLayout layoutChainInfo, @NonNull LinearLayout layoutRequestInfo, @NonNull LinearLayout layoutRequestType, @NonNull Spinner spRequestType, @NonNull LinearLayout layoutDinas, @NonNull TextInputLayout tilDinas, @NonNull AutoCompleteTextView actDinas, @NonNull TextInputLayout tilCategory, @NonNull AutoCompleteTextView actCategory, @NonNull TextView tvDispositionLabel, @NonNull EditText etDisposition, @NonNull TextView tvDispositionHint, @NonNull TextView layoutNotice, @NonNull LinearLayout layoutNote, @NonNull EditText etNote, @NonNull EditText etOfficer, @NonNull LinearLayout layoutForm, @NonNull LinearLayout layoutAttachment, @NonNull TextView tilAttachment, @NonNull RecyclerView rvAttachment, @NonNull LinearLayout layoutStatus, @NonNull LinearLayout layoutTimeline, @NonNull LinearLayout layoutAction, @NonNull Button btnDraft, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.layoutChain = layoutChain;
    this.btnChainInfo = btnChainInfo;
    this.layoutChainInfo = layoutChainInfo;
    this.layoutRequestInfo = layoutRequestInfo;
    this.layoutRequestType = layoutRequestType;
    this.spRequestType = spRequestType;
    this.layoutDinas = layoutDinas;
    this.tilDinas = tilDinas;
    this.actDinas = actDinas;
    this.tilCategory = tilCategory;
    this.actCategory = actCategory;
    this.tvDispositionLabel = tvDispositionLabel;
    this.etDisposition = etDisposition;
    this.tvDispositionHint = tvDispositionHint;
    this.layoutNotice = layoutNotice;
    this.layoutNote = layoutNote;
    this.etNote = etNote;
    this.etOfficer = etOfficer;
    this.layoutForm = layoutForm;
    this.layoutAttachment = layoutAttachment;
    this.tilAttachment = tilAttachment;
    this.rvAttachment = rvAttachment;
    this.layoutStatus = layoutStatus;
    this.layoutTimeline = layoutTimeline;
    this.layoutAction = layoutAction;
    this.btnDraft = btnDraft;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root instead of parent, which bind then
    // casts; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_create_request, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRequestBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the return while id keeps the id that failed,
    // for the error message below.
    missingId: {
      // This cast runs before any lookup, so a root that is not a NestedScrollView fails with
      // ClassCastException even when every child exists.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // Lookups run in declaration order; ViewBindings.findChildViewById searches the views below
      // rootView and returns null when the id is absent.
      id = R.id.layout_chain;
      LinearLayout layoutChain = ViewBindings.findChildViewById(rootView, id);
      if (layoutChain == null) {
        break missingId;
      }

      id = R.id.btn_chain_info;
      TextView btnChainInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnChainInfo == null) {
        break missingId;
      }

      id = R.id.layout_chain_info;
      LinearLayout layoutChainInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutChainInfo == null) {
        break missingId;
      }

      id = R.id.layout_request_info;
      LinearLayout layoutRequestInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequestInfo == null) {
        break missingId;
      }

      id = R.id.layout_request_type;
      LinearLayout layoutRequestType = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequestType == null) {
        break missingId;
      }

      id = R.id.sp_request_type;
      Spinner spRequestType = ViewBindings.findChildViewById(rootView, id);
      if (spRequestType == null) {
        break missingId;
      }

      id = R.id.layout_dinas;
      LinearLayout layoutDinas = ViewBindings.findChildViewById(rootView, id);
      if (layoutDinas == null) {
        break missingId;
      }

      id = R.id.til_dinas;
      TextInputLayout tilDinas = ViewBindings.findChildViewById(rootView, id);
      if (tilDinas == null) {
        break missingId;
      }

      id = R.id.act_dinas;
      AutoCompleteTextView actDinas = ViewBindings.findChildViewById(rootView, id);
      // For example, if act_dinas is missing, the eight lookups before it have already succeeded
      // and their results are dropped; id still holds R.id.act_dinas.
      if (actDinas == null) {
        break missingId;
      }

      id = R.id.til_category;
      TextInputLayout tilCategory = ViewBindings.findChildViewById(rootView, id);
      if (tilCategory == null) {
        break missingId;
      }

      id = R.id.act_category;
      AutoCompleteTextView actCategory = ViewBindings.findChildViewById(rootView, id);
      if (actCategory == null) {
        break missingId;
      }

      id = R.id.tv_disposition_label;
      TextView tvDispositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDispositionLabel == null) {
        break missingId;
      }

      id = R.id.et_disposition;
      EditText etDisposition = ViewBindings.findChildViewById(rootView, id);
      if (etDisposition == null) {
        break missingId;
      }

      id = R.id.tv_disposition_hint;
      TextView tvDispositionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDispositionHint == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      TextView layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.layout_note;
      LinearLayout layoutNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutNote == null) {
        break missingId;
      }

      id = R.id.et_note;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.et_officer;
      EditText etOfficer = ViewBindings.findChildViewById(rootView, id);
      if (etOfficer == null) {
        break missingId;
      }

      id = R.id.layout_form;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.layout_attachment;
      LinearLayout layoutAttachment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachment == null) {
        break missingId;
      }

      id = R.id.til_attachment;
      TextView tilAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tilAttachment == null) {
        break missingId;
      }

      id = R.id.rv_attachment;
      RecyclerView rvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachment == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_timeline;
      LinearLayout layoutTimeline = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeline == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.btn_draft;
      Button btnDraft = ViewBindings.findChildViewById(rootView, id);
      if (btnDraft == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        // Being last, a missing submit button is reported only after all twenty-six earlier
        // lookups passed.
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned non-null; rootView is passed twice,
      // once as the root and once as scrollView.
      return new FragmentCreateRequestBinding((NestedScrollView) rootView, scrollView, layoutChain, btnChainInfo, layoutChainInfo, layoutRequestInfo, layoutRequestType, spRequestType, layoutDinas, tilDinas, actDinas, tilCategory, actCategory, tvDispositionLabel, etDisposition, tvDispositionHint, layoutNotice, layoutNote, etNote, etOfficer, layoutForm, layoutAttachment, tilAttachment, rvAttachment, layoutStatus, layoutTimeline, layoutAction, btnDraft, btnSubmit);
    }
    // Converts the numeric id to its full resource name through the root's Resources, for example
    // one ending in id/btn_submit when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding throws instead of returning null, so callers need no null check on the result or on
    // any of its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
