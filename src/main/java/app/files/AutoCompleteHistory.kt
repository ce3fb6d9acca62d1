/*
 * Keeps a per-view history of entered text in preferences, most recent first, and feeds it to an
 * AutoCompleteTextView as suggestions. Entries are stored as a JSON array under "autoComplete"
 * plus the view id, so views with the same id share one history.
 */
package app.files

import android.text.TextUtils
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.prefs.PreferenceHelper
import com.valdevel.core.ValdevelApp

class AutoCompleteHistory() {

    val keyPrefix = "autoComplete"

    /**
     * Returns an empty list when nothing is stored or the stored JSON cannot be parsed; parse
     * errors are printed, not thrown.
     */
    fun loadHistory(autoComplete: AppCompatAutoCompleteTextView): ArrayList<String> {
        val key = "$keyPrefix${autoComplete.id}"
        val res = arrayListOf<String>()
        val saveResult = PreferenceHelper.getString(key)
        if (!TextUtils.isEmpty(saveResult)) {
            try {
                val token = StringListTypeToken().type
                res.addAll(ValdevelApp.gson.fromJson(saveResult, token))
            } catch (err: Exception) {
                err.printStackTrace()
            }
        }
        return res
    }

    /**
     * Moves the current text to the front: an equal earlier entry is removed, and a list that
     * still holds 10 entries loses its last, oldest item. Example: with ten entries a to j, saving
     * k gives k, a, ..., i; saving c instead just moves c to the front.
     */
    fun saveHistory(autoComplete: AppCompatAutoCompleteTextView) {
        if (TextUtils.isEmpty(autoComplete.text)) {
            return
        }
        val key = "$keyPrefix${autoComplete.id}"
        val oldStrings = loadHistory(autoComplete)
        if (oldStrings.size > 0) {
            oldStrings.remove(autoComplete.text.toString())
            if (oldStrings.size == 10) {
                oldStrings.removeAt(9)
            }
        }
        oldStrings.add(0, autoComplete.text.toString())
        PreferenceHelper.putString(key, ValdevelApp.gson.toJson(oldStrings))
    }

    fun setupAutoComplete(
        autoComplete: AppCompatAutoCompleteTextView,
        actionCallback: (() -> Unit)?
    ) {

        // The adapter gets the list loaded now; later saveHistory calls write a new list, so the
        // suggestions change only when setup runs again.
        val autoCompleteHistory = AutoCompleteHistory().loadHistory(autoComplete)
        val adapter = ArrayAdapter(
            autoComplete.context,
            android.R.layout.select_dialog_item,
            autoCompleteHistory
        )
        autoComplete.threshold = 0
        autoComplete.setAdapter(adapter)
        autoComplete.setOnEditorActionListener(
            SearchEditorActionListener(
                autoComplete,
                this,
                actionCallback
            )
        )
    }

}
