package viewmodel

import androidx.lifecycle.SavedStateHandle
import category.CategoryRepository
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import app.videocall.VideoCallGateway
import domain.DomainApi
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Like CreateRequestViewModel, this needs a SavedStateHandle in the scope, plus
 * the VideoCallGateway; all four dependencies are resolved per call.
 */
internal object DetailRequestViewModelFactory : (Scope, ParametersHolder) -> DetailRequestViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): DetailRequestViewModel {
        return DetailRequestViewModel(
            savedStateHandle = scope.get<SavedStateHandle>(),
            requestRepository = scope.get<CategoryRepository>(),
            configRepository = scope.get<DomainApi>(),
            storageRepository = scope.get<VideoCallGateway>(),
        )
    }
}
