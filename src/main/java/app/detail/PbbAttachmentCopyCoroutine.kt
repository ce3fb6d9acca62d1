/*
 * Turns each Smartgov attachment into a form attachment and adds it to the fragment's attachment
 * list. It copies namaJenisLampiran into the fileName, name and nameJenisLampiran fields, along
 * with the path and status. Nothing is deduplicated, so running it twice adds each attachment
 * twice.
 */
package app.detail

import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.SmartgovAttachmentDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class PbbAttachmentCopyCoroutine(
    private val smartgovAttachments: List<SmartgovAttachmentDomainDao>,
    private val fragment: DetailMyRequestFragment
) {
    fun execute() {
        for (attachment in smartgovAttachments) {
            val attachmentDomainDao = AttachmentDomainDao()
            attachmentDomainDao.fileName = attachment.namaJenisLampiran
            attachmentDomainDao.name = attachment.namaJenisLampiran
            attachmentDomainDao.nameJenisLampiran = attachment.namaJenisLampiran
            attachmentDomainDao.filePath = attachment.filePath
            attachmentDomainDao.status = attachment.status
            // Every copied entry gets sendStatus 1, whatever its source status.
            attachmentDomainDao.sendStatus = 1
            fragment.attachments.add(attachmentDomainDao)
        }
    }

}
