/*
 * Debounces a search field. Each text change cancels the runnable held in the ref, stores a new
 * `DelayedSearchRunnable` there and posts it 1500 ms later. As a result, `filterSearchList` runs
 * only once typing has paused that long. The new runnable receives the same ref, so it can cancel
 * whatever is stored there.
 */
package app.formbuilder.widget

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.form_builder.WidgetBuilder
import kotlin.jvm.internal.Ref

/**
 * Restarts a delayed search each time the text changes, so the search only
 * runs once typing pauses.
 */
class DebouncedTextWatcher(
    val pendingRunnable: Ref.ObjectRef<Runnable?>,
    val handler: Handler,
    val controller: WidgetBuilder,
    val editText: EditText,
    val resultLayout: TextView,
    val recyclerView: RecyclerView
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Cancelling before replacing keeps this watcher from leaving more than one search pending
        // on the handler.
        pendingRunnable.element?.let { handler.removeCallbacks(it) }
        pendingRunnable.element = DelayedSearchRunnable(
            pendingRunnable,
            handler,
            controller,
            editText,
            resultLayout,
            recyclerView
        )
        handler.postDelayed(pendingRunnable.element!!, 1500L)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
