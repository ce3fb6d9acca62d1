package feature.cameraexpert

import com.valdevel.component_base_feature.cameraExpert.CameraExpertViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module providing the camera expert view model as a factory.
 */
object CameraExpertModule {

    /**
     * A factory, so each request yields a new CameraExpertViewModel. Nothing here caches it.
     */
    val cameraExpertDefinition: Module = module {
        factory<CameraExpertViewModel>(definition = CameraExpertViewModelFactory)
    }
}
