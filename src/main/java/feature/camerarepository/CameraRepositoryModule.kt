package feature.camerarepository

import app.data.network.InvoiceQrisApi
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module exposing InvoiceQrisApi as a singleton.
 */
object CameraRepositoryModule {

    /**
     * Single: every consumer shares one InvoiceQrisApi built from the Retrofit definition.
     */
    val cameraRepositoryDefinition: Module = module {
        single<InvoiceQrisApi>(definition = CameraRepositoryProvider)
    }
}
