/*
 * Passes the position of a selected spinner item to the fragment's onRequestTypeSelected; the view
 * and id are not used.
 */
package app.request.listeners

import android.view.View
import android.widget.AdapterView
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

// Top-level class - not inner, explicit fragment reference
internal class SpinnerItemSelectedListener(private val fragment: CreateRequestFragment) : android.widget.AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        fragment.onRequestTypeSelected(position)
    }
    /**
     * Clearing the selection leaves the last chosen request type as it was.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {}
}
