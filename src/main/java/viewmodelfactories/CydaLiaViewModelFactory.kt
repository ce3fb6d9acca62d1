/*
 * Produces a CydaLiaViewModel wired to a TaxObjectApi and a TaxServiceApi, both resolved from the
 * scope passed in each time ViewModelModule's factory definition runs.
 */
package viewmodelfactories

import app.repository.TaxObjectApi
import app.repository.TaxServiceApi
import com.valdevel.feature_tax_object.ui.solmeDor.cydaLia.CydaLiaViewModel
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Builds CydaLiaViewModel from scope dependencies. Parameters passed at injection time are
 * never read.
 */
class CydaLiaViewModelFactory : Function2<Scope, ParametersHolder, CydaLiaViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CydaLiaViewModel {
        // The two lookups run in argument order, TaxObjectApi first.
        return CydaLiaViewModel(
            scope.get<TaxObjectApi>(),
            scope.get<TaxServiceApi>()
        )
    }

    companion object {
        @JvmField val instance = CydaLiaViewModelFactory()
    }
}
