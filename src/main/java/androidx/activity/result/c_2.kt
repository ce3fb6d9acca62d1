package androidx.activity.result

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The app's coroutine helper: the context that view models run their use cases in. */
object c_2 {
    @JvmStatic
    fun d(): CoroutineContext = Dispatchers.IO
}
