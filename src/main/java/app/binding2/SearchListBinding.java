/*
 * Bundles the searchField EditText, a RecyclerView, a nested EmptyStateBinding and the
 * SwipeRefreshLayout that getRoot returns. The constructor only stores the four references it is
 * given.
 */
package app.binding2;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.EmptyStateBinding;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {
    public final EditText searchField;
    /**
     * A binding of its own, so the empty-state views are reached through it rather than as direct
     * fields here.
     */
    public final EmptyStateBinding emptyState;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    public SearchListBinding(
            EditText searchField,
            EmptyStateBinding emptyState,
            RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout
    ) {
        this.searchField = searchField;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return refreshLayout;
    }
}
