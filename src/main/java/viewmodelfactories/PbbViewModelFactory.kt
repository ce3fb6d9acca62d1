/*
 * Creates PbbViewModel from a TaxObjectApi resolved in the scope each time ViewModelModule's
 * factory asks for one; injection parameters are ignored.
 */
package viewmodelfactories

import app.repository.TaxObjectApi
import com.valdevel.feature_tax_object.ui.pbb.detail.PbbViewModel
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

class PbbViewModelFactory : Function2<Scope, ParametersHolder, PbbViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PbbViewModel {
        return PbbViewModel(
            scope.get<TaxObjectApi>()
        )
    }

    companion object {
        /**
         * Shared stateless instance.
         */
        @JvmField val instance = PbbViewModelFactory()
    }
}
