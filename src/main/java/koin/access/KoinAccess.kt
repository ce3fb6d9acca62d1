package koin.access

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * Gives access to the Koin container.
 */
interface KoinAccess {
    /** The global container unless the implementer names another (as Koin's KoinComponent does). */
    val koin: Koin get() = GlobalKoin.requireKoin()

    object GlobalKoin {
        /** Returns the globally started Koin container, failing if none has been started. */
        fun requireKoin(): Koin {
            // getOrNull yields null until a Koin application is started, so this throws instead.
            return GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
        }
    }
}
