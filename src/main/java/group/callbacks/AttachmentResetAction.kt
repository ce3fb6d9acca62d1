package group.callbacks

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment

/** Clears the dao attachment status and asks the builder to refresh the state. */
internal class AttachmentResetAction(
    private val dao: ElementDomainDao,
    private val fragment: GroupDetailFragment,
) : () -> Unit {
    override fun invoke() {
        // With path null and status 0, the next open takes AttachmentUploadHandler's reload
        // branch.
        dao.attachmentDomainDao?.apply {
            filePath = null
            sendStatus = 0
        }
        // Refreshes the element even when it has no attachment.
        fragment.formBuilder?.refreshElementState(dao)
    }
}
