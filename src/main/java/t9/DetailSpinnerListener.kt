/*
 * Spinner listener for the detail fragment that shows the extra field and its label only while the
 * second option (position 1) is selected.
 */
package t9

import android.view.View
import android.widget.AdapterView
import com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor.DetailVerifOPWPFragment

class DetailSpinnerListener(private val fragment: DetailVerifOPWPFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Both views are hidden on every selection first, so choosing any option other than
        // position 1 hides them again.
        fragment.binding.extraField.visibility = View.GONE
        fragment.binding.extraFieldLabel.visibility = View.GONE
        // The extra fields are only shown for the second spinner option
        if (position == 1) {
            fragment.binding.extraField.visibility = View.VISIBLE
            fragment.binding.extraFieldLabel.visibility = View.VISIBLE
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Do nothing
    }
}
