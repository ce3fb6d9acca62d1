/*
 * Holds three helpers for WelneVanFragment's service-type and decision-type spinners. A
 * service-type selection stores the chosen item in the view model and starts the attachment and
 * decision-type requests. The decision-type observer then fills or hides the decision spinner.
 * SelectServiceTypeTask is posted so that setSelection runs after the spinner has its items.
 */
package welnevan

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment

/**
 * A service type (jenis pelayanan) chosen: kept for the request, and its attachments and decision
 * types are loaded.
 */
class ServiceTypeItemSelectedListener(private val fragment: WelneVanFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val list = fragment.viewModel.jenisPelayananList
        // Spinner position 0 has no list entry, so position n maps to list[n - 1]; for example,
        // position 3 stores list[2], and position 0 or a position past the list does nothing.
        if (position > 0 && position <= list.size) {
            fragment.viewModel.serviceTypeSelection.value = list[position - 1]
            // Both requests start only after serviceTypeSelection has been set.
            fragment.callAttachment()
            fragment.callJenisKeputusan()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

/** Chooses the service type at index again (a draft's), posted after the spinner got its items. */
class SelectServiceTypeTask(private val fragment: WelneVanFragment, private val index: Int, private val unused: Int) : Runnable {
    override fun run() {
        fragment.binding.spServiceType.setSelection(index)
    }
}

/**
 * The service type's decision types: the row shows only when there is one to choose; the draft's
 * choice is made again.
 */
class JenisKeputusanStateHandler(private val fragment: WelneVanFragment) : Observer<ViewState<*>> {
    override fun onChanged(value: ViewState<*>) {
        when (value) {
            is LoadingState -> fragment.showLoading()
            is SuccessState -> {
                fragment.hideLoading()
                @Suppress("UNCHECKED_CAST")
                val items = value.data as Array<String>
                // A single entry means there is no decision type to choose, so the row hides; two
                // or more entries show it.
                if (items.size > 1) {
                    val adapter = ArrayAdapter(fragment.requireContext(), android.R.layout.simple_spinner_item, items)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    fragment.binding.spDecisionType.adapter = adapter
                    fragment.binding.llDecisionType.visibility = View.VISIBLE
                    val name = fragment.viewModel.jenisKeputusan.value?.namaJenisKeputusan
                    // indexOf searches the displayed array itself; a null or unknown name gives -1
                    // and position 0 is never reselected, so only a real match at position 1 or
                    // above is applied.
                    val index = items.indexOf(name)
                    // Posted so the selection is made after the spinner has taken the new adapter.
                    if (index > 0) fragment.binding.spDecisionType.post { fragment.binding.spDecisionType.setSelection(index) }
                } else {
                    fragment.binding.spDecisionType.adapter = null
                    fragment.binding.llDecisionType.visibility = View.GONE
                }
            }
            is ErrorState, is EmptyState -> {
                fragment.hideLoading()
                // Errors and empty results clear the old choices as well as hiding the row.
                fragment.binding.spDecisionType.adapter = null
                fragment.binding.llDecisionType.visibility = View.GONE
            }
        }
    }
}
