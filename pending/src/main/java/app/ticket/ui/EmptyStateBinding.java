package app.ticket.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.play.core.assetpacks.DeviceInfoHelper;

import app.binding.LayoutBinding;
import app.resources.ViewIds;

public final class EmptyStateBinding implements LayoutBinding {

    /**
     * Declared as ViewGroup and View so both constructors can fill them: LinearLayout in one,
     * RelativeLayout in the other.
     */
    public final ViewGroup container;
    public final ImageView icon;
    public final View emptyView;
    public final TextView titleText;

    public EmptyStateBinding(ImageView icon, LinearLayout container, TextView titleText, TextView emptyView) {
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.emptyView = emptyView;
    }

    /**
     * The root view must be a LinearLayout; the icon and both texts are required, and the first
     * missing id is named in the thrown NullPointerException.
     */
    public static EmptyStateBinding bind(View rootView) {
        int i = ViewIds.iv_task_not_found;
        ImageView ivTaskNotFound = (ImageView) DeviceInfoHelper.findChildViewById(rootView, i);
        if (ivTaskNotFound != null) {
            LinearLayout container = (LinearLayout) rootView;
            i = ViewIds.tv_task_not_found_subtitle;
            TextView tvTaskNotFoundSubtitle = (TextView) DeviceInfoHelper.findChildViewById(rootView, i);
            if (tvTaskNotFoundSubtitle != null) {
                i = ViewIds.tv_task_not_found_title;
                TextView tvTaskNotFoundTitle = (TextView) DeviceInfoHelper.findChildViewById(rootView, i);
                if (tvTaskNotFoundTitle != null) {
                    return new EmptyStateBinding(ivTaskNotFound, container, tvTaskNotFoundSubtitle, tvTaskNotFoundTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * The parameter order differs from the first constructor: container comes first, and bind
     * never calls this one.
     */
    public EmptyStateBinding(RelativeLayout container, ImageView icon, RelativeLayout emptyView, TextView titleText) {
        this.container = container;
        this.icon = icon;
        this.emptyView = emptyView;
        this.titleText = titleText;
    }
}
