package inputs

import android.widget.EditText

/** Helpers of the app's input fields. */
object InputUtils {
    /** Empties the field and drops its error, before it is set up again. */
    fun reset(editText: EditText) {
        editText.text = null
        editText.error = null
    }
}
