/*
 * Handles a click by logging it when the view has a context, then either warns with a short toast
 * that no service category is chosen or loads operational hours for the selected category.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import android.support.v4.media.SelectionLog
import android.view.View
import android.widget.Toast
import com.valdevel.core.ValdevelApp
import app.resources.AppStringRes

class CategoryValidationClickListener(
    view: View,
    private val fragment: CreateRequestFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.context != null) {
            SelectionLog.logSelection(v, ValdevelApp, v)
        }
        // -1 means no category is selected. Operational hours load only once a category has been
        // chosen.
        if (fragment.viewModel.getSelectedCategoryId() == -1) {
            Toast.makeText(fragment.requireContext(), fragment.getString(AppStringRes.please_select_service_category), Toast.LENGTH_SHORT).show()
        } else {
            // The load is a companion call on CreateRequestFragment, so this listener's fragment
            // is passed in explicitly.
            CreateRequestFragment.loadOperationalHours(fragment)
        }
    }
}
