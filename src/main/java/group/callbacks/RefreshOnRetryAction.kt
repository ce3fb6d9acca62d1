package group.callbacks

import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment

/** Action that runs the fragment's attachment loading again. */
internal class RefreshOnRetryAction(private val fragment: GroupDetailFragment) : () -> Unit {
    /**
     * First viewer action for local-file attachments; reloads after the permission step.
     */
    override fun invoke() {
        fragment.loadAttachmentAfterPermission()
    }
}
