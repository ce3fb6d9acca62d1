package app.request.listeners

import android.support.v4.media.a_2
import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

class ConfirmClickListener(
    view: View,
    private val fragment: CreateRequestFragment
) : View.OnClickListener {
    /**
     * The a_2.g call runs only when the view has a context, then the fragment goes back.
     */
    override fun onClick(view: View) {
        view.context?.let {
            a_2.g(view, ValdevelApp, view)
        }
        fragment.onBackPressed()
    }
}
