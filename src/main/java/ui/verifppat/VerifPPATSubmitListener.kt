/*
 * Applies the search filter on the PPAT verification list when the submit view is clicked: it
 * hides the keyboard, stores the spinner position and keyword on the fragment, writes a summary
 * into tvSearch, then calls fetchData(true) and resetActivityUi in that order.
 */
package ui.verifppat

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Spinner
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.VerifPPATFragment

class VerifPPATSubmitListener(
    view: View,
    private val fragment: VerifPPATFragment,
    private val spinner: Spinner,
    private val text: EditText
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null) {
            // Hide the soft keyboard before applying the filter
            val inputMethodManager = ValdevelApp.applicationInstance
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
        val position = spinner.selectedItemPosition
        fragment.statusFilter = position
        fragment.searchKeyword =
            if (TextUtils.isEmpty(text.text)) null else text.text.toString()

        // The summary is the selected item's text, followed by a comma and the keyword when one
        // was entered; item text A with keyword x gives A,x.
        var payload = spinner.selectedItem.toString()
        if (!TextUtils.isEmpty(fragment.searchKeyword)) {
            payload = "$payload,${fragment.searchKeyword}"
        }
        fragment.binding.tvSearch.text = payload
        fragment.fetchData(true)
        fragment.resetActivityUi()
    }
}
