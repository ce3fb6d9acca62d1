package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.paging.LoadMoreListener
import app.ui.paging.RecyclerHelperFactory

/** See RecyclerHelperFactory.create. */
fun LinearLayoutManager.create(recyclerView: RecyclerView, onLoadMore: () -> Unit): LoadMoreListener =
    RecyclerHelperFactory.create(this, recyclerView, onLoadMore)
