/*
 * Runs the search when the debounce delay ends, after removing whatever runnable the ref holds
 * from the handler.
 */
package app.formbuilder.widget

import android.os.Handler
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.form_builder.WidgetBuilder
import kotlin.jvm.internal.Ref

/**
 * Delayed search step posted by [DebouncedTextWatcher].
 */
class DelayedSearchRunnable(
    val pendingRunnable: Ref.ObjectRef<Runnable?>,
    val handler: Handler,
    val controller: WidgetBuilder,
    val editText: EditText,
    val resultView: TextView,
    val recyclerView: RecyclerView
) : Runnable {
    override fun run() {
        // `removeCallbacks` drops any pending post of the held runnable, and the ref itself is not
        // cleared.
        pendingRunnable.element?.let { handler.removeCallbacks(it) }
        controller.filterSearchList( editText, resultView, recyclerView)
    }
}
