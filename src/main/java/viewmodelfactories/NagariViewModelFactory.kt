/*
 * Builds NagariViewModel around an InvoiceQrisGateway resolved from the scope, leaving injection
 * parameters unread; ViewModelModule registers it as a factory.
 */
package viewmodelfactories

import app.qris.InvoiceQrisGateway
import com.valdevel.feature_tax_object.ui.payment.qris.selraVia.NagariViewModel
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

class NagariViewModelFactory : Function2<Scope, ParametersHolder, NagariViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NagariViewModel {
        return NagariViewModel(
            scope.get<InvoiceQrisGateway>()
        )
    }

    companion object {
        /**
         * Stateless shared instance used as that definition.
         */
        @JvmField val instance = NagariViewModelFactory()
    }
}
