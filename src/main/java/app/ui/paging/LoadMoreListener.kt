/*
 * Adapts an EndlessScrollListener to a callback and forwards its load-more events to onLoadMore.
 */
package app.ui.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewutil.EndlessScrollListener

class LoadMoreListener(
    layoutManager: LinearLayoutManager,
    val recyclerView: RecyclerView,
    val onLoadMore: () -> Unit
) :
    EndlessScrollListener(layoutManager) {
    
    override fun loadMore() {
        // A missing adapter counts as zero items, so nothing loads; nine items also skip, while
        // ten or more trigger the callback.
        if ((recyclerView.adapter?.itemCount ?: 0) >= 10) {
            onLoadMore.invoke()
        }
    }
}
