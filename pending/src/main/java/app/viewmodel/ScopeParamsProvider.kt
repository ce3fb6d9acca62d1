/*
 * Supplies a saved-state ViewModel's parameters: the definition's own holder, or an empty one,
 * with the SavedStateHandle inserted first.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.params.ParameterHolder

class ScopeParamsProvider(
    private val factory: SavedStateViewModelFactory<*>,
    private val handle: SavedStateHandle
) : () -> ParameterHolder {

    override fun invoke(): ParameterHolder {
        // Inserting at index 0 moves each defined parameter one place later.
        return (factory.definition.parameters?.invoke() ?: ParameterHolder())
            .also { params ->
                params.values.add(0, handle)
            }
    }
}
