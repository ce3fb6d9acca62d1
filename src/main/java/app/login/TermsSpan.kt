/*
 * Clickable span that passes the terms-and-condition URI to the fragment's navigateToUri, and is
 * skipped while the fragment has no view.
 */
package app.login

import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.valdevel.feature_garrodor_pemda.ui.login.LoginPetugasFragment

class TermsSpan(private val fragment: LoginPetugasFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (fragment.view != null) {
            val termsUrl = Uri.parse(fragment.getString(app.resources.AppStringRes.feature_tax_utils_term_and_condition))
            fragment.navigateToUri(true, termsUrl)
        }
    }
}
