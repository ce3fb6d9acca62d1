/*
 * Click handler that passes the clicked view to ValdevelApp.Companion.safeView when it has a
 * context, then calls saveQrCodeImage on the detail fragment.
 */
package app.detail

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

/**
 * Class helper View.OnClickListener.
 */
class RefreshClickListener(
    view: View,
    private val fragment: DetailMyRequestFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.context != null) {
            ValdevelApp.Companion.safeView(v)
        }
        fragment.saveQrCodeImage()
    }
}
