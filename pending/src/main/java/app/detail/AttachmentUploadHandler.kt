/*
 * Handles a tap on a form element's attachment by choosing between viewing it and picking a new
 * one. Attachments with sendStatus 1 open in the fragment's media viewer as type 0 with the Sent*
 * callbacks. Other attachments whose path contains "/" open as type 1, with local callbacks bound
 * to this element and form builder. Every other case starts attachment picking, and both viewer
 * paths pass the stored USER_TOKEN prefixed with "CTL-BEARER ".
 */
package app.detail

import android.text.TextUtils
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import app.prefs.PreferenceHelper

class AttachmentUploadHandler(private val fragment: DetailMyRequestFragment) : (ElementDomainDao) -> Unit {
    override fun invoke(elementDomainDao: ElementDomainDao) {
        val formBuilder = fragment.formBuilder ?: return
        // Runs before the attachment null check, so attachmentFormBuilder is set even when the
        // element has no attachment.
        fragment.attachmentFormBuilder = formBuilder
        val attachment = elementDomainDao.attachmentDomainDao ?: return
        val url = attachment.filePath
        // Any sendStatus other than 1 falls through to the local branch.
        val isRemote = attachment.sendStatus == 1

        if (isRemote) {
            // File sudah terkirim ke server (sendStatus = 1)
            val token: String? = PreferenceHelper.getString("USER_TOKEN")
            // A token "abc" gives "CTL-BEARER abc"; a null or empty token gives an empty string.
            val tokenStr: String = if (!token.isNullOrEmpty()) "CTL-BEARER $token" else ""

            fragment.showMediaViewer(
                path = url,
                mediaLink = url,
                type = 0,
                resCallback = SentAttachmentRefreshAction,
                delCallback = SentAttachmentDeleteAction,
                userToken = tokenStr
            )
        } else {
            // File belum terkirim ke server
            if (TextUtils.isEmpty(url)) {
                // Path kosong -> pilih lampiran
                fragment.pickElementAttachment()
            } else if (url.contains("/")) {
                // Path file lokal -> tampilkan file
                val filePathLocal = url

                val resCallback = LocalAttachmentRefreshAction(fragment)

                val delCallback = LocalAttachmentDeleteAction(elementDomainDao, formBuilder)

                val token: String? = PreferenceHelper.getString("USER_TOKEN")
                val tokenStr: String = if (!token.isNullOrEmpty()) "CTL-BEARER $token" else ""

                fragment.showMediaViewer(
                    path = filePathLocal,
                    mediaLink = filePathLocal,
                    type = 1,
                    resCallback = resCallback,
                    delCallback = delCallback,
                    userToken = tokenStr
                )
            } else {
                // Bukan path file -> pilih lampiran
                fragment.pickElementAttachment()
            }
        }
    }
}
