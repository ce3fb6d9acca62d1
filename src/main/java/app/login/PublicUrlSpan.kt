/*
 * Clickable text span that opens the public_app_url string through an ACTION_VIEW intent, and does
 * nothing once the fragment no longer has a view.
 */
package app.login

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.valdevel.feature_garrodor_pemda.ui.login.LoginPetugasFragment

class PublicUrlSpan(private val fragment: LoginPetugasFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (fragment.view != null) {
            val url = fragment.getString(app.resources.AppStringRes.public_app_url)
            val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
            fragment.startActivity(intent)
        }
    }
}
