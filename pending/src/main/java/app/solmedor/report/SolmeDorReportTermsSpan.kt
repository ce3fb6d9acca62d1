/*
 * Clickable text span that opens the terms-and-conditions address, read from a string resource,
 * through the fragment.
 */
package app.solmedor.report

import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment
import app.resource.AppStringRes

class SolmeDorReportTermsSpan(
    private val fragment: SolmeDorReportFragment
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // A fragment without a view is skipped, so clicks after its view is destroyed do nothing.
        if (fragment.view != null) {
            fragment.openWebPage(
                false,
                Uri.parse(fragment.getString(AppStringRes.feature_tax_utils_term_and_condition))
            )
        }
    }
}
