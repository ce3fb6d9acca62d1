/*
 * Handles a click by calling SelectionLog.logSelection when the view has a context, then running
 * the fragment handler that matches selectedAction, then calling dismiss on action.
 */
package app.request

import android.support.v4.media.SelectionLog
import android.view.View
import androidx.appcompat.app.c_2
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class ChoiceDialogClickListener(
    view: View,
    private val item: DetailRequestFragment,
    private val action: c_2
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view.context != null) {
            SelectionLog.logSelection(view, ValdevelApp.Companion, view)
        }
        // If selectedAction equals neither option, no handler runs, but dismiss below still runs;
        // if it equals both, only onPositiveOption runs because that branch is checked first.
        when (item.selectedAction) {
            item.positiveOption -> item.onPositiveOption()
            item.startAction -> item.onStartAction()
        }
        action.dismiss()
    }
}
