/*
 * Packages the store owner, qualifier and producers for DetailMyRequestViewModel behind a function
 * type, so the request can happen lazily.
 */
package com.valdevel.feature_garrodor.ui.detail

import com.google.android.material.internal.g_2
import org.koin.core.qualifier.Qualifier as ValueHolder
import androidx.lifecycle.ViewModelStoreOwner as StoreOwner

/**
 * Supplies DetailMyRequestViewModel from the given store owner, qualifier, extras and parameters.
 */
class DetailViewModelFactory(
    private val storeOwner: StoreOwner,
    private val qualifier: ValueHolder,
    private val extrasProducer: () -> Any,
    private val parametersProducer: () -> Any
) : () -> Any? {
    /**
     * The producers go on uncalled, and the result is returned as-is, which may be null.
     */
    override fun invoke(): Any? = g_2.J(
        storeOwner, qualifier, extrasProducer, DetailMyRequestViewModel::class, parametersProducer
    )
}
