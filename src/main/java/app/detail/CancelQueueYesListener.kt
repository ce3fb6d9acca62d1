/*
 * Positive-button handler that reloads the ticket via observeAndLoadTicket, then creates a dialog
 * from the stored builder and dismisses it; the clicked dialog argument is not used.
 */
package app.detail

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

/**
 * Helper class untuk handle tombol "Ya" (Yes Listener)
 */
class CancelQueueYesListener(
    private val fragment: DetailMyRequestFragment,
    private val builder: AlertDialog.Builder
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.observeAndLoadTicket()
        builder.create().dismiss()
    }
}
