package viewmodelfactories

import app.qris.api.QrisInvoiceApi
import com.valdevel.feature_tax_object.ui.payment.qris.obraTix.ObraTixViewModel
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Builds ObraTixViewModel from a QrisInvoiceApi taken from the scope. Injection parameters are
 * never read.
 */
class ObraTixViewModelFactory : Function2<Scope, ParametersHolder, ObraTixViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ObraTixViewModel {
        return ObraTixViewModel(
            scope.get<QrisInvoiceApi>()
        )
    }

    companion object {
        @JvmField val instance = ObraTixViewModelFactory()
    }
}
