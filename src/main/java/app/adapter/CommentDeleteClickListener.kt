/*
 * Handles a tap on a comment's delete button and calls onDeleteClick with the bound position and
 * comment. It does so only when showDeleteAction is true and g_2.w() returns true, the same test
 * the adapter uses to show the button.
 */
package app.adapter

import android.view.View
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import com.valdevel.core.ValdevelApp
import com.google.android.material.internal.g_2

class CommentDeleteClickListener(component: View,
                                 val comment: CommentDomainDao,
                                 val adapter: CommentListAdapter,
                                 private val pos: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        if (v != null && v.context != null) {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp, v)
        }
        if (comment.showDeleteAction && g_2.w()) {
            adapter.actionListener.onDeleteClick(pos, comment)
        }
    }
}
