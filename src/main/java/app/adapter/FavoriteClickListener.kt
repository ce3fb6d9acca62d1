/*
 * Forwards a tap on a favorite row to the adapter's listener with the favorite bound to that row,
 * after logging the selection when the view has a context.
 */
package app.adapter

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_common.data.FavoriteDomainDao

class FavoriteClickListener(component: View,
                            val adapter: FavoriteListAdapter,
                            private val favorite: FavoriteDomainDao): View.OnClickListener {

    override fun onClick(v: View?) {
        if (v != null && v.context != null){
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp, v)
        }
        adapter.listener.onFavoriteClick(favorite)
    }
}
