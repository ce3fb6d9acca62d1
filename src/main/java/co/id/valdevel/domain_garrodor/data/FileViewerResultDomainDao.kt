/*
 * Holds the result of viewing a file: an optional attachment, action and verification codes,
 * reject reason and revision path.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.valdevel.domain_form_builder.data.AttachmentDomainDao

/**
 * actionType and verificationStatus default to -1 when unset.
 */
@Keep
data class FileViewerResultDomainDao(
    var actionType: Int = -1,
    var attachmentDomainDao: AttachmentDomainDao? = null,
    var rejectReason: String? = null,
    var revisionPath: String? = null,
    var verificationStatus: Int = -1
)
