/*
 * Switches the file viewer's form between two modes when the spinner selection changes, writing
 * straight into the fragment's binding. Position 0 shows the reject title, the note field and the
 * submit button, and position 1 shows the approve title and hides both.
 */
package app.fileviewer.listeners

import android.view.View
import android.widget.AdapterView
import app.res.ids.StringRes
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment

class ApprovalSpinnerListener(
    private val fragment: FileViewerFragment
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // Any position other than 0 or 1 leaves the views as they are, and onNothingSelected also
        // changes nothing.
        when (position) {
            0 -> {
                with(fragment) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = getString(StringRes.reject)
                    binding.noteLayout.visibility = View.VISIBLE
                    binding.submitButton.visibility = View.VISIBLE
                }
            }

            1 -> {
                with(fragment) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = getString(StringRes.approve)
                    binding.noteLayout.visibility = View.GONE
                    binding.submitButton.visibility = View.GONE
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
