package feature.camerarepository

import app.domain.inquiry.QrisInvoiceSource
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module binding QrisInvoiceSource to a new repository on each request.
 */
object CameraLocalStoreModule {

    val cameraLocalStoreDefinition: Module = module {
        // The factory's declared return type must be a QrisInvoiceSource for this binding to
        // compile. Each request gets a fresh repository.
        factory<QrisInvoiceSource>(definition = CameraRepositoryFactory)
    }
}
