/*
 * Drives the file viewer's decision form from the spinner position by toggling views in the
 * fragment's binding. Position 0 hides the title, note field, submit button and revision view, and
 * position 1 shows the reject form. Every other position shows the revision title and then calls
 * the fragment's refreshViews.
 */
package app.fileviewer.listeners

import android.view.View
import android.widget.AdapterView
import app.res.ids.StringRes
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment

class DecisionSpinnerListener(
    private val fragment: FileViewerFragment
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // The else branch handles position 2 and any higher one alike. Unlike branches 0 and 1, it
        // does not set revisionView itself; it calls refreshViews last, after the title, note and
        // button are set.
        when (position) {
            0 -> {
                with(fragment) {
                    binding.titleText.visibility = View.GONE
                    binding.noteLayout.visibility = View.GONE
                    binding.submitButton.visibility = View.GONE
                    // Branches 0 and 1 hide the revision view explicitly, so switching away from
                    // the revision choice never leaves it shown.
                    binding.revisionLayout.revisionView.visibility = View.GONE
                }
            }

            1 -> {
                with(fragment) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = getString(StringRes.reject)
                    binding.noteLayout.visibility = View.VISIBLE
                    binding.submitButton.visibility = View.VISIBLE
                    binding.revisionLayout.revisionView.visibility = View.GONE
                }
            }

            else -> {
                with(fragment) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = getString(StringRes.revision)
                    binding.noteLayout.visibility = View.GONE
                    binding.submitButton.visibility = View.GONE
                    refreshViews()
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
