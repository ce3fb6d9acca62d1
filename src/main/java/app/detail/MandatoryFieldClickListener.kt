/*
 * Click handler that checks the action reason field before submitting a comment. It disables the
 * clicked view at once and marks the reason field with a mandatory error if it is empty. The
 * comment is submitted only when the field has text. The view is enabled again 1.4 seconds later
 * on the main thread.
 */
package app.detail

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.res.ids.StringRes
import app.viewutil.ViewStateHelper
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class MandatoryFieldClickListener(
    view: View,
    private val fragment: DetailMyRequestFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewStateHelper.disableView(v)
        if (v is TextView) {
            v.isEnabled = false
            v.isClickable = false
        }
        if (v?.context != null) {
            ValdevelApp.logEvent(v)
        }

        val errorEmpty = fragment.getString(StringRes.mandatory)
        var isValid = true
        // Clears any earlier error first, so a field that now has text loses its mark.
        fragment.binding.actionReason.error = null
        if (TextUtils.isEmpty(fragment.binding.actionReason.text)) {
            isValid = false
            fragment.binding.actionReason.error = errorEmpty
        }

        if (isValid) {
            fragment.submitComment()
        }

        try {
            // Re-enabling runs whether or not validation passed, so after an empty submission the
            // button is usable again once the delay ends.
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    if (v != null) {
                        ViewStateHelper.enableView(v)
                        if (v is TextView) {
                            v.isEnabled = true
                            v.isClickable = true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 1400)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
