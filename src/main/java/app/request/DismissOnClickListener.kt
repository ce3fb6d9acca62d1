/*
 * A click listener that logs the selection when the clicked view has a context, then always
 * dismisses the held dialog.
 */
package app.request

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.valdevel.core.ValdevelApp

class DismissOnClickListener(view: View, val dialog: AlertDialog) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (view.getContext() != null) {
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp, view)
        }
        dialog.dismiss()
    }
}
