/*
 * Lets Enter run the search at once: on key down it cancels the runnable in the ref and calls
 * `filterSearchList` directly.
 */
package app.formbuilder.widget

import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.form_builder.WidgetBuilder
import kotlin.jvm.internal.Ref

/**
 * Runs the search right away when Enter is pressed, cancelling any pending
 * delayed search.
 */
class EnterKeyListener(
    val pendingRunnable: Ref.ObjectRef<Runnable?>,
    val handler: Handler,
    val controller: WidgetBuilder,
    val editText: EditText,
    val resultLayout: TextView,
    val recyclerView: RecyclerView
) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down of Enter is handled and consumed. Its key-up and every other key
        // return false and pass through.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            pendingRunnable.element?.let { handler.removeCallbacks(it) }
            controller?.filterSearchList( editText, resultLayout,  recyclerView)
            return true
        }
        return false
    }
}
