/*
 * Builds a new CameraExpertViewModel on every call, passing it the SavedStateHandle resolved from
 * the scope; the parameters holder is ignored.
 */
package feature.cameraexpert

import androidx.lifecycle.SavedStateHandle
import com.valdevel.component_base_feature.cameraExpert.CameraExpertViewModel
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Definition that builds a CameraExpertViewModel from the Koin scope.
 */
object CameraExpertViewModelFactory : (Scope, ParametersHolder) -> CameraExpertViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): CameraExpertViewModel {
        return CameraExpertViewModel(scope.get<SavedStateHandle>())
    }
}
