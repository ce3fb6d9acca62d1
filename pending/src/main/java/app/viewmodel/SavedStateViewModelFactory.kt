/*
 * Creates ViewModels through the Scope with a SavedStateHandle: the superclass handles the state
 * registry and passes a handle to create, which wraps it in ScopeParamsProvider as the parameters.
 */
package app.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import di.scope.Scope

/**
 * Construction fails through error() when definition has no savedStateRegistryOwner; defaultArgs
 * seed the handle.
 */
class SavedStateViewModelFactory<T : ViewModel>(
        private val scope: Scope,
        val definition: ViewModelDefinition<T>
) : AbstractSavedStateViewModelFactory(
        definition.savedStateRegistryOwner ?: error("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner"),
        definition.defaultArgs) {

    override fun <T : ViewModel?> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // key and modelClass are unused, and the result is cast to T unchecked.
        return scope.get(
                clazz = definition.kClass,
                qualifier = definition.qualifier,
                parameters = ScopeParamsProvider(factory = this, handle = handle)
        ) as T
    }
}
