package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import com.valdevel.core.ValdevelApp

internal class DetailRequestFragmentFirstActionClickListener(
    view: View,
    private val fragment: DetailRequestFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        // SelectionLog.logSelection is skipped when the view has no context, but firstAction below runs either way.
        if (context != null) android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.instance, view)
        fragment.performAction(fragment.firstAction)
    }
}
