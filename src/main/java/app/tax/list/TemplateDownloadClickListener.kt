/*
 * Handles a tap on an attachment's template link: it runs click() on the view's context when there
 * is one, then passes the bound item to onDownloadTemplate.
 */
package app.tax.list

import android.view.View

import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao

class TemplateDownloadClickListener(view: View,val adapter:AttachmentAdapter,val item:TaxAttachmentDomainDao):View.OnClickListener{
    override fun onClick(v: View) {
        v.context?.click()
        adapter.listener.onDownloadTemplate(item)
    }
}
