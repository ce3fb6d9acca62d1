/*
 * Holds an item row's primary and secondary text views and its top and bottom layouts, built from
 * views the caller has already found; getRoot returns the root passed in.
 */
package app.ticket.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.LayoutBinding;

public final class ItemDetailBinding implements LayoutBinding {
    private final View rootView;

    public final LinearLayout bottomLayout;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final LinearLayout topLayout;

    /**
     * The layouts come first, top before bottom, then the primary and secondary texts.
     */
    public ItemDetailBinding(View rootView,
                             LinearLayout topLayout,
                             LinearLayout bottomLayout,
                             TextView primaryText,
                             TextView secondaryText) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
