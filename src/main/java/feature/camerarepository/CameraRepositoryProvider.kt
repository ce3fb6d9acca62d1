package feature.camerarepository

import app.data.network.InvoiceQrisApi
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import retrofit2.Retrofit

/**
 * Definition that creates the InvoiceQrisApi from the Retrofit instance in scope.
 */
object CameraRepositoryProvider : (Scope, ParametersHolder) -> InvoiceQrisApi {

    /**
     * Retrofit.create builds a proxy for the interface. Registered as single, this runs once per
     * Koin container.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): InvoiceQrisApi {
        return scope.get<Retrofit>()
            .create(InvoiceQrisApi::class.java)
    }
}
