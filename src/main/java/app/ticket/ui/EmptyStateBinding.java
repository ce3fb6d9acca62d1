/*
 * Binds the empty-state block a task list shows: an icon, a title, a subtitle and an optional
 * progress bar. bind finds each child by id, and the public fields expose the views under several
 * names that all point to the same objects. Two constructors cover two layouts: a LinearLayout one
 * with a text subtitle and a progress bar, and a RelativeLayout one where emptyView is a layout
 * and the subtitle-like fields are null. getRoot returns the container in both.
 */
package app.ticket.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;


import androidx.viewbinding.ViewBindings;
import app.binding.LayoutBinding;
import app.resources.ViewIds;

public final class EmptyStateBinding implements LayoutBinding {

    public final ViewGroup container;
    public final ImageView icon;
    /**
     * Typed as View because it is the subtitle TextView in one layout and a RelativeLayout in the
     * other.
     */
    public final View emptyView;
    public final TextView titleText;
    public final TextView subtitleText;
    /** Shown while a list loads; absent (null) in the RelativeLayout variant. */
    public final ProgressBar progress;

    // Other names the list screens use for the same views.
    public final ViewGroup emptyContainer;
    public final ViewGroup layoutEmpty;
    public final TextView title;
    public final TextView tvMessage;
    public final TextView message;
    public final TextView tvDescription;
    public final TextView subtitle;
    public final ViewGroup layout;
    public final ImageView image;

    /**
     * In this variant one TextView serves as emptyView, subtitleText, message, tvDescription and
     * subtitle at once, so setting text through any of those names changes the same view.
     */
    public EmptyStateBinding(ImageView icon, LinearLayout container, TextView titleText, TextView emptyView,
                             ProgressBar progress) {
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.emptyView = emptyView;
        this.subtitleText = emptyView;
        this.progress = progress;
        this.emptyContainer = container;
        this.layoutEmpty = container;
        this.title = titleText;
        this.tvMessage = titleText;
        this.message = emptyView;
        this.tvDescription = emptyView;
        this.subtitle = emptyView;
        this.layout = container;
        this.image = icon;
    }

    @Override
    public View getRoot() {
        return container;
    }

    public static EmptyStateBinding bind(View rootView) {
        // i always holds the id last looked up, so the final exception names the first required
        // view that was missing.
        int i = ViewIds.iv_task_not_found;
        ImageView ivTaskNotFound = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivTaskNotFound != null) {
            // The root itself must be a LinearLayout; any other type fails here with
            // ClassCastException instead of the missing-view error.
            LinearLayout container = (LinearLayout) rootView;
            i = ViewIds.tv_task_not_found_subtitle;
            TextView tvTaskNotFoundSubtitle = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (tvTaskNotFoundSubtitle != null) {
                i = ViewIds.tv_task_not_found_title;
                TextView tvTaskNotFoundTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (tvTaskNotFoundTitle != null) {
                    // Looked up with no null check and without updating i, so a layout lacking the
                    // progress bar still binds, with progress null.
                    ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, ViewIds.pb_loading);
                    return new EmptyStateBinding(ivTaskNotFound, container, tvTaskNotFoundTitle, tvTaskNotFoundSubtitle, progress);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * subtitleText, message, tvDescription, subtitle and progress stay null here, so code that may
     * meet this variant must check them before use.
     */
    public EmptyStateBinding(RelativeLayout container, ImageView icon, RelativeLayout emptyView, TextView titleText) {
        this.container = container;
        this.icon = icon;
        this.emptyView = emptyView;
        this.titleText = titleText;
        this.subtitleText = null;
        this.progress = null;
        this.emptyContainer = container;
        this.layoutEmpty = container;
        this.title = titleText;
        this.tvMessage = titleText;
        this.message = null;
        this.tvDescription = null;
        this.subtitle = null;
        this.layout = container;
        this.image = icon;
    }
}
