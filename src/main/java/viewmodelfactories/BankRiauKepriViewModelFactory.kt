/*
 * Builds BankRiauKepriViewModel around an InvoiceQrisRepository fetched from the scope; params is
 * accepted only to fit the two-argument definition shape and is never read.
 */
package viewmodelfactories

import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriViewModel
import data.qris.InvoiceQrisRepository
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

class BankRiauKepriViewModelFactory : Function2<Scope, ParametersHolder, BankRiauKepriViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): BankRiauKepriViewModel {
        return BankRiauKepriViewModel(
            scope.get<InvoiceQrisRepository>()
        )
    }

    companion object {
        /**
         * Shared instance that ViewModelModule uses as the definition.
         */
        @JvmField val instance = BankRiauKepriViewModelFactory()
    }
}
