/*
 * Every builder makes a LoadMoreListener and adds it to the list's scroll listeners before
 * returning it; the named variants only forward to create. The returned listener is the handle to
 * pass to removeOnScrollListener.
 */
package app.ui.paging

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Builds the lists' load-more listeners and attaches them to their RecyclerView. */
object RecyclerHelperFactory {
    /** A [LoadMoreListener] on [recyclerView] that runs [onLoadMore] for each further page. */
    @JvmStatic
    fun create(layoutManager: LinearLayoutManager, recyclerView: RecyclerView, onLoadMore: () -> Unit): LoadMoreListener {
        val listener = LoadMoreListener(layoutManager, recyclerView, onLoadMore)
        // Each call adds one more listener, so building twice for one list runs onLoadMore twice
        // per trigger unless the old one is removed.
        recyclerView.addOnScrollListener(listener)
        return listener
    }

    /** As [create], with the page number, the item count and the list passed to [onLoadMore]. */
    @JvmStatic
    fun create(
        layoutManager: LinearLayoutManager,
        recyclerView: RecyclerView,
        onLoadMore: (page: Int, totalItems: Int, view: RecyclerView) -> Unit
    ): LoadMoreListener {
        // lateinit lets the callback read the listener's own currentPage. The callback only runs
        // on scroll, after listener has been assigned.
        lateinit var listener: LoadMoreListener
        listener = LoadMoreListener(layoutManager, recyclerView) {
            // itemCount is read when the callback fires, so it counts the rows already loaded,
            // e.g. 40 after two pages of 20.
            onLoadMore(listener.currentPage, layoutManager.itemCount, recyclerView)
        }
        recyclerView.addOnScrollListener(listener)
        return listener
    }

    // Other names the callers use for create.

    @JvmStatic
    fun of(layoutManager: LinearLayoutManager, recyclerView: RecyclerView, onLoadMore: () -> Unit) =
        create(layoutManager, recyclerView, onLoadMore)

    @JvmStatic
    fun attachScrollListener(layoutManager: LinearLayoutManager, recyclerView: RecyclerView, onLoadMore: () -> Unit) =
        create(layoutManager, recyclerView, onLoadMore)

    @JvmStatic
    fun createLoadMoreListener(layoutManager: LinearLayoutManager, recyclerView: RecyclerView, onLoadMore: () -> Unit) =
        create(layoutManager, recyclerView, onLoadMore)

    @JvmStatic
    fun createAutoLoadWithSelection(layoutManager: LinearLayoutManager, recyclerView: RecyclerView, onLoadMore: () -> Unit) =
        create(layoutManager, recyclerView, onLoadMore)

    /** Hides the soft keyboard of the search field before the list is shown. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        // The safe cast leaves imm null if the service is missing, and then nothing is hidden.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun setup(view: View) = hideKeyboard(view)
}
