/*
 * Koin definition for FavoriteDomainService that ignores scope and params and builds a new
 * CommonRepositoryImpl each time it is invoked.
 */
package database

import app.data.repository.CommonRepositoryImpl
import domain.favorite.FavoriteDomainService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

public object ServiceProvider : (Scope, ParametersHolder) -> FavoriteDomainService {

    public override fun invoke(scope: Scope, params: ParametersHolder): FavoriteDomainService {
        return CommonRepositoryImpl()
    }
}
