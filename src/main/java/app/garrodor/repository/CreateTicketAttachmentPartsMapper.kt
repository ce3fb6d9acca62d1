/*
 * Adds one multipart file part, keyed "files[n]", for each attachment that has a file path, and
 * stores that attachment's category id under the same n in formData. Attachments without a path
 * add nothing.
 */
package app.garrodor.repository

import android.text.TextUtils
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import app.ticket.api.ApiUrls
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody
import java.io.File
import java.util.HashMap

internal fun createTicketAttachmentPartsMapper(
    attachments: List<AttachmentDomainDao>,
    attachmentParts: MutableList<MultipartBody.Part>,
    formData: HashMap<String, RequestBody>
) {
    for (i in attachments.indices) {
        // The index comes from the list's current size, so numbering continues after parts the
        // caller added earlier and skipped attachments leave no gap; with two parts already
        // present, the next file becomes "files[2]".
        val fileIndex = attachmentParts.size
        val name = "files[$fileIndex]"
        val attachment = attachments[i]
        val multipartBody = if (TextUtils.isEmpty(attachment.filePath)) {
            null
        } else {
            val file = File(attachment.filePath!!)
            val fileBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            MultipartBody.Part.createFormData(name, file.name, fileBody)
        }
        if (multipartBody != null) {
            attachmentParts.add(multipartBody)
            formData["category_attachment_id[$fileIndex]"] =
                ApiUrls.createPartFromValue(attachments[i].attachmentId)
        }
    }
}
