/*
 * Setting the error to null hides its popup and icon; nothing else about the field changes.
 */
package inputs

import android.widget.EditText

/** Helpers of the app's input fields. */
object InputUtils {
    /**
     * Drops the field's error before it is set up again; its text stays (a reopened draft's value
     * may have come before the field is set up).
     */
    fun reset(editText: EditText) {
        editText.error = null
    }
}
