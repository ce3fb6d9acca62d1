/*
 * Clickable text span that opens the terms-and-conditions address, read from a string resource,
 * through the fragment's openUri with false as the first argument.
 */
package verification

import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import app.resource.AppStringRes
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment

class TermsSpan(private val fragment: VerificationSolmeDorReportFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Clicks are ignored once the fragment has no view, because getString and openUri need it
        // attached.
        if (fragment.view != null) {
            fragment.openUri(
                false,
                Uri.parse(fragment.getString(AppStringRes.feature_tax_utils_term_and_condition))
            )
        }
    }
}
