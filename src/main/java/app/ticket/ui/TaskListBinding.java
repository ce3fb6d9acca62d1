/*
 * Binds a task list: a RecyclerView inside a SwipeRefreshLayout root, plus the empty-state block,
 * which is bound through EmptyStateBinding.bind. emptyView and layoutEmpty are other names for
 * emptyState.
 */
package app.ticket.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import androidx.viewbinding.ViewBindings;
import app.binding.LayoutBinding;
import app.resources.ViewIds;

public final class TaskListBinding implements LayoutBinding {

    public final EmptyStateBinding emptyState;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    // Other names the list screens use for the empty state.
    public final EmptyStateBinding emptyView;
    public final EmptyStateBinding layoutEmpty;

    public TaskListBinding(RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
                           EmptyStateBinding emptyState) {
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.emptyState = emptyState;
        this.emptyView = emptyState;
        this.layoutEmpty = emptyState;
    }

    /**
     * Narrows the return type, so callers can use the refresh layout without a cast.
     */
    @Override
    public SwipeRefreshLayout getRoot() {
        return swipeRefresh;
    }

    /**
     * rootView must be the SwipeRefreshLayout itself, or the cast fails. i reports a missing list
     * or empty-state id, while a missing child inside the empty-state layout is reported by the
     * nested bind's own exception.
     */
    public static TaskListBinding bind(View rootView) {
        int i = ViewIds.rv_task;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (recyclerView != null) {
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
            i = ViewIds.taskNotFoundLayout;
            View taskNotFoundLayout = ViewBindings.findChildViewById(rootView, i);
            if (taskNotFoundLayout != null) {
                EmptyStateBinding emptyState = EmptyStateBinding.bind(taskNotFoundLayout);
                return new TaskListBinding(recyclerView, swipeRefresh, emptyState);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
