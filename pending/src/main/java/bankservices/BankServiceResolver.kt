package bankservices

import di.scope.g_2
import regional.repository.RegionalDataRepository
import utils.UtilityDataSource

/**
 * Builds a new RegionalDataRepository over the UtilityDataSource resolved from the scope. The
 * parameters are unused.
 */
internal val bankServiceResolverLambda = { scope: g_2, parameters: ck.a_2 ->
    RegionalDataRepository(
        dataSource = scope.a(null, UtilityDataSource::class, null) as UtilityDataSource
    )
}
