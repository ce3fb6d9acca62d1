/*
 * Handles a click on one OpWpAdapter row. When the view has a context, it is passed to
 * SelectionLog.logSelection; then the stored record goes to the adapter's listener.
 */
package app.list.adapter

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao

class OpWpItemClickListener(view: View, adapter: OpWpAdapter, position: Int, data: UserPelaporanSolmeDorDomainDao) : android.view.View.OnClickListener {

    val adapter = adapter
    val dao = data

    override fun onClick(v: View) {
        if (v.context != null) {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp, v)
        }

        adapter.listener.onOpWpClick(dao)
    }
}
