package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * Each instance starts with its own empty attachment list, and AlurLayanan defaults to the string
 * "1".
 */
@Keep
data class FormBuilderAttachmentDomainDao(
    var TicketFileAttachment: ArrayList<AttachmentDomainDao> = ArrayList(),
    var FormBuilder: FormBuilderDomainDao? = null,
    var TipeDisposisi: Int = 0,
    var IsAutoApprove: Int = 0,
    var AlurLayanan: String = "1"
)
