/*
 * Three stateless static helpers share this object. One reads a stored preference flag, and one
 * closes a resource without masking a failure that is already being thrown. The third resolves a
 * ViewModel through Koin for whichever store owner the caller supplies.
 */
package com.google.android.material.internal

import android.content.ComponentCallbacks
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import java.io.Closeable
import kotlin.reflect.KClass

/**
 * Library calls under one obfuscated name: Kotlin's Closeable.closeFinally (called by a
 * Room-generated class) and Koin's view-model lookup (called by the lazy `viewModel()` bodies),
 * and the app's switch for cancelling comments.
 */
object g_2 {
    /**
     * Whether the comment lists offer the cancel action: the detail screens switch it on by
     * storing DELETE_COMMENT_FUCTION.
     */
    @JvmStatic
    fun w(): Boolean = !android.text.TextUtils.isEmpty(app.prefs.PreferenceHelper.getString("DELETE_COMMENT_FUCTION"))

    /** Closes; a failure while closing is added to the cause that is already being thrown. */
    @JvmStatic
    fun s(closeable: Closeable?, cause: Throwable?) {
        // With a pending cause, a close that throws an IOException ends up in cause's suppressed
        // list and nothing new is thrown. With no cause, the close exception propagates.
        when {
            closeable == null -> {}
            cause == null -> closeable.close()
            else -> try {
                closeable.close()
            } catch (closeException: Throwable) {
                // The original cause stays the exception being thrown.
                cause.addSuppressed(closeException)
            }
        }
    }

    /**
     * Resolves [clazz] through Koin into the store of the owner that [ownerProducer] yields
     * ([owner] itself when there is none), with [owner]'s Koin scope and default creation extras,
     * as Koin's `getViewModel` does.
     */
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> J(
        owner: ViewModelStoreOwner,
        qualifier: Qualifier?,
        ownerProducer: Function0<*>?,
        clazz: KClass<T>,
        parameters: Function0<*>?
    ): T {
        // A producer returning null falls back to owner, while one returning something that is not
        // a ViewModelStoreOwner fails the cast with ClassCastException.
        val storeOwner = ownerProducer?.invoke() as ViewModelStoreOwner? ?: owner
        // Owners without a default factory get empty extras. The parameters producer is wrapped so
        // that its result is cast to ParametersHolder only when Koin resolves the ViewModel.
        return resolveViewModel(
            clazz,
            storeOwner.viewModelStore,
            extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty,
            qualifier = qualifier,
            // A fragment or activity resolves in its own Koin scope, as Koin's extensions do.
            scope = (owner as? ComponentCallbacks)?.getKoinScope() ?: GlobalContext.get().scopeRegistry.rootScope,
            parameters = parameters?.let { produce -> { produce() as ParametersHolder } }
        )
    }
}
