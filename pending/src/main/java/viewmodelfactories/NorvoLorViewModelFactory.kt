package viewmodelfactories

import app.invoice.QrisPaymentSource
import com.valdevel.feature_tax_object.ui.payment.qris.norvoLor.NorvoLorViewModel
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Builds NorvoLorViewModel from a QrisPaymentSource taken from the scope. Parameters passed
 * at injection time are never read.
 */
class NorvoLorViewModelFactory : Function2<Scope, ParametersHolder, NorvoLorViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NorvoLorViewModel {
        return NorvoLorViewModel(
            scope.get<QrisPaymentSource>()
        )
    }

    companion object {
        @JvmField val instance = NorvoLorViewModelFactory()
    }
}
