/*
 * Click handler that reloads the web view and hides the clicked error layout when the device is
 * online. Offline clicks do nothing.
 */
package app.formbuilder.widget

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import com.valdevel.form_builder.WidgetBuilder
import app.files.NetworkUtils

internal class ReloadWebViewAction(
    private val host: WidgetBuilder,
    private val webView: WebView,
) : Function1<View, Unit> {

    // Reloads the page only when a connection is available
    override fun invoke(view: View) {
        // The clicked view must be the error LinearLayout itself, or the cast throws.
        val errorLayout = view as LinearLayout
        if (NetworkUtils.isOnline(host.context)) {
            webView.reload()
            errorLayout.visibility = View.GONE
        }
    }
}
