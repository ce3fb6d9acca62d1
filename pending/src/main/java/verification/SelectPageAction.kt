/*
 * Zero-argument callback that hands its index to selectedIndex on the fragment's view model, then
 * refreshes the fragment only while it is attached.
 */
package verification

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment
import ui.FragmentUtils

class SelectPageAction(
    private val fragment: VerificationSolmeDorReportFragment,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.selectedIndex.j(index)
        // requireContext throws on a detached fragment, so refreshView runs only under this check.
        if (FragmentUtils.isAttached(fragment)) {
            fragment.requireContext()
            fragment.refreshView(false)
        }
    }
}
