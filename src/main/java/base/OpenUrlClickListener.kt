/*
 * Builds a VIEW intent from the button's text as it reads at click time, so a later change to that
 * text changes where the click goes.
 */
package base

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.valdevel.component_base_feature.BaseAppActivity

/** The link button of the ticket sheet: opens its text, the web address, in the browser. */
class OpenUrlClickListener(private val button: TextView, private val activity: BaseAppActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("" + button.text)))
    }
}
