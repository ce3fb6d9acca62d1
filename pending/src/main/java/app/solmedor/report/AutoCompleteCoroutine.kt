/*
 * Picks the first tax object whose identity, compared as text, equals the fragment's identity,
 * applies it and locks the input; no match changes nothing.
 */
package app.solmedor.report

import app.viewutil.disableView
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

fun SolmeDorReportFragment.setAutoComplete() {
    for (result in taxObjects) {
        if ("${result.identitasObjekPajak}" == identity) {
            viewModel.setSolmeDorResult(result)
            refreshTaxObject()
            binding.taxObjectInput.disableView()
            return
        }
    }
}
