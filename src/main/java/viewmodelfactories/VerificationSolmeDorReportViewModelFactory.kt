/*
 * Pairs the SavedStateHandle and TaxServiceApi resolved from the scope into a new
 * VerificationSolmeDorReportViewModel each time ViewModelModule's factory definition is invoked.
 */
package viewmodelfactories

import androidx.lifecycle.SavedStateHandle
import app.repository.TaxServiceApi
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportViewModel
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Builds VerificationSolmeDorReportViewModel from scope dependencies. Injection parameters are never
 * read.
 */
class VerificationSolmeDorReportViewModelFactory : Function2<Scope, ParametersHolder, VerificationSolmeDorReportViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): VerificationSolmeDorReportViewModel {
        // The SavedStateHandle is looked up like any other dependency, not taken from params.
        return VerificationSolmeDorReportViewModel(
            scope.get<SavedStateHandle>(),
            scope.get<TaxServiceApi>()
        )
    }

    companion object {
        /**
         * Shared stateless instance.
         */
        @JvmField val instance = VerificationSolmeDorReportViewModelFactory()
    }
}
