/*
 * Defers the request for OperationalHourViewModel, from the shared operational feature module, by
 * holding its inputs until the no-argument function is called. Each input is forwarded exactly as
 * supplied.
 */
package com.valdevel.feature_garrodor.ui.detail

import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import com.google.android.material.internal.g_2
import org.koin.core.qualifier.Qualifier as ValueHolder
import androidx.lifecycle.ViewModelStoreOwner as StoreOwner

/**
 * Supplies OperationalHourViewModel from the same store owner, qualifier, extras and parameters.
 */
class OperationalHourViewModelFactory(
    private val storeOwner: StoreOwner,
    private val qualifier: ValueHolder,
    private val extrasProducer: () -> Any,
    private val parametersProducer: () -> Any
) : () -> Any? {
    /**
     * No result is kept, so repeated calls forward repeatedly. The producers are passed as lambdas
     * rather than evaluated, and a null result reaches the caller unchanged.
     */
    override fun invoke(): Any? = g_2.J(
        storeOwner, qualifier, extrasProducer, OperationalHourViewModel::class, parametersProducer
    )
}
