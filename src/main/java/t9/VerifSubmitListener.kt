/*
 * Click listener that saves the spinner position and the search text as the fragment's filter and
 * shows them in the search label. It then calls loadData(true) and resets the activity UI.
 */
package t9

import android.support.v4.media.SelectionLog
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor.VerifOPWPFragment

internal class VerifSubmitListener(
    view: View,
    private val fragment: VerifOPWPFragment,
    private val spinner: Spinner,
    private val editText: EditText
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.context != null) SelectionLog.logSelection(v, ValdevelApp.mInstance, v)

        val pos = spinner.selectedItemPosition
        fragment.statusFilter = pos
        // Empty text is stored as a null query, so the label below shows only the spinner option.
        fragment.searchQuery = if (TextUtils.isEmpty(editText.text)) null else editText.text.toString()
        
        // Label example: option "A" with query "abc" shows "A,abc", and with no query just "A".
        var filterText = spinner.selectedItem.toString()
        if (!TextUtils.isEmpty(fragment.searchQuery)) {
            filterText += "," + fragment.searchQuery
        }
        
        fragment.binding.tvSearch.text = filterText
        fragment.loadData(true)
        fragment.resetActivityUi()
    }
}
