/*
 * View binding for item_attachment. inflate builds the layout without attaching it, adds it to
 * parent only when asked, then looks up each child view by id once and keeps it in a final field.
 * Callers read views through these fields instead of calling findViewById again.
 */
package taxbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

/** Views of the item_attachment layout: one attachment of a tax request, its file and its template. */
public final class ItemAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView llAttachFile;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final LinearLayout llDownloadTemplate;

  @NonNull
  public final TextView tvFileHint;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppCompatImageView ivUpload;

  @NonNull
  public final TextView tvAttachNote;

  private ItemAttachmentBinding(@NonNull LinearLayout rootView, @NonNull CardView llAttachFile,
      @NonNull TextView tvFileName, @NonNull LinearLayout llDownloadTemplate, @NonNull TextView tvFileHint,
      @NonNull TextView tvCancel, @NonNull AppCompatImageView ivUpload, @NonNull TextView tvAttachNote) {
    this.rootView = rootView;
    this.llAttachFile = llAttachFile;
    this.tvFileName = tvFileName;
    this.llDownloadTemplate = llDownloadTemplate;
    this.tvFileHint = tvFileHint;
    this.tvCancel = tvCancel;
    this.ivUpload = ivUpload;
    this.tvAttachNote = tvAttachNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout's own root, which the LinearLayout cast below needs;
    // attaching is done separately.
    View root = inflater.inflate(R.layout.item_attachment, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    // The cast expects the root to be a LinearLayout. Each findViewById result goes straight into
    // a @NonNull field, so every id must exist in item_attachment.
    return new ItemAttachmentBinding((LinearLayout) root, root.findViewById(R.id.ll_attach_file),
        root.findViewById(R.id.tv_file_name), root.findViewById(R.id.ll_download_template),
        root.findViewById(R.id.tv_file_hint), root.findViewById(R.id.tv_cancel),
        root.findViewById(R.id.iv_upload), root.findViewById(R.id.tv_attach_note));
  }
}
