/*
 * Hands out the Main, Default and IO coroutine contexts, each created lazily on first read;
 * dispatcher always resolves to the Default one.
 */
package app.prefs

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class DispatcherProvider {
    /**
     * JvmName keeps this delegated getter's JVM name apart from the explicit getMainDispatcher()
     * function, whose JVM signature it would otherwise share.
     */
    @get:JvmName("mainDispatcherValue")
    private val mainDispatcher: CoroutineContext by lazy { Dispatchers.Main }
    val defaultDispatcher: CoroutineContext by lazy { Dispatchers.Default }
    @get:JvmName("ioDispatcherValue")
    private val ioDispatcher: CoroutineContext by lazy { Dispatchers.IO }

    fun getIoDispatcher(): CoroutineContext = ioDispatcher
    fun getMainDispatcher(): CoroutineContext = mainDispatcher

    /** The dispatcher that repositories run their requests and cache reads on. */
    val dispatcher: CoroutineContext get() = defaultDispatcher
}
