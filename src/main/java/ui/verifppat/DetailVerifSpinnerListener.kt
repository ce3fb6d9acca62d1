/*
 * Reacts to a spinner choice on the PPAT verification detail screen by first hiding the officer
 * code, note and confirm fields, then letting the fragment reveal what the chosen state needs.
 */
package ui.verifppat

import android.view.View
import android.widget.AdapterView
import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.DetailVerifPPATFragment

internal class DetailVerifSpinnerListener(private val fragment: DetailVerifPPATFragment) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        fragment.binding.tvOfficerCode.visibility = View.GONE
        fragment.binding.etOfficerCode.visibility = View.GONE
        fragment.binding.tvNote.visibility = View.GONE
        fragment.binding.etNote.visibility = View.GONE
        fragment.binding.cbConfirm.visibility = View.GONE
        // Position 0 leads to the note state and 1 to the rejected state; any other position
        // leaves all five fields hidden.
        when (position) {
            0 -> fragment.showNoteState()
            1 -> fragment.showRejectedState()
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) = Unit
}
