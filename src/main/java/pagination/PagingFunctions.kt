package pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.paging.LoadMoreListener
import app.ui.paging.RecyclerHelperFactory

/** See RecyclerHelperFactory.create. */
fun createLoadMoreListener(layoutManager: LinearLayoutManager, recyclerView: RecyclerView, onLoadMore: () -> Unit): LoadMoreListener =
    RecyclerHelperFactory.create(layoutManager, recyclerView, onLoadMore)
