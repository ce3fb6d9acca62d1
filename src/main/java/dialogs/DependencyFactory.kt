/*
 * Turns an AlertDialog.Builder into a shown dialog and returns it, so the caller keeps a handle to
 * dismiss or change it later.
 */
package dialogs

import androidx.appcompat.app.AlertDialog

/** Shows the app's question dialogs. */
object DependencyFactory {
    /**
     * Gives the builder's dialog a negative button (negativeText) that only closes it, and shows it;
     * cancelable tells whether a tap outside closes it too. code names the dialog.
     */
    fun show(builder: AlertDialog.Builder, code: Int, negativeText: String, cancelable: Boolean): AlertDialog {
        builder.setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
        val dialog = builder.create()
        // Applies to the created dialog, so it has to come after create.
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.show()
        return dialog
    }
}
