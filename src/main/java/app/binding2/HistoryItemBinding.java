/*
 * Inflates the item_history layout without attaching it. It then resolves the step icon, the line
 * and detail layouts and three text views by id, and throws a NullPointerException that names the
 * resource of the first id it cannot find. The lookups run in a fixed order, so a layout missing
 * several ids reports only the first. The inflated root is cast to RelativeLayout, and getRoot
 * returns that root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import co.id.valdevel.installer_smartgov_lite.R;
import app.res.ids.ResourceIds;
import androidx.viewbinding.ViewBinding;


public final class HistoryItemBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final ImageView stepIcon;
    public final RelativeLayout lineLayout;
    public final TextView dateText;
    public final TextView divisionText;
    public final TextView jobText;

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public HistoryItemBinding(
            RelativeLayout rootLayout,
            ImageView stepIcon,
            RelativeLayout lineLayout,
            TextView dateText,
            TextView divisionText,
            TextView jobText
    ) {
        this.rootLayout = rootLayout;
        this.stepIcon = stepIcon;
        this.lineLayout = lineLayout;
        this.dateText = dateText;
        this.divisionText = divisionText;
        this.jobText = jobText;
    }

    /**
     * Each call inflates a new view tree, so two bindings never share views.
     */
    public static HistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters. Adding the returned
        // root to a view group is left to the caller.
        View root = inflater.inflate(R.layout.item_history, parent, false);
        // One variable is reused for each lookup, so every failure branch can name the id that was
        // just tried.
        int id;
        id = ResourceIds.iv_step;
        ImageView stepIcon = (ImageView) ViewBindings.findChildViewById(root, id);
        if (stepIcon == null) {
            // getResourceName yields a package:type/entry string, so this message reads "Missing
            // required view with ID: <package>:id/iv_step".
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // ll_detail is required; inflate throws here if the layout lacks it.
        id = ResourceIds.ll_detail;
        LinearLayout llDetail = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (llDetail == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The cast runs before the remaining lookups. A root that is not a RelativeLayout
        // therefore throws ClassCastException ahead of any missing rv_line or text view.
        RelativeLayout rootLayout = (RelativeLayout) root;
        id = ResourceIds.rv_line;
        RelativeLayout rvLine = (RelativeLayout) ViewBindings.findChildViewById(root, id);
        if (rvLine == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_date;
        TextView dateText = (TextView) ViewBindings.findChildViewById(root, id);
        if (dateText == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_officer_division;
        TextView divisionText = (TextView) ViewBindings.findChildViewById(root, id);
        if (divisionText == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = ResourceIds.tv_officer_job;
        TextView jobText = (TextView) ViewBindings.findChildViewById(root, id);
        if (jobText == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The last three parameters are all TextView, so swapping two of these arguments would
        // still compile.
        return new HistoryItemBinding(
                rootLayout,
                stepIcon,
                rootLayout,
                dateText,
                divisionText,
                jobText
        );
    }
}
