/*
 * Koin definition that builds a BankLampungRepositoryImpl from the ApiService resolved in the
 * given scope and ignores its parameters. InvoiceUseCaseDefinition registers it as the factory for
 * InquiryQrisSource.
 */
package app.di.modules3

import app.network.api.ApiService
import bank.lampung.repository.BankLampungRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

class InvoiceRepositoryDefinition : (Scope, ParametersHolder) -> BankLampungRepositoryImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): BankLampungRepositoryImpl {
        return BankLampungRepositoryImpl(
            scope.get<ApiService>()
        )
    }

    companion object {
        @JvmField
        val instance = InvoiceRepositoryDefinition()
    }
}
