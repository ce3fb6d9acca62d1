/*
 * Click handler for the filter dialog's apply button. It rebuilds the fragment's status filter
 * from four check boxes and stores the keyword and sort choice. It then refreshes the summary and
 * UI and reloads tickets from the start.
 */
package myrequest

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import app.resources.AppStringRes
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestFragment

class ApplyFilterListener(view: View, val fragment: MyRequestFragment, val statusCheckBox0: CheckBox, val statusCheckBox1: CheckBox, val statusCheckBox2: CheckBox, val statusCheckBox3: CheckBox, val keywordInput: EditText, val sortSpinner: Spinner) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view.context != null) {
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp, view)
        }
        // The list is cleared first so filters from earlier applies do not pile up. Each checked
        // box adds its own status id from 0 to 3; for example, boxes 1 and 3 give [1, 3].
        fragment.statusFilters.clear()
        if (statusCheckBox0.isChecked) {
            fragment.statusFilters.add(0)
        }

        if (statusCheckBox1.isChecked) {
            fragment.statusFilters.add(1)
        }

        if (statusCheckBox2.isChecked) {
            fragment.statusFilters.add(2)
        }

        if (statusCheckBox3.isChecked) {
            fragment.statusFilters.add(3)
        }

        // With no box checked, the user is warned and nothing is reloaded. The filter list stays
        // empty, and the keyword and sort keep their previous values.
        if (fragment.statusFilters.size == 0) {
            Toast.makeText(fragment.requireContext(), fragment.getString(AppStringRes.please_select_status), Toast.LENGTH_SHORT).show()
            return
        }

        // An empty keyword is stored as null rather than as an empty string.
        fragment.keyword = if (TextUtils.isEmpty(keywordInput.text)) {
            null
        } else {
            keywordInput.text.toString()
        }
        // The spinner's position is stored, not its label.
        fragment.sortIndex = sortSpinner.selectedItemPosition
        // Update filter summary
        fragment.updateFilterText()
        // Reset activity UI
        fragment.resetActivityUi()
        // Reset scroll listener
        fragment.attachmentScrollListener?.reset()
        // Load tickets again from the start with the filter
        fragment.loadTickets(true)
    }
}
