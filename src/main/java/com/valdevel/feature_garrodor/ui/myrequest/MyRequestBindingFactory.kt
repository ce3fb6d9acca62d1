/*
 * Builds a SearchListBinding from an inflated request-list layout by looking up each required
 * child in a fixed order. The search field, empty-state container, list and root refresh layout
 * are kept in the binding. The parent LinearLayout and filter TextView only have to exist. The
 * first missing view stops the chain and is reported by its resource name.
 */
package com.valdevel.feature_garrodor.ui.myrequest

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.binding2.SearchListBinding
import app.res.ids.ResourceIds
import app.binding.EmptyStateBinding

class MyRequestBindingFactory {
    companion object {
        fun invoke(view: View): SearchListBinding {
            // id always holds the last ID looked up, so the exception below names the first
            // missing view. For example, a missing rv_task leaves id at rv_task.
            var id = ResourceIds.et_search_ticket
            val searchField = ViewBindings.findChildViewById(view, id) as EditText?
            if (searchField != null) {
                id = ResourceIds.ll_parent
                if (ViewBindings.findChildViewById(view, id) as LinearLayout? != null) {
                    id = ResourceIds.requestNotFoundLayout
                    val emptyView: View? = ViewBindings.findChildViewById(view, id)
                    if (emptyView != null) {
                        val emptyStateBinding = EmptyStateBinding.bind(emptyView)
                        id = ResourceIds.rv_task
                        val recyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?
                        if (recyclerView != null) {
                            // The root is cast directly, so a root of another type throws
                            // ClassCastException rather than the missing-view exception.
                            val swipeRefreshLayout = view as SwipeRefreshLayout
                            id = ResourceIds.tv_filter
                            if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                return SearchListBinding(
                                    searchField,
                                    emptyStateBinding,
                                    recyclerView,
                                    swipeRefreshLayout
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
