/*
 * Click handler that shows a yes/no AlertDialog with the cancel_queue_question message, with its
 * buttons wired to CancelQueueYesListener and CancelQueueNoListener.
 */
package app.detail

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.res.ids.StringRes
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

/**
 * Helper class untuk handle klik tombol Batal
 */
class CancelQueueClickListener(
    view: View,
    private val fragment: DetailMyRequestFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (v.context != null) {
            ValdevelApp.Companion.safeView(v)
        }

        val builder = AlertDialog.Builder(fragment.requireContext())
        val message = fragment.getString(StringRes.cancel_queue_question)

        builder.setMessage(message)
        // A back press can close the dialog, but touching outside cannot, because of
        // setCanceledOnTouchOutside(false) below.
        builder.setCancelable(true)

        // The listeners receive the builder, not the created dialog.
        builder.setPositiveButton(
            fragment.getString(StringRes.yes),
            CancelQueueYesListener(fragment, builder)
        )

        builder.setNegativeButton(
            fragment.getString(StringRes.no),
            CancelQueueNoListener(builder)
        )

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
