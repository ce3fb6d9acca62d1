/*
 * Creates SearchTaxObjectViewModel from a TaxObjectApi looked up in the scope on every call;
 * parameters passed at injection are ignored, and ViewModelModule registers the shared instance as
 * a factory.
 */
package viewmodelfactories

import app.repository.TaxObjectApi
import com.valdevel.feature_tax_object.ui.searchTaxObject.SearchTaxObjectViewModel
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

class SearchTaxObjectViewModelFactory : Function2<Scope, ParametersHolder, SearchTaxObjectViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchTaxObjectViewModel {
        return SearchTaxObjectViewModel(
            scope.get<TaxObjectApi>()
        )
    }

    companion object {
        @JvmField val instance = SearchTaxObjectViewModelFactory()
    }
}
