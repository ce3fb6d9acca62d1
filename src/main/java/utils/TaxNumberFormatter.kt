/*
 * attach replaces any input filters the field already had and switches it to a numeric keyboard.
 */
package utils

import android.text.InputFilter
import android.text.InputType
import android.widget.EditText

/** The PBB tax number (NOP) input: digits only, 18 of them. */
class TaxNumberFormatter {
    /** Sets the field up for a NOP; hint, when given, replaces its hint. */
    fun attach(editText: EditText, hint: String?) {
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        // Filters run in array order, so a paste is first cut to the remaining length and then
        // stripped; for example, "12.34" becomes "1234".
        editText.filters = arrayOf(InputFilter.LengthFilter(18), InputFilter { source, start, end, _, _, _ ->
            source.subSequence(start, end).filter { it.isDigit() }
        })
        if (hint != null) editText.hint = hint
    }
}
