package viewmodel

import com.valdevel.feature_garrodor_pemda.ui.smartgov.reminder_solmedor.ReminderSolmeDorViewModel
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import app.repository.TaxServiceApi

/**
 * Builds a new ReminderSolmeDorViewModel per call; only TaxServiceApi is taken from the scope.
 */
internal object ReminderSolmeDorViewModelFactory : (Scope, ParametersHolder) -> ReminderSolmeDorViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ReminderSolmeDorViewModel {
        return ReminderSolmeDorViewModel(
            repository = scope.get<TaxServiceApi>(),
        )
    }
}
