/*
 * Handles a tap on an attachment's cancel text: it runs click() on the view's context when there
 * is one, then calls onCancelFile with the bound position, but only if the item's filePath is
 * non-empty.
 */
package app.tax.list

import android.view.View

import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao

class CancelFileClickListener(view: View,val  item:TaxAttachmentDomainDao,val adapter:AttachmentAdapter,val position: Int):View.OnClickListener{
    override fun onClick(v: View) {
        v.context?.click()
        if(!item.filePath.isNullOrEmpty()) adapter.listener.onCancelFile(position)
    }
}
