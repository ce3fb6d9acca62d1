/*
 * Pairs a text view with a TaskListBinding and reports that binding's root, the
 * SwipeRefreshLayout, as its own.
 */
package app.ticket.ui;

import android.view.View;
import android.widget.TextView;

import app.binding.LayoutBinding;

public final class ItemSubtitleBinding implements LayoutBinding {
    public final TaskListBinding rootView;

    public final TextView text;

    public ItemSubtitleBinding(TaskListBinding rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return rootView.getRoot();
    }
}
