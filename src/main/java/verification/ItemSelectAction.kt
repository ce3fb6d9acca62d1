/*
 * Zero-argument callback that passes its fixed index to the fragment's onCancelFile when invoked.
 */
package verification

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment

class ItemSelectAction(
    private val fragment: VerificationSolmeDorReportFragment,
    private val index: Int
) : () -> Unit {
    override fun invoke() = fragment.onCancelFile(index)
}
