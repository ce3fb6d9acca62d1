/*
 * Binds the request form's layout, which the citizen's, kiosk and group row screens share. It
 * holds the timeline panel with its close button, the info text, the form body, the queue day and
 * session lists, the attachment list, the submit button and the ticket detail panel. inflate
 * builds the layout and calls bind. bind finds sixteen child views in a fixed order and builds the
 * binding only when all exist; otherwise it throws with the first missing id.
 */
package com.valdevel.feature_smartgov_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.id.valdevel.installer_smartgov_lite.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of the fragment_create_myrequest layout: the citizen's request form (its queue days and
 * sessions, attachments and the ticket a chained request continues), which the kiosk's form and
 * the group row form use too.
 */
public final class FragmentCreateMyrequestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The same object as rootView, because bind passes the root twice.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout layoutBackground;

  @NonNull
  public final LinearLayout layoutTimeline;

  @NonNull
  public final TextView btnCloseTimeline;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView tvMandatory;

  @NonNull
  public final LinearLayout layoutForm;

  @NonNull
  public final LinearLayout layoutQueue;

  @NonNull
  public final RecyclerView rvQueueDay;

  @NonNull
  public final RecyclerView rvQueueSession;

  @NonNull
  public final LinearLayout layoutAttachment;

  @NonNull
  public final TextView tvAttachment;

  @NonNull
  public final RecyclerView rvAttachment;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final RelativeLayout layoutTicketDetail;

  private FragmentCreateMyrequestBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView, @NonNull LinearLayout layoutBackground, @NonNull LinearLayout layoutTimeline, @NonNull TextView btnCloseTimeline, @NonNull LinearLayout contentLayout, @NonNull TextView infoText, @NonNull LinearLayout layoutInfo, @NonNull TextView tvMandatory, @NonNull LinearLayout layoutForm, @NonNull LinearLayout layoutQueue, @NonNull RecyclerView rvQueueDay, @NonNull RecyclerView rvQueueSession, @NonNull LinearLayout layoutAttachment, @NonNull TextView tvAttachment, @NonNull RecyclerView rvAttachment, @NonNull TextView btnSubmit, @NonNull RelativeLayout layoutTicketDetail) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.layoutBackground = layoutBackground;
    this.layoutTimeline = layoutTimeline;
    this.btnCloseTimeline = btnCloseTimeline;
    this.contentLayout = contentLayout;
    this.infoText = infoText;
    this.layoutInfo = layoutInfo;
    this.tvMandatory = tvMandatory;
    this.layoutForm = layoutForm;
    this.layoutQueue = layoutQueue;
    this.rvQueueDay = rvQueueDay;
    this.rvQueueSession = rvQueueSession;
    this.layoutAttachment = layoutAttachment;
    this.tvAttachment = tvAttachment;
    this.rvAttachment = rvAttachment;
    this.btnSubmit = btnSubmit;
    this.layoutTicketDetail = layoutTicketDetail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateMyrequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateMyrequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. attachToParent true needs a non-null parent, which receives the
    // root only after inflation.
    View root = inflater.inflate(R.layout.fragment_create_myrequest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateMyrequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up, so it is the one view that is never reported missing. A
      // root of another type throws ClassCastException here, before any lookup.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.layout_background;
      LinearLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_timeline;
      LinearLayout layoutTimeline = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeline == null) {
        break missingId;
      }

      id = R.id.btn_close_timeline;
      TextView btnCloseTimeline = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTimeline == null) {
        break missingId;
      }

      // Lookups use ids, not field names: contentLayout comes from layout_content and infoText
      // from tv_info. Renaming either id means changing the lookup too.
      id = R.id.layout_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tv_mandatory;
      TextView tvMandatory = ViewBindings.findChildViewById(rootView, id);
      if (tvMandatory == null) {
        break missingId;
      }

      id = R.id.layout_form;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.layout_queue;
      LinearLayout layoutQueue = ViewBindings.findChildViewById(rootView, id);
      if (layoutQueue == null) {
        break missingId;
      }

      // The queue day and session lists are only found here; this class gives them no layout
      // manager or adapter.
      id = R.id.rv_queue_day;
      RecyclerView rvQueueDay = ViewBindings.findChildViewById(rootView, id);
      if (rvQueueDay == null) {
        break missingId;
      }

      id = R.id.rv_queue_session;
      RecyclerView rvQueueSession = ViewBindings.findChildViewById(rootView, id);
      if (rvQueueSession == null) {
        break missingId;
      }

      id = R.id.layout_attachment;
      LinearLayout layoutAttachment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachment == null) {
        break missingId;
      }

      id = R.id.tv_attachment;
      TextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      id = R.id.rv_attachment;
      RecyclerView rvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachment == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // layout_ticket_detail must be a RelativeLayout, because the typed assignment fails with
      // ClassCastException otherwise.
      id = R.id.layout_ticket_detail;
      RelativeLayout layoutTicketDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketDetail == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and rootView and scrollView receive the same
      // root.
      return new FragmentCreateMyrequestBinding((ScrollView) rootView, scrollView, layoutBackground, layoutTimeline, btnCloseTimeline, contentLayout, infoText, layoutInfo, tvMandatory, layoutForm, layoutQueue, rvQueueDay, rvQueueSession, layoutAttachment, tvAttachment, rvAttachment, btnSubmit, layoutTicketDetail);
    }
    // Reached only through a break, so id holds the lookup that returned null. getResourceName
    // turns that id into the package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
