package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import kotlin.jvm.internal.FunctionReferenceImpl
import app.resources4.ViewState

/**
 * Forwards each ViewState to onApproveResult with the fragment as receiver.
 * Both casts throw if the types differ.
 */
internal class DetailRequestFragmentApproveTicketStateFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver, DetailRequestFragment::class.java, "onApproveResult",
        "onApproveResult(Lapp/resources4/ViewState;)V", 0
    ),
    Function1<Any?, Any?> {
    override fun invoke(state: Any?): Any? =
        (receiver as DetailRequestFragment).onApproveResult(state as ViewState<*>)
}
