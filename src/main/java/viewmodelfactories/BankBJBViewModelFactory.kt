package viewmodelfactories

import bankbjb.BankBjbRepository
import com.valdevel.feature_tax_object.ui.payment.va.bankBjb.BankBJBViewModel
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Builds BankBJBViewModel from the BankBjbRepository taken from the scope. Injection parameters are never
 * read.
 */
class BankBJBViewModelFactory : Function2<Scope, ParametersHolder, BankBJBViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): BankBJBViewModel {
        return BankBJBViewModel(
            scope.get<BankBjbRepository>()
        )
    }

    companion object {
        @JvmField val instance = BankBJBViewModelFactory()
    }
}
