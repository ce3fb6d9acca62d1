/*
 * Handles clicks that expand or collapse the fragment's expandable section, or shows a short
 * "retrieve data" toast while the content container has no children yet.
 */
package app.garrodor.listeners

import android.view.View
import android.widget.Toast
import app.res.ids.StringRes
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class ToggleSectionClickListener(
    view: View,
    private val fragment: CreateMyRequestFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // performSafeClick runs with the view's context as receiver, and only when the view has a
        // context.
        view.context?.apply {
            performSafeClick(ValdevelApp.application, view)
        }
        fragment.run {
            if (binding.contentContainer.childCount == 0) {
                Toast.makeText(
                    requireContext(),
                    getString(StringRes.retrieve_data),
                    Toast.LENGTH_SHORT,
                ).show()
            } else {
                // Expanding hides layoutDetail and flips the arrow with scaleY -1. Collapsing
                // restores scaleY 1 but leaves layoutDetail hidden.
                if (binding4.layoutExpand.visibility == View.GONE) {
                    binding.layoutDetail.visibility = View.GONE
                    binding4.ivArrow.scaleY = -1f
                    binding4.layoutExpand.visibility = View.VISIBLE
                } else {
                    binding4.ivArrow.scaleY = 1f
                    binding4.layoutExpand.visibility = View.GONE
                }
            }
        }
    }
}
