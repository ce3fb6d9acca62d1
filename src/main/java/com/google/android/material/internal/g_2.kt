package com.google.android.material.internal

import java.io.Closeable

/** Kotlin's Closeable.closeFinally (what `use` runs on exit), called by a Room-generated class. */
object g_2 {
    /** Closes; a failure while closing is added to the cause that is already being thrown. */
    @JvmStatic
    fun s(closeable: Closeable?, cause: Throwable?) {
        when {
            closeable == null -> {}
            cause == null -> closeable.close()
            else -> try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}
