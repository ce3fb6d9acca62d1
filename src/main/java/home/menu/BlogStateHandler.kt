/*
 * Reacts to blog view states for the home fragment. Only a success state does work: it builds a
 * horizontal list from the view model's blog list, then asks the fragment to refresh the blog
 * section. Loading, error and empty states leave the view unchanged.
 */
package home.menu

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blog.list.BlogHorizontalAdapter
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import id.fendador.feature_installer_pemda.ui.home.HomeFragment

internal class BlogStateHandler(private val receiver: HomeFragment) : (ViewState<*>) -> Unit {
    override operator fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> {
                // No-op
            }
            is SuccessState -> {
                // Blog items are sized to two thirds of the stored width
                val adapter = BlogHorizontalAdapter(receiver, receiver.viewModel.blogList, receiver.screenWidth * 2 / 3)
                // Each success creates a new adapter and layout manager, replacing whatever rvBlog
                // held before.
                val layoutManager = LinearLayoutManager(receiver.context, RecyclerView.HORIZONTAL, false)
                receiver.binding.rvBlog.layoutManager = layoutManager
                receiver.binding.rvBlog.adapter = adapter

                receiver.updateBlogSection()
            }

            is ErrorState -> {
                // No-op
            }

            is EmptyState -> {

            }
        }
    }
}
