/*
 * Handles a click: it logs the selection when the view has a context, then opens a fixed external
 * form address through an ACTION_VIEW intent, handled by whichever app accepts it.
 */
package app.calvitro.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment

internal class SelectMainFormClickListener(
    view: View,
    private val selectFragment: SelectMainCalviTroFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (v.context != null) {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp, v)
        }
        selectFragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://forms.example/local-gov-request")))
    }
}
