/*
 * Groups a SwipeRefreshLayout root with a RecyclerView and a nested EmptyStateBinding. Without a
 * bind method, the caller passes in views it has already found.
 */
package app.binding2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.EmptyStateBinding;
import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding2 implements ViewBinding {
    public final EmptyStateBinding emptyState;
    public final RecyclerView recyclerView;
    /**
     * This is the view getRoot returns as the binding's root.
     */
    public final SwipeRefreshLayout refreshLayout;

    public RefreshListBinding2(
            EmptyStateBinding emptyState,
            RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout
    ) {
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return refreshLayout;
    }
}
