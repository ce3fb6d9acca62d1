/*
 * Bundles a common draft record with a description, dinasId, a form result and attachments, all
 * with defaults so an empty instance can be built.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.valdevel.domain_common.data.DraftDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * attachments defaults to an empty ArrayList, so callers can add to it without a null check.
 */
@Keep
data class DraftGarrodorDomainDao (
    var draftDomainDao: DraftDomainDao? = null,
    var description: String? = null,
    var dinasId: Int = 0,
    var formResult: FormBuilderDomainDao? = null,
    var attachments: ArrayList<AttachmentDomainDao> = arrayListOf()
)
