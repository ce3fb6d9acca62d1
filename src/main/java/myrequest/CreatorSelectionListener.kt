/*
 * Spinner listener for the creator choice in the filter dialog. It records the position and
 * cancels the fragment's pending runnable. It then empties and hides both lookup fields and loads
 * divisions for position 0, or all categories for any other position.
 */
package myrequest

import android.view.View
import android.widget.AdapterView
import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestFragment

class CreatorSelectionListener(val fragment: MyRequestFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Reset category name if creator changed
        if (fragment.createRequestViewModel.selectedCreatorSource.value ?: 0 != position) {
            fragment.categoryName = null
        }

        // Without a spinner nothing is recorded. Without an adapter the position is recorded, but
        // no lookup is loaded.
        if (fragment.sortSpinner == null) return
        fragment.createRequestViewModel.setSelectedCreator(position)
        if (fragment.sortSpinner!!.adapter == null) return

        fragment.mRunnable?.let { action ->
            fragment.mainHandler.removeCallbacks(action)
        }

        fragment.dinasLayout?.visibility = View.GONE
        fragment.dinasInput?.setAdapter(null)
        fragment.dinasInput?.setText(null)

        fragment.categoryLayout?.visibility = View.GONE
        fragment.categoryInput?.setAdapter(null)
        fragment.categoryInput?.setText(null)

        if (position == 0) {
            fragment.loadDinas()
        } else {
            fragment.loadAllCategories()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Do Nothing
    }
}
