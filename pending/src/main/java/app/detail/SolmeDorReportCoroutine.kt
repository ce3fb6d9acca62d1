/*
 * Converts each SmartgovAttachmentDomainDao into an AttachmentDomainDao and appends it to the
 * fragment's attachments list.
 */
package app.detail

import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.SmartgovAttachmentDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

/**
 * Handler koroutine untuk laporan non-PBB.
 */
class SolmeDorReportCoroutine(
    private val attachments: List<SmartgovAttachmentDomainDao>,
    private val fragment: DetailMyRequestFragment
) {
    fun process() {
        for (item2 in attachments) {
            val item = item2
            val file = AttachmentDomainDao().apply {
                fileName = item.namaJenisLampiran
                name = item.namaJenisLampiran
                nameJenisLampiran = item.namaJenisLampiran
                filePath = item.filePath
                status = item.status
                // Marks each copy as already sent, so AttachmentUploadHandler opens it in the
                // remote viewer rather than the local one.
                sendStatus = 1
            }
            // Appends without clearing, so each process call adds every item again; an empty list
            // adds nothing.
            fragment.attachments.add(file)
        }
    }
}
