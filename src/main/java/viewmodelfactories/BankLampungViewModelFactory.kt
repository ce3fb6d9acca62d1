/*
 * Builds BankLampungViewModel around a QrisInquirer looked up in the given scope, ignoring
 * injection parameters; ViewModelModule registers it as a factory.
 */
package viewmodelfactories

import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungViewModel
import inquiry.QrisInquirer
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

class BankLampungViewModelFactory : Function2<Scope, ParametersHolder, BankLampungViewModel> {
    /**
     * Runs on each resolution, so every call does a fresh scope lookup.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): BankLampungViewModel {
        return BankLampungViewModel(
            scope.get<QrisInquirer>()
        )
    }

    companion object {
        @JvmField val instance = BankLampungViewModelFactory()
    }
}
