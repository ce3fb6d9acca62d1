/*
 * Completes a builder and shows it in one call, returning nothing, so the caller keeps no handle
 * on the shown dialog.
 */
package dialogs

import androidx.appcompat.app.AlertDialog

/** Finishing steps the screens share for their alert dialogs. */
object DialogHelper {
    /**
     * Adds a negative button with text that only dismisses the dialog, sets whether a tap outside
     * cancels it, and shows it. mode names the calling screen, as the dismiss listeners' modes do;
     * every mode dismisses alike.
     */
    @JvmStatic
    fun addNegativeButtonAndShow(builder: AlertDialog.Builder, mode: Int, text: String, cancelable: Boolean) {
        builder.setNegativeButton(text) { dialog, _ -> dialog.dismiss() }
        // With cancelable false, the back key cannot close the dialog either.
        builder.setCancelable(cancelable)
        builder.show()
    }
}
