/*
 * Holds typed references to the upload area: a title, btnTemplate, a hint, the upload area with
 * its placeholder image, and a clear icon. FragmentFileviewerBinding.bind calls bind on its
 * included view. A missing child here therefore ends the file viewer's bind too, with this
 * layout's child id in the message.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import co.id.valdevel.installer_smartgov_lite.R;

/**
 * Views of the item_fileviewer_attach layout, the file viewer's upload area. Its root is the upload
 * container, which the spinner listeners call the revision view.
 */
public final class ItemFileviewerAttachBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * uploadContainer and revisionView are both the root LinearLayout, assigned in the constructor.
   * The three names refer to one view, so changing visibility through one changes it for all.
   */
  @NonNull
  public final LinearLayout uploadContainer;

  @NonNull
  public final LinearLayout revisionView;

  @NonNull
  public final TextView tvAttachTitle;

  /**
   * btnTemplate is typed as TextView, not Button.
   */
  @NonNull
  public final TextView btnTemplate;

  @NonNull
  public final TextView tvUploadHint;

  @NonNull
  public final RelativeLayout uploadArea;

  @NonNull
  public final ImageView uploadPlaceholder;

  @NonNull
  public final ImageView btnClearRevision;

  private ItemFileviewerAttachBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAttachTitle, @NonNull TextView btnTemplate, @NonNull TextView tvUploadHint, @NonNull RelativeLayout uploadArea, @NonNull ImageView uploadPlaceholder, @NonNull ImageView btnClearRevision) {
    this.rootView = rootView;
    this.uploadContainer = rootView;
    this.revisionView = rootView;
    this.tvAttachTitle = tvAttachTitle;
    this.btnTemplate = btnTemplate;
    this.tvUploadHint = tvUploadHint;
    this.uploadArea = uploadArea;
    this.uploadPlaceholder = uploadPlaceholder;
    this.btnClearRevision = btnClearRevision;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileviewerAttachBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in layout order, and a break leaves id at the first child not found. For
    // example, a missing upload_area reports upload_area and the two image lookups are skipped.
    missingId: {
      id = R.id.tv_attach_title;
      TextView tvAttachTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachTitle == null) {
        break missingId;
      }

      id = R.id.btn_template;
      TextView btnTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnTemplate == null) {
        break missingId;
      }

      id = R.id.tv_upload_hint;
      TextView tvUploadHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadHint == null) {
        break missingId;
      }

      id = R.id.upload_area;
      RelativeLayout uploadArea = ViewBindings.findChildViewById(rootView, id);
      if (uploadArea == null) {
        break missingId;
      }

      id = R.id.upload_placeholder;
      ImageView uploadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (uploadPlaceholder == null) {
        break missingId;
      }

      id = R.id.btn_clear_revision;
      ImageView btnClearRevision = ViewBindings.findChildViewById(rootView, id);
      if (btnClearRevision == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found.
      return new ItemFileviewerAttachBinding((LinearLayout) rootView, tvAttachTitle, btnTemplate, tvUploadHint, uploadArea, uploadPlaceholder, btnClearRevision);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
