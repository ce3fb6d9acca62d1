/*
 * Handles a tap on an attachment card: it runs click() on the view's context when there is one,
 * then reports the row position and the item's filePath, which may be null, to onAttachFile.
 */
package app.tax.list

import android.view.View

import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao

class AttachFileClickListener(view: View,val adapter:AttachmentAdapter,val position:Int,val item:TaxAttachmentDomainDao):View.OnClickListener{
    override fun onClick(v: View) {
        v.context?.click()
        adapter.listener.onAttachFile(position,item.filePath)
    }
}
