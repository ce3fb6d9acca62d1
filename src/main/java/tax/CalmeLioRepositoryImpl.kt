package tax

import app.aldevik.AldeVikService
import app.aldevik.TaxObjectService
import app.network.coroutines.Retrofit
import app.tax.api.TaxObjectsApi
import org.koin.core.module.Module
import org.koin.dsl.module
import tax.smartgov.repository.TaxObjectRepositoryImpl

/**
 * The Koin module of the tax repositories that ModuleRegistry names: the tax objects API on the
 * app's Retrofit and its repository, and the tax service requests' repository (AldeVikService).
 */
object CalmeLioRepositoryImpl {
    val module: Module = module {
        single<TaxObjectsApi> { get<Retrofit>().create(TaxObjectsApi::class.java) }
        single<TaxObjectService> { TaxObjectRepositoryImpl(get()) }
        single<AldeVikService> { tax.smartgov.repository.CalmeLioRepositoryImpl() }
    }
}
