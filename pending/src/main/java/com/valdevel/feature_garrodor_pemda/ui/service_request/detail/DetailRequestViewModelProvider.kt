package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import com.google.android.material.internal.ViewModelLookup
import keys.ValueHolder
import viewmodel.ViewModelOwner

/**
 * On invoke, resolves DetailRequestViewModel for owner through ViewModelLookup. Qualifier and
 * parameters may be null.
 */
class DetailRequestViewModelProvider(
    private val owner: ViewModelOwner,
    private val qualifier: ValueHolder?,
    private val producer: () -> Any?,
    private val parameters: (() -> Any?)?
) : () -> DetailRequestViewModel {

    override fun invoke(): DetailRequestViewModel {
        return ViewModelLookup.getViewModel(
            owner,
            qualifier,
            producer,
            DetailRequestViewModel::class,
            parameters
        )
    }
}
