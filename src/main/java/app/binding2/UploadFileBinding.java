/*
 * Binds an upload panel rooted at a LinearLayout. bind looks up an upload icon, an attach-file
 * CardView, a download-template layout and three text views below the given view. It throws a
 * NullPointerException naming the first id it cannot find. The given view itself is cast and
 * becomes the root.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import app.res.ids.ResourceIds;
import androidx.viewbinding.ViewBinding;


public final class UploadFileBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final AppCompatImageView uploadIcon;
    public final CardView attachFileCard;
    public final LinearLayout downloadTemplateLayout;
    /**
     * bind fills this with the same view as rootLayout, the view it was given.
     */
    public final LinearLayout containerLayout;
    public final TextView cancelText;
    public final TextView fileHintText;
    public final TextView fileNameText;

    public UploadFileBinding(
            LinearLayout rootLayout,
            AppCompatImageView uploadIcon,
            CardView attachFileCard,
            LinearLayout downloadTemplateLayout,
            LinearLayout containerLayout,
            TextView cancelText,
            TextView fileHintText,
            TextView fileNameText
    ) {
        this.rootLayout = rootLayout;
        this.uploadIcon = uploadIcon;
        this.attachFileCard = attachFileCard;
        this.downloadTemplateLayout = downloadTemplateLayout;
        this.containerLayout = containerLayout;
        this.cancelText = cancelText;
        this.fileHintText = fileHintText;
        this.fileNameText = fileNameText;
    }

    /**
     * Lookups search only the descendants of view, so the root's own id is never matched. A view
     * that is not a ViewGroup makes the first lookup return null and throw.
     */
    public static UploadFileBinding bind(View view) {
        int id;
        id = ResourceIds.iv_upload;
        // If several descendants carry iv_upload, the first found in child order is the one bound.
        AppCompatImageView uploadIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (uploadIcon == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The ll_attach_file id must belong to a CardView, or this cast throws ClassCastException.
        id = ResourceIds.ll_attach_file;
        CardView attachFileCard = (CardView) ViewBindings.findChildViewById(view, id);
        if (attachFileCard == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.ll_download_template;
        LinearLayout downloadTemplateLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (downloadTemplateLayout == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The cast comes after three lookups, so a missing icon, card or template layout is
        // reported before a root of the wrong type.
        LinearLayout rootLayout = (LinearLayout) view;

        id = ResourceIds.tv_cancel;
        TextView cancelText = (TextView) ViewBindings.findChildViewById(view, id);
        if (cancelText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_file_hint;
        TextView fileHintText = (TextView) ViewBindings.findChildViewById(view, id);
        if (fileHintText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // tv_file_name is the last required id; once it is found, construction cannot fail.
        id = ResourceIds.tv_file_name;
        TextView fileNameText = (TextView) ViewBindings.findChildViewById(view, id);
        if (fileNameText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Arguments must match the constructor's order. The three TextViews sit side by side, so a
        // swap among them would still compile.
        return new UploadFileBinding(
                rootLayout,
                uploadIcon,
                attachFileCard,
                downloadTemplateLayout,
                rootLayout,
                cancelText,
                fileHintText,
                fileNameText
        );
    }

    /**
     * Returns the view that was passed to bind, cast to LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
