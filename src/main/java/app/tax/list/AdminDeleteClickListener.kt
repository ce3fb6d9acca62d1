/*
 * Handles a tap on an admin row's delete text: it runs click() on the view's context when there is
 * one, then passes the bound item to the adapter listener's onDelete.
 */
package app.tax.list

import android.view.View

import com.valdevel.domain_tax_smartgov.data.PengelolaUserPelaporanSolmeDorDomainDao

class AdminDeleteClickListener(view: View,val adapter:AdminAdapter,val item:PengelolaUserPelaporanSolmeDorDomainDao): View.OnClickListener{
    override fun onClick(v: View) {
        v.context?.click()
        adapter.listener.onDelete(item)
    }
}
