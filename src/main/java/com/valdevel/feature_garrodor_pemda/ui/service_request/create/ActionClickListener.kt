package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import android.support.v4.media.a_2
import android.view.View
import com.valdevel.core.ValdevelApp

class ActionClickListener(
    view: View,
    private val fragment: CreateRequestFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.context != null) {
            a_2.g(v, ValdevelApp, v)
        }
        // The UI is reset on every click, whether or not the context check above passed.
        fragment.resetActivityUi()
    }
}
