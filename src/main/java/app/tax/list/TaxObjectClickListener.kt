/*
 * Handles taps on a TaxObjectAdapter row: it logs the selection when the view has a context, then
 * passes this object to the adapter's listener.
 */
package app.tax.list

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao

class TaxObjectClickListener(view: View, val adapter: TaxObjectAdapter, val taxObject: TaxObjectDomainDao) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view.context != null) {
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp, view)
        }
        adapter.listener.onTaxObjectSelected(taxObject)
    }
}
