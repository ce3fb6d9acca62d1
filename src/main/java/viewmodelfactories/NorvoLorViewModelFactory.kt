package viewmodelfactories

import app.invoice.InvoiceQrisSource
import com.valdevel.feature_tax_object.ui.payment.qris.norvoLor.NorvoLorViewModel
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Builds NorvoLorViewModel from an InvoiceQrisSource taken from the scope. Parameters passed
 * at injection time are never read.
 */
class NorvoLorViewModelFactory : Function2<Scope, ParametersHolder, NorvoLorViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NorvoLorViewModel {
        return NorvoLorViewModel(
            scope.get<InvoiceQrisSource>()
        )
    }

    companion object {
        @JvmField val instance = NorvoLorViewModelFactory()
    }
}
