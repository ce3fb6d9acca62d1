/*
 * Builds TaxPaymentViewModel from a TaxInquiryApi, a RegionalDataSource and a FavoriteDataSource
 * taken from the scope, ignoring injection parameters.
 */
package viewmodelfactories

import app.repository.TaxInquiryApi
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import favorite.source.FavoriteDataSource
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import regional.repository.RegionalDataSource

class TaxPaymentViewModelFactory : Function2<Scope, ParametersHolder, TaxPaymentViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): TaxPaymentViewModel {
        // Lookups run in argument order on every call, so each new view model gets whatever the
        // scope returns at that moment.
        return TaxPaymentViewModel(
            scope.get<TaxInquiryApi>(),
            scope.get<RegionalDataSource>(),
            scope.get<FavoriteDataSource>()
        )
    }

    companion object {
        @JvmField val instance = TaxPaymentViewModelFactory()
    }
}
