/*
 * Builds a TaxInquiryApiDelegate for Koin, passing scope.get() as its sole argument; the supplied
 * parameters are not used.
 */
package app.garrodor.inject

import app.repository.TaxInquiryApiDelegate
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Bean definition factory for [TaxInquiryApiDelegate] management
 */
object ViewModelFactory : (Scope, ParametersHolder) -> TaxInquiryApiDelegate {
    override fun invoke(scope : Scope, params: ParametersHolder): TaxInquiryApiDelegate {
        return TaxInquiryApiDelegate(scope.get())
    }

}
