/*
 * Click listener that logs the selection, then opens a URI made from a string resource formatted
 * with the fragment's request id.
 */
package app.request

import android.net.Uri
import android.support.v4.media.SelectionLog
import android.view.View
import app.res.ids.StringRes
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class CreateChainClickListener(
    view: View,
    private val fragment: DetailRequestFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null) SelectionLog.logSelection(view, ValdevelApp, view)
        // Navigation is skipped when the fragment has no view, so a click after the view is gone
        // does nothing.
        if (fragment.view != null) fragment.openUri(
            true,
            Uri.parse(
                fragment.getString(
                    StringRes.smartgov_lite_gov_feature_service_request_create_chain,
                    fragment.requestId
                )
            )
        )
    }
}
