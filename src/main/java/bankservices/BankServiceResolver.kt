/*
 * Koin definition that builds a RegionalDataRepository from the UtilityDataSource in the same
 * scope, ignoring the parameters.
 */
package bankservices

import org.koin.core.scope.Scope as g_2
import regional.repository.RegionalDataRepository
import utils.UtilityDataSource
import org.koin.core.parameter.ParametersHolder

internal val bankServiceResolverLambda = { scope: g_2, parameters: ParametersHolder ->
    RegionalDataRepository(
        source = scope.get<UtilityDataSource>() as UtilityDataSource
    )
}
