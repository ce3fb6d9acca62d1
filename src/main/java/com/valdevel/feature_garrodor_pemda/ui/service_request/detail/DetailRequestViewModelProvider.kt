package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import com.google.android.material.internal.g_2
import org.koin.core.qualifier.Qualifier as ValueHolder
import androidx.lifecycle.ViewModelStoreOwner as ViewModelOwner

/**
 * On invoke, resolves DetailRequestViewModel for owner through Koin (g_2.J). Qualifier and
 * parameters may be null.
 */
class DetailRequestViewModelProvider(
    private val owner: ViewModelOwner,
    private val qualifier: ValueHolder?,
    private val producer: () -> Any?,
    private val parameters: (() -> Any?)?
) : () -> DetailRequestViewModel {

    override fun invoke(): DetailRequestViewModel {
        return g_2.J(
            owner,
            qualifier,
            producer,
            DetailRequestViewModel::class,
            parameters
        )
    }
}
