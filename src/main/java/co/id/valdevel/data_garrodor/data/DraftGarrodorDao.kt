/*
 * Draft bundling description, dinas id, a domain form result, attachments, and optional email
 * reference, chain and previous ticket ids.
 */
package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * Attachments start as an empty list rather than null.
 */
@Keep
data class DraftGarrodorDao(
    var description: String? = null,
    var dinasId: Int = 0,
    var formResult: FormBuilderDomainDao? = null,
    var attachments: ArrayList<AttachmentDomainDao> = arrayListOf(),
    var emailReference: String? = null,
    var chainId: Int? = null,
    var prevTicketId: Int? = null,
)
