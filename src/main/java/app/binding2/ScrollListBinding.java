/*
 * Holds a NestedScrollView root with a button, a content LinearLayout and a RecyclerView. The
 * class has no bind method, so the caller supplies all of them.
 */
package app.binding2;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ScrollListBinding implements ViewBinding {
    public final Button actionButton;
    public final LinearLayout contentLayout;
    /**
     * getRoot returns this scroll view as the binding's root.
     */
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;

    public ScrollListBinding(
            Button actionButton,
            LinearLayout contentLayout,
            NestedScrollView scrollView,
            RecyclerView recyclerView
    ) {
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
    }

    @Override
    public NestedScrollView getRoot() {
        return scrollView;
    }
}
