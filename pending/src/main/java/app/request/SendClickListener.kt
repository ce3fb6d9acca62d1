package app.request

import android.support.v4.media.a_2
import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class SendClickListener(
    view: View,
    private val item: DetailRequestFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view.context != null) {
            a_2.g(view, ValdevelApp.Companion, view)
        }
        // On every click, reloadDetail is called before sendRequest. Keep this order when editing.
        item.reloadDetail()
        DetailRequestFragment.sendRequest(item)
    }
}
