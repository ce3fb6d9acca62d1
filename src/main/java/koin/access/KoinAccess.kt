package koin.access

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * Gives access to the Koin container.
 */
interface KoinAccess {
    val koin: Koin

    object GlobalKoin {
        /** Returns the globally started Koin container, failing if none has been started. */
        fun requireKoin(): Koin {
            // getOrNull yields null until a Koin application is started, so this throws instead.
            return GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
        }
    }
}
