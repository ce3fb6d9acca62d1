/*
 * Drives the paging of a LinearLayoutManager list from its scroll events. Each onScrolled call
 * compares the current item count with the count it last recorded. From that it either notes a
 * reload, ends the wait for a page, or asks loadMore for the next page. isLoading starts true, so
 * nothing is asked for until the first page's items appear.
 */
package app.viewutil

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled to within [VISIBLE_THRESHOLD] items of its end.
 * After asking it waits until the list has grown before asking again; a list that shrank (a
 * reload) starts again from the first page.
 */
abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    /** Pages asked for since the first page. */
    var currentPage = 0
        private set
    private var previousTotal = 0
    /** True while a page is on its way. */
    var isLoading = true
        private set

    /** Called when the next page should be loaded. */
    abstract fun loadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val total = layoutManager.itemCount
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (total < previousTotal) {
            currentPage = 0
            previousTotal = total
            // An emptied list keeps waiting, so its first page is awaited rather than asked for by
            // scrolling.
            if (total == 0) isLoading = true
        }
        if (isLoading && total > previousTotal) {
            isLoading = false
            previousTotal = total
        }
        // With a threshold of 5 and 30 items, a last visible position of 26 asks for a page
        // because 26 + 5 = 31 > 30, while position 25 does not.
        if (!isLoading && lastVisible + VISIBLE_THRESHOLD > total) {
            currentPage++
            isLoading = true
            loadMore()
        }
    }

    /** Marks a load as started (e.g. a refresh), so scrolling asks for nothing until it arrives. */
    fun setLoading() {
        isLoading = true
    }

    /** Starts again from the first page. */
    fun reset() {
        currentPage = 0
        previousTotal = 0
        isLoading = true
    }

    fun resetState() = reset()

    companion object {
        const val VISIBLE_THRESHOLD = 5
    }
}
