package viewmodelfactories

import com.valdevel.feature_tax_object.ui.payment.qris.ixneTec.IxneTecViewModel
import data.invoice.InvoiceQrisSource
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Builds IxneTecViewModel from an InvoiceQrisSource taken from the scope. Parameters passed
 * at injection time are never read.
 */
class IxneTecViewModelFactory : Function2<Scope, ParametersHolder, IxneTecViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): IxneTecViewModel {
        return IxneTecViewModel(
            scope.get<InvoiceQrisSource>()
        )
    }

    companion object {
        @JvmField val instance = IxneTecViewModelFactory()
    }
}
