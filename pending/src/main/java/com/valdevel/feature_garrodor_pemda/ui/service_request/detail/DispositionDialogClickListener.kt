/*
 * Opens a custom view listing the fragment's dispositions: it hides the sheet, inflates the
 * disposition layout, binds a vertical RecyclerView to a DispositionAdapter over the list and
 * hands the view to BaseAppFragment.showCustomView.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appresources.AppLayoutRes
import app.resources.ViewIds
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import app.list.adapter.DispositionAdapter

/**
 * Shows the list of dispositions in a custom view.
 */
internal class DispositionDialogClickListener(
    view: View, private val fragment: DetailRequestFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null) ValdevelApp.AppFunction.triggerVibrationFeedback(view)
        // With an empty disposition list the click gives only feedback; no sheet is hidden or
        // shown.
        if (fragment.dispositions.isNotEmpty()) {
            fragment.hideSheet()
            val viewLayout =
                LayoutInflater.from(fragment.context).inflate(AppLayoutRes.layout_disposition_by, null, true)
            val rvDisposition: RecyclerView = viewLayout.findViewById(ViewIds.rv_disposition_by)
            val dispositionAdapter = DispositionAdapter(fragment.dispositions)
            rvDisposition.layoutManager = LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false)
            rvDisposition.adapter = dispositionAdapter
            BaseAppFragment.showCustomView(fragment, viewLayout)
        }
    }
}
