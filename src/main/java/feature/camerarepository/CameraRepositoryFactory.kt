/*
 * Builds a new BankRiaukepriRepositoryImpl, imported under the alias QrisInvoiceRepositoryImpl, on
 * each call and hands it the InvoiceQrisApi from the scope; the parameters holder is unused.
 */
package feature.camerarepository

import app.data.network.InvoiceQrisApi
import data.bankriaukepri.BankRiaukepriRepositoryImpl as QrisInvoiceRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Definition that builds the QRIS invoice repository on top of InvoiceQrisApi.
 */
object CameraRepositoryFactory : (Scope, ParametersHolder) -> QrisInvoiceRepositoryImpl {

    override fun invoke(scope: Scope, params: ParametersHolder): QrisInvoiceRepositoryImpl {
        val invoiceQrisApi = scope.get<InvoiceQrisApi>()
        return QrisInvoiceRepositoryImpl(invoiceQrisApi)
    }
}
