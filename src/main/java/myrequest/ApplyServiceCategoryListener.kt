/*
 * Click handler for the category dialog's apply button. It looks up the typed category name in the
 * view model. On a match it selects that service, shows the name on the fragment and closes the
 * dialog; otherwise it shows a toast and leaves the dialog open.
 */
package myrequest

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.resources.AppStringRes
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestFragment
import android.text.TextUtils

class ApplyServiceCategoryListener(view: View, val fragment: MyRequestFragment, val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view.context != null) {
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp, view)
        }
        // The delete control is hidden up front and shown again only after a successful match, so
        // a failed lookup leaves it hidden.
        fragment.serviceCategoryDeleteView?.visibility = View.GONE
        if (!TextUtils.isEmpty(fragment.categoryInput?.text)) {
            val categoryName = fragment.categoryInput?.text.toString()
            // A null result means no service matches this text; a non-null value is passed on to
            // setSelectedService.
            val categoryId = fragment.createRequestViewModel.getServicesPositionByText(categoryName)
            if (categoryId != null) {
                fragment.createRequestViewModel.setSelectedService(categoryId)
                fragment.categoryName = categoryName
                fragment.serviceCategoryView?.setText(categoryName)
                fragment.serviceCategoryDeleteView?.visibility = View.VISIBLE
                // The dialog is dismissed only on a match, so the user can correct the input and
                // try again.
                dialog.dismiss()
            } else {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(AppStringRes.service_category) +
                        " " +
                        fragment.getString(AppStringRes.error_message_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // An empty input shows a fill-in prompt instead of attempting a lookup.
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(AppStringRes.please_fill_in_data),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
