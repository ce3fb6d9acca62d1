/*
 * Holds typed references to the media viewer dialog's views so callers need no lookups of their
 * own. Either inflate overload creates the layout and hands its root to bind. bind finds each
 * required child by id in a fixed order and builds the instance through the private constructor;
 * it can also be called on a root inflated elsewhere. Every field is final and set once, so a
 * binding always refers to the view tree it was bound to. A missing child stops construction with
 * a NullPointerException naming that child's id.
 */
package databinding;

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

/** Views of the dialog_media_viewer layout. */
public final class DialogMediaViewerBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMediaViewerName;

  @NonNull
  public final ImageView ivMediaViewer;

  @NonNull
  public final TextView tvMediaViewerDownload;

  @NonNull
  public final TextView tvMediaViewerChange;

  @NonNull
  public final TextView tvMediaViewerDelete;

  @NonNull
  public final TextView tvMediaViewerClose;

  private DialogMediaViewerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMediaViewerName, @NonNull ImageView ivMediaViewer, @NonNull TextView tvMediaViewerDownload, @NonNull TextView tvMediaViewerChange, @NonNull TextView tvMediaViewerDelete, @NonNull TextView tvMediaViewerClose) {
    this.rootView = rootView;
    this.tvMediaViewerName = tvMediaViewerName;
    this.ivMediaViewer = ivMediaViewer;
    this.tvMediaViewerDownload = tvMediaViewerDownload;
    this.tvMediaViewerChange = tvMediaViewerChange;
    this.tvMediaViewerDelete = tvMediaViewerDelete;
    this.tvMediaViewerClose = tvMediaViewerClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to derive the root's layout params from, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when attaching. With true, LayoutInflater returns the
    // parent rather than the layout's own root, and bind would be handed the wrong view.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_media_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. The first null result breaks out of the labelled
    // block with id still holding that view's id, so only the first missing view is reported.
    // ViewBindings.findChildViewById searches below rootView, not rootView itself.
    missingId: {
      id = R.id.tv_media_viewer_name;
      TextView tvMediaViewerName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaViewerName == null) {
        break missingId;
      }

      id = R.id.iv_media_viewer;
      ImageView ivMediaViewer = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaViewer == null) {
        break missingId;
      }

      id = R.id.tv_media_viewer_download;
      TextView tvMediaViewerDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaViewerDownload == null) {
        break missingId;
      }

      id = R.id.tv_media_viewer_change;
      TextView tvMediaViewerChange = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaViewerChange == null) {
        break missingId;
      }

      id = R.id.tv_media_viewer_delete;
      TextView tvMediaViewerDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaViewerDelete == null) {
        break missingId;
      }

      id = R.id.tv_media_viewer_close;
      TextView tvMediaViewerClose = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaViewerClose == null) {
        break missingId;
      }

      return new DialogMediaViewerBinding((LinearLayout) rootView, tvMediaViewerName, ivMediaViewer, tvMediaViewerDownload, tvMediaViewerChange, tvMediaViewerDelete, tvMediaViewerClose);
    }
    // getResourceName yields the full package:type/entry name; for example, a missing image view
    // gives a message ending in id/iv_media_viewer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
