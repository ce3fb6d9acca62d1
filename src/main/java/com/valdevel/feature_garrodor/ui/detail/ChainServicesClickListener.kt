/*
 * Click listener that logs the tap and, while the fragment still has a view, navigates to a URI
 * formatted from the chain services string resource and the request id.
 */
package com.valdevel.feature_garrodor.ui.detail

import android.support.v4.media.SelectionLog
import android.view.View
import android.net.Uri
import com.valdevel.core.ValdevelApp
import app.res.ids.StringRes

class ChainServicesClickListener(view: View, private val fragment: DetailMyRequestFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        view.context?.run {
            SelectionLog.logSelection(view, ValdevelApp.ApplicationInstance, view)
        }
        fragment.view?.apply {
            
            fragment.navigateWithLog(
                true,
                Uri.parse(fragment.getString(StringRes.feature_garrodor_chain_services, fragment.requestId))
            )
        }
    }
}
