/*
 * Passes every category view state unchanged to the fragment's handleCategoryState.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import app.resources4.ViewState

class CategoryStateHandlerCopy(private val fragment: CreateRequestFragment) : Function1<ViewState<*>, Unit> {
    override fun invoke(state: ViewState<*>) {
        fragment.handleCategoryState(state)
    }
}
