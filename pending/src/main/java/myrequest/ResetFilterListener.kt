/*
 * Click handler that clears the creator and service-category choices kept in the view model, then
 * blanks the category text and hides its delete control so the screen matches the emptied state.
 */
package myrequest

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestFragment

class ResetFilterListener(view: View, val fragment: MyRequestFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view.context != null) {
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp, view)
        }
        // Reset creator selection
        fragment.createRequestViewModel.setDinasId(null)

        // Reset selected category
        fragment.createRequestViewModel.setCategoryName(null)
        // Both the category name and the id are cleared, so neither is left pointing at the old
        // choice.
        fragment.createRequestViewModel.setCategoryId(null)

        fragment.serviceCategoryView.setText(null)
        fragment.serviceCategoryDeleteView.visibility = View.GONE
    }
}
