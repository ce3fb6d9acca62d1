/*
 * Logs the tap when the view has a context, then passes the fragment's actionSendForm to
 * performAction. The first-action and paraf-approve listeners route their own actions the same
 * way.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import com.valdevel.core.ValdevelApp

internal class DetailRequestFragmentSecondActionClickListener(
    view: View,
    private val fragment: DetailRequestFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        if (context != null) android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.instance, view)
        // This button performs actionSendForm, while the first-action listener uses firstAction.
        fragment.performAction(fragment.actionSendForm)
    }
}
