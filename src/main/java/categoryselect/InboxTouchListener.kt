/*
 * Any other action value, or a view that is not an AutoCompleteTextView, leaves the touch alone.
 * Because event.action is not checked, the drop-down is shown on every touch event, not only the
 * first.
 */
package categoryselect

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import com.valdevel.feature_garrodor_pemda.ui.task.inbox.InboxFragment

/**
 * A touch on the inbox filter's service field (action 1) shows all its suggestions; the touch
 * still goes on to the field.
 */
class InboxTouchListener(private val fragment: InboxFragment, private val action: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (action == 1) (v as? AutoCompleteTextView)?.showDropDown()
        return false
    }
}
