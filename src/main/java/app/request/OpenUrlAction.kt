/*
 * Opens the stored URL with an ACTION_VIEW intent, started from the detail request fragment each
 * time it is invoked.
 */
package app.request

import android.content.Intent
import android.net.Uri
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class OpenUrlAction(
    private val url: String,
    private val fragment: DetailRequestFragment
) : () -> Unit {

    override fun invoke() {
        fragment.startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        })
    }
}
