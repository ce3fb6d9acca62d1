package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.valdevel.domain_form_builder.data.AttachmentDomainDao

/**
 * Kept from shrinking. Id is nullable but defaults to 0, and Status defaults to 1, not 0.
 */
@Keep
data class CommentDomainDao(
    var Id: Int? = 0,
    var TicketId: Int = 0,
    var PegawaiId: Int = 0,
    var Dinas: String? = null,
    var Jabatan: String? = null,
    var Name: String? = null,
    var Comment: String? = null,
    var CreatedAt: Long = 0L,
    var files: ArrayList<AttachmentDomainDao> = arrayListOf(),
    var Type: Int = 0,
    var TypeName: String? = null,
    var Initial: String? = null,
    var showDeleteAction: Boolean = false,
    var Status: Int = 1
)
