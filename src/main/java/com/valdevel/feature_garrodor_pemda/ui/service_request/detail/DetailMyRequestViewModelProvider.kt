package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import com.google.android.material.internal.g_2
import org.koin.core.qualifier.Qualifier as ValueHolder
import androidx.lifecycle.ViewModelStoreOwner as ViewModelOwner

/**
 * On invoke, resolves DetailMyRequestViewModel for owner through Koin (g_2.J). Qualifier,
 * producer and parameters are passed through unchanged, and both nullable ones may be null.
 */
class DetailMyRequestViewModelProvider(
    private val owner: ViewModelOwner,
    private val qualifier: ValueHolder?,
    private val producer: () -> Any?,
    private val parameters: (() -> Any?)?
) : () -> DetailMyRequestViewModel {

    override fun invoke(): DetailMyRequestViewModel {
        return g_2.J(
            owner,
            qualifier,
            producer,
            DetailMyRequestViewModel::class,
            parameters
        )
    }
}
