/*
 * Turns specially prefixed JavaScript console messages from the blog page into an Android share
 * chooser. The prefix is stripped from a matching message, and any remaining text is sent as
 * plain-text EXTRA_TEXT through a chooser titled with the share string.
 */
package blog.webview

import android.content.Intent
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import app.resources6.ResourceStrings
import com.valdevel.feature_utils.ui.blog.details.BlogDetailFragment

class ShareChromeClient(val fragment: BlogDetailFragment) : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        val message = consoleMessage?.message()
        // The page asks for a share sheet by logging the link with this prefix
        message?.let {
            if (it.startsWith("shareLinkGan:", false)) {
                // replace removes every occurrence of the prefix, not just the leading one.
                val url = it.replace("shareLinkGan:", "", false)
                if (url.isNotEmpty()) {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, url)
                    fragment.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            fragment.getString(ResourceStrings.share)
                        )
                    )
                }
            }
        }
        // Returning true marks every console message as handled, whether or not it was shared.
        return true
    }
}
