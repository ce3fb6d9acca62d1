package group.callbacks

import android.text.TextUtils
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment
import app.prefs.PreferenceHelper

/** Opens or reloads an element's attachment depending on its send status and file path. */
internal class AttachmentUploadHandler(
    private val fragment: GroupDetailFragment,
) : (ElementDomainDao) -> Unit {
    override fun invoke(dao: ElementDomainDao) {
        // Elements without an attachment are ignored.
        dao.attachmentDomainDao?.let { attachment ->
            val imgPath = attachment.filePath
            // Status 1 opens the viewer in mode 0 with no-op actions, whatever the path.
            if (attachment.sendStatus == 1) {
                // The header is built only when a token is stored; otherwise an empty string is
                // passed.
                val token = PreferenceHelper.getString("USER_TOKEN")
                fragment.showMediaViewer(
                    imgPath, imgPath, 0,
                    NoOpAction6,
                    NoOpAction7,
                    if (!TextUtils.isEmpty(token)) "CTL-BEARER $token" else ""
                )
            } else if (TextUtils.isEmpty(imgPath)) {
                // No file path yet, so the attachment is loaded after the permission step.
                fragment.loadAttachmentAfterPermission()
            } else if (!imgPath!!.contains("/")) {
                // No path separator: load through the fragment instead.
                fragment.loadAttachmentAfterPermission()
            } else {
                // Local file: viewer mode 1 with actions that reload or reset the attachment.
                val token = PreferenceHelper.getString("USER_TOKEN")
                fragment.showMediaViewer(
                    imgPath, imgPath, 1,
                    RefreshOnRetryAction(fragment),
                    AttachmentResetAction(dao, fragment),
                    if (!TextUtils.isEmpty(token)) "CTL-BEARER $token" else ""
                )
            }
        }
    }
}
