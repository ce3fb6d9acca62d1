package app.formbuilder.widget

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import com.valdevel.form_builder.WidgetBuilder
import app.files.NetworkUtils

/**
 * Click handler for a web widget's error layout.
 */
internal class ReloadWebViewAction(
    private val host: WidgetBuilder,
    private val webView: WebView,
) : Function1<View, Unit> {

    // Reloads the page only when a connection is available
    override fun invoke(view: View) {
        val errorLayout = view as LinearLayout
        // When offline nothing happens, so the error layout stays visible.
        if (NetworkUtils.isOnline(host.context)) {
            webView.reload()
            errorLayout.visibility = View.GONE
            // Runs a follow-up action on webView on the main thread three seconds after the reload
            // starts.
            Handler(Looper.getMainLooper()).postDelayed(androidx.activity.b_2(webView, 18), 3000L)
        }
    }
}
