package camera

import android.view.View
import com.valdevel.core.ValdevelApp

/**
 * A click on an item of an adapter, reported with the item's index and data fixed when it was
 * bound, not read from the clicked view.
 */
abstract class IndexClickListener(view: View, val index: Int, val tag: String) : View.OnClickListener {

    abstract fun onClick(view: View, position: Int, data: String?)

    override fun onClick(view: View) {
        if (view.context != null) {
            // Runs before the adapter callback, so it happens even if the callback throws.
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.contextWeakReference, view)
        }
        onClick(view, index, tag)
    }
}
