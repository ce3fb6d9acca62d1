/*
 * Builds ViewModels by asking the Scope for the definition's class, qualifier and parameters;
 * modelClass and any CreationExtras play no part.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import di.scope.Scope

class KoinViewModelFactory<T : ViewModel>(
    private val scope: Scope,
    private val definition: ViewModelDefinition<T>
) : ViewModelProvider.Factory {

    /**
     * The instance comes only from definition, so it must match the class the caller expects.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): @UnsafeVariance T {
        return scope.get(
            qualifier = definition.qualifier,
            clazz = definition.kClass,
            parameters = definition.parameters
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Extras are dropped.
        return create(modelClass)
    }
}
