/*
 * Clears a text field's error, hiding its error message and icon.
 */
package inputfield

import android.widget.TextView

object InputUtil {
    /** Removes the error shown on the field. */
    @JvmStatic
    fun clearError(field: TextView) {
        field.error = null
    }
}
