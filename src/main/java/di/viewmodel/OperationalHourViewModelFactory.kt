/*
 * Builds an OperationalHourViewModel for Koin, taking its RegionalDataSource repository from the
 * scope and ignoring any passed parameters.
 */
package di.viewmodel

import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import regional.repository.RegionalDataSource

import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Factory for resolving [OperationalHourViewModel] inside the DI container.
 */
object OperationalHourViewModelFactory : (Scope, ParametersHolder) -> OperationalHourViewModel {
    /**
     * The repository is resolved on each call, so RegionalDataSource must be registered in the
     * container or creating this ViewModel fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OperationalHourViewModel =
        OperationalHourViewModel(
            repository = scope.get<RegionalDataSource>()
        )
}
