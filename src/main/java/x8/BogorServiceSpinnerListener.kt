/*
 * Clears the service field's error once a real service is picked; item 0 counts as no choice and
 * leaves the error, and clearing the selection does nothing.
 */
package x8

import android.view.View
import android.widget.AdapterView
import com.valdevel.feature_garrodor.ui.create.services.BogorCreateRequestServicesFragment

class BogorServiceSpinnerListener(
    private val fragment: BogorCreateRequestServicesFragment,
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        if (pos > 0) {
            fragment.binding.tvService.error = null
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
