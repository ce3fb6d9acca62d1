/*
 * Close handler for the filter dialog that discards unapplied changes and cancels the fragment's
 * pending runnable before dismissing.
 */
package myrequest

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestFragment

class DismissFilterListener(view: View, val fragment: MyRequestFragment, val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view.context != null) {
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp, view)
        }
        // Restore the applied category name
        fragment.categoryName = fragment.createRequestViewModel.getSelectedCategoryName()
        fragment.mRunnable?.let { action ->
            fragment.mainHandler.removeCallbacks(action)
        }
        dialog.dismiss()
    }
}
