package app.detail

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Helper class untuk handle tombol "Tidak" (No Listener)
 */
class CancelQueueNoListener(
    private val builder: AlertDialog.Builder
) : DialogInterface.OnClickListener {
    /**
     * Only the dismiss call runs; no ticket reload happens on "No".
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        builder.create().dismiss()
    }
}
