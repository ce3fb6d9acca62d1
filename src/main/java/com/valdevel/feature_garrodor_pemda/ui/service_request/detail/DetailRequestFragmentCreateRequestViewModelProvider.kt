/*
 * A zero-argument lambda that, on each invoke, passes its stored owner, qualifier, extras and
 * parameters to g_2.J together with the CreateRequestViewModel class, and returns that result
 * untyped. It caches nothing, so every invoke repeats the call.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel
import com.google.android.material.internal.g_2
import org.koin.core.qualifier.Qualifier as ValueHolder
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelStoreOwner as ViewModelOwner

internal class DetailRequestFragmentCreateRequestViewModelProvider(
    val owner: ViewModelOwner,
    val qualifier: ValueHolder?,
    val extras: Function0<*>?,
    val parameters: Function0<*>?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return g_2.J(
            this.owner,
            this.qualifier,
            this.extras,
            (CreateRequestViewModel::class),
            this.parameters
        )
    }
}
