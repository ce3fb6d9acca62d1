/*
 * Runs suspend use cases in viewModelScope on a context that the subclass supplies. It cancels the
 * running use cases without cancelling the scope itself, so new use cases can still be launched
 * afterwards.
 */
package com.valdevel.component_base_feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import koin.access.KoinAccess
import org.koin.core.Koin as KoinApplication
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel: ViewModel(), KoinAccess {
    abstract fun getViewModelScope(): CoroutineContext
    fun executeUseCase(useCase: suspend () -> Unit) {
        val useCaseContext = getViewModelScope()
        // The supplied context is added to viewModelScope's own context, for example a dispatcher
        // to run on.
        viewModelScope.launch(useCaseContext) {
            useCase()
        }
    }

    /** Cancels the use cases still running, as the screen's view goes away. */
    fun onDestroy() = viewModelScope.coroutineContext.cancelChildren()

    fun onClearedViewModel() = onDestroy()

    fun clearUseCase() = onDestroy()

    fun onDispose() = onDestroy()

    override val koin: KoinApplication
        get() = KoinAccess.GlobalKoin.requireKoin()
}
